/*
 * Runs the login screen: it reads a username and password, checks them, stores them in the shared
 * UserSession with the password replaced by an MD5 digest, and starts a login that runs on an io
 * thread and delivers its result on the main thread to helper observer classes. Server address,
 * port and resource address can be edited through dialogs, and the values are written both to
 * preferences and to the static ServerConfig and SettingKeys state. A version check decodes a
 * packed version number, compares it with the installed version and leads through typed dialogs
 * and a storage permission request to starting and binding UpdateDownloadService. Dialog results
 * come back through the callback methods implemented here, keyed by request codes such as 100,
 * 155, 156 and 200. The language listener is registered in initViews and removed in onDestroy.
 */
package com.selsatec.installer.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.entity.VersionBean;
import com.selsatec.installer.manager.ServerConfig;
import com.selsatec.installer.manager.SettingKeys;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.mina.AbsMinaManager;
import com.selsatec.installer.mina.Connection;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.service.ActionCallback;
import com.selsatec.installer.service.CodeCallback;
import com.selsatec.installer.service.EditPairCallback;
import com.selsatec.installer.service.EditViewCallback;
import com.selsatec.installer.service.TypedCallback;
import com.selsatec.installer.service.UpdateDownloadService;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.service.event.EventBus;
import com.selsatec.installer.service.event.EventListener;
import com.selsatec.installer.ui.user.TermsActivity;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.util.PrefsUtils;
import com.selsatec.installer.util.ResourceUtils;
import com.selsatec.installer.widget.ProgressDialog;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mivania.libdialog.R;
import mivania.libdialog.dialog.LoadProgressDialog;
import mivania.libdialog.dialog.MoreDialog;
import mivania.libdialog.dialog.util.MD5Util;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, ActionCallback, EditPairCallback,
        CodeCallback, EditViewCallback, TypedCallback {
    /**
     * 服务是否绑定..
     */
    boolean serviceBound = false;
    /**
     * 下在管理..
     */
    UpdateDownloadService.DownloadBinder downloadBinder;
    TextView titleView = null;
    boolean userNameEntered = false;
    boolean passwordEntered = false;
    /**
     * 用户名..
     */
    EditText userNameInput = null;
    /**
     * 登录密码..
     */
    EditText passwordInput = null;
    /**
     * 用户名图标..
     */
    ImageView userNameIcon = null;
    /**
     * 登录密码显示图标..
     */
    ImageView passwordIcon = null;
    /**
     * 加载对话框..
     */
    private LoadProgressDialog loadingDialog = null;
    /**
     * 连接管理..
     */
    private Connection connection = null;
    /**
     * 上下文..
     */
    private Context appContext = null;
    /**
     * 下载框..
     */
    private ProgressDialog downloadDialog = null;
    /**
     * 是否正在下载..
     */
    private boolean downloadPending = false;
    /**
     * 是都已经开启..
     */
    private boolean started = false;
    /**
     * Set when handle shows the update dialog, so repeated version checks don't open it again;
     * handleCode 1001 and 1002 clear it so a later check can show it once more.
     */
    private boolean updateDialogShown = false;
    /**
     * 登录密码是否显示..
     */
    boolean passwordVisible = false;
    /**
     * Read by handleCode for code -99, which exits the application only while this is true.
     */
    private boolean permissionRequested = false;
    /**
     * Set by handleCode 1001 and 1002 just before opening the system settings page, so that
     * onResume runs checkUpdate again when the user comes back.
     */
    private boolean returnedFromSettings = false;
    int rationaleDialogState = 0;
    int settingsDialogState = 0;
    private TextWatcher userNameWatcher = new FirstFieldTextWatcher(this);
    private TextWatcher passwordWatcher = new SecondFieldTextWatcher(this);
    View.OnClickListener passwordVisibilityListener = new LoginClickListener(this);
    private View.OnClickListener layoutClickListener = new LoginClickListener2(this);
    /**
     * The same instance is passed to bindService and unbindService; unbinding needs the exact
     * connection object that was bound.
     */
    private ServiceConnection serviceConnection = new UpdateServiceConnection(this);
    LoginCallback loginCallback = new ProgressCallback(this);
    private EventListener languageListener = new LanguageChangeReceiver(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * 对线程进行分发的函数. 触摸手机屏幕时,最先获取到事件的方法是dispatchTouchEvent(),再由dispatchTouchEvent()指定方法调控视图控件
     *
     * @param event 事件..
     * @return true 表示不再由后续的视图控件处理了.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the down event gets the focus check; every other action goes to the window and then
        // to onTouchEvent, in the same order Activity's own dispatch uses.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // When focus is in an EditText and the touch lands outside it, userNameInput is passed
            // to showKeyboard.
            if (isTouchOutsideEditText(v, event)) {
                showKeyboard(EApplication.getInstance(), userNameInput);
            }
            return super.dispatchTouchEvent(event);
        } else {
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            }
            return onTouchEvent(event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10086 is the request code openUnknownSourceSettings uses, so this runs when the user
        // returns from the unknown-sources settings page with RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 10086) {
            if (downloadBinder != null) {
                downloadBinder.checkAndInstall();
            }
        }
    }

    /**
     * 在Android中，一般在Activity被通过UI等操作被移除时，都会调用onBackPressed()方法。退出时询问是否真的退出..
     */
    @Override
    public void onBackPressed() {
        DialogFactory dialogFactory = new DialogFactory();
        // Opens a confirm dialog with this activity as the ActionCallback; performAction, which
        // exits the application, is this class's implementation of that callback.
        dialogFactory.createAlertDialog(this, true, true, getString(R.string.dialog_exit), "",
                true, getString(R.string.dialog_exit_application), "", this);
    }

    /**
     * Returns true only when the view is an EditText and the touch lies outside its window bounds;
     * a null or non-EditText view gives false.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds test is strict, so a touch exactly on the left, right, top or bottom edge
            // counts as outside.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        Context ctx = this.getApplicationContext();
        switch (view.getId()) {
            case R.id.login_protocol1: {
                Intent pro1 = new Intent(ctx, TermsActivity.class);
                // PagerType 0 and 1 tell TermsActivity which of the two protocol pages to show.
                pro1.putExtra("PagerType", 0);
                startActivity(pro1);
                break;
            }
            case R.id.login_protocol2: {
                Intent pro2 = new Intent(ctx, TermsActivity.class);
                pro2.putExtra("PagerType", 1);
                startActivity(pro2);
                break;
            }
            case R.id.title_bar_config: {
                // 服务器地址
                showServerConfigDialog();
                break;
            }
            case R.id.user_password_visibility: {
                // 用户登陆密码显示隐藏切换
                this.passwordVisible = !this.passwordVisible;
                ImageView vis = (ImageView) findViewById(R.id.user_password_visibility);
                vis.setOnClickListener(this);
                if (this.passwordVisible) {
                    vis.setImageResource(R.drawable.visible_on_ic);
                    this.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    vis.setImageResource(R.drawable.visible_off_ic);
                    this.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                this.passwordInput.setSelection(this.passwordInput.getText().length());
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (this.serviceBound) {
            System.out.println(" onDestroy   unbindservice");
            unbindService(this.serviceConnection);
        }

        // The service is stopped only when the binder reports a cancelled download; otherwise it
        // keeps running after this activity is destroyed.
        if (this.downloadBinder != null) {
            if (this.downloadBinder.isCancelled()) {
                System.out.println(" onDestroy  stopservice");
                stopService(new Intent(this, UpdateDownloadService.class));
            }
        }
        super.onDestroy();
        // Removes the listener registered in initViews under the same topic string, then dismisses
        // the download and loading dialogs.
        unregisterLanguageListener(languageListener);
        initFragments();
        hideLoadingDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent returns this one; resumeDownloadService
        // does nothing unless a download is pending and enabled.
        setIntent(intent);
        resumeDownloadService();
        System.out.println(" notification  onNewIntent");
    }

    @Override
    protected void onResume() {
        super.onResume();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Clears every notification this application has posted each time the screen comes to
            // the front.
            notificationManager.cancelAll();
        }
        if (downloadPending) {
            resumeDownloadService();
        }
        if (returnedFromSettings) {
            // After the user has been sent to the settings page by handleCode 1001 or 1002, the
            // version check runs again on return.
            checkUpdate();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.started = true;
        UserSession session = UserSession.getInstance();
        // Each time the activity becomes visible it fills the shared UserSession with a fixed name
        // and password and starts an automatic login with status code 5; initViews treats this
        // same name as one not to put back into the username field.
        session.setUserName("=*&^%#$@!)({};123456");
        session.setPassword("123456");
        requestLogin(session, 5, true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        System.out.println(" notification  onStop");
    }

    /**
     * 确认服务器地址等窗口..
     */
    private void showServerConfigDialog() {

        // The dialog is built with two entries, and the choice is handled by
        // LoginMoreDialogListener.
        MoreDialog moreDialog = new MoreDialog(this, R.style.PopDialog,
                2, new LoginMoreDialogListener(this),
                appContext.getString(R.string.dialog_server_config), "资源文件配置");
        moreDialog.setContentView(R.layout.dialog_more);
        Window window = moreDialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams windownl = window.getAttributes();
        windownl.x = 0;
        // Placing the window at y equal to the display height, with full width and wrapped height,
        // pins the dialog to the bottom of the screen.
        windownl.y = getWindowManager().getDefaultDisplay().getHeight();
        windownl.width = WindowManager.LayoutParams.MATCH_PARENT;
        windownl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        moreDialog.onWindowAttributesChanged(windownl);
        moreDialog.setCanceledOnTouchOutside(true);
        moreDialog.show();

    }

    /**
     * 显示登陆中对话框..
     */
    private void showLoadingDialog() {
        // Skipped while the activity is finishing, since a dialog cannot be shown for a window
        // that is being torn down; before initViews creates loadingDialog this does nothing.
        if (isFinishing()) {
            return;
        }
        if (this.loadingDialog != null) {
            this.loadingDialog.show();
        }
    }

    /**
     * 资源文件地址对话框..
     */
    final void showResourcePathDialog() {
        String oldPath = "当前路径 : " + SettingKeys.getServerIp();
        String title = SettingKeys.getServerIp();
        DialogFactory dialogFactory = new DialogFactory();
        // Request code 100 is handled by handleEditView, which on option 1 checks the entered
        // address and saves it as the resource server address.
        dialogFactory.createChangePasswordDialog(this, 100, true,
                true, true, false, "", "",
                "资源文件路径配置", title, oldPath, null, null, this);
    }

    /**
     * 目录设置对话框..
     */
    final void showDirectoryDialog() {
        DialogFactory dialogFactory = new DialogFactory();
        // This activity is passed as the callback; handleEditPair is its handler for the IP and
        // port pair this dialog collects.
        dialogFactory.createSetServerDialog(this, true, true,
                "", "", this);
    }

    /**
     * 打开未知来源应用安装权限的设置界面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourceSettings() {
        // Available from API 26; the result arrives in onActivityResult under request code 10086,
        // where a granted permission lets the download binder check and install.
        Uri packageUri = Uri.parse("package:" + this.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        startActivityForResult(intent, 10086);
    }

    /**
     * 登录密码是否合法..
     *
     * @param password
     * @return
     */
    private boolean isPasswordValid(String password) {
        // 密码至少6位
        if (password.length() < 6) {
            // On failure it also shows a toast and closes the loading dialog, so callers just
            // return. For example, a 5-character password gives false and a 6-character one gives
            // true.
            showToast(EApplication.getInstance().getString(R.string.password_short), "");
            hideLoadingDialog();
            return false;
        } else {
            return true;
        }
    }

    public void unregisterLanguageListener(EventListener listener) {
        EventBus eventBus = EventBus.getInstance();
        eventBus.unregister("ontech.smart.cloud.system.language", listener);
    }

    /**
     * 加载服务器地址..
     *
     */
    private void loadServerAddress() {
        Context context = this.getApplicationContext();
        // On first run the preference is empty, so the fixed default address is stored and also
        // set as SettingKeys.serverIp; later runs load the stored value, including one saved by
        // handleEditView.
        String pref = (String) PrefsUtils.getPreference(context, SettingKeys.getPublicResourceIpKey(), "",
                SettingKeys.getServerKey());
        if (TextUtils.isEmpty(pref)) {
            PrefsUtils.putPreference(context, SettingKeys.getPublicResourceIpKey(), "203.0.113.10",
                    SettingKeys.getServerKey());
            SettingKeys.serverIp = "203.0.113.10";
        } else {
            SettingKeys.serverIp = pref;
        }
    }

    @Override
    protected void initViews() {
        // appContext and connection are set first because the dialog methods and handleEditPair
        // use them later.
        this.appContext = EApplication.getInstance().getApplicationContext();
        this.connection = Connection.getInstance();
        this.userNameIcon = (ImageView) findViewById(R.id.user_name_ic);
        this.passwordIcon = (ImageView) findViewById(R.id.user_password_ic);
        userNameIcon.setAlpha(0.5F);
        passwordIcon.setAlpha(0.5F);
        this.userNameInput = (EditText) findViewById(R.id.user_name_input);

        // 回填上次保存的用户名，游客账号除外
        String cacheDbName = (String) PrefsUtils.getPreference(EApplication.getInstance(), "userName", "",
                SettingKeys.getServerKey());
        if (!TextUtils.isEmpty(cacheDbName) && cacheDbName != null) {
            String isAutoLogin = (String) PrefsUtils.getPreference(EApplication.getInstance(), "userPassword", "",
                    SettingKeys.getServerKey());
            // The username is left empty when the saved password or name matches one of the fixed
            // markers, one of which is the name onStart puts in the session; any other saved name
            // is filled in with the cursor at its end.
            if ("-1-1-android-&@#%*~()-tourist-1-1".equals(isAutoLogin) || "=*&^%#$@!)({};123456".equals(cacheDbName)
                    || "visitor_!!!_!".equals(cacheDbName)) {
                this.userNameInput.setText("");
            } else {
                this.userNameInput.setText(cacheDbName);
                this.userNameInput.setSelection(cacheDbName.length());
            }
        }
        this.passwordInput = (EditText) findViewById(R.id.user_password_input);
        this.titleView = (TextView) findViewById(R.id.title_text);

        titleView.setAlpha(0.5F);
        findViewById(R.id.title_bar_config).setOnClickListener(this);
        findViewById(R.id.login_layout).setOnClickListener(this.layoutClickListener);
        userNameInput.addTextChangedListener(this.userNameWatcher);
        passwordInput.addTextChangedListener(this.passwordWatcher);

        // 显示密码
        ImageView passwordVisibility = (ImageView) findViewById(R.id.user_password_visibility);
        passwordVisibility.setOnClickListener(this);
        if (this.passwordVisible) {
            passwordVisibility.setImageResource(R.drawable.visible_on_ic);
        } else {
            passwordVisibility.setImageResource(R.drawable.visible_off_ic);
        }

        TextView protocol1 = (TextView) findViewById(R.id.login_protocol1);
        TextView protocol2 = (TextView) findViewById(R.id.login_protocol2);
        protocol1.setOnClickListener(this);
        protocol2.setOnClickListener(this);
        // loadingDialog only exists from here on; show and hide calls made before this do nothing.
        this.loadingDialog = new LoadProgressDialog(this, 3, false, false);
        // 注册接收监听器.监听切换语言..
        registerLanguageListener(this.languageListener);
        // 加载服务器地址
        loadServerAddress();
    }

    /**
     * 检查升级方法..
     */
    final void checkUpdate() {
        // The loading dialog is shown before the network check, so every early return has to hide
        // it again.
        showLoadingDialog();
        final Context context = getApplicationContext();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(EApplication.getInstance().getString(R.string.uork_unavailable), "");
            hideLoadingDialog();
            return;
        }
        // The version request runs on an io thread; errors are turned into a normal value by
        // LoginVersionErrorMapper instead of ending the stream, and LoginVersionCallback gets the
        // result on the main thread.
        Observable.create(new VersionRequestSubscriber(this, context))
                .onErrorReturn(new LoginVersionErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginVersionCallback(this, context));
    }

    /**
     * 关闭登陆中对话框..
     */
    final void hideLoadingDialog() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Callback with a result type code and a payload; the loginCallback field holds a
     * ProgressCallback implementation.
     */
    public interface LoginCallback {
        void onResult(int resultType, Object obj);
    }

    public void initFragments() {
        // Only dismisses the download progress dialog; onDestroy calls it so the dialog isn't left
        // attached to a destroyed activity.
        if (this.downloadDialog != null) {
            this.downloadDialog.dismiss();
        }
    }

    /**
     * 申请存储权限..
     */
    final void requestStoragePermission() {
        // Requests both storage permissions together; StoragePermissionListener receives the
        // outcome. handleCode calls this for code 101.
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"),
                new StoragePermissionListener(this));
    }

    /**
     * 显示下载框并开始下载..
     *
     * @param downloadUrl
     */
    final void startDownload(String downloadUrl) {
        // The dialog is created and shown only once; later calls reuse it. It can be cancelled
        // with back but not by touching outside it.
        if (this.downloadDialog == null) {
            this.downloadDialog = new ProgressDialog(this, true, true, true, "",
                    EApplication.getInstance().getString(R.string.dialog_download_hint));
            this.downloadDialog.setCanceledOnTouchOutside(false);
            this.downloadDialog.setCancelable(true);
            this.downloadDialog.show();
        }
        // Both flags must be set before resumeDownloadService, which starts nothing unless
        // downloadPending is true and the application reports downloads enabled.
        this.downloadPending = true;
        EApplication.getInstance().setDownloadUrl(downloadUrl);
        EApplication.getInstance().setDownloadEnabled(true);
        resumeDownloadService();
    }

    /**
     * 导入权限申请对话框..
     *
     * @param permissionType
     * @param title
     * @param subtitle
     * @param message
     */
    final void showPermissionDialog(int permissionType, String title, String subtitle, String message) {
        DialogFactory dialogFactory = new DialogFactory();
        // The permission type is passed as the dialog's code, and the user's choice comes back
        // through handleCode.
        dialogFactory.createCodeDialog(this, permissionType, true, true, title, subtitle, true, "权限管理", message, this);
    }

    /**
     * 启动并绑定下载服务..
     */
    private void resumeDownloadService() {
        if (this.downloadPending) {
            if (EApplication.getInstance().isDownloadEnabled()) {
                Intent downloadService = new Intent(EApplication.getInstance().getApplicationContext(),
                        UpdateDownloadService.class);
                // The service is both started and bound: starting lets it keep running after
                // unbinding, and binding with BIND_AUTO_CREATE hands serviceConnection the binder
                // used by onActivityResult and onDestroy.
                startService(downloadService);
                // 绑定
                bindService(downloadService, this.serviceConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    private void cancelPendingTask() {
        ItemEventListener handler = StationHandlers.getThresholdHandler();
        if (handler != null) {
            // Passes event codes 1, 1 and the handler itself to the threshold handler, and only
            // when one is currently registered.
            handler.onItemEvent(1, 1, handler);
        }
    }

    /**
     * 调用服务器登陆方法并对结果做出判断..
     */
    final void doLogin() {
        // Order matters: the threshold handler is notified, the loading dialog is shown, then the
        // network is checked; each failure path hides the dialog itself.
        cancelPendingTask();
        showLoadingDialog();
        if (!NetworkUtils.isNetworkAvailable(EApplication.getInstance().getApplicationContext())) {
            showToast(EApplication.getInstance().getString(R.string.uork_unavailable), "");
            hideLoadingDialog();
            return;
        }
        StationSession.getInstance().clearStation();

        String userName = this.userNameInput.getText().toString();
        String userPassword = this.passwordInput.getText().toString();
        // isPasswordValid has already hidden the loading dialog and shown a toast when it returns
        // false.
        if (!isPasswordValid(userPassword)) {
            return;
        }
        this.clearImageCache();
        UserSession userSession = UserSession.getInstance();
        userSession.setUserName(userName);
        // The session gets the MD5 digest of the password's bytes, taken in the platform default
        // charset, never the typed text; the manual login uses the current protocol version and
        // autoLogin false.
        userSession.setPassword(MD5Util.getMessageDigest(userPassword.getBytes()));
        this.requestLogin(userSession, AbsMinaManager.protocolVersion, false);
        // Logs device type, app version, system version, username and server address and port, but
        // not the password.
        Logger.logError(Logger.getCallerTag(), "---登录信息------->mt="
                + NetworkUtils.getInstance(EApplication.getInstance()).getMobileType()
                + "-->versionName=" + NetworkUtils.getInstance(EApplication.getInstance()).getVersionName() + "-->sv="
                + NetworkUtils.getInstance(EApplication.getInstance()).getSystemVersion() + "-->name=" + userName
                + "-->ip=" + ServerConfig.getInstance().getServerIp() + "-->port="
                + ServerConfig.getInstance().getServerPort());
    }

    /**
     * 忘记密码对话框..
     */
    final void showForgotPasswordDialog() {
        Context ctx = getApplicationContext();
        String forgotPasswordTitle = ctx.getString(R.string.forgot_password);
        String content = ctx.getString(R.string.msg_forgot_password);
        DialogFactory dialogFactory = new DialogFactory();
        dialogFactory.createTypedDialog(this, 200, true,
                true, ctx.getString(R.string.dialog_confirm), "", true, forgotPasswordTitle, content, null, this);
    }

    /**
     * 登陆方法..
     *
     * @param userSession
     * @param statusCode
     * @param autoLogin
     */
    private void requestLogin(UserSession userSession, int statusCode, boolean autoLogin) {
        final Context context = getApplicationContext();
        // LoginEmitter does the work on an io thread, LoginErrorMapper2 turns an error into a
        // normal result, and LoginResultObserver gets the outcome on the main thread together with
        // the status code, session and autoLogin flag.
        Observable.create(new LoginEmitter(this, context, statusCode, userSession, autoLogin))
                .onErrorReturn(new LoginErrorMapper2(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginResultObserver(this, autoLogin, statusCode, userSession, context));
    }

    /**
     * 获取用户信息..
     *
     * @param responseStatus
     * @param session
     */
    void fetchUserInfo(int responseStatus, UserSession session) {
        final Context context = getApplicationContext();
        // A null session stops the request with a toast and hides the loading dialog.
        if (session == null) {
            showToast(context.getString(R.string.session_error), "");
            hideLoadingDialog();
            return;
        }
        // responseStatus is passed through unchanged to LoginResultCallback, which gets the user
        // info result on the main thread.
        Observable.create(new LoginSubscriber(this, context, session))
                .onErrorReturn(new LoginErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginResultCallback(this, context, responseStatus));
    }

    /**
     * Static entry point that forwards to fetchUserInfo on the given activity, so the login helper
     * classes can start the user info request.
     */
    static void access$6400(LoginActivity activity, int responseStatus, UserSession session) {
        activity.fetchUserInfo(responseStatus, session);
    }

    /**
     * Static entry point that forwards a version result to handle on the given activity.
     */
    static void access$6500(LoginActivity activity, VersionBean version) {
        activity.handle(version);
    }

    /**
     * 申请存储权限后下载安装包..
     *
     * @param apkUrl
     */
    private void downloadApk(String apkUrl) {
        final Context appContext = getApplicationContext();
        // The download starts only through ImportPermissionListener, which receives the URL and
        // context once the storage permissions have been checked.
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"),
                new ImportPermissionListener(this, apkUrl, appContext));
    }

    /**
     * 版本信息处理..
     *
     * @param version
     */
    void handle(VersionBean version) {
        final Context context = getApplicationContext();
        String softwareVersion;
        if (version == null) {
            // A null version returns without touching the loading dialog.
            return;
        }
        // The packed version is split into three parts: bits 12–15, bits 8–11 and the low byte.
        // For example, 0x2105 gives 2, 1 and 5, which is "2.1.5"; the third part can reach 255,
        // the first two only 15.
        softwareVersion = ((version.version & 0xf000) >> 12) + "." + ((version.version & 0x0f00) >> 8) + "."
                + (version.version & 0x00ff);
        Logger.logInfo(Logger.getCallerTag(),
                "softwareVersion = " + softwareVersion + "-->version=" + version.version);
        String serverAddress = version.directory;
        // With no download directory there is nothing to fetch, so the check ends here and the
        // loading dialog is closed.
        if (TextUtils.isEmpty(serverAddress)) {
            Logger.logInfo(Logger.getCallerTag(),
                    "--Update--grade---have--no--directory---->directory=" + serverAddress);
            hideLoadingDialog();
            return;
        }
        // An installed "2.1.4" against "2.1.5" gives -1, so the update dialog opens once, with
        // code 155 and the VersionBean attached for handleTyped.
        if (compareVersions(ResourceUtils.getInstance(context).getVersionName(context), softwareVersion) < 0) {
            if (!this.updateDialogShown) {
                this.updateDialogShown = true;
                String updateNotes = TextUtils.isEmpty(version.comment) ? "" : version.comment;
                DialogFactory dialogFactory = new DialogFactory();
                dialogFactory.createTypedDialog(this, 155, true,
                        true, context.getString(R.string.dialog_confirm), "", true,
                        context.getString(R.string.dialog_hint_update), updateNotes, version, this);
            }
        } else {
            Logger.logInfo(Logger.getCallerTag(),
                    "--Update--grade---have--no--new---->version=" + version.version);
        }
    }

    /**
     * Compares dotted versions part by part as numbers and returns -1, 0 or 1. Each part keeps
     * only its leading digits, and a missing or non-numeric part counts as 0: "1.2.10" against
     * "1.2.9" gives 1, "1.2" against "1.2.0" gives 0, and "1.2.3-beta" reads as 1.2.3. A digit run
     * too long for a long makes Long.parseLong throw NumberFormatException.
     */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].replaceAll("\\D.*", "") : "";
            String q = i < y.length ? y[i].replaceAll("\\D.*", "") : "";
            long m = p.isEmpty() ? 0 : Long.parseLong(p);
            long n = q.isEmpty() ? 0 : Long.parseLong(q);
            if (m != n) {
                return m < n ? -1 : 1;
            }
        }
        return 0;
    }

    @Override
    public void performAction(Context context) {
        // Reached from the exit confirm dialog opened by onBackPressed.
        EApplication.getInstance().exitApp();
    }

    @Override
    public void handleEditPair(Context ctx, String serverIp, String serverPort, EditText resetView, boolean resetAll) {
        if (!resetAll && resetView != null) {
            showKeyboard(EApplication.getInstance(), resetView);
        }
        // The IP is checked before the port, and both checks return before any state changes, so
        // invalid input leaves the stored configuration untouched.
        if (!TextUtils.isEmpty(serverIp) && !TextUtils.isEmpty(serverPort)) {
            if (!NetworkUtils.getInstance(EApplication.getInstance()).isValidServerAddress(serverIp)) {
                showToast(EApplication.getInstance().getString(R.string.config_server_error), "");
                return;
            }
            if (!NetworkUtils.getInstance(EApplication.getInstance()).isValidPort(serverPort)) {
                showToast(EApplication.getInstance().getString(R.string.config_port_error), "");
                return;
            }
            if (this.connection == null) {
                this.connection = Connection.getInstance();
            }
            // The new address is written to ServerConfig and then persisted under the server IP
            // and port keys.
            clearAppState();
            if (resetView != null) {
                showKeyboard(ctx, resetView);
            }
            ServerConfig.getInstance().setServerIp(serverIp);
            ServerConfig.getInstance().setServerPort(serverPort);
            PrefsUtils.putPreference(EApplication.getInstance(), SettingKeys.getServerIpKey(), serverIp,
                    SettingKeys.getServerKey());
            PrefsUtils.putPreference(EApplication.getInstance(), SettingKeys.getServerPortKey(), serverPort,
                    SettingKeys.getServerKey());
            showToast(EApplication.getInstance().getString(R.string.config_success), "");
        } else {
            // With either field empty nothing is saved; resetView is only passed to showKeyboard.
            if (resetView != null) {
                showKeyboard(EApplication.getInstance(), resetView);
            }
        }
    }

    @Override
    public void handleCode(Context context, int code) {
        switch (code) {
            case 200:
                // Code 200 needs API 26 for the unknown-sources settings page; on older systems
                // nothing happens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    openUnknownSourceSettings();
                }
                break;
            case -99: {
                if (this.permissionRequested) {
                    EApplication.getInstance().exitApp();
                }
                break;
            }
            case 101: {
                requestStoragePermission();
                break;
            }
            // 权限相关
            case 103:
            case 102: {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                break;
            }
            case 1001: {
                // Codes 1001 and 1002 also set returnedFromSettings and clear updateDialogShown,
                // so when the user returns from the app details page onResume rechecks for an
                // update and the update dialog can appear again.
                this.returnedFromSettings = true;
                this.updateDialogShown = false;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                break;
            }
            case 1002: {
                this.returnedFromSettings = true;
                this.updateDialogShown = false;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void handleTyped(Context context, int requestCode, Object obj) {
        Context appContext = getApplicationContext();
        ServerConfig.getInstance().getServerIp();
        switch (requestCode) {
            case 155: {
                if (obj == null) {
                    showToast(appContext.getString(R.string.failed_get_update_info), "");
                    return;
                }
                if (!(obj instanceof VersionBean)) {
                    showToast(appContext.getString(R.string.failed_get_update_info), "");
                    return;
                }
                VersionBean version1 = (VersionBean) obj;
                if (ResourceUtils.getInstance(context).getNetworkType(context) == 1) {
                    String apkAddress = "http://" + SettingKeys.getServerIp() + "/" + version1.directory + "/" + version1.path;
                    this.downloadApk(String.valueOf(apkAddress));
                } else if (ResourceUtils.getInstance(context).getNetworkType(context) == 2) {
                    DialogFactory dialogFactory = new DialogFactory();
                    dialogFactory.createTypedDialog(this, 156, true,
                            true, appContext.getString(R.string.dialog_confirm), "", true,
                            context.getString(R.string.network_type), context.getString(R.string.network_type_cost),
                            version1, this);
                }
                break;
            }
            case 156: {
                if (obj == null) {
                    showToast(appContext.getString(R.string.failed_get_update_info), "");
                    return;
                }
                if (!(obj instanceof VersionBean)) {
                    showToast(appContext.getString(R.string.failed_get_update_info), "");
                    return;
                }
                VersionBean version = (VersionBean) obj;
                String serverIpNew = "http://" + SettingKeys.getServerIp() + "/" + version.directory + "/" + version.path;
                // Code 156 is the confirmed download, so the URL is built and downloaded without
                // checking the network type again.
                this.downloadApk(String.valueOf(serverIpNew));
                break;
            }
            case 200: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    openUnknownSourceSettings();
                }
                break;
            }
        }
    }

    @Override
    public <T> void handleEditView(Context context, int requestCode, int optionCode, T value, EditText editText,
                                   TextView textView) {
        final Context appContext = getApplicationContext();
        switch (optionCode) {
            case 0: {
                showKeyboard(appContext, editText);
                break;
            }
            case 1: {
                showKeyboard(appContext, editText);
                // Request code 100 comes from showResourcePathDialog: an empty or invalid address
                // shows a toast and keeps the old value, and a valid one becomes
                // SettingKeys.serverIp and is stored under the key loadServerAddress reads on the
                // next start.
                if (requestCode == 100) {
                    String value1 = editText.getText().toString();
                    if (TextUtils.isEmpty(value1)) {
                        showToast("资源文件地址不能为空!", "");
                        return;
                    }
                    if (!NetworkUtils.getInstance(EApplication.getInstance()).isValidServerAddress(value1)) {
                        showToast(EApplication.getInstance().getString(R.string.config_server_error), "");
                        return;
                    }
                    SettingKeys.serverIp = value1;
                    PrefsUtils.putPreference(appContext, SettingKeys.getPublicResourceIpKey(), value1,
                            SettingKeys.getServerKey());
                }
                break;
            }
        }
    }

    public void registerLanguageListener(EventListener listener) {
        EventBus eventBus = EventBus.getInstance();
        // Subscribes to the language topic; onDestroy removes the same listener with the same
        // topic string.
        eventBus.register("ontech.smart.cloud.system.language", listener);
    }
}
