/*
 * Routes LoginActivity callback results. Progress 1 opens the forgot-password dialog. Otherwise, a
 * value of "finish" closes the activity, and any other value is cast to int and broadcast as the
 * progress of the dialog progress event.
 */
package com.selsatec.installer.ui;

import android.os.Bundle;

import com.selsatec.installer.service.event.broadcast.BroadcastSender;

class ProgressCallback implements LoginActivity.LoginCallback {
    private final LoginActivity activity;


    ProgressCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int progress, Object value) {
        if(progress == 1){
            activity.showForgotPasswordDialog();
        }else {
            if ("finish".equals(value)) {
                activity.finish();
            } else {
                // The value must be an Integer here, or the cast throws. Example: onResult(0, 45)
                // broadcasts a bundle with progress 45.
                int size = (int) value;
                Bundle bundle = new Bundle();
                bundle.putInt("progress", size);
                BroadcastSender.getInstance().send("ontech.smart.cloud.system.dialog.progress", bundle);
            }
        }
    }
}
