/*
 * Runnable that streams an HTTP response into the service's apk file in 8 KB chunks. It checks the
 * service's cancel flag before each write and reports each new whole percentage. Every outcome
 * reaches the service's handler: progress messages, a cancel message on a cancel request or any
 * exception, or completion after a final 100 percent report.
 */
package com.selsatec.installer.service;

import android.os.Message;
import android.text.TextUtils;

import com.selsatec.installer.EApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update file over HTTP into UpdateDownloadService.getApkFile(). The address is the
 * one LoginActivity (download URL) or AboutActivity (apk path) stored in EApplication. Progress
 * goes to the service's handler as DOWNLOAD_PROGRESS with the percentage in arg1, and to the
 * screen's callback; a cancel request stops it with CANCEL_DOWNLOAD; the end sends
 * DOWNLOAD_COMPLETE, after which the service installs the file.
 */
class DownloadRunnable implements Runnable {
    private static final int DOWNLOAD_COMPLETE = 0;
    private static final int DOWNLOAD_PROGRESS = 1;
    private static final int CANCEL_DOWNLOAD = 2;

    private final UpdateDownloadService service;

    DownloadRunnable(UpdateDownloadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        EApplication app = EApplication.getInstance();
        // The download URL is used only when downloads are enabled and the URL is non-empty;
        // otherwise the apk path is fetched.
        String address = app.isDownloadEnabled() && !TextUtils.isEmpty(app.getDownloadUrl()) ? app.getDownloadUrl() : app.getApkPath();
        File apkFile = UpdateDownloadService.getApkFile();
        HttpURLConnection connection = null;
        try {
            // Creates the target directory if it is missing; the FileOutputStream below then
            // overwrites any earlier file.
            apkFile.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // getContentLength gives -1 when the server sends no length; total is then
            // non-positive, and every intermediate rate is 0.
            long total = connection.getContentLength();
            long done = 0;
            int lastRate = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    // The flag is checked only after a read returns, so a cancel takes effect
                    // within one buffer or one read timeout.
                    if (service.cancelRequested) {
                        service.handler.sendEmptyMessage(CANCEL_DOWNLOAD);
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // Example: 4096 of 10000 bytes gives 409600 / 10000 = 40; the long arithmetic
                    // keeps done * 100 from overflowing for large files.
                    int rate = total > 0 ? (int) (done * 100 / total) : 0;
                    // Each percentage is sent once, and 100 is kept back for the completion step,
                    // so no screen sees 100 before the stream ends.
                    if (rate != lastRate && rate < 100) {
                        lastRate = rate;
                        sendProgress(rate);
                    }
                }
            }
            sendProgress(100);
            service.handler.sendEmptyMessage(DOWNLOAD_COMPLETE);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception also reports CANCEL_DOWNLOAD, so the handler receives the same message
            // for a failure and for a user cancel.
            service.handler.sendEmptyMessage(CANCEL_DOWNLOAD);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void sendProgress(final int rate) {
        Message msg = service.handler.obtainMessage(DOWNLOAD_PROGRESS);
        msg.arg1 = rate;
        service.handler.sendMessage(msg);
        // The callbacks run on the handler's thread, not the download thread, with 0 as the first
        // argument and the percentage as the second.
        service.handler.post(new Runnable() {
            @Override
            public void run() {
                if (service.loginCallback != null) {
                    service.loginCallback.onResult(0, rate);
                }
                if (service.aboutCallback != null) {
                    service.aboutCallback.onResult(0, rate);
                }
            }
        });
    }
}
