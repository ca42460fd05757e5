/*
 * Menu handler for a group row: button1 calls changeAuthority with 0 and button3 with 1 for the
 * row's bean, and any other button does nothing.
 */
package com.selsatec.installer.ui.user.manager;

import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ProjectBean;

import mivania.libdialog.dialog.MoreDialog;

class GroupMenuClickListener implements MoreDialog.MoreDialogListener {

    final AccountGroupActivity activity;
    final ProjectBean bean;

    GroupMenuClickListener(AccountGroupActivity activity, ProjectBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button1:
                activity.changeAuthority(0, bean);
                break;
            case R.id.button3:
                activity.changeAuthority(1, bean);
                break;
        }
    }
}
