/*
 * Click listener for a MoreDialog opened on one project. The first option calls
 * AccountGroupSunProjectActivity.access$4900 with 0 and the second with 1, each passing the stored
 * project bean.
 */
package com.selsatec.installer.ui.user.manager;

import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ProjectBean;

import mivania.libdialog.dialog.MoreDialog;

class MoreDialogClickListener implements MoreDialog.MoreDialogListener {
    final AccountGroupSunProjectActivity activity;

    final ProjectBean bean;

    MoreDialogClickListener(AccountGroupSunProjectActivity context, ProjectBean projectBean) {
        activity = context;
        bean = projectBean;
    }

    @Override
    public void onClick(View view) {
        // Clicks on views with any other id fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.more_option_second:
                AccountGroupSunProjectActivity.access$4900(activity, 1, bean);
                return;
            case R.id.more_option_first:
                AccountGroupSunProjectActivity.access$4900(activity, 0, bean);
                return;
        }
    }
}
