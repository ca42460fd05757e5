/*
 * Handles taps in the module configuration screen's more dialog by view ID. The delete entry
 * removes the current device, the history entry does nothing, and any other ID matches no case and
 * is ignored.
 */
package com.selsatec.installer.ui.user.configure;

import android.view.View;

import com.selsatec.installer.R;

import mivania.libdialog.dialog.MoreDialog;

class ModuleConfigMoreDialogListener implements MoreDialog.MoreDialogListener {
    final ModuleConfigActivity activity;

    ModuleConfigMoreDialogListener(ModuleConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.dialog_more_view_history:
                break;
            case R.id.dialog_more_view_delete:
                // Without an electricBean there is nothing to delete, so the delete_elec_failed
                // message is shown and deleteDevice is skipped.
                if (activity.electricBean == null) {
                    String failedMessage = activity.context.getString(R.string.delete_elec_failed);
                    activity.showMessageDialog("", failedMessage);
                    return;
                }
                activity.deleteDevice(activity.electricBean);
                break;
        }
    }
}
