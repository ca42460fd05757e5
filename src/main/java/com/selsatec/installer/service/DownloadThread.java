/*
 * Thread whose only work is to call startDownload on the service obtained from its binder, so the
 * service then runs the download itself.
 */
package com.selsatec.installer.service;

/**
 * The thread that DownloadBinder.startDownload starts: it hands the download to the service,
 * which runs it on its own download thread (DownloadRunnable).
 */
class DownloadThread extends Thread {
    private final UpdateDownloadService.DownloadBinder binder;

    DownloadThread(UpdateDownloadService.DownloadBinder binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        binder.getService().startDownload();
    }
}
