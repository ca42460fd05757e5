/*
 * Routes results from the About screen's download flow. Action 1 asks the activity to request
 * install permission. Any other action either closes the activity when the data is the string
 * "finish", or re-broadcasts the data as a download progress value.
 */
package com.selsatec.installer.ui.user;

import android.os.Bundle;

import com.selsatec.installer.service.event.broadcast.BroadcastSender;

class AboutDialogCallback implements AboutActivity.ResultCallback {
    final AboutActivity activity;

    AboutDialogCallback(AboutActivity internalActivity) {
        this.activity = internalActivity;
    }

    @Override
    public void onResult(int action, Object data) {
        // Only action 1 asks for permission; every other action code falls through to the data
        // checks below.
        if (action == 1) {
            activity.requestInstallPermission();
        } else {
            Object progressData = data;
            if ("finish".equals(progressData)) {
                activity.finish();
                return;
            }
            // Any data other than "finish" must be an Integer, or the cast throws
            // ClassCastException.
            int progress = (Integer) progressData;
            Bundle args = new Bundle();
            args.putInt("progress", progress);
            BroadcastSender.getInstance().send("ontech.smart.cloud.system.dialog.progress", args);
        }
    }
}
