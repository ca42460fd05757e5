/*
 * Runs the home screen: a pull-to-refresh list of three sections (group projects in a 4-column
 * grid, projects of the selected group in a 4-column grid, and stations of the selected project),
 * plus photo picking, cropping and uploading for a station picture. Network loads are built as
 * RxJava observables that run on the io scheduler and are observed on the main thread, with errors
 * mapped through onErrorReturn. Their results come back through onItemEvent, which reads the local
 * project and station stores and pushes the data into the adapters. Dialog and permission results
 * come back through handleCode and handleTyped. Loading is shown before each load, and
 * dismissLoading ends both the dialog and the pull-to-refresh state.
 */
package com.selsatec.installer.ui.user.manager;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selsatec.installer.EApplication;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.adapter.config.vlayout.FixedVirtualLayoutManager;
import com.selsatec.installer.adapter.config.vlayout.MainFragmentAdapter;
import com.selsatec.installer.adapter.config.vlayout.ProjectAdapter;
import com.selsatec.installer.adapter.config.vlayout.ProjectAdapter2;
import com.selsatec.installer.adapter.config.vlayout.StationAdapter;
import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.dao.StationManager;
import com.selsatec.installer.dao.UserManager;
import com.selsatec.installer.manager.SettingKeys;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.service.CodeCallback;
import com.selsatec.installer.service.TypedCallback;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.util.BitmapCompressor;
import com.selsatec.installer.util.ImageTools;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.MediaUtils;
import com.selsatec.installer.entity.MainFragmentBean;
import com.selsatec.installer.entity.ProjectBeanJson;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.ui.StationLocationOffLineActivity;
import com.selsatec.installer.widget.FixedRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.LoadProgressDialog;
import mivania.libdialog.dialog.MoreDialog;

/*
 * 首页的布局为vlayout布局
 *
 * */
public class HomeListActivity extends BaseActivity implements View.OnClickListener, ItemEventListener, CodeCallback, TypedCallback {

    /**
     * The pull-to-refresh frame; completeRefresh checks it for null so dismissLoading can run
     * before initViews has set it.
     */
    private FixedRecyclerView recyclerView = null;
    private PtrFrameLayout refreshLayout = null;
    /**
     * Created in initViews; showLoading and dismissLoading check it for null, so calls made before
     * that are no-ops.
     */
    private LoadProgressDialog loadingDialog = null;

    /**
     * Grid of type-2 projects (the group section); onItemEvent codes 0 to 2 fill it from
     * ProjectDbHelper.
     */
    ProjectAdapter groupProjectAdapter = null;
    /**
     * Grid of projects that belong to the selected group; onItemEvent codes 3 to 5 fill it.
     */
    ProjectAdapter2 projectAdapter = null;

    /**
     * Station list for the selected project; filled by onItemEvent codes 6 to 8, 1201, 2017 and
     * 2018.
     */
    StationAdapter stationAdapter = null;
    /**
     * Header of the group section; onItemEvent swaps its single bean so its first argument becomes
     * 1 when any type-2 project exists and 0 otherwise.
     */
    MainFragmentAdapter headerAdapter = null;
    /**
     * Station whose ID prefixes uploaded picture names and whose path updateStationAvatar changes;
     * while it is null, names are built from the timestamp alone.
     */
    StationBean station = null;

    /**
     * Wraps the six section adapters in display order; onDestroy clears it.
     */
    private DelegateAdapter delegateAdapter = null;

    /*
    记录上次按下返回键的时间
     */
    private long lastBackPressTime = 1000 * 2;

    /**
     * Returns early while finishing, so a window is not touched after teardown has begun.
     * Otherwise it hides the dialog and also ends any pull-to-refresh, so every load path can use
     * it as the single way to stop.
     */
    final void dismissLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        completeRefresh();
    }

    /**
     * Shows loading first, then bails out with a toast when there is no network, so the dialog is
     * always closed again. With a network, it builds the user query and runs it on io.
     * onErrorReturn turns a failure into a fallback value, so UserInfoCallback is fed on the main
     * thread either way.
     */
    final void loadAllData() {
        showLoading();
        Context app = getApplicationContext();
        if (checkNetworkUnavailable()) {
            showToast(app.getString(R.string.e_network_not_available), "");
            dismissLoading();
            return;
        }
        UserQuerySubscriber querySubscriber = new UserQuerySubscriber(this, app);
        Observable<UserBean> observable = Observable.create(querySubscriber);
        observable.onErrorReturn(new UserErrorFunction(this, app)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UserInfoCallback(this, app));
    }


    /**
     * Returns true and dismisses loading when the activity is finishing, so callbacks arriving
     * late can stop early; otherwise it returns false and changes nothing.
     */
    final boolean handleFinishing() {
        boolean flag = false;
        if (isFinishing()) {
            flag = true;
            dismissLoading();
        }
        return flag;
    }

    final void reloadAllData() {
        /*
        1. 重新拉取 所有的 项目 （本地可能有修改！）
         */
        showLoading();
        // Same pattern as loadAllData but fetches the project list, and it skips the toast when
        // offline.
        Context app = getApplicationContext();
        if (checkNetworkUnavailable()) {
            dismissLoading();
            return;
        }
        HomeProjectListSubscribe projectListSubscribe = new HomeProjectListSubscribe(this, app);
        Observable<ProjectBeanJson> observable = Observable.create(projectListSubscribe);
        observable.onErrorReturn(new HomeListProjectErrorMapper(this, app)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProjectListCallback2(this, app));
    }

    /**
     * Ends the pull-to-refresh animation; the header stays visible while refreshing because of
     * setKeepHeaderWhenRefresh(true).
     */
    private void completeRefresh() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    final void showMoreDialog() {
        /*
        显示更多的对话框
         */
        Window window = null;
        WindowManager.LayoutParams attributes = null;
        MoreDialog dialog = null;
        // The dialog gets the full-height style, the value 2 and MoreDialogListener as its click
        // handler, with two labels from string resources.
        Context appContext = getApplicationContext();
        dialog = new MoreDialog(this, R.style.FullHeightDialog, 2, new MoreDialogListener(this), appContext.getString(R.string.home_dialog_function), appContext.getString(R.string.me_title));
        /// let us define dialog window layout;
        int defineLayoutId = R.layout.eva_more_dialog_layout;
        // The content view is set before the window is read so the attributes below apply to this
        // layout.
        dialog.setContentView(defineLayoutId);
        window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialog_style_left_right);
        // With x at 0 and y set to the display height, full width and wrap-content height, the
        // window sits pinned to the bottom edge, and it slides in with the left-right animation.
        attributes = window.getAttributes();
        /// we should set window properties;
        attributes.x = 0;
        /// our more dialog appear at bottom of screen;
        int y = this.getWindowManager().getDefaultDisplay().getHeight();
        attributes.y = y;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Pushes the edited attributes back to the window; editing the object alone would not be
        // enough to move the dialog.
        dialog.onWindowAttributesChanged(attributes);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * Shows the dialog only once initViews has created it; calling it twice keeps one dialog on
     * screen.
     */
    final void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * Asks the user to confirm the picture upload; the dialog is built with code 1001 and this
     * activity as callback, which matches the 1001 branch in handleCode that starts uploadImage.
     */
    private void showUploadDialog() {
        if (isFinishing()) {
            return;
        }
        Context app = getApplicationContext();
        DialogFactory factory = new DialogFactory();
        factory.createAlertDialog(this, 1001, true, true, "", "", true, app.getString(R.string.station_setting_item_main), app.getString(R.string.station_setting_item_upload_pic), this);
    }


    /////////////////////////////////////////////
    //  处理 系统的跳转！
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*
        下面是在图片操作之后！
         */
        Context appContext = getApplicationContext();
        // Image flow: a result with code 4 carries a picked image; its Uri is saved into
        // ImageTools.capturePicIntent, and startCropForCamera then crops into the station picture
        // file, which returns with code 5. Code 6 crops capturePicIntent in place, which returns
        // with code 7. Codes 5 and 7 end in showUploadDialog.
        Logger.logInfo(Logger.getCallerTag(), "--打印处理照片后的--->requestCode = " + requestCode + "-->resultCode=" + resultCode + "-->data=" + data);

        // Code 4 needs data, because the image Uri is read from it; the saved Uri is kept in a
        // static field so the later crop results can find it again.
        if (data != null && requestCode == 4) {
            Uri imageContentUri = data.getData();
            ImageTools.capturePicIntent = ImageTools.saveUriAsImage(appContext, imageContentUri, "stationPic");
            startCropForCamera(ImageTools.capturePicIntent);
        } else if (requestCode == 5) {
            ///  针对的是对已有的图片裁剪后的操作;
            File albumFile = MediaUtils.getStationPicFile();
            Uri uri1 = Uri.fromFile(albumFile);
            Uri uri2 = ImageTools.capturePicIntent;
            Logger.logInfo(Logger.getCallerTag(), "--剪裁后的URI对比-->uri1=" + uri1 + "-->uri2=" + uri2);
            // The crop result was written to the station picture file. It is scanned into the
            // media store, and decoding it is only logged. Free space is logged in megabytes, for
            // example 3221225472 bytes / 1024 / 1024 = 3072.
            if (albumFile != null) {
                String albumImageUri = albumFile.getAbsolutePath();
                String albumImageUri2 = uri2 == null ? "" : uri2.getPath();
                MediaUtils.scanMediaFile(appContext, albumImageUri);
                Logger.logInfo(Logger.getCallerTag(), "====相册剪裁后的路径为=====>albumImageUri=" + albumImageUri + "-->albumImageUri2=" + albumImageUri2);
                Bitmap albumBitmap = BitmapFactory.decodeFile(albumImageUri, null);
                Logger.logInfo(Logger.getCallerTag(), "====相册剪裁后的=====>albumBitmap=" + albumBitmap);
                File tempFile = new File(albumImageUri);
                long freeSpace = tempFile.getFreeSpace();
                freeSpace = freeSpace / 1024 / 1024;
                Logger.logInfo(Logger.getCallerTag(), "====相册剪裁后的=====>freeSpace=" + freeSpace + "-->data=" + data);
                showUploadDialog();
            }
        } else if (requestCode == 6) {
            // Code 6 takes no data: it relies on capturePicIntent having been set before the
            // capture was started.
            startCropForAlbum(ImageTools.capturePicIntent);
        } else if (data != null && requestCode == 7 && data.getExtras() != null) {
            // Code 7 is accepted only when data has extras. The cropped image is read back from
            // capturePicIntent, and a null bitmap shows the upload-failed toast and returns before
            // super.onActivityResult. Any exception, such as a missing stream, is printed and the
            // method carries on.
            try {
                ///  对拍照的
                Uri uri = ImageTools.capturePicIntent;
                String path = uri == null ? "" : uri.getPath();
                MediaUtils.scanMediaFile(appContext, path);
                Logger.logInfo(Logger.getCallerTag(), "====拍照剪裁后的=====>path=" + path + "-->uri=" + uri + "-->data=" + data);
                Bitmap photoBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                if (photoBitmap == null) {
                    showToast(appContext.getString(R.string.station_setting_pic_upload_failed), "");
                    return;
                } else {
                    BitmapCompressor.compressToSize(photoBitmap, 1000.0F, 1000.0F, 1000);
                    File tempFile = new File(path);
                    long freeSpace = tempFile.getFreeSpace();
                    freeSpace = freeSpace / 1024 / 1024;
                    Logger.logInfo(Logger.getCallerTag(), "====拍照剪裁后的=====>freeSpace=" + freeSpace + "-->data=" + data);
                    showUploadDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Called on every path except the null-bitmap early return, so the base class still sees
        // the results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is replaced; the activity is never finished by back alone.
        exitOnDoubleBack();
    }

    @Override
    public void onClick(View v) {
        // The left title area opens the profile screen and keeps this one. The right area opens
        // the offline station map and finishes this activity, so coming back rebuilds the home
        // screen.
        int viewId = v.getId();
        if (viewId == R.id.view_left_rl) {
            /// 处理左侧个人信息
            this.openActivity(MeActivity.class);
        } else if (viewId == R.id.view_right_rl) {
            /// 处理 右侧地图导航功能！
            this.openActivity(StationLocationOffLineActivity.class);
            this.finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_home_list_layout;
    }

    @Override
    protected void onDestroy() {
        // The base teardown runs first; clearing the delegate adapter afterwards drops the section
        // adapters, and any failure while doing so is only printed.
        super.onDestroy();
        dismissLoading();
        try {
            if (delegateAdapter != null) {
                delegateAdapter.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads details of one project ID with the same offline bail-out. HomeListObserver also
     * receives itemId, so the result can be tied to the project that was asked for.
     */
    void loadProjectDetails(String itemId) {
        showLoading();
        Context context = getApplicationContext();
        if (checkNetworkUnavailable()) {
            dismissLoading();
            return;
        }

        HomeGroupSubscribe groupSubscribe = new HomeGroupSubscribe(this, itemId, context);
        Observable<ProjectBeanJson> observable = Observable.create(groupSubscribe);
        observable.onErrorReturn(new HomeListGroupErrorMapper(this, context)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HomeListObserver(this, context, itemId));
    }

    ////////////////////////////////////////////
    ///  权限管理
    final void requestPermissions(int requestCode) {
        // Code 101 asks only for storage read and write; every other code, such as 102, also asks
        // for the camera. HomePermissionCallback gets the code so it can tell the two requests
        // apart.
        Permissions groupPermissions = Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Permissions singlePermissions = Permissions.build(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Permissions permissions = requestCode == 101 ? groupPermissions : singlePermissions;
        SoulPermission soulPermission = SoulPermission.getInstance();
        HomePermissionCallback requestCallback = new HomePermissionCallback(this, requestCode);
        soulPermission.checkAndRequestPermissions(permissions, requestCallback);
    }


    /**
     * Double-back exit: a second press within 2000 ms calls exitApp. Because the field starts at
     * 2000, the first press always gives now − 2000 > 2000, so it shows the toast and stores the
     * time. Example: presses at t and t + 1500 exit; at t and t + 2500 the toast shows again.
     */
    private void exitOnDoubleBack() {
        ////// 针对 两次退出app 来进行判断的！
        if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
            Context app = EApplication.getInstance();
            showToast(app.getString(R.string.e_exit_app), "");
            /// 记录当前时间！
            lastBackPressTime = System.currentTimeMillis();
        } else {
            EApplication.getInstance().exitApp();
        }
    }

    @Override
    protected void initViews() {
        ////  设置view的布局
        Context appContext = getApplicationContext();
        // Both title areas are made visible and clickable here; onClick branches on their IDs.
        RelativeLayout titleLeft = (RelativeLayout) findViewById(R.id.view_left_rl);
        RelativeLayout titleRight = (RelativeLayout) findViewById(R.id.view_right_rl);

        RelativeLayout titleParent = (RelativeLayout) findViewById(R.id.e_title_parent_layout);
        Resources resources = appContext.getResources();
        int backgroundResId = R.color.main_color_while_theme;
        int bgColor = resources.getColor(backgroundResId);
        titleParent.setBackgroundColor(bgColor);

        titleLeft.setVisibility(View.VISIBLE);
        titleLeft.setOnClickListener(this);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setOnClickListener(this);

        resources = appContext.getResources();
        // Button widths are derived from the x12 dimension. For example, if it resolves to 12 px,
        // each title area is 96 px wide, and the icon gets margins of 4 px left and 2 px right
        // (integer division).
        int baseWidth = (int) resources.getDimension(R.dimen.x12);
        int imgWidth = baseWidth * 8;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLeft.getLayoutParams();
        layoutParams.width = imgWidth;
        titleLeft.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) titleRight.getLayoutParams();
        layoutParams.width = imgWidth;
        titleRight.setLayoutParams(layoutParams);

        ImageView leftIcon = (ImageView) findViewById(R.id.e_icon_left_first);
        leftIcon.setImageResource(R.drawable.ele_tree);
        leftIcon.setVisibility(View.VISIBLE);

        layoutParams = (RelativeLayout.LayoutParams) leftIcon.getLayoutParams();
        layoutParams.setMargins(baseWidth / 3, 0, baseWidth / 6, 0);
        leftIcon.setLayoutParams(layoutParams);

        TextView leftIconName = (TextView) findViewById(R.id.emra_left_name);
        leftIconName.setVisibility(View.VISIBLE);
        layoutParams = (RelativeLayout.LayoutParams) leftIconName.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        leftIconName.setLayoutParams(layoutParams);
        leftIconName.setTextColor(appContext.getResources().getColor(R.color.color_ffffff));

        // The label shows the nickname that UserManager stores for the current session's user
        // name.
        String userId = UserSession.getInstance().getUserName();
        UserManager userManager = UserManager.getInstance(appContext);
        String userNick = userManager.getPetName(userId);
        leftIconName.setText(userNick);

        leftIconName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        ImageView leftSecondIcon = (ImageView) findViewById(R.id.emra_icon_left_second);
        leftSecondIcon.setImageResource(R.drawable.eva_direction);
        leftSecondIcon.setVisibility(View.VISIBLE);

        layoutParams = (RelativeLayout.LayoutParams) leftSecondIcon.getLayoutParams();
        layoutParams.setMargins(0, 0, baseWidth / 3, 0);
        leftSecondIcon.setLayoutParams(layoutParams);

        TextView leftSecondName = (TextView) findViewById(R.id.e_left_second_name);
        leftSecondName.setVisibility(View.VISIBLE);
        leftSecondName.setText("地图导航");
        leftSecondName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        leftSecondName.setTextColor(appContext.getResources().getColor(R.color.color_ffffff));

        TextView mainTitle = (TextView) findViewById(R.id.emra_right_title_name);
        String titleName = "蓝海装机";
        mainTitle.setText(titleName);
        mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        /// 设置 加载的 dialog
        loadingDialog = new LoadProgressDialog(this, 3, false, false);
        // Loading is shown before loadAllData is called at the end of this method, so it is
        // already visible while the rest of the views are set up.
        showLoading();

        // Registers this activity with StationHandlers so station events can be routed to it.
        StationHandlers.setModuleHandler(this);

        ////
        recyclerView = (FixedRecyclerView) findViewById(R.id.home_recycler_view);
        // Change animations are disabled so item updates rebind in place without a cross-fade; the
        // cast assumes the default item animator is in place.
        DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        defaultItemAnimator.setSupportsChangeAnimations(false);

        refreshLayout = (PtrFrameLayout) findViewById(R.id.ptr_refresh_layout);
        /// 设置下拉刷新的 配置
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        PtrClassicDefaultHeader mPtrClassicHeader = new PtrClassicDefaultHeader(appContext);
        int padding = PtrLocalDisplay.dp2px(15.0F);
        mPtrClassicHeader.setPadding(0, padding, 0, 0);

        // The last-update time is stored under this class and key, so it survives between visits.
        mPtrClassicHeader.setLastUpdateTimeRelateObject(HomeListActivity.class);
        mPtrClassicHeader.setLastUpdateTimeKey("ItemBatteryFragment2");
        mPtrClassicHeader.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(mPtrClassicHeader);
        refreshLayout.addPtrUIHandler(mPtrClassicHeader);
        // Pulling down past the threshold calls HomeListRefreshHandler, which holds this activity.
        refreshLayout.setPtrHandler(new HomeListRefreshHandler(this));

        //RecyclerView
        FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(appContext);
        recyclerView.setLayoutManager(layoutManager);
        // A dedicated pool that keeps up to 8 recycled views of view type 3.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(3, 8);
        LinearLayoutHelper headerLayoutHelper = new LinearLayoutHelper();
        List<MainFragmentBean> beans = new ArrayList<>();
        // The group header starts with the value 0 in its bean; onItemEvent replaces it with 1
        // once group projects exist.
        MainFragmentBean bean = new MainFragmentBean(0, appContext.getString(R.string.station_location_title_group));
        beans.add(bean);
        headerAdapter = new MainFragmentAdapter(appContext, headerLayoutHelper, 1, beans);

        /*
        2. 添加集团成员view
         */
        GridLayoutHelper groupLayoutHelper = new GridLayoutHelper(4);
        groupLayoutHelper.setAutoExpand(false);
        List<ProjectBean> groupProjectList = new ArrayList<ProjectBean>();
        groupProjectAdapter = new ProjectAdapter(appContext, groupLayoutHelper, 1, groupProjectList);
        // Taps on a group project go through ProjectItemClickListener.
        groupProjectAdapter.setListener(new ProjectItemClickListener(this));

        /*
        3. 显示项目标题
         */
        LinearLayoutHelper projectHeaderLayoutHelper = new LinearLayoutHelper();
        List<MainFragmentBean> projectHeaderBeans = new ArrayList<>();
        MainFragmentBean bean2 = new MainFragmentBean(2, appContext.getString(R.string.station_location_title_project));
        projectHeaderBeans.add(bean2);
        MainFragmentAdapter projectHeaderAdapter =
                new MainFragmentAdapter(appContext, projectHeaderLayoutHelper, 1, projectHeaderBeans);

        /*
        4. 添加项目列表
         */
        GridLayoutHelper projectGridLayoutHelper = new GridLayoutHelper(4);
        projectGridLayoutHelper.setAutoExpand(false);
        List<ProjectBean> projectList = new ArrayList<ProjectBean>();
        projectAdapter = new ProjectAdapter2(appContext, projectGridLayoutHelper, 1, projectList);
        // Taps on a project go to HomeProjectClickListener.
        projectAdapter.setItemClickListener(new HomeProjectClickListener(this));

        /*
        5. 添加 班组列表头部
         */
        LinearLayoutHelper helper = new LinearLayoutHelper();
        List<MainFragmentBean> fragmentBeans = new ArrayList<>();
        MainFragmentBean fragmentBean = new MainFragmentBean(3, appContext.getString(R.string.station_location_title_station));
        fragmentBeans.add(fragmentBean);
        MainFragmentAdapter headerAdapter2 =
                new MainFragmentAdapter(appContext, helper, 1, fragmentBeans);

        /*
        6. 添加班组
         */
        LinearLayoutHelper linearLayoutHelper1 = new LinearLayoutHelper();
        List<StationBean> stationList = new ArrayList<>();
        stationAdapter = new StationAdapter(appContext, linearLayoutHelper1, 1, stationList);
        // The station adapter loads images through HomeImageLoadListener and sends taps to
        // StationItemClickListener.
        stationAdapter.setImageLoader(new HomeImageLoadListener(this));
        stationAdapter.setItemClickListener(new StationItemClickListener(this, appContext));

        // The order of this list is the vertical order on screen: group header, group grid,
        // project header, project grid, station header, station list.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(headerAdapter);
        adapters.add(groupProjectAdapter);
        adapters.add(projectHeaderAdapter);
        adapters.add(projectAdapter);
        adapters.add(headerAdapter2);
        adapters.add(stationAdapter);

        /// 创建DelegateAdapter
        delegateAdapter = new DelegateAdapter(layoutManager);
        // Every section starts empty; the first loadAllData result fills them through onItemEvent.
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
        Logger.logInfo(Logger.getCallerTag(), "-->执行命令7008-->result=-->打印测试---");
        loadAllData();
    }

    @Override
    public <T> void onItemEvent(int eventCode, int number, T data) {
        // Entry point for load results. A null payload only stops loading. Otherwise eventCode
        // chooses which section is rebuilt from the local database, and the chosen codes can
        // cascade: selecting a default group or project calls loadProjectDetails, whose result
        // arrives here again.
        ProjectBean bean = null;
        List<StationBean> stationList = null;
        List<ProjectBean> projectList = null;
        int projectNum = 0;
        long mCountGroup = 0;
        long mCountSelected = 0;
        long mCountProjectSelected = 0;
        List<MainFragmentBean> mTempBeans = null;
        long mCountProject = 0;
        String mProjectIdSelected = null;
        String mProjectId = null;

        Context context = getApplicationContext();
        if (data == null) {
            dismissLoading();
        } else {
            // Codes 0 to 2 rebuild groups, 3 to 5 projects, and 6 to 8, 1201, 2017 and 2018
            // stations; any other code is ignored.
            switch (eventCode) {
                case 0:
                case 1:
                case 2: {
                    /// 显示了项目成员group
                    /*
                    查询所有的项目
                     */
                    mCountGroup = ProjectDbHelper.getInstance(context).countByType(2);
                    // Group entries are projects stored with type 2.
                    projectList = ProjectDbHelper.getInstance(context).loadByType(2);
                    if (groupProjectAdapter != null) {
                        // Code 1 hands the list to setProjects as is; codes 0 and 2 pass a fresh
                        // copy to replaceProjects. A null query result therefore becomes an empty
                        // list for codes 0 and 2.
                        if (eventCode != 1) {
                            List<ProjectBean> tempBeans = new ArrayList<>();
                            if (projectList != null) {
                                tempBeans.addAll(projectList);
                            }
                            groupProjectAdapter.replaceProjects(tempBeans);
                        } else {
                            groupProjectAdapter.setProjects(projectList);
                        }
                    }
                    mTempBeans = new ArrayList<>();
                    mTempBeans.add(new MainFragmentBean(mCountGroup > 0 ? 1 : 0, context.getString(R.string.station_location_title_group)));
                    if (headerAdapter != null) {
                        headerAdapter.updateBeans(mTempBeans);
                    }
                    /*
                    4. 选中第一个项目！
                     */
                    mCountSelected = ProjectDbHelper.getInstance(context).countByTypeAndState(2, 1);
                    Logger.logInfo(Logger.getCallerTag(), "--打印集团数量以及选中的数量-->mCountGroup=" + mCountGroup + "-->mCountSelected=" + mCountSelected);
                    // When groups exist but none is in state 1, the first group is marked selected
                    // and its details are fetched. An empty ID or no bean stops quietly, and
                    // loading stays as it is.
                    if (mCountSelected < 1 && mCountGroup > 0) {
                        ProjectDbHelper.getInstance(context).selectFirstByType(2);
                        bean = ProjectDbHelper.getInstance(context).findLastByType(2);
                        if (bean == null) {
                            return;
                        }
                        mProjectId = bean.getProjectID();
                        if (TextUtils.isEmpty(mProjectId)) {
                            return;
                        }
                        this.loadProjectDetails(mProjectId);
                    }
                }
                break;
                case 3:
                case 4:
                case 5:
                    /// 得到选中的集团成员，然后查询出 项目列表即可；
                    bean = ProjectDbHelper.getInstance(context).findLastByType(2);
                    if (bean == null) {
                        Logger.logInfo(Logger.getCallerTag(), "----打印项目-->bean=-1");
                        return;
                    }
                    Logger.logInfo(Logger.getCallerTag(), "----打印项目-->bean=" + bean.toString());

                    mProjectIdSelected = bean.getProjectID();
                    if (TextUtils.isEmpty(mProjectIdSelected)) {
                        Logger.logInfo(Logger.getCallerTag(), "----打印项目-->bean=-1");
                        return;
                    }

                    Logger.logInfo(Logger.getCallerTag(), "----打印项目-->mProjectIdSelected=" + mProjectIdSelected);

                    /*
                    1. 查询对应的 项目数量！
                     */
                    mCountProject = ProjectDbHelper.getInstance(context).countByUId(mProjectIdSelected);
                    projectList = ProjectDbHelper.getInstance(context).loadByUId(mProjectIdSelected);
                    /*
                    更新adapter
                     */
                    projectNum = projectList == null ? 0 : projectList.size();
                    if (projectAdapter != null) {
                        // Code 4 passes the list straight to refreshProjects; codes 3 and 5 pass a
                        // copy to setProjects.
                        if (eventCode != 4) {
                            List<ProjectBean> tmpProjectList = new ArrayList<ProjectBean>();
                            if (projectList != null) {
                                tmpProjectList.addAll(projectList);
                            }

                            projectAdapter.setProjects(tmpProjectList);
                        } else {
                            projectAdapter.refreshProjects(projectList);
                        }
                    }
                    Logger.logInfo(Logger.getCallerTag(), "----打印项目-->number=" + projectNum);
                    Logger.logInfo(Logger.getCallerTag(), "----打印项目-->mListProject=" + (projectList == null ? "" : projectList.toString()));

                    /// 项目总数为1，或者没有选中的项目时，默认选中！
                    mCountProjectSelected = ProjectDbHelper.getInstance(context).countByTypeAndState(0, 1);
                    Logger.logInfo(Logger.getCallerTag(), "--打印项目数量以及选中的数量-->mCountProject=" + mCountProject + "-->mCountProjectSelected=" + mCountProjectSelected);
                    // A project is auto-selected when the group has exactly one project, or when
                    // none of type 0 is in state 1 and some exist. For example, a count of 1
                    // always triggers it; a count of 3 with 1 selected does not.
                    if (mCountProject == 1 || (mCountProjectSelected < 1 && mCountProject > 0)) {
                        ProjectDbHelper.getInstance(context).selectFirstByType(0);
                        bean = ProjectDbHelper.getInstance(context).findLastByType(2);
                        if (bean == null) {
                            return;
                        }
                        mProjectId = bean.getProjectID();
                        if (TextUtils.isEmpty(mProjectId)) {
                            return;
                        }

                        this.loadProjectDetails(mProjectId);
                    }
                    break;
                case 6:
                case 7:
                case 8:
                case 1201:
                case 2017:
                case 2018: {
                    // Stations are keyed by the ID of the type-0 bean; with no such bean the
                    // literal key "uid" is used.
                    bean = ProjectDbHelper.getInstance(context).findLastByType(0);
                    mProjectId = "uid";
                    if (bean != null) {
                        mProjectId = bean.getProjectID();
                    }
                    stationList = StationManager.getInstance(context).findByKey(mProjectId);
                    projectNum = 0;
                    if (stationList != null) {
                        projectNum = stationList.size();
                    }
                    Logger.logInfo(Logger.getCallerTag(), "--->站点修改删除创建之后的查询个数-->count=" + projectNum + "-->type=" + eventCode);
                    if (stationAdapter != null) {
                        stationAdapter.refreshStations(stationList);
                        // Codes 7 and 1201 use refreshStations; the others pass a copy to
                        // setStations, so a null result shows as an empty list.
                        if (eventCode != 7 && eventCode != 1201) {
                            List<StationBean> tmpStationList = new ArrayList<StationBean>();
                            if (stationList != null) {
                                tmpStationList.addAll(stationList);
                            }
                            stationAdapter.setStations(tmpStationList);
                        } else {
                            stationAdapter.refreshStations(stationList);
                        }
                    }
                }
                break;
                default:
                    break;
            }

        }
    }

    /**
     * Called with a project bean and a result code. A null bean or empty ID shows an error toast
     * and stops loading. Otherwise LocalCacheWriter runs on io, and HomeListRefreshObserver
     * receives the result code, project ID and bean together.
     */
    void operateAccounts(ProjectBean bean, int result) {
        String mProjectId = null;
        Context app = getApplicationContext();
        if (bean == null) {
            showToast(app.getString(R.string.home_station_add_project_get_error), "");
            /// 加载失败提示！
            dismissLoading();
            return;
        }

        mProjectId = bean.getProjectID();
        if (TextUtils.isEmpty(mProjectId)) {
            showToast(app.getString(R.string.home_station_add_project_get_error), "");
            dismissLoading();
            return;
        }

        showLoading();
        LocalCacheWriter cacheWriter = new LocalCacheWriter(this, result, mProjectId, app);
        Observable<Integer> observable = Observable.create(cacheWriter);
        observable.onErrorReturn(new HomeListCodeErrorMapper(this)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HomeListRefreshObserver(this, result, app, mProjectId, bean));
    }


    private void uploadImage(int codeId, String filePath, String stationId) {
        /*
        上传图片
         */
        Context app = getApplicationContext();
        // The upload endpoint is the configured picture base URL plus upload.php.
        String url = SettingKeys.getThingsPictureUrl() + "upload.php";
        String baseImagePath = ImageTools.getImagePath(filePath);
        // Code 1002, used from handleTyped, uploads filePath as given. Any other code, such as
        // 1001 from handleCode, resolves it through ImageTools.getImagePath first.
        String imagePath = codeId != 1002 ? baseImagePath : filePath;
        Logger.logInfo(Logger.getCallerTag(), "--剪裁后的--上传图片--url=" + url + "-->imagePath=" + imagePath);
        // The image is renamed to carry stationId. When the rename gives an empty name, imageFile
        // stays null and the request is still sent.
        String fileName = ImageTools.renameFile(imagePath, stationId);
        File imageFile = null;

        if (!TextUtils.isEmpty(fileName)) {
            imageFile = new File(fileName);
            Uri imageUri = Uri.fromFile(imageFile);

            String path = imageUri == null ? "" : imageUri.getPath();

            long freeSpace = imageFile.getFreeSpace();
            Logger.logInfo(Logger.getCallerTag(), "--剪裁后的--上传图片大小--lng=" + freeSpace + "-->path=" + path);
        }

        // Sent as multipart with the file under "file" and stationId in the name header. Tagging
        // with this activity lets OkGo requests be found by tag.
        PostRequest<String> request = OkGo.<String>post(url).isMultipart(true).tag(this).headers("Connection", "close").headers("aaa", "111").headers("name", String.valueOf(stationId)).params("file", imageFile).converter(new StringConvert());
        Observable<Response<String>> responseObservable = request.adapt(new ObservableResponse<String>());
        // HomeListLoadingConsumer runs when the request is subscribed, and ImageUploadObserver
        // handles the response on the main thread with the station ID.
        responseObservable.subscribeOn(Schedulers.io()).doOnSubscribe(new HomeListLoadingConsumer(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ImageUploadObserver(this, app, stationId));
    }

    /**
     * Wraps the code res in an observable via ConstantIntSource. HomeListResultObserver gets the
     * file name and res on the main thread, and errors are mapped by HomeListErrorMapper.
     */
    void processImage(int res, String fileName) {
        Logger.logInfo(Logger.getCallerTag(), "ImageTools--res=" + res);
        Context app = getApplicationContext();
        ConstantIntSource intSource = new ConstantIntSource(this, res);
        Observable<Integer> constantObservable = Observable.<Integer>create(intSource);
        constantObservable.onErrorReturn(new HomeListErrorMapper(this)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HomeListResultObserver(this, fileName, app, res));
    }

    /**
     * Posts station JSON built from uploadCodeId, type, codeId and stationId, after the usual
     * show-loading and offline bail-out. AvatarUploadObserver receives uploadCodeId and stationId.
     */
    private void uploadAvatar(int codeId, int uploadCodeId, String type, String stationId) {
        /*
        执行班组头像的修改操作
         */
        Logger.logInfo(Logger.getCallerTag(), "--上传头像打印测试--->attrId=" + uploadCodeId);
        showLoading();
        Context app = getApplicationContext();
        if (checkNetworkUnavailable()) {
            dismissLoading();
            return;
        }

        StationJsonPostSource jsonPostSource = new StationJsonPostSource(this, uploadCodeId, type, codeId, stationId, app);
        Observable<ResultJsonBean> stationJson = Observable.<ResultJsonBean>create(jsonPostSource);
        stationJson.onErrorReturn(new HomeResultErrorMapper(this, app)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AvatarUploadObserver(this, app, uploadCodeId, stationId));
    }

    /**
     * Code 1011 switches the text to a go-to-settings prompt. The dialog is created with result as
     * its code, and handleCode routes 1011 to the app settings screen and 101 and 102 back to
     * requestPermissions.
     */
    void showPermissionDialog(Permission permission, int result) {
        /*
        显示权限提示对话框
         */
        String cancelHint = "拒绝";
        String okHint = "允许";
        String hint = "请打开相机权限,否则无法使用相机!";
        if (result == 1011) {
            hint = "本次打开相机失败,请去设置页打开权限,或者重试授权权限!";
            okHint = "打开设置";
        }

        DialogFactory factory = new DialogFactory();
        factory.createAlertDialog(this, result, true, true, okHint, cancelHint, true, "权限管理", hint, this);
    }

    void updateStationAvatar(String stationId) {
        /*
        修改站点的头像信息
         */
        String stationPic = stationId + ".jpg";
        if (station != null) {
            station.setStationPath(stationPic);
        }

        showLoading();
        getApplicationContext();
        if (checkNetworkUnavailable()) {
            dismissLoading();
            return;
        }

        Logger.logError(Logger.getCallerTag(), "---修改站点头像--->result=0000000");

        // Sent with code 1201 and attribute 1031; 1201 is also one of the station-refresh codes
        // handled in onItemEvent.
        uploadAvatar(1201, 1031, "站点头像", stationPic);
    }


    @Override
    public void handleCode(Context me, int result) {
        // Dialog and permission codes: 101 and 102 request permissions, 1011 opens the app
        // settings, 1001 uploads the cropped picture, and -99 is only logged.
        switch (result) {
            case 101:
            case 102:
                requestPermissions(result);
                break;
            case 1011:
                SoulPermission.getInstance().goApplicationSettings(new AppDetailCallback(this));
                break;
            case 1001:
                Logger.logInfo(Logger.getCallerTag(), "--剪裁后的--上传图片----");
                /*
                1. 显示加载的提示框
                 */
                showLoading();
                // The upload name is the station ID followed by the current millisecond time, for
                // example "S12" and 5000 give "S125000", or just "5000" without a station.
                long stationId = System.currentTimeMillis();
                String fileName = "";
                if (station == null) {
                    fileName = fileName + stationId;
                } else {
                    fileName = station.getStationID() + stationId;
                }

                uploadImage(1001, "stationPic", fileName);
                break;
            case -99:
                Logger.logInfo(Logger.getCallerTag(), "onCheckPermissions----guanbi---");
                break;
            default:
                break;
        }
    }

    /// 启动裁剪，裁剪结果保存到站点图片文件
    public void startCropForCamera(Uri imageUri) {
        // Crops into the station picture file and returns with request code 5.
        Context appContext = getApplicationContext();
        File albumFile = MediaUtils.getStationPicFile();
        Intent intentCrop = new Intent("com.android.camera.action.CROP");
        Uri cropUri = null;
        // From Android N, file Uris cannot be handed to another app, so the input becomes a
        // FileProvider Uri for the same file, with read and write grants. The output Uri stays a
        // file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentCrop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(appContext, "com.selsatec.installer.fileprovider", albumFile);
            cropUri = Uri.fromFile(albumFile);
        } else {
            cropUri = Uri.fromFile(albumFile);
        }
        intentCrop.setDataAndType(imageUri, "image/*");
        int operationType = 0;
        Logger.logInfo(Logger.getCallerTag(), "--图片调试-->operationType=" + operationType + "-->imageUri=" + imageUri + "-->outputUri=" + cropUri);
        /// 控制截取的图片比例

        intentCrop.putExtra("crop", "true");
        String phoneModel = Build.MODEL;
        // Devices whose model string contains the checked marker get a different aspect pair; all
        // others get a 1:1 crop. Output is 1000 × 1000 either way.
        if (phoneModel.contains("HUAWEI")) {
            intentCrop.putExtra("aspectX", 9998);
            intentCrop.putExtra("aspectY", 9999);
        } else {
            intentCrop.putExtra("aspectX", 1);
            intentCrop.putExtra("aspectY", 1);
        }
        intentCrop.putExtra("outputX", 1000);
        intentCrop.putExtra("outputY", 1000);

        // return-data false makes the crop write to EXTRA_OUTPUT instead of returning a bitmap in
        // the Intent, which is why the result handlers read files.
        intentCrop.putExtra("return-data", false);
        intentCrop.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intentCrop.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intentCrop.putExtra("noFaceDetection", true);
        intentCrop.putExtra("scale", true);
        intentCrop.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intentCrop, 5);
    }

    /// 启动裁剪，裁剪结果覆盖原图片
    public void startCropForAlbum(Uri imageUri) {
        // Crops the given Uri and writes the result back to it, returning with request code 7; it
        // takes the same extras as startCropForCamera.
        getApplicationContext();
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(imageUri, "image/*");

        /// 控制截取的图片比例
        intent.putExtra("crop", "true");
        String phoneModel = android.os.Build.MODEL;
        if (phoneModel.contains("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("outputX", 1000);
        intent.putExtra("outputY", 1000);

        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, 7);
    }

    @Override
    public void handleTyped(Context context, int code, Object event) {
        // Only code 1001 is handled. The event must be a non-null String holding the file name;
        // otherwise the upload-failed toast is shown. The name is built as in handleCode, but
        // uploadImage gets code 1002, so the path is used as given.
        Context app = getApplicationContext();

        if (code == 1001) {
            if (event == null) {
                showToast(app.getString(R.string.station_setting_pic_upload_failed), "");
                return;
            }

            if (!(event instanceof String)) {
                showToast(app.getString(R.string.station_setting_pic_upload_failed), "");
                return;
            }

            /*
            1. 显示加载的提示框
             */
            String fileName = (String) event;
            Logger.logInfo(Logger.getCallerTag(), "--剪裁后的--上传图片----");
            showLoading();
            long stationId = System.currentTimeMillis();
            String avatarName = "";
            if (station == null) {
                avatarName = avatarName + stationId;
            } else {
                avatarName = station.getStationID() + stationId;
            }

            uploadImage(1002, fileName, avatarName);
        }
    }

}
