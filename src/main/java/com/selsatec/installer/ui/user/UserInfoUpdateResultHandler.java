/*
 * Applies the reply to a single user-attribute change. It checks for finishing, a null reply and a
 * non-zero result. On success it updates the matching view and the local user store for attrId 24
 * (name), 25 (sex), 26 (email), 27 (phone), 30 (comment) or 34 (avatar path). Every path ends by
 * dismissing the progress dialog.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.UserManager;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.manager.SettingKeys;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.NetworkUtils;

class UserInfoUpdateResultHandler extends BaseObserver<ResultJsonBean> {
    final UserInfoActivity activity;
    final Context context;
    final int attrId;
    final String value;

    UserInfoUpdateResultHandler(UserInfoActivity internalActivity, Context internalContext,
                                int internalAttrId, String internalValue) {
        this.activity = internalActivity;
        this.context = internalContext;
        this.attrId = internalAttrId;
        this.value = internalValue;
    }

    @Override
    public void onResult(ResultJsonBean result) {
        // dismissIfFinishing decides whether to stop; if it returns true, nothing else runs here.
        if (activity.dismissIfFinishing()) return;
        // A null reply counts as an internal error.
        if (result == null) {
            activity.showToast(context.getString(R.string.internal_error), "");
            activity.dismissProgress();
            return;
        }
        Logger.logInfo(Logger.getCallerTag(), "--上传头像打印测试--->attrId=" + attrId);
        // Any non-zero result shows the server's desc after the modify-error text, for example the
        // internal-error text for -1112.
        if (result.result != 0) {
            activity.showToast(context.getString(R.string.modify_error) + " " +
                    result.desc, "");
        } else {
            // An attrId outside these cases updates nothing but still shows the success toast
            // below.
            switch (attrId) {
                case 24:
                    activity.nameView.setText(value);
                    ItemEventListener taskListener = StationHandlers.getListHandler();
                    if (taskListener != null) taskListener.onItemEvent(2, 2, value);
                    UserManager.getInstance(context).updatePetName(
                            UserSession.getInstance().getUserName(), value);
                    break;
                case 25:
                    String sex;
                    // "1" is male and "0" female, as in the gender dialog.
                    if (!TextUtils.isEmpty(value) && value.equals("1")) {
                        sex = context.getString(R.string.male);
                    } else {
                        sex = context.getString(R.string.female);
                    }
                    activity.sexView.setText(sex);
                    if (!TextUtils.isEmpty(value) &&
                            NetworkUtils.getInstance(context).isNumeric(value)) {
                        // Only numeric values are stored, so "0" is saved as 0. A value such as
                        // "x" shows female but is not stored.
                        int sexint = Integer.parseInt(value);
                        UserManager.getInstance(context).updateSex(
                                UserSession.getInstance().getUserName(), sexint);
                    }
                    break;
                case 27:
                    activity.telephoneView.setText(value);
                    UserManager.getInstance(context).updateTelephone(
                            UserSession.getInstance().getUserName(), value);
                    break;
                case 26:
                    activity.emailView.setText(value);
                    UserManager.getInstance(context).updateEmail(
                            UserSession.getInstance().getUserName(), value);
                    break;
                case 30:
                    activity.commentView.setText(value);
                    activity.remarkView.setText(value);
                    UserManager.getInstance(context).updateComment(
                            UserSession.getInstance().getUserName(), value);
                    break;
                case 34: {
                    Logger.logInfo(Logger.getCallerTag(), "--上传头像打印测试--->attrId=" + attrId);
                    if (activity.userBean != null) {
                        activity.userBean.setUserPath(value);
                        UserManager.getInstance(context).updateUser(activity.userBean.getUserID(), activity.userBean);
                    }
                    // The stored value is a path that is appended to the picture base URL.
                    String avatarUrl = SettingKeys.getHumanPictureUrl() + value;
                    activity.loadImageWithFade(avatarUrl, activity.avatarView, false);
                    activity.loadImageWithFade(avatarUrl, activity.photoView, false);
                    // The photo view gets the new image but stays hidden until it is opened again.
                    activity.photoView.setVisibility(View.GONE);
                    ItemEventListener listener = StationHandlers.getListHandler();
                    if (listener != null) listener.onItemEvent(1, 1, true);
                    Logger.logError(Logger.getCallerTag(), "---修改用户头像--->url=" + avatarUrl);
                    break;
                }
            }
            // Each successful reply shows this toast, whatever attrId it was for.
            activity.showToast(context.getString(R.string.modify_ok), "");
        }
        activity.dismissProgress();
    }
}
