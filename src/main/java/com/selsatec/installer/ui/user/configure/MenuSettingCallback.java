/*
 * Handles the menu list reply. A non-zero result shows set_fail with the server's desc. A zero
 * result stores the returned menu trees on the activity and calls loadMenusDelayed with 0. A
 * finishing activity or a null reply only hides the loader; a null reply also shows
 * fail_to_request.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.MenuBean;
import com.selsatec.installer.util.Logger;

class MenuSettingCallback extends BaseObserver<MenuBean> {
    private final MenuSettingActivity activity;
    private final Context context;

    MenuSettingCallback(MenuSettingActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onSuccess(MenuBean menuBean) {
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }
        if (menuBean == null) {
            activity.showToast(context.getString(R.string.fail_to_request), "");
            activity.hideLoading();
            return;
        }
        int result = menuBean.result;
        Logger.logInfo(Logger.getCallerTag(), "---response result = " + result);
        if (result != 0) {
            activity.hideLoading();
            // The server's desc is appended directly after the set_fail text.
            String msgStr = String.valueOf(context.getString(R.string.set_fail) + menuBean.desc);
            activity.showToast(msgStr, "");
        } else {
            // menuTrees is replaced with the server's list before loadMenusDelayed runs, so the
            // adapter is built from the new data.
            activity.menuTrees = menuBean.getmListTreeSuper();
            activity.loadMenusDelayed(0);
        }
        // Runs after both branches, so the loader is hidden whether the update succeeded or not.
        activity.hideLoading();
    }
}
