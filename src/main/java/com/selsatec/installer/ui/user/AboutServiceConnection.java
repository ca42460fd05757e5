/*
 * Links the About activity to the update download service once binding succeeds. It stores the
 * binder, marks the activity as bound, registers the activity's download listener and then starts
 * the download. A disconnect only clears the bound flag.
 */
package com.selsatec.installer.ui.user;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.selsatec.installer.service.UpdateDownloadService;

class AboutServiceConnection implements ServiceConnection {
    final AboutActivity activity;

    AboutServiceConnection(AboutActivity internalActivity) {
        this.activity = internalActivity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast only works if the bound service hands back its DownloadBinder, so it must be
        // bound to UpdateDownloadService in the same process.
        activity.downloadBinder = (UpdateDownloadService.DownloadBinder) service;
        System.out.println("服务启动!!!");
        activity.bound = true;
        // The listener is set before startDownload so that progress reported from the start of the
        // download has somewhere to go.
        activity.downloadBinder.setAboutCallback(activity.downloadListener);
        activity.downloadBinder.startDownload();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.bound = false;
    }
}
