/*
 * Shows the offline station map screen: it sets up the header, the bottom tabs and an ECharts map
 * view, binds the local service, starts a second service and asks for phone and location
 * permissions. Station location loads and searches run as RxJava streams on the IO scheduler;
 * their errors become values, their results reach helper observers on the main thread, and the
 * progress dialog is shown while they run. The current station lives in StationSession, and both
 * the menu button and the tip label need one with an ID. Exit goes through a double back press or
 * performAction, and both unbind the service first so onDestroy does not unbind it again.
 */
package com.selsatec.installer.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.dao.StationManager;
import com.selsatec.installer.dao.SubentryNameManager;
import com.selsatec.installer.dao.UserManager;
import com.selsatec.installer.e.base.ProjectParser;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.service.ActionCallback;
import com.selsatec.installer.service.CodeCallback;
import com.selsatec.installer.service.LocalService;
import com.selsatec.installer.service.PopupCallback;
import com.selsatec.installer.service.Service1;
import com.selsatec.installer.service.event.EventBus;
import com.selsatec.installer.service.event.EventListener;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.echart.EchartOptionUtil;
import com.selsatec.installer.ui.echart.EchartView;
import com.selsatec.installer.ui.user.ProjectPropertyActivity;
import com.selsatec.installer.ui.user.StationPropertyActivity;
import com.selsatec.installer.ui.user.configure.GatewayCabinetModuleActivity;
import com.selsatec.installer.ui.user.manager.HomeListActivity;
import com.selsatec.installer.ui.user.manager.MeActivity;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.widget.StationDialog;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.dialog.LoadProgressDialog;

public class StationLocationOffLineActivity extends BaseActivity implements View.OnClickListener, ActionCallback, CodeCallback, PopupCallback {

    private RelativeLayout locateButton;

    /**
     * Application context, null until initViews assigns it; click, popup and dialog code reads it,
     * so those paths depend on initViews having run.
     */
    private Context appContext = null;
    /**
     * Current station ID; it starts empty and is only replaced when the session holds a station.
     */
    private String currentStationId = "";

    private RelativeLayout stationPanel = null;
    private EchartView echartView = null;

    /**
     * Time of the last back press in milliseconds. Starting at 2000 makes the first press always
     * fall outside the two second window, because the current clock value is far larger.
     */
    private long lastBackPressTime = 2000;

    private LoadProgressDialog progressDialog = null;

    /**
     * Status label; clicking it, or refreshing when stations exist, resets it to the loading text
     * and makes it visible.
     */
    TextView statusText = null;

    /**
     * Connection bound to LocalService; it is set to null after an explicit unbind so that later
     * code skips unbinding.
     */
    private ServiceConnection serviceConnection = new StationLocationServiceConnection(this);
    /**
     * Registered under the language event key in initViews and removed under the same key in
     * onDestroy.
     */
    private EventListener languageListener = new StationLanguageListener(this);

    /**
     * Package-visible station list; refreshChart draws whatever it holds at the time.
     */
    List<StationBean> stations = new ArrayList<>();



    @Override
    public void onBackPressed() {
        // Back presses never go straight to the system; they all go through the double press
        // check.
        exitOnDoubleBack();
    }

    /**
     * 确认退出按钮
     */
    private void exitOnDoubleBack() {
        // A press more than 2000 ms after the last one only shows the hint and records the time.
        // For example, presses at 10000 and 11500 ms differ by 1500, so the second press exits.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            String msgString = EApplication.getApp().getString(R.string.exitHint);
            showToast(msgString, "");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // The service is unbound and the field cleared before exiting, so onDestroy sees null
            // and does not unbind again, which Android rejects with an IllegalArgumentException.
            if (null != serviceConnection) {
                //解绑局域网服务
                unbindService(serviceConnection);
                serviceConnection = null;
            }
            EApplication.getApp().exitApp();
        }
    }




    /**
     * Makes the tip label bounce into place from 20 px above over 2000 ms per cycle, restarting
     * each cycle for a very large repeat count; the label also serves as the button that opens the
     * selected station.
     */
    private void startTipAnimation() {

        TextView animationTextView = (TextView) this.findViewById(R.id.has_query_stations);
        animationTextView.setText(appContext.getString(R.string.start_tips_animation));
        animationTextView.setOnClickListener(this);
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, -20f, 0f);
        // Fill after keeps the label at its end position once the animation stops.
        animation.setFillAfter(true);
        animation.setInterpolator(new BounceInterpolator());
        animation.setDuration(2000);
        animation.setRepeatCount(3880000);
        animation.setRepeatMode(Animation.RESTART);
        animationTextView.startAnimation(animation);
    }

    /**
     * 显示进度并加载站点位置
     */
    final void startLocating() {
        // Shows the dialog before the load begins; the offline branch of the load dismisses it
        // again.
        showProgress();
        loadStationLocations();
    }

    private void loadStationLocations()
    {
        final Context mContext = this.getApplicationContext();
        // With no network the request is skipped and only the progress dialog is closed, so the
        // observer never runs.
        if (checkNetworkUnavailable()) {
            this.initFragments();
            return;
        }
        // The source runs on the IO scheduler, and onErrorReturn turns a failure into a value from
        // the error mapper, so failures reach the observer on the main thread as a result instead
        // of an error.
        Observable.create(new StationLocationSource(this,
                mContext))
                .onErrorReturn(new StationLocationErrorMapper(this, mContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StationLocationObserver(this, mContext));
    }





    /**
     * 请求权限
     */
    private void requestLocationPermissions() {
        // Both permissions are requested together, and the outcome goes to a
        // LocationPermissionListener built with this activity.
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION),
                new LocationPermissionListener(StationLocationOffLineActivity.this));
    }

    /***
     * 站点信息为空时开始定位并返回true,否则返回false
     * @return
     */
    private boolean loadStationsIfEmpty() {
        // Reads the stored stations from StationManager, not from the stations field, which this
        // local variable hides.
        StationManager stationManager = StationManager
                .getInstance(this.getApplicationContext());
        List<StationBean> stations = stationManager.getAllStations();
        // Null and empty are treated alike: both start locating and tell the caller to stop.
        if (null == stations || stations.size() < 1) {
            startLocating();
            return true;
        }
        return false;
    }

    /**
     * 从内存获取当前站点ID
     */
    final void refreshCurrentStationId(){
        StationSession.getInstance().getStation();
        StationBean station = StationSession.getInstance().getStation();
        // When the session holds no station, the previous ID is kept rather than cleared.
        currentStationId = (null == station) ?
                currentStationId : station.getStationID();
    }
    /**
     * 打开所选站点模块管理主页面
     */
    private void openSelectedStation(){
        StationBean station= StationSession.getInstance().getStation();
        // Only a session station with a non-empty ID opens the module page; otherwise a dialog
        // asks the user to pick a station on the map or create one first.
        if (null != station
                && !TextUtils.isEmpty(station.getStationID())) {
            SubentryNameManager subentryNameManager = SubentryNameManager
                    .getInstance(appContext);
            // The subentry name table is emptied before each opening, whichever station was open
            // before.
            subentryNameManager.clearSubentryTable();
            Intent intentstation = new Intent();
            intentstation.putExtra("StationBean",
                    StationSession.getInstance().getStation());
            // With NEW_TASK and CLEAR_TOP, an existing instance of the module page is brought
            // forward and the activities above it are closed.
            intentstation
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentstation.setClass(appContext, GatewayCabinetModuleActivity.class);
            startActivity(intentstation);
        }else{
            DialogFactory dialogFactory = new DialogFactory();
            dialogFactory.createScrollDialog(StationLocationOffLineActivity.this, true, false, true,
                    false, appContext.getString(R.string.info_tips),
                    appContext.getString(R.string.queding), "",
                    "请在地图上选中一个站点!如果没有站点请先在项目下进行创建站点!", false);
        }
    }

    /**
     * 刷新地图数据
     */
    final void refreshChart(){
        // Looks up the chart view only if it was never found, then pushes options built from the
        // stations field into the web chart.
        List<StationBean> children = stations;
        if (null == echartView)
        echartView =
                (EchartView) this.findViewById(R.id.mivania_geo_chart);
        //更新地图
        echartView.refreshEchartsWithOption(EchartOptionUtil.getGeoChartOptions(children));
    }

    @Override
    protected void initViews() {
        // appContext is assigned first because the resource lookups below all go through it.
        appContext = EApplication.getApp().getApplicationContext();
        RelativeLayout me = (RelativeLayout) this
                .findViewById(R.id.bottom_me_layout);
        RelativeLayout home = (RelativeLayout) this
                .findViewById(R.id.bottom_home_layout);
        RelativeLayout line4 = (RelativeLayout) this
                .findViewById(R.id.bottom_file_layout);

        line4.setBackgroundColor(appContext.getResources().getColor(mivania.libdialog.R.color.color_1cacff));

        me.setVisibility(View.VISIBLE);
        me.setOnClickListener(this);
        home.setVisibility(View.VISIBLE);
        home.setOnClickListener(this);
        // Each tab is eight times the x12 dimension wide. If that dimension were 12 px, each tab
        // would be 96 px and the arrow's right margin below would be 12 / 3 = 4 px.
        int offset = (int) appContext.getResources().getDimension(mivania.libdialog.R.dimen.x12);
        int width = offset * 8;
        RelativeLayout.LayoutParams meFToLp = (RelativeLayout.LayoutParams) me
                .getLayoutParams();
        meFToLp.width = width;
        me.setLayoutParams(meFToLp);
        RelativeLayout.LayoutParams homeFToLp = (RelativeLayout.LayoutParams) home
                .getLayoutParams();
        homeFToLp.width = width;
        home.setLayoutParams(homeFToLp);

        ImageView hImg = (ImageView) this.findViewById(R.id.top_me_logo_img_left);
        hImg.setImageResource(R.drawable.me_activity_header_account_avatar);
        hImg.setVisibility(View.VISIBLE);

        TextView accountTextView = (TextView) this.findViewById(R.id.login_account_tv);
        accountTextView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams accountTextViewLp = (RelativeLayout.LayoutParams) accountTextView
                .getLayoutParams();
        accountTextViewLp.setMargins(0, 0, 0, 0);
        accountTextView.setLayoutParams(accountTextViewLp);
        accountTextView.setTextColor(appContext.getResources().getColor(mivania.libdialog.R.color.color_ffffff));
        // The name shown is the session user name passed through UserManager.getPetName.
        String accountName = UserSession.getInstance().getUserName();
        accountName = UserManager.getInstance(appContext)
                .getPetName(accountName);
        accountTextView.setText(accountName);
        accountTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        ImageView imageView = (ImageView) this.findViewById(R.id.top_me_logo_img_right);
        imageView.setImageResource(R.drawable.common_titlebar_arrow_icon);
        imageView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams imageViewLp = (RelativeLayout.LayoutParams) imageView
                .getLayoutParams();
            imageViewLp.setMargins(0, 0, offset/3, 0);


        imageView.setLayoutParams(imageViewLp);


        TextView navTitleTV = (TextView) this.findViewById(R.id.nav_title_tv);
        navTitleTV.setVisibility(View.VISIBLE);
        navTitleTV.setText("列表导航");
        navTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        navTitleTV.setTextColor(appContext.getResources().getColor(mivania.libdialog.R.color.color_ffffff));

        TextView appName = (TextView) this.findViewById(R.id.top_me_center_txt);
        appName.setText("示例安装");
        appName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The dialog is created before showProgress, which would skip showing while the field is
        // still null.
        progressDialog = new LoadProgressDialog(
                this, 3, false, false);
        showProgress();
        registerLanguageListener(languageListener);
        statusText = (TextView) this.findViewById(R.id.system_net_status_tv);
        statusText.setOnClickListener(this);

        //开启定位按钮
        locateButton = (RelativeLayout) this.findViewById(R.id.locate_bt);
        locateButton.setOnClickListener(this);

        //菜单按钮
        stationPanel = (RelativeLayout) this.findViewById(R.id.open_bt);
        stationPanel.setOnClickListener(this);

        //按需加载地图
        echartView = (EchartView) this.findViewById(R.id.mivania_geo_chart);

        setupWebView(echartView);

        startTipAnimation();
        requestLocationPermissions();
        Intent intent = new Intent(appContext, LocalService.class);
        // LocalService is bound with BIND_AUTO_CREATE, so binding creates it if needed; the
        // connection is released on exit or in onDestroy.
        bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        Intent serviceIntent = new Intent(appContext, Service1.class);
        // Service1 is started, not bound, so unbinding LocalService does not stop it.
        startService(serviceIntent);
    }

    /**
     * 关闭进度框
     */
    protected void initFragments() {
        // Also called from the offline load path and from onDestroy; it does nothing when the
        // dialog was never created.
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    /**
     * 进度展示
     */
    protected void showProgress() {
        // No dialog is shown once the activity is finishing, since it would attach to a window
        // that is going away.
        if (this.isFinishing()) {
            return;
        }
        if (null != progressDialog) {
            progressDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_me_layout: {
                openActivity(MeActivity.class);
                break;
            }
            // Home opens the list and finishes this screen, unlike the Me tab, which leaves it on
            // the stack.
            case R.id.bottom_home_layout: {
                openActivity(HomeListActivity.class);
                finish();
            }
            break;
            // Refresh with no stored stations starts locating instead; when stations exist it only
            // switches the status label to the loading text.
            case R.id.top_refresh: {
                if(loadStationsIfEmpty()){
                    return;
                }
                if (null != statusText) {
                    statusText.setText(appContext
                            .getString(com.handmark.pulltorefresh.library.R.string.loading));
                    statusText.setVisibility(View.VISIBLE);
                }
            }
            break;
            // Tapping the status label only resets its text and visibility.
            case R.id.system_net_status_tv: {
                if (null != statusText) {
                    statusText.setText(appContext
                            .getString(com.handmark.pulltorefresh.library.R.string.loading));
                    statusText.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.locate_bt:
                //开启定位
                startLocating();
                break;

            case R.id.has_query_stations:
                openSelectedStation();
                break;

            // The station menu needs a session station with an ID; otherwise a hint dialog is
            // shown.
            case R.id.open_bt:{
                StationBean station= StationSession.getInstance().getStation();
                if (null != station
                        && !TextUtils.isEmpty(station.getStationID())) {
                    showStationMenu(appContext, this, station);
                }else{
                    DialogFactory dialogFactory = new DialogFactory();
                    dialogFactory.createScrollDialog(StationLocationOffLineActivity.this, true, false, true,
                            false, appContext.getString(R.string.info_tips),
                            appContext.getString(R.string.queding), "",
                            appContext.getString(R.string.open_dialog_tips), false);
                }


            }
            break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // super runs first. The connection is then unbound only if no exit path has already done
        // so, the language listener is removed and the dialog is closed.
        super.onDestroy();
        if (null != serviceConnection) {
            unbindService(serviceConnection);
        }
        unregisterLanguageListener(languageListener);
        this.initFragments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_station_location_offline;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Uses the same event key string as registerLanguageListener.
     */
    public void unregisterLanguageListener(EventListener listener) {
        EventBus.getInstance().unregister("ontech.smart.cloud.system.language",
                listener);
    }

    /**
     * 搜索站点,更新站点列表及地图
     */
    final void beginSearch(String requestBase) {
        // Shows progress, then runs the search with requestBase on the IO scheduler. Because
        // onErrorReturn comes before delay, both real results and the error fallback are held back
        // 1000 ms on the computation scheduler before observeOn hands them to StationLoadObserver
        // on the main thread.
        showProgress();
        final Context mContext = this.getApplicationContext();
        Observable.create(new StationSearchSubscriber(this, requestBase, mContext))
                .onErrorReturn(new StationErrorMapper(this, mContext))
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StationLoadObserver(this, mContext));
    }

    /**
     * With a null view it logs and returns without installing any clients; otherwise
     * MapWebViewClient and MapWebChromeClient, both given this activity, are attached.
     */
    private void setupWebView(EchartView echartView) {
        if (null == echartView) {
            Logger.logError(Logger.getCallerTag(), "-->mEchartView=mEchartView is null");
            echartView = (EchartView) this.findViewById(R.id.mivania_geo_chart);
            return;
        }
        echartView.setWebViewClient(new MapWebViewClient(StationLocationOffLineActivity.this));
        echartView.setWebChromeClient(new MapWebChromeClient(StationLocationOffLineActivity.this));
    }

    /**
     * Exit callback: it does the same unbind and app exit as the second back press and leaves the
     * field null for onDestroy.
     */
    @Override
    public void performAction(Context context) {
        if (null != serviceConnection) {
            //解绑局域网服务
            unbindService(serviceConnection);
            serviceConnection = null;
        }
        EApplication.getApp().exitApp();
    }

    @Override
    public void handlePopup(Context context, PopupWindow mPopupWindow, int viewId) {

        // The popup is closed first, whatever item was picked.
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }

        switch (viewId) {
            // Edit and add both open the project property page with an empty ProjectBean and
            // isMainActivity set to true; only FunctionType differs, 11 for edit and 12 for add.
            case R.id.mypop_modify_project: {
                //修改项目
                Intent intent = new Intent();
                intent.setClass(context, ProjectPropertyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("FunctionType", 11);
                ProjectBean projectBean = new ProjectBean("", "", "");
                intent.putExtra("ProjectBean", projectBean);
                intent.putExtra("isMainActivity", true);
                context.startActivity(intent);
            }
            break;
            case R.id.mypop_add_project: {
                //添加项目
                Intent intent = new Intent();
                intent.setClass(context, ProjectPropertyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("FunctionType", 12);
                ProjectBean projectBean = new ProjectBean("", "", "");
                intent.putExtra("ProjectBean", projectBean);
                intent.putExtra("isMainActivity", true);
                context.startActivity(intent);
            }
            break;
            case R.id.mypop_station: {
                //站点
                ProjectBean currentProjectBean = ProjectParser.getInstance()
                        .getCurrentProject();
                // A station can only be created under a current project that has an ID; otherwise
                // a toast says so.
                if (null == currentProjectBean
                        || TextUtils.isEmpty(currentProjectBean.getProjectID())) {
                    String tipString = "当前没有项目,请先创建项目,才可以创建站点!";
                    showToast(tipString, "");
                } else {
                    //站点管理
                    StationBean stationBean = new StationBean();
                    // A new station with an empty ID is sent along with the current project under
                    // FunctionType 7.
                    stationBean.setStationID("");

                    Intent stationIntent = new Intent();
                    stationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    stationIntent.putExtra("FunctionType",
                            7);
                    stationIntent.putExtra("ProjectBean",
                            currentProjectBean);
                    stationIntent.putExtra("StationBean",
                            stationBean);

                    stationIntent.setClass(context,
                            StationPropertyActivity.class);
                    context.startActivity(stationIntent);
                }

                break;
            }

            default:
                break;
        }
    }

    public void registerLanguageListener(EventListener listener) {
        EventBus.getInstance().register("ontech.smart.cloud.system.language",
                listener);
    }

    /**
     * 显示站点菜单
     */
    private void showStationMenu(Context context, Activity activity , StationBean stationBean) {
        // Returns without a menu unless both contexts are present and the activity is this class,
        // which the cast for the StationDialog constructor needs.
        if (null == context || null == activity
                || !(activity instanceof StationLocationOffLineActivity)) {
            return;
        }
        // Builds four menu entries numbered 1 to 4 from string resources, each carrying the
        // selected station's longitude, latitude and address.
        List<StationBean> children = new ArrayList<>();
        StationBean item = new StationBean(
                context.getString(R.string.interrogation),
                1, stationBean.getLongitude(), stationBean.getLatitude(), stationBean.getStationAddress());
        children.add(item);

        item = new StationBean(
                context.getString(R.string.initialization),
                2, stationBean.getLongitude(), stationBean.getLatitude(), stationBean.getStationAddress());
        children.add(item);

        item = new StationBean(
                context.getString(R.string.configuration),
                3, stationBean.getLongitude(), stationBean.getLatitude(), stationBean.getStationAddress());
        children.add(item);

        item = new StationBean(
                context.getString(R.string.optimize),
                4, stationBean.getLongitude(), stationBean.getLatitude(), stationBean.getStationAddress());
        children.add(item);
        StationDialog stationDialog = new StationDialog((StationLocationOffLineActivity) activity);
        stationDialog.build();
        stationDialog.setTitle(context.getString(R.string.What_you_want_to));
        stationDialog.setCancelable(true);
        stationDialog.setTouchOutsideCancelable(true);
        // The grid item layout, the station position and a StationNavigationListener are passed in
        // together with the entries.
        stationDialog.setData(
                children,
                R.layout.layout_station_gridview_item,
                stationBean.getLongitude(),
                stationBean.getLatitude(),
                stationBean.getStationAddress(),
                new StationNavigationListener(this,context));

        //显示站点菜单
        stationDialog.show();
    }


    /**
     * 显示权限对话框
     */
     final void showPermissionDialog(int goSettingCode, String confirmTitle , String title,String message ) {
        //提示用户去设置
        DialogFactory dialogFactory = new DialogFactory();
        // goSettingCode goes to the factory with this activity as the CodeCallback; handleCode
        // below switches on such codes.
        dialogFactory.createAlertDialog(StationLocationOffLineActivity.this, goSettingCode, true, true, confirmTitle,
                title, true, "权限管理", message,
                StationLocationOffLineActivity.this);
    }


    /**
     * 处理权限对话框的回调
     * @param code
     */

    @Override
    public void handleCode(Context context, int code) {
        // 101 requests permissions again, 102 and 103 both open this app's system settings page,
        // and -99 starts locating; any other code is ignored.
        switch (code){
            case 101: // 重新请求权限
            {
                requestLocationPermissions();
                break;
            }
            case 102:{
                //用户选择不开启权限时,提示去设置
                Intent intent = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI selects this app's details screen in the system settings.
                intent.setData(Uri.fromParts("package",
                        getApplicationContext().getPackageName(), null));
                StationLocationOffLineActivity.this.startActivity(intent);
                break;
            }

            case 103:{
                //提示用户去设置
                Intent intent = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package",
                        getApplicationContext().getPackageName(), null));
                StationLocationOffLineActivity.this.startActivity(intent);
                break;
            }

            case -99:  {
                startLocating();
                break;
            }

            default:break;
        }
    }
}
