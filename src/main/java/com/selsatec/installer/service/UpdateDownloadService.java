/*
 * Bound Android service that shows an update download in a notification and then launches the
 * package installer. Clients bind, get the DownloadBinder, register an AboutActivity or
 * LoginActivity callback, and start the download through the binder. Progress, completion and
 * cancel arrive as messages on handler, which runs them on the main thread in
 * handleDownloadMessage. That method keeps notification id 0 and the app's downloading flag
 * current. Completion goes through checkAndInstall, which either installs the APK from getApkFile
 * or reports the missing install permission to the callbacks.
 */
package com.selsatec.installer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.ui.LoginActivity;
import com.selsatec.installer.ui.user.AboutActivity;

import java.io.File;
import java.lang.ref.WeakReference;

import mivania.libdialog.R;

public class UpdateDownloadService extends Service {
    private Context context = this;

    // 下载状态
    private final static int DOWNLOAD_COMPLETE = 0;
    /**
     * Handler what codes: 0 is completion, 1 is progress with the percentage in arg1, and 2 is
     * cancel, which abort sends.
     */
    private final static int DOWNLOAD_PROGRESS = 1;
    private final static int CANCEL_DOWNLOAD = 2;

    private boolean completed = false;

    /**
     * Built during construction, which the system performs on the main thread, so handleMessage
     * runs on the main Looper.
     */
    ServiceHandler handler = new ServiceHandler(this); //处理子线程传递过来的消息
    private NotificationManager notificationManager; //通知栏消息管理
    /**
     * Posted under id 0 by showNotification; progress messages mutate its content view and re-post
     * it.
     */
    private Notification notification;//状态栏通知
    /**
     * Set through the binder. A non-null loginCallback sends the finished notification to
     * LoginActivity instead of AboutActivity, and both callbacks receive install results.
     */
    AboutActivity.ResultCallback aboutCallback; //通过接口，更改UI控件
    LoginActivity.LoginCallback loginCallback; //通过接口，更改UI控件
    /**
     * Assigned only by startDownloadThread; the binder's startDownload checks whether it is alive
     * before starting another download.
     */
    private Thread downloadThread; //下载线程
    private DownloadBinder binder;
    private EApplication application;

    /**
     * Set by the binder's cancel, cleared by the service's startDownload, and read through
     * isCancelled; it does not touch the notification.
     */
    boolean cancelRequested; //下载请求的状态

    int counter = 0;
    int progress;

    //service 和 activity 通信的桥梁
    public class DownloadBinder extends Binder {
        /*
        * 取消下载
        * */
        public void cancel() {
            // 更新下载请求状态
            cancelRequested = true;
        }

        UpdateDownloadService getService() {
            return UpdateDownloadService.this;
        }

        /**
         * Unlike cancel, this posts CANCEL_DOWNLOAD, so the handler clears the downloading flag
         * and removes the notification.
         */
        public void abort(){
            //终止
            handler.sendEmptyMessage(CANCEL_DOWNLOAD);
        }

        public void checkAndInstall(){
            //安装
            UpdateDownloadService.this.checkAndInstall();
        }

        /**
         * 是否已请求取消下载
         */
        public boolean isCancelled() {
            return cancelRequested;
        }

        /**
         * 显示下载通知栏，并启动下载线程；
         */
        public void startDownload() {
            // 没有正在运行的下载线程时才开始新的下载
            if (downloadThread == null || !downloadThread.isAlive()) {
                // The ongoing notification is posted before the worker starts, so progress
                // messages have a content view to update; the worker is given this binder.
                progress = 0;
                showNotification();
                new DownloadThread(this).start();
            }
        }

        /*
            * 设置回调
            * */
        public void setAboutCallback(AboutActivity.ResultCallback callback1) {
            aboutCallback = callback1;
        }

        /*
            * 设置回调
            * */
        public void setLoginCallback(LoginActivity.LoginCallback callback1) {
            loginCallback = callback1;
        }
    }

    /*
    * 检查安装权限，允许时安装apk
    * */
    private void checkAndInstall() {
        // Get currently set permissions
        int currentapiVersion = Build.VERSION.SDK_INT;
        // API 26 introduced a per-app permission to install packages; below that level the
        // installer is launched directly.
        if (currentapiVersion >= 26) {
            boolean isAllowed = getPackageManager().canRequestPackageInstalls();
            // Without that permission nothing is installed here; both registered callbacks get
            // onResult(1, 1), and installing needs a later checkAndInstall call.
            if (!isAllowed) {
                if (aboutCallback != null) {
                    aboutCallback.onResult(1, 1);
                }
                if (loginCallback != null) {
                    loginCallback.onResult(1, 1);
                }
            } else {
                installApk();
            }
        }else{
            installApk();
        }

    }

    private void showNotification() {
        String title = context.getString(R.string.dialog_download_hint);
        long when = System.currentTimeMillis();
        NotificationCompat.Builder builder= new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification_download)
                .setContentTitle(title)
                .setContentText(String.valueOf(when));

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Has to match the channel id created in onCreate, because on API 26 and later
            // notifications are posted to a channel.
            builder.setChannelId("ecloudinstaller.chat");
        }

        notification = builder.build();

        // Assigning replaces the builder's flags with just the ongoing flag, so the user cannot
        // dismiss the notification mid-download.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        //指定在通知中要显示的layout布局文件
        RemoteViews contentView = new RemoteViews(getPackageName(),
                com.selsatec.installer.R.layout.progress_notification_item);
        contentView.setTextViewText(com.selsatec.installer.R.id.app_name_tv,
                context.getString(R.string.emarket_app_loading));

        notification.contentView = contentView;
        if (context == null)
            context = this;
        String pack = context.getPackageName();
        Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(pack) ;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Id 0 is shared with progress updates and with the cancel(0) calls on completion and
        // abort.
        if (notificationManager != null && notification != null) {
            notification.contentIntent = pendingIntent;
            // 显示下载通知
            notificationManager.notify(0, notification);
        }
    }

    /*
    * 下载apk
    * */
    final void startDownload() {
        // 当又进行下载任务时，创建一个新的下载请求
        cancelRequested = false;
        // Clears a cancel request left by an earlier run, so isCancelled reports false for the new
        // thread.
        startDownloadThread();
    }

    /*
    * 安装apk
    * */
    private void installApk() {
        File apkFile = getApkFile();
        // A missing file ends quietly: no installer is started and no callback is told.
        if (!apkFile.exists()) {
            return;
        }

        Intent i = new Intent("android.intent.action.VIEW");
        // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;

        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.M)) {
            uri = FileProvider.getUriForFile(context, "com.selsatec.installer.fileprovider", apkFile);
            // addFlags keeps the NEW_TASK flag from the setFlags call above; calling setFlags
            // again here would drop it.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }

        //执行的数据类型
        i.setDataAndType(uri,
                "application/vnd.android.package-archive");
        context.startActivity(i);
        // Reported as soon as the installer screen is launched, not when installation finishes.
        if (aboutCallback != null) {
            aboutCallback.onResult(0, "finish");
        }
        if (loginCallback != null) {
            loginCallback.onResult(0, "finish");
        }
    }

    //处理子线程handler发送过来的消息，根据具体的消息类型进行处理；
    private void handleDownloadMessage(Message msg,int what) {
        switch (what) {
            // Completion clears the flag and the notification, then goes through the same
            // permission check as a manual install.
            case DOWNLOAD_COMPLETE:
                //download completed
                application.setDownloading(false);
                notificationManager.cancel(0);
                checkAndInstall();
                break;
            case CANCEL_DOWNLOAD:
                //cancel download
                application.setDownloading(false);
                notificationManager.cancel(0);
                break;
            case DOWNLOAD_PROGRESS:
                // For example, arg1 = 45 sets the text to 45% and the bar to 45 of 100 on the
                // existing view; the notify at the end then re-posts it.
                int rate = msg.arg1;
                application.setDownloading(true);
                if (rate < 100) {
                    RemoteViews contentView = notification.contentView;
                    contentView.setTextViewText(com.selsatec.installer.R.id.rate, rate + "%");
                    contentView.setProgressBar(com.selsatec.installer.R.id.progress, 100, rate, false);
                } else {
                    // A rate of 100 or more swaps in a finished notification: auto-cancel replaces
                    // the ongoing flag so a tap dismisses it, and a fresh layout shows the
                    // completed text.
                    System.out.println("下载完毕!!!!!!!!!!!");
                    // 下载完毕后变换通知形式
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    RemoteViews contentView = new RemoteViews(getPackageName(),
                            com.selsatec.installer.R.layout.progress_notification_item);
                    contentView.setTextViewText(com.selsatec.installer.R.id.app_name_tv,
                            context.getString(R.string.emarket_app_load_completed));
                    notification.contentView = contentView;
                    Intent intent = new Intent();
                    // Tapping opens LoginActivity when a login callback is registered, otherwise
                    // AboutActivity, each with its own action, data URI and a completed=yes extra.
                    if (loginCallback != null) {
                        intent.setClass(context, LoginActivity.class);
                        intent.setAction("android.ontech.schemeurl.login.check.update.activity");
                        intent.setData(Uri.parse("ontech://angtai.uri.login.checkforupdate.activity?action=1"));
                    }else{
                        intent.setClass(context, AboutActivity.class);
                        intent.setAction("android.ontech.schemeurl.about.check.update.activity");
                        intent.setData(Uri.parse("ontech://angtai.uri.about.checkforupdate.activity?action=1"));
                    }

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.putExtra("completed", "yes");
                    PendingIntent pendingIntent = PendingIntent.getActivity(
                            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    notification.contentIntent = pendingIntent;
                    // stopSelf ends the started state, but the service stays alive while clients
                    // are bound; the notify below still runs.
                    completed = true;
                    stopSelf();// 停掉服务自身
                }
                notificationManager.notify(0, notification);
                break;
        }
    }

    /** Where the update file is saved and installed from. */
    static File getApkFile() {
        // installApk checks for and installs from this fixed path under the external storage root;
        // the method is static, so the path resolves without an instance.
        return new File(Environment.getExternalStorageDirectory(), "updateApkDemo/3GQQ_AppUpdate.apk");
    }

    //启动下载线程
    private void startDownloadThread() {
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }

    //下载线程执行的任务
    private Runnable downloadTask = new DownloadRunnable(this);




    @Override
    public IBinder onBind(Intent arg0) {
        System.out.println("是否执行了 onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new DownloadBinder();
        // NotificationChannel exists only from API 26, hence the version check; IMPORTANCE_HIGH
        // lets the notification appear as a heads-up.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel chan = new NotificationChannel("ecloudinstaller.chat", "ecloudinstaller.chat.message",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(chan);
            }
        }
        application = (EApplication) getApplication();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("downloadservice ondestroy");
        // Clears the downloading flag even if the service ends without a completion or cancel
        // message.
        if (application != null)
            application.setDownloading(false);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        System.out.println("downloadservice onRebind");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        System.out.println("downloadservice onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * Static and holding the service weakly, so queued messages do not keep a destroyed service
     * from being collected; messages that arrive after collection are dropped.
     */
    static class ServiceHandler extends Handler {
        private WeakReference<UpdateDownloadService> serviceRef;

        private ServiceHandler(UpdateDownloadService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            if (serviceRef.get() != null) {
                serviceRef.get().handleDownloadMessage(msg, msg.what);
            }
        }
    }


}
