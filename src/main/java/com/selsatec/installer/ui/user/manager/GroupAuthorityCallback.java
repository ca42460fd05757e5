/*
 * Handles the integer result of an authority change on one project in
 * AccountGroupSunProjectActivity. On result 0 it applies the change locally: authority 0 or 1 is
 * written onto the bean, and authority 2 removes the bean from the activity's project list. Any
 * other result builds a failure message from the code instead. In every case it then shows a
 * scrollable hint dialog with the outcome text and hides the progress indicator.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.util.ResourceUtils;

class GroupAuthorityCallback extends BaseObserver<Integer> {
    final AccountGroupSunProjectActivity activity;

    final int authority;

    final ProjectBean bean;

    GroupAuthorityCallback(AccountGroupSunProjectActivity context, int authorityType, ProjectBean projectBean) {
        this.activity = context;
        this.authority = authorityType;
        this.bean = projectBean;
    }

    @Override
    public void onResult(Integer result) {
        // Once the activity is finishing, all UI work is skipped, including the dialog and
        // dismissProgress.
        if (this.activity.isFinishing())
            return;
        String message = this.activity.context.getString(R.string.toast_operation_show_success);
        // A nonzero code replaces the success text with the fail prefix followed by ResourceUtils'
        // message for that code.
        if (result != 0) {
            message = this.activity.context.getString(R.string.toast_operation_show_fail) + ResourceUtils.getInstance(this.activity.
                    context).getErrorMessage(this.activity.context, result);
        } else {
            // Authority values outside 0 to 2 change nothing locally but still show the success
            // text.
            switch (this.authority) {
                case 0:
                case 1:
                    this.bean.setAuthority(this.authority);
                    this.activity.adapter.notifyDataSetChanged();
                    break;
                case 2:
                    // Removal only runs on a non-empty list, and the adapter is refreshed only
                    // when it did.
                    if (this.activity.projects != null &&
                            this.activity.projects.size() > 0) {
                        this.activity.projects.remove(this.bean);
                        this.activity.adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
        // The dialog shows for success and failure alike, using the hint title, the confirm button
        // text and the message built above.
        DialogFactory dialogFactory = new DialogFactory();
        dialogFactory.createScrollDialog(this.activity, true, false, true, false, this.activity.context
                .getString(R.string.dialog_hint), this.activity.context.getString(R.string.dialog_confirm), "", message, false);

        this.activity.dismissProgress();
    }
}
