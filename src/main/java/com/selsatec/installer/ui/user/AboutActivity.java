/*
 * Shows the about screen: the installed version name, an update banner, an image switched by the
 * expand toggle, links to the terms pages, and a hidden button that runs a manual update check.
 * Version data comes from an RxJava request that runs on the io scheduler and is delivered on the
 * main thread, and handleVersionResult then chooses between the banner and dialogs.
 * checkRequested, set only by the hidden button, decides whether that outcome also appears in a
 * dialog. Dialogs built by DialogFactory carry the codes 155, 156 and 200, which handleTyped
 * switches on; this leads from the update prompt, through a non-wifi confirmation, to the
 * storage-permission check. startDownload marks the application as updating, and
 * bindDownloadService starts and binds UpdateDownloadService only while the screen is visible.
 */
package com.selsatec.installer.ui.user;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.entity.VersionBean;
import com.selsatec.installer.manager.ServerConfig;
import com.selsatec.installer.manager.SettingKeys;
import com.selsatec.installer.service.CodeCallback;
import com.selsatec.installer.service.TypedCallback;
import com.selsatec.installer.service.UpdateDownloadService;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.ui.LoginActivity;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.util.ResourceUtils;
import com.selsatec.installer.widget.ProgressDialog;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mivania.libdialog.R;
import mivania.libdialog.dialog.LoadProgressDialog;

public class AboutActivity extends BaseActivity implements View.OnClickListener, CodeCallback, TypedCallback {
    /**
     * Application context assigned in initViews before setupViews runs; setupViews, resetIcon and
     * the expand toggle read it, so it must be set first.
     */
    Context context = null;

    private TextView versionText = null;

    private TextView toggleText;
    private TextView featureOneView = null;
    private TextView featureTwoView = null;
    private TextView featureThreeView = null;
    private TextView featureFourView = null;
    /**
     * True at creation and after every onResume, false after onStop; bindDownloadService does
     * nothing while this is false.
     */
    private boolean visible = true;
    private ProgressDialog updateDialog = null;
    private TextView updateBanner = null;
    /**
     * While false, handleVersionResult only updates the banner and shows no dialog, so the startup
     * check stays silent.
     */
    boolean checkRequested = false;
    private LoadProgressDialog loadingDialog = null;

    private RelativeLayout hintLayout = null;
    private TextView expandToggle = null;
    ImageView iconView = null;
    /**
     * State of the expand toggle; each click flips it and passes the new value to
     * checkVersionAsync.
     */
    private boolean expanded = false;
    String upgradePath = "assistant/upgrade/electric";
    String apkName = "eVA-cloud-installer-1.3.4-0921_pro.apk";

    int progress = 0;
    int maxProgress = 0;


    /*
    接口回调
     */
    public interface ResultCallback {
        void onResult(int code, Object data);
    }

    ResultCallback downloadListener = new AboutDialogCallback(this);

    /**
     * Looks up the views, wires the click listeners and shows the loading dialog, which stays up
     * until resetIcon, playBounceAnimation or hideLoading dismisses it. The context field must
     * already be set, because the version lookup goes through ResourceUtils with it.
     */
    private void setupViews() {
        RelativeLayout leftButton =
                (RelativeLayout) findViewById(R.id.alrt_btt_one);
        RelativeLayout rightButton = (RelativeLayout) findViewById(R.id.alrt_btt_two);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
        rightButton.setVisibility(View.INVISIBLE);
        TextView titleText = (TextView) findViewById(R.id.top_title_txt);
        titleText.setText("易维安云安装");
        // Created before showLoading is called, because showLoading does nothing while this dialog
        // is null.
        loadingDialog = new LoadProgressDialog(this, 3, false, false);
        showLoading();

        versionText = (TextView) findViewById(R.id.app_version_txt);
        int iVersion = ResourceUtils.getInstance(context).getVersionCode(context);
        String strVersion = ResourceUtils.getInstance(context).formatVersion(iVersion);
        strVersion = ResourceUtils.getInstance(context).getVersionName(context);

        versionText.setText(strVersion);

        featureFourView = (TextView) findViewById(R.id.feature_four_view);
        featureThreeView = (TextView) findViewById(R.id.feature_three_view);
        featureOneView = (TextView) findViewById(R.id.feature_one_view);
        featureTwoView = (TextView) findViewById(R.id.feature_two_view);
        updateBanner = (TextView) findViewById(R.id.update_banner);
        iconView = (ImageView) findViewById(R.id.iot_icon_view);
        RelativeLayout btnUpgrade = (RelativeLayout) findViewById(R.id.about_hidden_button);
        hintLayout = (RelativeLayout) findViewById(R.id.app_name_layout);
        toggleText = (TextView) findViewById(R.id.toggle_text);
        expandToggle = (TextView) findViewById(R.id.expand_toggle);
        featureFourView.setOnClickListener(this);
        featureThreeView.setOnClickListener(this);
        featureOneView.setOnClickListener(this);
        featureTwoView.setOnClickListener(this);
        btnUpgrade.setOnClickListener(this);
        expandToggle.setOnClickListener(this);


        TextView btnPro1 = (TextView) findViewById(R.id.btn_agreement);
        TextView btnPro2 = (TextView) findViewById(R.id.btn_disdaimer);
        btnPro1.setOnClickListener(this);
        btnPro2.setOnClickListener(this);


        // Starts the image request in the collapsed state, matching expanded's initial false.
        checkVersionAsync(false);
    }

    /**
     * Without a network this shows a toast, hides the loading dialog again and stops. Otherwise
     * VersionRequestEmitter runs on the io scheduler, and VersionErrorFallback turns any error
     * into a normal item so it never reaches the subscriber as an error. VersionResultHandler then
     * receives the result on the main thread, where views may be touched.
     */
    private void checkUpdate() {
        Context context = getApplicationContext();
        showLoading();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(context.getString(R.string.network_unavailable), "");
            hideLoading();
            return;
        }
        Observable.create(new VersionRequestEmitter(this, context))
                .onErrorReturn(new VersionErrorFallback(this, context))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new VersionResultHandler(this, context));
    }

    /**
     * Never assigned within this class itself, so every use here checks it for null first.
     */
    UpdateDownloadService.DownloadBinder downloadBinder;

    /**
     * Whether serviceConnection is bound; read only by onDestroy in this class.
     */
    boolean bound;

    private ServiceConnection serviceConnection = new AboutServiceConnection(this);

    /**
     * Skips while the screen is stopped or the application is not marked as updating. The service
     * is started before it is bound, so it keeps running after the unbind in onDestroy until
     * stopService is called. Because onResume and onNewIntent also call this, coming back to the
     * screen rebinds to a download already under way.
     */
    private void bindDownloadService() {
        if (!visible)
            return;
        if (EApplication.getInstance().isUpdating()) {
            Intent intent = new Intent(AboutActivity.this, UpdateDownloadService.class);
            startService(intent);
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }


    /**
     * Shows a hint alert with code 200, which matches the case in handleTyped that opens the
     * unknown-sources settings page.
     */
    final void requestInstallPermission() {
        Context context = getApplicationContext();
        String content = context.getString(R.string.installation_permission_hint);
        String confirm = context.getString(R.string.button_give);
        DialogFactory factory = new DialogFactory();
        factory.createAlertDialog(AboutActivity.this, 200, true, true, context.getString(R.string.dialog_hint_title), "", true, content, confirm, null, this);

    }


    /**
     * Returns without showing anything while the activity is finishing, so no dialog is put over a
     * closing window.
     */
    private void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }


    /**
     * Available only on API 26 and up, where installing packages needs a per-app unknown-sources
     * grant; the result returns to onActivityResult under request code 10086.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourceSettings() {
        Uri packageUri = Uri.parse("package:" + this.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        startActivityForResult(intent, 10086);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK for request 10086, and only when a binder is present, by asking
        // the download service to check and install; any other result or code is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10086:
                    if (downloadBinder != null) {
                        downloadBinder.checkAndInstall();
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        Context context = getApplicationContext();
        switch (view.getId()) {
            // The four feature entries only show the same fixed toast.
            case R.id.feature_one_view:
                showToast("未开发", "");
                break;
            case R.id.feature_two_view:
                showToast("未开发", "");
                break;
            case R.id.feature_three_view:
                showToast("未开发", "");
                break;
            case R.id.feature_four_view:
                showToast("未开发", "");
                break;
            case R.id.about_hidden_button:
                // Set before checkUpdate so that handleVersionResult treats this check as
                // user-started and shows its outcome in a dialog.
                checkRequested = true;
                checkUpdate();//请求更新服务器信息
                break;
            case R.id.alrt_btt_one:
                // Cancels and aborts any download through the binder before closing; with no
                // binder the screen just finishes.
                if (downloadBinder != null) {
                    downloadBinder.cancel();
                    downloadBinder.abort();
                }
                finish();
                break;

            case R.id.btn_agreement: {

                Intent intent = new Intent(context, TermsActivity.class);
                // Both terms buttons open TermsActivity and differ only in the PagerType extra,
                // which is 0 here and 1 for the disclaimer.
                intent.putExtra("PagerType", 0);
                startActivity(intent);

                break;
            }
            case R.id.btn_disdaimer: {

                Intent intent = new Intent(context, TermsActivity.class);
                intent.putExtra("PagerType", 1);
                startActivity(intent);

                break;
            }

            case R.id.expand_toggle:
                if (expanded) {
                    expanded = false;
                    toggleText.setText(this.context.getString(R.string.toggle_hint));
                } else {
                    expanded = true;
                    toggleText.setText(this.context.getString(R.string.toggle_expand_hint));
                }
                // Reloads the image with the new state after the hint text has changed.
                checkVersionAsync(expanded);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Guards the unbind, because unbinding a connection that was never bound throws
        // IllegalArgumentException.
        if (bound) {
            System.out.println(" onDestroy   unbindservice");
            unbindService(serviceConnection);
        }
        // A started service outlives unbinding, so it is stopped explicitly, but only when the
        // binder reports that it was cancelled; otherwise it keeps running after the screen
        // closes.
        if (downloadBinder != null && downloadBinder.isCancelled()) {
            System.out.println(" onDestroy  stopservice");
            Intent intent = new Intent(AboutActivity.this, UpdateDownloadService.class);
            stopService(intent);
        }
        super.onDestroy();
        // Dismisses the download progress dialog and the loading dialog during destruction.
        initFragments();
        hideLoading();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one, then rebinds in
        // case a download is running.
        setIntent(intent);
        bindDownloadService();
        System.out.println(" notification  onNewIntent");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before bindDownloadService, which returns early while visible is false.
        visible = true;
        bindDownloadService();
        System.out.println(" notification  onresume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // From here until the next onResume, bindDownloadService calls made by startDownload are
        // skipped.
        visible = false;
        System.out.println(" notification  onStop");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    final void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    protected void initViews() {
        // Must run before setupViews, which passes this context to ResourceUtils.
        context = EApplication.getInstance().getApplicationContext();
        setupViews();
        // The startup check runs with checkRequested still false, so handleVersionResult only
        // updates the banner.
        checkUpdate();//开始在线查询
    }

    /*
    关闭下载进度弹框
     */
    public void initFragments() {
        if (updateDialog != null)
            updateDialog.dismiss();
    }

    /*
    显示下载进度,并启动下载服务
     */
    void startDownload(String path) {
        // Built and shown only when no progress dialog exists yet; it can be dismissed with back
        // but not by touching outside it.
        if (updateDialog == null) {
            updateDialog = new ProgressDialog(this, true, true,
                    true, "", EApplication.getInstance().getString(R.string.dialog_download_hint));
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.setCancelable(true);
            updateDialog.show();
        }
        // The path and the updating flag are stored on the application before bindDownloadService
        // runs, because that method starts the service only when isUpdating is true.
        EApplication.getInstance().setApkPath(path);
        EApplication.getInstance().setUpdating(true);
        bindDownloadService();//绑定服务
    }

    /**
     * Requests both external-storage permissions through SoulPermission and hands the download
     * path and context to PermissionCheckListener, which receives the outcome.
     */
    private void checkStoragePermission(String path) {
        Context context = getApplicationContext();
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), // 請求權限
                new PermissionCheckListener(this, path, context));  // 監聽權限
    }

    /**
     * Runs QrCodeGenerator on the io scheduler with the expand flag; ErrorToNullBitmap maps any
     * error into a normal item, and AboutImageCallback receives the result on the main thread.
     */
    void checkVersionAsync(boolean expand) {
        Observable.create(new QrCodeGenerator(this, expand))
                .onErrorReturn(new ErrorToNullBitmap(this))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new AboutImageCallback(this));
    }

    /**
     * Restores the default icon at wrap-content size with a top margin of the x20 dimension, hides
     * the hint layout if it exists and closes the loading dialog. The new params are
     * LinearLayout.LayoutParams, so the view's parent has to be a LinearLayout.
     */
    void resetIcon(ImageView view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, (int) (context.getResources().getDimension(R.dimen.x20)), 0, 0);
        view.setLayoutParams(params);
        view.setImageResource(R.drawable.app_icon_eva);
        if (hintLayout != null)
            hintLayout.setVisibility(View.GONE);
        hideLoading();
    }

    /**
     * Over 2000 ms the view shrinks to 0.1 of its size, grows past full size to 1.05 and settles
     * at 1. Meanwhile alpha fades to 0 and back to 1, and AccelerateInterpolator makes the whole
     * sequence start slowly. The loading dialog is hidden even when view is null.
     */
    void playBounceAnimation(ImageView view, int startDelay) {
        if (view != null) {
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("Alpha", 1F, 0F, 1F);
            PropertyValuesHolder scaleY;
            PropertyValuesHolder scaleX;
            scaleY = PropertyValuesHolder.ofFloat("ScaleY", 1F, 0.95F, 0.8F, 0.1F, 0.8F, 1.05F, 0.95F, 1F);
            scaleX = PropertyValuesHolder.ofFloat("ScaleX", 1F, 0.95F, 0.8F, 0.1F, 0.8F, 1.05F, 0.95F, 1F);
            ObjectAnimator pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleY, scaleX, alpha);
            pulseAnimator.setDuration(2000);
            pulseAnimator.setInterpolator(new AccelerateInterpolator());
            pulseAnimator.start();
        }
        hideLoading();
    }

    /**
     * Receives the coded dialogs. Code 200 opens the unknown-sources page on API 26 and up. Codes
     * 155 and 156 both need a VersionBean as data and otherwise end with a server-error toast.
     */
    @Override
    public void handleTyped(Context context, int code, Object data) {
        Context applicationContext = getApplicationContext();
        ServerConfig.getInstance().getServerIp();
        switch (code) {
            case 200:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    openUnknownSourceSettings();//跳转到权限申请
                }
                break;
            case 156:
                if (data == null) {
                    showToast(applicationContext.getString(R.string.server_error), "");
                    return;
                }
                if (!(data instanceof VersionBean)) {
                    showToast(applicationContext.getString(R.string.server_error), "");
                    return;
                }
                VersionBean bean = (VersionBean) data;

                String fullPath = "http://" + SettingKeys.getServerIp() + "/" + bean.directory + "/" + bean.path;
                checkStoragePermission(String.valueOf(fullPath));//检查权限，执行下载
                break;
            case 155:
                if (data == null) {
                    showToast(applicationContext.getString(R.string.server_error), "");
                    return;
                }
                if (!(data instanceof VersionBean)) {
                    showToast(applicationContext.getString(R.string.server_error), "");
                    return;
                }
                VersionBean versionBean = (VersionBean) data;
                // Network type 1 goes straight to the permission check. Type 2 first shows an
                // alert with code 156 that carries the bean, which matches case 156 above. Any
                // other type does nothing.
                if (ResourceUtils.getInstance(context).getNetworkType(context) == 1) {//wifi
                    String fullPath0 = "http://" + SettingKeys.getServerIp() + "/" + versionBean.directory + "/" + versionBean.path;
                    checkStoragePermission(String.valueOf(fullPath0));//检查权限
                } else if (ResourceUtils.getInstance(context).getNetworkType(context) == 2) {//非wifi
                    DialogFactory factory = new DialogFactory();
                    factory.createAlertDialog(this, 156, true, true, applicationContext.getString(R.string.dialog_hint_title), "", true, context.getString(R.string.network_type), context.getString(R.string.network_type_cost), versionBean, this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void handleCode(Context context, int code) {
        switch (code) {
            case 102:
                Intent intent0 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri0 = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                intent0.setData(uri0);
                startActivity(intent0);
                break;
            case 1001:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows a message dialog with a fixed acknowledge button, passing data through and using this
     * activity as the callback for dialogCode.
     */
    final void showMessageDialog(int dialogCode, String title, String content, String data) {
        Context context = getApplicationContext();
        DialogFactory factory = new DialogFactory();
        factory.createMessageDialog(this, dialogCode, true, true, title, content, true, context.getString(R.string.button_know), data, this);
    }

    /*
    网络查询新版本信息回调，
    bean=null时:未查询到版本信息
    否则，查看信息
     */
    void handleVersionResult(VersionBean bean) {
        Context context = getApplicationContext();
        // With no bean the banner is left as it is, and only a user-started check gets a
        // no-new-version dialog.
        if (bean == null) //未查询到版本信息
        {
            if (checkRequested) {
                DialogFactory factory = new DialogFactory();
                factory.createScrollDialog(this, true, false, true, false, context.getString(R.string.new_version_none), context.getString(R.string.dialog_hint_title), "", context.getString(R.string.button_ok), false);
            }
            hideLoading();
            return;
        }
        // Only type 3 goes on to the version comparison. Any other type, like an empty directory
        // below, hides the banner and reports a version error when the check was user-started.
        if (bean.type != 3) {
            updateBanner.setVisibility(View.GONE);
            if (checkRequested) {
                DialogFactory factory = new DialogFactory();
                factory.createScrollDialog(this, true, false, true, false, context.getString(R.string.version_error), context.getString(R.string.dialog_hint_title), "", context.getString(R.string.button_ok), false);
            }
            hideLoading();
            return;
        }
        if (TextUtils.isEmpty(bean.directory)) {
            updateBanner.setVisibility(View.GONE);
            if (checkRequested) {
                DialogFactory factory = new DialogFactory();
                factory.createScrollDialog(this, true, false, true, false, context.getString(R.string.version_error), context.getString(R.string.dialog_hint_title), "", context.getString(R.string.button_ok), false);
            }
            hideLoading();
            return;
        }
        int version = bean.version;
        // version packs the major number in bits 12 to 15, the feature number in bits 8 to 11 and
        // the sub number in the low byte. For example, 0x1203 (4611) gives 1.2.3, and bits above
        // 15 are ignored.
        int new_version = (version & 0xf000) >> 12;
        int new_feature = (version & 0x0f00) >> 8;
        int new_sub = version & 0x00ff;
        String softwareVersion = new_version + "." + new_feature + "." + new_sub;
        Logger.logInfo(Logger.getCallerTag(), "softwareVersion = " + softwareVersion + "-->version=" + version);


        // When compareVersions returns a negative value for the installed name against the decoded
        // server version, the banner slides in from 1000 px to the left over 2000 ms and keeps its
        // final position. A user-started check also gets the update alert with code 155, which
        // carries the bean on to handleTyped.
        if (LoginActivity.compareVersions(ResourceUtils.getInstance(context).getVersionName(context), softwareVersion) < 0) {
            updateBanner.setVisibility(View.VISIBLE);
            //执行动画

            TranslateAnimation an = new TranslateAnimation(-1000, 0, 0, 0);
            an.setFillAfter(true);
            an.setDuration(2000);
            updateBanner.startAnimation(an);

            if (checkRequested) {
                {
                    // A missing comment becomes an empty string so the alert always gets text.
                    String comment = bean.comment;
                    if (TextUtils.isEmpty(comment))
                        comment = "";
                    DialogFactory factory = new DialogFactory();
                    factory.createAlertDialog(AboutActivity.this, 155, true, true, context.getString(R.string.dialog_hint_title), "", true, context.getString(R.string.dialog_hint_update), comment, bean, this);
                }
            }
        } else { //不需要更新
            // The server version is not newer: the banner is hidden, and a user-started check is
            // told that no new version exists.
            updateBanner.setVisibility(View.GONE);
            if (checkRequested) {
                DialogFactory factory = new DialogFactory();
                factory.createScrollDialog(this, true, false, true, false, context.getString(R.string.new_version_none), context.getString(R.string.dialog_hint_title), "", context.getString(R.string.button_ok), false);
            }
        }
    }
}
