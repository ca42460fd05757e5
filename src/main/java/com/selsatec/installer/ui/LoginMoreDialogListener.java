/*
 * Routes clicks from the more-options dialog by view ID: one button opens the resource path
 * dialog, another the directory dialog, and any other ID is ignored.
 */
package com.selsatec.installer.ui;

import android.view.View;

import com.selsatec.installer.R;

import mivania.libdialog.dialog.MoreDialog;

class LoginMoreDialogListener implements MoreDialog.MoreDialogListener {

    final LoginActivity activity;

    LoginMoreDialogListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_mine_set_net:
                activity.showResourcePathDialog();
                break;
            case R.id.pushDisconnectButton:
                activity.showDirectoryDialog();
                break;
        }
    }
}
