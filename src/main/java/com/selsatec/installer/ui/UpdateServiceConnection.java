/*
 * Binds LoginActivity to UpdateDownloadService. On connection it stores the DownloadBinder, sets
 * serviceBound, attaches the activity's loginCallback, then starts the download. On disconnection
 * it clears serviceBound.
 */
package com.selsatec.installer.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.selsatec.installer.service.UpdateDownloadService;

class UpdateServiceConnection implements ServiceConnection {

	private final LoginActivity activity;

	UpdateServiceConnection(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName componentName,IBinder iBinder) {
		activity.downloadBinder = (UpdateDownloadService.DownloadBinder) iBinder;
		System.out.println("服务启动!!!");
		activity.serviceBound = true;
		// The callback is attached before startDownload is called.
		activity.downloadBinder.setLoginCallback(activity.loginCallback);
		activity.downloadBinder.startDownload();
	}

	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		// downloadBinder is left in place; only the flag records that the connection was lost.
		activity.serviceBound = false;
	}
}
