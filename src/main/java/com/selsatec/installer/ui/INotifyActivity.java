/*
 * An abstract base screen that prepares a shared navigation bar, a loading dialog and notification
 * access, then hands off to its subclass. initViews does the setup in a fixed order: it fills the
 * bar and status text, shows the progress dialog, clears this app's notifications, registers a
 * push-message listener and finally calls initData2. Subclasses supply the layout via
 * provideLayoutResId and dismiss the dialog through initFragments, which onDestroy also calls.
 * showNotification builds a custom-layout notification for a numeric reason code and posts it with
 * a tap intent that opens AlertMessageActivity. Posting uses the notification manager that
 * initViews obtains, so initViews has to run before any notification is posted.
 */
package com.selsatec.installer.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.push.StationCallbacks;
import com.selsatec.installer.entity.PushMessageBean;
import com.selsatec.installer.ui.operation.AlertMessageActivity;
import com.selsatec.installer.util.PrefsUtils;

import java.lang.ref.WeakReference;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * Subclasses supply only a layout id and a data-loading step; the base class does the view setup,
 * progress handling and notification building around them.
 */
public abstract class INotifyActivity extends BaseActivity {

    /**
     * Assigned in initViews from the application object, and used from then on for resources and
     * the notification service.
     */
    protected Context appContext = null;
    protected TextView statusText = null;
    /**
     * Created in initViews; showProgress and initFragments check it for null, so calling them
     * earlier does nothing.
     */
    private EProgressDialog progressDialog = null;
    private Notification notification = null;
    private String pendingTitle = null;
    private final int notifyId = 0x7F;
    /**
     * Looked up once in initViews and kept, because showNotification needs it later to post.
     */
    private NotificationManager notificationManager = null;

    /**
     * Passes a new PushMessageListener that wraps this activity to the StationCallbacks singleton,
     * so incoming push data can reach this screen.
     */
    private void subscribeTasks() {
        StationCallbacks.getInstance().addListener(new PushMessageListener(INotifyActivity.this));
    }

    @Override
    protected void initViews() {
        appContext = EApplication.getInstance().getApplicationContext();
        RelativeLayout rlTitleLayout = (RelativeLayout) findViewById(R.id.rl_nav);
        RelativeLayout rlMoreLayout = (RelativeLayout) findViewById(R.id.rl_more);
        rlTitleLayout.setVisibility(View.VISIBLE);
        rlTitleLayout.setOnClickListener(null);

        ImageView imageView = (ImageView) findViewById(R.id.iv_nav_back_img);
        imageView.setImageResource(R.drawable.udtodoilogo);
        imageView.setVisibility(View.VISIBLE);
        // Both dimensions are truncated to whole pixels. The icon uses w for both width and
        // height, so it is square, and s is its left margin.
        int w = (int) appContext.getResources().getDimension(R.dimen.x28);
        int s = (int) appContext.getResources().getDimension(R.dimen.x8);
        RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(w, w);
        vlp.setMargins(s, 0, 0, 0);
        imageView.setLayoutParams(vlp);

        statusText = (TextView) findViewById(R.id.tv_nav_centext);
        statusText.setText(appContext.getString(R.string.loading));
        // The dialog has to exist before showProgress, because showProgress only shows a dialog
        // that is already set.
        progressDialog = new EProgressDialog(this, "", false, true);
        showProgress();

        if (notificationManager == null) {
            notificationManager = (NotificationManager) appContext.getSystemService(NOTIFICATION_SERVICE);
        }

        if (notificationManager != null) {
            // Clears all notifications this app has posted when a screen built on this class
            // opens.
            notificationManager.cancelAll();
        }

        subscribeTasks();
        // Runs last, so the subclass can rely on statusText, appContext and the notification
        // manager already being set.
        initData2();
    }

    @Override
    protected int getLayoutId() {
        return provideLayoutResId();
    }

    protected abstract int provideLayoutResId();

    protected abstract void initData2();

    /**
     * Dismisses the loading dialog. Subclasses call it once their content is ready, and onDestroy
     * calls it too.
     */
    protected void initFragments() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the destroyed activity.
        initFragments();
    }

    /**
     * Synchronized on the activity. The reason code picks a kind string: the title becomes info +
     * kind + tip and the content becomes the kind alone. For example, reason 3 gives
     * info+alert+tip with content alert. Any code outside 1–5 leaves the title empty and keeps
     * notification_message as the content.
     */
    final synchronized void showNotification(Context context, int reason, PushMessageBean msgObj, String message) {
        String content = context.getString(R.string.notification_message);
        String title = "";
        switch (reason) {
            case 1:
                title = context.getString(R.string.notification_info) + context.getString(R.string.notification_message) + context.getString(R.string.notification_tip);
                content = context.getString(R.string.notification_message);
                break;
            case 2:
                title = context.getString(R.string.notification_info) + context.getString(R.string.notification_other) + context.getString(R.string.notification_tip);
                content = context.getString(R.string.notification_other);
                break;
            case 3:
                title = context.getString(R.string.notification_info) + context.getString(R.string.notification_alert) + context.getString(R.string.notification_tip);
                content = context.getString(R.string.notification_alert);
                break;
            case 4:
                title = context.getString(R.string.notification_info) + context.getString(R.string.notification_upgrade) + context.getString(R.string.notification_tip);
                content = context.getString(R.string.notification_upgrade);
                break;
            case 5:
                title = context.getString(R.string.notification_info) + context.getString(R.string.notification_alarm) + context.getString(R.string.notification_tip);
                content = context.getString(R.string.notification_alarm);
                break;
        }
        long when = System.currentTimeMillis();
        // The current time in milliseconds, as text, becomes the standard content text; the custom
        // layout below carries the visible fields.
        String tag = String.valueOf(when);
        notification = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_launcher_round).setContentTitle(title).setContentText(tag).build();
        // Sound and vibration are added only when the stored "notificationEnable" preference is
        // true. A missing preference defaults to false, so the notification is silent.
        Boolean bool = (Boolean) PrefsUtils.getPreference(context, "notificationEnable", false, "");
        if (bool != null && bool) {
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The custom layout shows the kind string, the bean's comment (empty when msgObj is null)
        // and the raw message on separate lines.
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_layout);
        contentView.setTextViewText(R.id.notification_title_type, content);
        contentView.setTextViewText(R.id.notification_title, msgObj == null ? "" : msgObj.getComment());
        contentView.setTextViewText(R.id.notification_comment, message);
        notification.contentView = contentView;

        // reason -99 builds the notification without posting it
        if (reason != -99) {
            Intent alert = new Intent(context, AlertMessageActivity.class);
            alert.putExtra("PushMessageBean", msgObj);
            alert.setAction("android.ontech.schemeurl.message.alert.activity");
            alert.setData(Uri.parse("vendorapp://uri.message.alert.example?action=1"));
            alert.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            // The reason is both the request code and the notification id. Each reason therefore
            // has one PendingIntent and one visible notification. A second reason-3 alert replaces
            // the first, and FLAG_UPDATE_CURRENT swaps in the new bean extra.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, reason, alert, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = pendingIntent;
            notificationManager.notify(reason, notification);
        }
    }

    /**
     * Holds the activity only through a WeakReference, so messages waiting in the queue don't keep
     * a finished activity reachable.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference<INotifyActivity> activityRef;

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null) {
                INotifyActivity activity = activityRef.get();
                if (activity != null && activity.isFinishing()) {
                }
            }
        }

        private ActivityHandler(INotifyActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Built during construction with this activity as its weak target.
     */
    protected INotifyActivity.ActivityHandler mHandler = new INotifyActivity.ActivityHandler(this);
}
