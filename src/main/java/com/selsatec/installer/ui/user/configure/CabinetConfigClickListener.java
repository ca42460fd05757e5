/*
 * Handles button clicks from a MoreDialog on the cabinet configuration screen. Tapping button3
 * makes the activity reload its data through loadData. Tapping button1, or any other view, leaves
 * everything as it is.
 */
package com.selsatec.installer.ui.user.configure;

import android.view.View;

import com.selsatec.installer.R;

import mivania.libdialog.dialog.MoreDialog;

class CabinetConfigClickListener implements MoreDialog.MoreDialogListener {
        final CabinetConfigActivity activity;

        /**
         * Keeps the activity so that the button3 click can call back into it.
         */
        CabinetConfigClickListener(CabinetConfigActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.button1:
                    break;
                case R.id.button3:
                    activity.loadData();
                    break;
                default:
                    break;
            }
        }
    }
