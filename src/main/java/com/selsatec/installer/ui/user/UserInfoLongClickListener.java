/*
 * Long-click handler that opens the activity's more dialog and returns true, marking the long
 * press consumed so no click follows it.
 */
package com.selsatec.installer.ui.user;

import android.view.View;

class UserInfoLongClickListener implements View.OnLongClickListener {

    final UserInfoActivity activity;

    UserInfoLongClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onLongClick(View view) {
        activity.showMoreDialog();
        return true;
    }
}
