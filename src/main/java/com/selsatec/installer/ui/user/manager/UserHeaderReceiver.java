/*
 * Listens for avatar events and refreshes MeActivity's avatar view. A local change event reloads
 * the stored picture of the session user. A push event with command 1009 carries a new path for a
 * user ID. It is applied only when that ID matches the session user: it is saved to the bean and
 * UserManager, then loaded on the main looper through ImageUrlRunnable. Each image URL is
 * SettingKeys' picture base URL followed by the user's path.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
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
import com.selsatec.installer.util.Logger;

class UserHeaderReceiver extends EventListener {
    final MeActivity activity;

    UserHeaderReceiver(MeActivity context) {
        activity = context;
    }

    @Override
    public void onEvent(EventMessage msg) {
        if (this.activity.isFinishing())
            return;
        if (msg == null)
            return;
        Context activityContext = this.activity.getApplicationContext();
        String groupName = msg.getAction();
        Bundle groupBundle = msg.getBundle();
        // Only these two actions are handled; any other action is ignored.
        if (groupName.equals("ontech.smart.cloud.system.user.header")) {
            if (groupBundle != null) {
                boolean isChange = groupBundle.getBoolean("isChange");
                // A missing isChange key reads as false, so nothing is reloaded.
                if (isChange) {
                    // The lookup and load sit inside a try block, so an exception only prints a
                    // stack trace.
                    try {
                        UserBean userBean = UserManager.getInstance(activityContext).findUser(UserSession.getInstance().getUserName());
                        if (userBean != null) {
                            String imageUrl = String.valueOf(SettingKeys.getHumanPictureUrl() + userBean.getUserPath());
                            this.activity.loadImage(imageUrl, this.activity.avatarView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (groupName.equals("ontech.smart.cloud.system.push.user.header")) {
            if (groupBundle != null) {
                int projectCommand = groupBundle.getInt("Command");
                // Push events with any other command are ignored.
                if (projectCommand == 1009) {
                    String userId = groupBundle.getString("UserId");
                    // The user bean is looked up by the session user name only when the activity
                    // has none, and it is then kept on the activity.
                    if (this.activity.userBean == null)
                        this.activity.userBean = UserManager.getInstance(activityContext).findUser(UserSession.getInstance().getUserName());
                    // Events for another user, or with an empty ID on either side, are ignored.
                    if (this.activity.userBean != null && !TextUtils.isEmpty(this.activity.userBean.getUserID()) && !TextUtils.isEmpty(userId) &&
                            userId.equals(this.activity.userBean.getUserID())) {
                        String userPath = groupBundle.getString("ImagePath");
                        this.activity.userBean.setUserPath(userPath);
                        // The new path is saved through UserManager as well as on the bean, so the
                        // local change branch, which reads from UserManager, finds the same
                        // picture.
                        UserManager.getInstance(activityContext).updateUserPath(userId, userPath);
                        String imageUrl = String.valueOf(SettingKeys.getHumanPictureUrl() + userPath);
                        Logger.logError(Logger.getCallerTag(), "-----打印调式------->line number行号=图片路径-->imageUrl=" + imageUrl);
                        // The load is posted to the main looper, while the local change branch
                        // calls loadImage directly.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new ImageUrlRunnable(this, imageUrl));
                    }
                }
            }
        }
    }
}
