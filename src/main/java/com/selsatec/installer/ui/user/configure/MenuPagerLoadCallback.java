/*
 * Handles the result of a background menu load, where 0 means the data is ready. On 0 it builds a
 * MenuTreeAdapter over the activity's menuTrees and pagerType, then refreshes the list for the
 * stored request type. Any other value shows the setting_category_fail toast.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.menutree.MenuTreeAdapter;

class MenuPagerLoadCallback extends BaseObserver<Integer> {
    private final MenuSettingActivity activity;
    private final Context context;
    private final int requestType;

    MenuPagerLoadCallback(MenuSettingActivity activity, Context context, int requestType) {
        this.activity = activity;
        this.context = context;
        this.requestType = requestType;
    }

    @Override
    public void onSuccess(Integer integer) {
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }
        if (integer == 0) {
            try {
                activity.adapter = new MenuTreeAdapter<>(context, activity.menuTrees, 0, 50, activity.pagerType);
                // An exception while building the adapter or refreshing is caught and reported
                // with the same toast.
                activity.refreshList(requestType);
            } catch (Exception e) {
                e.printStackTrace();
                activity.hideLoading();
                activity.showToast(context.getString(R.string.setting_category_fail), "");
            }
        } else {
            activity.showToast(context.getString(R.string.setting_category_fail), "");
        }
        // The loader is hidden on every path that does not return early.
        activity.hideLoading();
    }
}
