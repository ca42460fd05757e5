/*
 * Handles the two avatar event types that UserFragment registers on EventBus. A local header event
 * with isChange set reloads the avatar from the stored user path. A push event with command 1009
 * for the current user's ID saves the new path in the cached bean and in UserManager, then posts
 * AvatarUpdateTask to the main looper. The first branch calls loadImage on the thread that
 * delivered the event; only the push branch switches threads.
 */
package com.selsatec.installer.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selsatec.installer.dao.UserManager;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.manager.SettingKeys;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.service.event.EventListener;
import com.selsatec.installer.service.event.message.EventMessage;
import com.selsatec.installer.ui.MainActivity;
import com.selsatec.installer.util.Logger;

class UserEventListener extends EventListener {

    final UserFragment fragment;

    UserEventListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    // 处理接收到的消息的回调方法
    @Override
    public void onEvent(EventMessage event) {

        // Events that arrive after the activity is gone or finishing are dropped, as are null
        // events.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || event == null)
            return;

        final String eventType = event.getType();
        final Bundle data = event.getData();
        if (eventType.equals("ontech.smart.cloud.system.user.header")) {
            // notify system update header image.
            if (data != null && data.getBoolean("isChange")) {
                // Errors from the user lookup or image loading are printed and not passed back to
                // EventBus.
                try {
                    UserBean userBean = UserManager.getInstance(fragment.context).findUser(UserSession.getInstance().getUserName());
                    if (userBean != null) {
                        // Full image URL: the SettingKeys base followed by the stored relative
                        // path.
                        String imageUrl = SettingKeys.getHumanPictureUrl() + userBean.getUserPath();
                        ((MainActivity) fragment.getActivity()).loadImage(imageUrl, fragment.avatarView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (eventType.equals("ontech.smart.cloud.system.push.user.header")) {
            // notify system change header image for this user.
            if (data != null && data.getInt("Command") == 1009) {
                String userId = data.getString("UserId");

                // Loads the cached bean if refreshUserInfo has not run yet, so the ID check below
                // can pass.
                if (fragment.userBean == null) {
                    String name = UserSession.getInstance().getUserName();
                    fragment.userBean = UserManager.getInstance(fragment.context).findUser(name);
                }

                // Only acts when both IDs are non-empty and equal; pushes for other users are
                // ignored.
                if (fragment.userBean != null && !TextUtils.isEmpty(fragment.userBean.getUserID()) && !TextUtils.isEmpty(userId) && userId.equals(fragment.userBean.getUserID())) {
                    String userPath = data.getString("ImagePath");
                    fragment.userBean.setUserPath(userPath);
                    // Updates both the in-memory bean and the stored record, so later findUser
                    // calls in UserFragment return the new path.
                    UserManager.getInstance(fragment.context).updateUserPath(userId, userPath);

                    // 头像图片路径
                    String imageUrl = SettingKeys.getHumanPictureUrl() + userPath;
                    Logger.logError(Logger.getCallerTag(), "-----打印调式------->line number行号=图片路径-->imageUrl=" + imageUrl);
                    // A Handler on the main looper runs AvatarUpdateTask on the main thread,
                    // whatever thread delivered the event.
                    new Handler(Looper.getMainLooper()).post(new AvatarUpdateTask(this, imageUrl));
                }
            }
        }
    }
}
