/*
 * Receives progress events from the EventBus and drives ProgressDialog: values 0 to 99 update its
 * bar and text, and any other value closes it.
 */
package com.selsatec.installer.widget;

import android.os.Bundle;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.service.event.EventListener;
import com.selsatec.installer.service.event.message.EventMessage;

import mivania.libdialog.R;

class ProgressReceiver extends EventListener {

    final ProgressDialog dialog;

    ProgressReceiver(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onEvent(EventMessage msg) {
        String action = msg.getAction();
        Bundle data = msg.getExtras();
        // Events with any other action, or with no extras, are ignored.
        if (action.equals("ontech.smart.cloud.system.dialog.progress")) {
            if (data != null) {
                // Bundle.getInt returns 0 when the key is absent, so a missing value is shown as
                // 0%.
                int value = data.getInt("progress");
                String progress = String.valueOf(value);
                // 0 to 99 moves the bar and sets the text to title + value + percent suffix, e.g.
                // 42 gives title + "42" + suffix. A value of 100 or more, or a negative one,
                // dismisses the dialog, which also unregisters this receiver.
                if(value == 0){
                    dialog.progressBar.setProgress(value);
                    dialog.progressText.setText(dialog.title + progress + EApplication.getAppContext().getString(R.string.dialog_download_percent));
                }else if(value>0 && value<100){
                    dialog.progressBar.setProgress(value);
                    dialog.progressText.setText(dialog.title + progress + EApplication.getAppContext().getString(R.string.dialog_download_percent));
                }else{
                    dialog.dismiss();
                }
            }
        }
    }
}
