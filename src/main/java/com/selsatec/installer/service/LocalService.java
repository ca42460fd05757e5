/*
 * Bound service that, while bound, registers one fixed push listener with StationCallbacks and
 * turns pushes into notifications. onBind registers the listener, and onUnbind removes it only if
 * it still holds the slot; the listener calls back into handleMethod and handlePushMessage.
 * handlePushMessage builds a notification with a custom layout, optional sound and vibration from
 * a preference, and a tap intent for the alert screen keyed by the push reason. onCreate sets up
 * the notification manager and the channel, and handlePushMessage looks the manager up again if it
 * is still null.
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
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.PushMessageBean;
import com.selsatec.installer.push.StationCallbacks;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.PrefsUtils;

/**
 * In-process service that StationLocationOffLineActivity binds while the station map is shown.
 * While bound, its LocalServiceListener holds the record push slot of StationCallbacks, and every
 * push for the current station is turned into a notification that opens the alert message screen.
 */
public class LocalService extends Service {

    /**
     * Application context; LocalServiceListener fills it in when a push arrives before onCreate.
     */
    Context context = null;

    /**
     * Looked up in onCreate; handlePushMessage repeats the lookup if it is still null.
     */
    private NotificationManager notificationManager = null;

    /**
     * Each service has exactly one listener instance, so onUnbind can compare it by identity with
     * the one StationCallbacks holds.
     */
    private final StationCallbacks.RecordCallback pushListener = new LocalServiceListener(this);

    private final IBinder binder = new LocalBinder();

    /**
     * Binder handed to the binding activity; it only gives back this service.
     */
    public class LocalBinder extends Binder {
        public LocalService getService() {
            return LocalService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Overwrites any context the listener stored before onCreate with the application context.
        context = getApplicationContext();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Same channel as UpdateDownloadService; API 26+ drops notifications without a channel.
        if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so repeating
            // this on every onCreate still leaves one channel.
            notificationManager.createNotificationChannel(new NotificationChannel("ecloudinstaller.chat",
                    "ecloudinstaller.chat.message", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.logInfo(Logger.getCallerTag(), "LocalService-onBind is running");
        // Registered on every bind, replacing whatever listener held the record slot before.
        StationCallbacks.getInstance().addListener(pushListener);
        return binder;
    }

    /**
     * Frees the record slot again, unless another listener has taken it since.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        StationCallbacks callbacks = StationCallbacks.getInstance();
        // Identity check: if another listener registered after this bind, clearing the slot would
        // remove that listener instead.
        if (callbacks.getRecordCallback() == pushListener) {
            // addListener replaces the slot, so null empties it.
            callbacks.addListener(null);
        }
        return super.onUnbind(intent);
    }

    /**
     * Called with the command number of every push that reaches the listener, before it is
     * filtered by station.
     */
    void handleMethod(int method) {
        // Only logs the command number; it takes no other action.
        Logger.logInfo(Logger.getCallerTag(), "LocalService push command=" + method);
    }

    /**
     * Posts the push as a notification. reason 1 to 5 picks the type text (message, other, alert,
     * upgrade, alarm) and is also the notification id, so a newer push of the same type replaces
     * the older one. Sound and vibration follow the "notificationEnable" preference.
     */
    synchronized void handlePushMessage(Context context, int reason, PushMessageBean msgObj, String time) {
        // The message text is the default, kept for any reason outside 1 to 5, and the title of
        // such a push stays empty.
        String content = context.getString(R.string.notification_message);
        String title = "";
        switch (reason) {
            case 1:
                content = context.getString(R.string.notification_message);
                break;
            case 2:
                content = context.getString(R.string.notification_other);
                break;
            case 3:
                content = context.getString(R.string.notification_alert);
                break;
            case 4:
                content = context.getString(R.string.notification_upgrade);
                break;
            case 5:
                content = context.getString(R.string.notification_alarm);
                break;
        }
        // The type text is wrapped between the info and tip strings only for reasons 1 to 5.
        if (reason >= 1 && reason <= 5) {
            title = context.getString(R.string.notification_info) + content + context.getString(R.string.notification_tip);
        }
        // The standard content text is just the current time in milliseconds; the push itself is
        // shown through the custom view set below.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_launcher_round)
                .setContentTitle(title).setContentText(String.valueOf(System.currentTimeMillis()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("ecloudinstaller.chat");
        }
        Notification notification = builder.build();
        // A missing or false preference leaves the notification without sound or vibration.
        Boolean enabled = (Boolean) PrefsUtils.getPreference(context, "notificationEnable", false, "");
        if (enabled != null && enabled) {
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        // Auto cancel removes the notification once it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The custom layout shows the type text, the push comment (empty when the bean is null)
        // and the given time string.
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_layout);
        contentView.setTextViewText(R.id.notification_title_type, content);
        contentView.setTextViewText(R.id.notification_title, msgObj == null ? "" : msgObj.getComment());
        contentView.setTextViewText(R.id.notification_comment, time);
        notification.contentView = contentView;

        // The alert screen is named by class name, as INotifyActivity opens it.
        Intent alert = new Intent();
        alert.setClassName(context, "com.selsatec.installer.ui.operation.AlertMessageActivity");
        // The bean travels as an extra under the key "PushMessageBean", which the alert screen
        // must read back under the same key.
        alert.putExtra("PushMessageBean", msgObj);
        alert.setAction("android.ontech.schemeurl.message.alert.activity");
        alert.setData(Uri.parse("vendorapp://uri.message.alert.example?action=1"));
        // CLEAR_TOP closes the activities above an existing alert screen in its task instead of
        // stacking another copy on top.
        alert.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // API 31+ requires a mutability flag; older versions ignore FLAG_IMMUTABLE.
        notification.contentIntent = PendingIntent.getActivity(context, reason, alert,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (notificationManager != null) {
            // The reason is both the notification id and the PendingIntent request code, so with
            // FLAG_UPDATE_CURRENT a new push of the same reason also replaces the old tap extras
            // with the newest bean.
            notificationManager.notify(reason, notification);
        }
    }
}
