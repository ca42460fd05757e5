/*
 * Runs the station configuration screen: a pull-to-refresh frame around a multi-section
 * RecyclerView that lists user subentry names and the valley, flat and peak electric prices. On
 * start, initViews reads the station from the intent, builds every section adapter and then
 * fetches the subentry list with an RxJava chain that runs its source on an IO thread and delivers
 * the result to a callback on the main thread. Taps on list items arrive in onItemAction, which
 * checks the item's type and opens an input or confirmation dialog tagged with a request code. The
 * dialog result returns through handleEditView or handleTyped, which either edits a threshold bean
 * in place and updates its section header, or sends a subentry or price change to the server. Each
 * request shows loadingDialog first and dismisses it on every early exit, so initViews must run
 * before any of these paths.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selsatec.installer.adapter.config.vlayout.ElectricPriceAdapter;
import com.selsatec.installer.adapter.config.vlayout.FixedVirtualLayoutManager;
import com.selsatec.installer.adapter.config.vlayout.MainFragmentAdapter;
import com.selsatec.installer.adapter.config.vlayout.SecondaryThresholdAdapter;
import com.selsatec.installer.adapter.config.vlayout.SubentryNameAdapter;
import com.selsatec.installer.adapter.config.vlayout.ThresholdAdapter;
import com.selsatec.installer.adapter.config.vlayout.ThresholdValueAdapter;
import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.dao.SubentryNameManager;
import com.selsatec.installer.cache.ThresholdCache;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.MainFragmentBean;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.entity.ThresholdBean;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.entity.stationconfig.SubentryNameBean;
import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.service.TypedCallback;
import com.selsatec.installer.service.EditViewCallback;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.util.ResourceUtils;
import com.selsatec.installer.widget.FixedRecyclerView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.LoadProgressDialog;

/**
 * Implements all four listener interfaces itself, so header clicks, adapter item actions, edit
 * dialog results and typed dialog results all land in this one activity.
 */
public class StationSettingActivity extends BaseActivity implements View.OnClickListener,
        ItemActionListener, EditViewCallback, TypedCallback {

    /**
     * Read from the launching intent's "ElectricBean" extra in initViews; it stays null when the
     * extra is absent.
     */
    private ElectricBean electricBean = null;

    /**
     * Stays null until initViews creates it, which is why showLoading and dismissLoadingDialog
     * both check for null.
     */
    private LoadProgressDialog loadingDialog = null;

    /**
     * Assigned in initViews; it is cast to FixedRecyclerView, so the layout must use that widget
     * for R.id.recycler_view.
     */
    private FixedRecyclerView recyclerView = null;
    private PtrFrameLayout refreshLayout = null;

    /**
     * Backs the two-column subentry grid. It starts with an empty list and is filled by the
     * subentry fetch.
     */
    SubentryNameAdapter userSubentryAdapter = null;

    /**
     * applyThresholdValue searches this list by bean number and passes the whole list to the price
     * grid; it starts empty.
     */
    List<ThresholdBean> thresholdBeans = new ArrayList<>();

    /**
     * Grid adapters for the three threshold groups, each built in initViews from an empty list;
     * showFetchError clears all three with setItems(null).
     */
    private ThresholdValueAdapter lowPressureGridAdapter = null;
    private ThresholdAdapter highPressureGridAdapter = null;
    private SecondaryThresholdAdapter envSecurityGridAdapter = null;

    /**
     * Price grid adapter, seeded in initViews with three price rows that start at 0.0.
     */
    ElectricPriceAdapter priceGridAdapter = null;

    /**
     * Single-row title adapters; handleEditView replaces their bean with a flagged one once an
     * edited value differs from its initial value.
     */
    private MainFragmentAdapter lowPressureAdapter, highPressureAdapter, envSecurityAdapter;
    MainFragmentAdapter peakValleyAdapter;

    /**
     * Ends both kinds of busy indicator at once: the modal loading dialog and any running
     * pull-to-refresh animation. Each step checks for null, so calling it before initViews or more
     * than once does nothing extra.
     */
    final void dismissLoadingDialog() {
        // Stop loading
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        stopRefresh();
    }

    /**
     * Returns true when the activity is finishing, and clears the loading UI as a side effect so
     * the caller can simply stop on true.
     */
    final boolean isActivityDestroyed() {
        if (isFinishing()) {
            dismissLoadingDialog();
            return true;
        }
        return false;
    }

    /**
     * Loads station thresholds through the same chain shape as getDeviceType, but on no network it
     * returns quietly without a toast.
     */
    final void getEnergyParam() {
        showLoading();
        // The loading dialog is already up at this point, so the offline exit has to dismiss it
        // again.
        if (checkNetworkUnavailable()) {
            dismissLoadingDialog();
            return;
        }
        // The application context, not the activity, goes to the fetcher and the callback for
        // resource and service lookups; the activity itself is passed separately.
        final Context context = getApplicationContext();
        final Observable<ThresholdBean> observable = Observable.create(new StationThresholdFetcher(this, context));
        // onErrorReturn replaces any error from the fetcher with one item built by the fallback
        // and then completes, so the callback sees a value instead of an error.
        final Observable<ThresholdBean> error = observable.onErrorReturn(new StationThresholdErrorFallback(this, context));
        // subscribeOn applies to the source wherever it sits in the chain, so the fetcher's
        // network work runs on the IO scheduler.
        final Observable<ThresholdBean> io = error.subscribeOn(Schedulers.io());
        final Observable<ThresholdBean> unsubscribeOn = io.unsubscribeOn(Schedulers.io());
        // observeOn moves every later emission to the main thread, because the callback touches
        // views and adapters.
        final Observable<ThresholdBean> mainThread = unsubscribeOn.observeOn(AndroidSchedulers.mainThread());
        final StationThresholdCallback callback = new StationThresholdCallback(this, context);
        mainThread.subscribe(callback);
    }

    /**
     * Fetches the subentry names for the grid; initViews calls it last, after all adapters exist
     * to receive the result.
     */
    final void getDeviceType() {
        showLoading();
        final Context context = getApplicationContext();
        if (checkNetworkUnavailable()) {
            // Unlike getEnergyParam, this path tells the user the network is unavailable before
            // giving up.
            showToast(context.getString(R.string.network_invailable), "");
            dismissLoadingDialog();
            return;
        }
        // Same pipeline as getEnergyParam: the fetcher runs on IO, failures become a fallback
        // item, and StationSubentryCallback handles the result on the main thread.
        final Observable<SubentryNameBean> observable = Observable.create(new StationSubentryFetcher(this, context));
        final Observable<SubentryNameBean> error = observable.onErrorReturn(new StationSubentryErrorFallback(this, context));
        final io.reactivex.Observable<SubentryNameBean> ioObservable = error.subscribeOn(Schedulers.io());
        final io.reactivex.Observable<SubentryNameBean> unsubscribedObservable = ioObservable.unsubscribeOn(Schedulers.io());
        final io.reactivex.Observable<SubentryNameBean> mainThreadObservable = unsubscribedObservable.observeOn(AndroidSchedulers.mainThread());
        final StationSubentryCallback callback = new StationSubentryCallback(this, context);
        mainThreadObservable.subscribe(callback);
    }

    /**
     * Ends the pull-to-refresh state so the header collapses; it does nothing before initViews has
     * found the layout.
     */
    private void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Skips showing while the activity is finishing or before initViews has created the dialog.
     */
    private void showLoading() {
        if (isFinishing() == false && loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * Back finishes the screen and the header's menu area opens MenuOptionActivity; clicks on any
     * other view id are ignored.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.header_back_layout:
                this.finish();
                return;
            case R.id.header_alert_layout:
                this.openActivity(MenuOptionActivity.class);
                return;
            default:
                return;
        }
    }// onClick

    /**
     * Dismisses the dialog after the base teardown so that neither the loading dialog nor the
     * refresh header stays in its busy state after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }

    /**
     * An empty or null title falls back to the generic hint string; the dialog gets only a confirm
     * label and an empty second label.
     */
    void showMessageDialog(final String title, final String message) {
        final Context context = this.getApplicationContext();
        new DialogFactory().createScrollDialog(this, true, false, true, false,
                (!TextUtils.isEmpty(title)) ? title : context.getString(R.string.dialog_hint),
                context.getString(R.string.dialog_confirm), "", message, false);
    }

    /**
     * Setup order matters: intent extras, then the header bar, then the loading dialog (which must
     * exist before showLoading), then the refresh frame and RecyclerView, then the adapters, and
     * finally the first fetch.
     */
    @Override
    protected void initViews() {
        final Context context = this.getApplicationContext();
        final Intent intent = this.getIntent();
        // StationBean
        final StationBean stationBean = (StationBean) intent.getSerializableExtra("StationBean");
        this.electricBean = (ElectricBean) intent.getSerializableExtra("ElectricBean");
        // get refs
        final RelativeLayout layoutBack = (RelativeLayout)this.findViewById(R.id.header_back_layout);
        final RelativeLayout layoutMenu = (RelativeLayout)this.findViewById(R.id.header_alert_layout);
        layoutBack.setVisibility(View.VISIBLE);
        layoutBack.setOnClickListener(this);
        layoutMenu.setVisibility(View.VISIBLE);
        layoutMenu.setOnClickListener(this);
        // Dimension in pixels, used as the right margin of the more icon so the icon sits away
        // from the bar's edge.
        final int offset = (int) context.getResources().getDimension(R.dimen.x12);
        final ImageView moreIcon = (ImageView)this.findViewById(R.id.image_view2);
        moreIcon.setImageResource(R.drawable.ic_title_more_menu);
        moreIcon.setVisibility(View.VISIBLE);
        // Turns the more-menu icon by 90 degrees.
        moreIcon.setRotation(90);
        // The cast assumes the icon's parent is a RelativeLayout; only the right margin is
        // changed.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)moreIcon.getLayoutParams();
        params.setMargins(0, 0, offset, 0);
        moreIcon.setLayoutParams(params);

        final TextView titleMenu = (TextView)this.findViewById(R.id.hidden_view);
        titleMenu.setVisibility(View.GONE);
        final TextView title = (TextView)this.findViewById(R.id.header_title);
        final String stationName = (stationBean == null) ? "" : stationBean.getStationName();
        // The station name is appended in parentheses only when it is non-empty, e.g. name "A1"
        // gives the fixed label followed by "(A1)", while a missing station gives the label alone.
        final String titleName = "站点配置" + (TextUtils.isEmpty(stationName) ? "" : ("(" + stationName + ")"));
        title.setText(titleName);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        // Created before the showLoading call on the next line, which would do nothing if the
        // dialog were still null.
        this.loadingDialog = new LoadProgressDialog(this, 3, false, false);
        this.showLoading();
        ((DefaultItemAnimator) (this.recyclerView = (FixedRecyclerView) this.findViewById(R.id.recycler_view)).getItemAnimator()).setSupportsChangeAnimations(false);
        (this.refreshLayout = (PtrFrameLayout) this.findViewById(R.id.refresh_layout)).setResistance(2.7f);
        // The header must be pulled to 1.6 times its height before a release triggers a refresh.
        this.refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        this.refreshLayout.setDurationToClose(200);
        this.refreshLayout.setDurationToCloseHeader(500);
        // With pull-to-refresh off, the refresh starts when the finger is released past the
        // threshold, not as soon as the threshold is reached.
        this.refreshLayout.setPullToRefresh(false);
        // Keeps the header visible while a refresh is running, until stopRefresh calls
        // refreshComplete.
        this.refreshLayout.setKeepHeaderWhenRefresh(true);
        // header
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setPadding(0, PtrLocalDisplay.dp2px(15.0f), 0, 0);
        // The last-update time is keyed by this class and a fixed key, so it is stored separately
        // from other screens that use the same header.
        header.setLastUpdateTimeRelateObject(StationSettingActivity.class);
        header.setLastUpdateTimeKey("StationSettingActivity");
        // Resets the header to its idle state before it is attached and registered as a UI
        // handler.
        header.onUIReset(this.refreshLayout);
        this.refreshLayout.setHeaderView(header);
        this.refreshLayout.addPtrUIHandler(header);
        // Pull gestures are handed to StationSettingRefreshHandler, which keeps a reference to
        // this activity.
        this.refreshLayout.setPtrHandler(new StationSettingRefreshHandler(this));
        final FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(context);
        this.recyclerView.setLayoutManager(layoutManager);
        // A dedicated pool that keeps up to ten recycled views of view type 0, so rows of that
        // type can be reused as the sections scroll.
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        this.recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        // layout helper
        final LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        final List<MainFragmentBean> titleBeans = new ArrayList<MainFragmentBean>();
        // The subentry section title: a single row in a plain linear helper.
        titleBeans.add(new MainFragmentBean(20, "用户分项"));

        final MainFragmentAdapter subentryTitleAdapter = new MainFragmentAdapter(context, linearLayoutHelper, 1, titleBeans);
        subentryTitleAdapter.setItemClickListener(this);

        // grid layout helper
        final GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPadding(1, 1, 1, 1);
        gridLayoutHelper.setMargin(12, 0, 12, 12);
        gridLayoutHelper.setAutoExpand(false);
        final ArrayList<SubentryNameBean> subentryNameBeans = new ArrayList<SubentryNameBean>();
        this.userSubentryAdapter = new SubentryNameAdapter(context, gridLayoutHelper, 1, subentryNameBeans);
        this.userSubentryAdapter.setListener(this);

        // lowPressureValues
        final List<ThresholdBean> lowPressureValues = new ArrayList<ThresholdBean>();
        // highPressureValues
        final List<ThresholdBean> highPressureValues = new ArrayList<ThresholdBean>();
        // envSecurityValues
        final List<ThresholdBean> envSecurityValues = new ArrayList<ThresholdBean>();
        // Every seeded price row carries this ID, or an empty string when no station was passed.
        final String stationID = (stationBean == null) ? "" : stationBean.getStationID();
        // electricPriceValues
        final List<ThresholdBean> electricPriceValues = new ArrayList<ThresholdBean>();
        // Three price rows start at 0.0 for both their values, so the price grid shows
        // placeholders before any data arrives.
        ThresholdBean thresholdBean = new ThresholdBean(1, 1, stationID, "谷(元)", "", 0.0f, 0.0f);
        electricPriceValues.add(thresholdBean);
        thresholdBean = new ThresholdBean(1, 2, stationID, "平(元)", "", 0.0f, 0.0f);
        electricPriceValues.add(thresholdBean);
        thresholdBean = new ThresholdBean(1, 3, stationID, "峰(元)", "", 0.0f, 0.0f);
        electricPriceValues.add(thresholdBean);

        // title layout helper
        final LinearLayoutHelper lowPressureTitleHelper = new LinearLayoutHelper();
        final List<MainFragmentBean> lowPressureTitleBeans = new ArrayList<MainFragmentBean>();
        // The middle argument starts at 0; handleEditView rebuilds this title with 1 once any
        // cached value differs from its initial value.
        lowPressureTitleBeans.add(new MainFragmentBean(21, 0, "低压阀值"));

        this.lowPressureAdapter = new MainFragmentAdapter(context, lowPressureTitleHelper, 1, lowPressureTitleBeans);
        this.lowPressureAdapter.setItemClickListener(this);

        // title
        final LinearLayoutHelper highPressureTitleHelper = new LinearLayoutHelper();
        final List<MainFragmentBean> highPressureTitleBeans = new ArrayList<MainFragmentBean>();
        highPressureTitleBeans.add(new MainFragmentBean(22, 0, "高压阀值"));

        this.highPressureAdapter = new MainFragmentAdapter(context, highPressureTitleHelper, 1, highPressureTitleBeans);
        this.highPressureAdapter.setItemClickListener(this);

        // title layout helper
        final LinearLayoutHelper envSecurityTitleHelper = new LinearLayoutHelper();
        final List<MainFragmentBean> envSecurityTitleBeans = new ArrayList<MainFragmentBean>();
        envSecurityTitleBeans.add(new MainFragmentBean(23, 0, "环境安防阀值"));

        this.envSecurityAdapter = new MainFragmentAdapter(context, envSecurityTitleHelper, 1, envSecurityTitleBeans);
        this.envSecurityAdapter.setItemClickListener(this);

        // layout helper
        final GridLayoutHelper gridLowPressureHelper = new GridLayoutHelper(1);
        gridLowPressureHelper.setHGap(12);
        gridLowPressureHelper.setMargin(12, 0, 12, 12);
        gridLowPressureHelper.setAutoExpand(false);
        // The item count passed is the list's current size, which is 0 here because the list is
        // still empty.
        this.lowPressureGridAdapter = new ThresholdValueAdapter(context, gridLowPressureHelper, lowPressureValues.size(), lowPressureValues);
        this.lowPressureGridAdapter.setListener(this);

        final GridLayoutHelper gridHighPressureHelper = new GridLayoutHelper(1);
        gridHighPressureHelper.setHGap(12);
        gridHighPressureHelper.setMargin(12, 0, 12, 12);
        gridHighPressureHelper.setAutoExpand(false);
        this.highPressureGridAdapter = new ThresholdAdapter(context, gridHighPressureHelper, highPressureValues.size(), highPressureValues);
        this.highPressureGridAdapter.setActionListener(this);

        final GridLayoutHelper gridEnvSecurityHelper = new GridLayoutHelper(1);
        gridEnvSecurityHelper.setHGap(12);
        gridEnvSecurityHelper.setMargin(12, 0, 12, 12);
        gridEnvSecurityHelper.setAutoExpand(false);
        this.envSecurityGridAdapter = new SecondaryThresholdAdapter(context, gridEnvSecurityHelper, envSecurityValues.size(), envSecurityValues);
        this.envSecurityGridAdapter.setActionListener(this);

        // title layout helper
        final LinearLayoutHelper electricPriceTitleHelper = new LinearLayoutHelper();
        final List<MainFragmentBean> priceTitleBeans = new ArrayList<MainFragmentBean>();
        priceTitleBeans.add(new MainFragmentBean(24, 0, "谷平峰电价"));

        this.peakValleyAdapter = new MainFragmentAdapter(context, electricPriceTitleHelper, 1, priceTitleBeans);
        this.peakValleyAdapter.setItemClickListener(this);

        // layout helper
        final GridLayoutHelper electricPriceGridHelper = new GridLayoutHelper(1);
        electricPriceGridHelper.setHGap(12);
        // The price grid alone gets a bottom margin of 24.
        electricPriceGridHelper.setMargin(12, 0, 12, 24);
        electricPriceGridHelper.setAutoExpand(false);
        this.priceGridAdapter = new ElectricPriceAdapter(context, electricPriceGridHelper, electricPriceValues.size(), electricPriceValues);
        this.priceGridAdapter.setListener(this);

        // List order sets the vertical order on screen: subentry title, subentry grid, price
        // title, price grid.
        final List<DelegateAdapter.Adapter> mAdapters = new LinkedList<DelegateAdapter.Adapter>();
        mAdapters.add(subentryTitleAdapter);// 用户分项
        mAdapters.add(this.userSubentryAdapter);
        mAdapters.add(peakValleyAdapter);// electric price values
        mAdapters.add(priceGridAdapter);

        // The DelegateAdapter must use the same layout manager the RecyclerView was given above,
        // because it maps each sub-adapter to its layout helper.
        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(mAdapters);
        this.recyclerView.setAdapter(delegateAdapter);

        // Runs last so the result callback finds userSubentryAdapter already built.
        getDeviceType();

    }

    /**
     * errorCode is unboxed, so it must not be null. The message is the failure prefix plus
     * ResourceUtils' text for the code, and type selects a leading label. For example, type 4
     * gives the high-pressure fetch label, while a type outside 0, 1, 4, 32 and 48 gives no label.
     * After the toast, all threshold grids and the price grid are cleared so no stale values stay
     * on screen.
     */
    void showFetchError(final Integer errorCode, final Context context, final int type) {
        this.dismissLoadingDialog();
        final String errorStr = context.getString(R.string.fail_description) +
                ResourceUtils.getInstance(context).getErrorMessage(context, errorCode.intValue());
        String fetchType = "";
        switch (type) {
            case 32: {
                fetchType = "获取环境安防";
                break;
            }
            case 1: {
                fetchType = "获取谷平峰电价";
                break;
            }
            case 0: {
                fetchType = "获取低压阀值";
                break;
            }
            case 4: {
                fetchType = "获取高压阀值";
                break;
            }
            case 48: {
                fetchType = "获取设备类别列表";
                break;
            }
        }
        this.showToast(fetchType + errorStr, "");
        if (this.lowPressureGridAdapter != null) {
            this.lowPressureGridAdapter.setItems((List) null);
        }
        if (this.highPressureGridAdapter != null) {
            this.highPressureGridAdapter.setItems((List) null);
        }
        if (this.envSecurityGridAdapter != null) {
            this.envSecurityGridAdapter.setItems((List) null);
        }
        if (this.priceGridAdapter != null) {
            this.priceGridAdapter.updateThresholds(null);
        }
    }

    /**
     * Dispatches on action: 1 to 3 create, edit or delete a subentry, 10, 20, 30 and 40 edit one
     * of four threshold groups, and 48 opens the alarm warning screen. v is passed on to the
     * dialogs only when it is a TextView; otherwise null is passed.
     */
    @Override// ItemActionListener
    public <T> void onItemAction(final int action, final View v, final int pos, final T t) {
        final Context context = this.getApplicationContext();
        TextView editText = null;
        if (v instanceof TextView) {
            editText = (TextView) v;
        }
        switch (action) {
            case 1:// 创建用户分项
            case 2:// 修改用户分项
            case 3: {// 删除用户分项
                // A null item or one of the wrong type shows a read-failure dialog instead of
                // opening an editor.
                if (t == null) {
                    this.showMessageDialog("", context.getString(R.string.read_data_fail));
                    this.dismissLoadingDialog();
                    return;
                }
                if (!(t instanceof SubentryNameBean)) {
                    this.showMessageDialog("", context.getString(R.string.read_data_fail));
                    this.dismissLoadingDialog();
                    return;
                }
                final SubentryNameBean subentryNameBean = (SubentryNameBean) t;
                switch (action) {
                    case 1:
                    case 2: {
                        // Create and edit share one input dialog that differs only in its title
                        // and prefilled name.
                        final String message = (action == 2) ? "修改用户分项" : "创建用户分项";
                        final String itemName = (subentryNameBean == null) ? "" : subentryNameBean.getItemName();
                        final String hitMsg = "请输入用户分项";
                        final DialogFactory dialogFactory2 = new DialogFactory();
                        // The request code is 700 plus the action, so create gives 701 and edit
                        // gives 702, matching the cases in handleEditView.
                        dialogFactory2.createChangePasswordDialog(this, 700 + action, true, true, true, false, "", "", message, itemName, hitMsg, subentryNameBean, editText, this);
                        break;
                    }
                    case 3: {
                        final com.selsatec.installer.service.DialogFactory dialogFactory2 = new DialogFactory();
                        final String deleteMsg = "确定要进行删除分项 [ " + subentryNameBean.getItemName() + " ] ?";
                        // The delete label comes from the pull-to-refresh library's string
                        // resources.
                        final String delete = context.getString(com.handmark.pulltorefresh.library.R.string.delete);
                        // Request id 30 comes back through handleTyped, which turns a
                        // confirmed delete into updateSubentry with type 2052.
                        dialogFactory2.createAlertDialog(this, 30, true, true,
                                context.getString(R.string.dialog_confirm), "", true, delete, deleteMsg, subentryNameBean, this);
                        break;
                    }
                }
                break;
            }
            case 10:// 低压阀值
            case 20:// 高压阀值
            case 30:// 环境安防
            case 40: {// 谷平峰电价
                ThresholdBean tBean2 = null;
                if (t == null) {
                    this.showMessageDialog("", context.getString(R.string.read_data_fail));
                    this.dismissLoadingDialog();
                    return;
                }
                if (!(t instanceof ThresholdBean)) {
                    this.showMessageDialog("", context.getString(R.string.read_data_fail));
                    this.dismissLoadingDialog();
                    return;
                }
                tBean2 = (ThresholdBean) t;
                String priceType = "";
                // request codes: 1010, 2020, 3030, 4040
                int requestOffset = 0;
                switch (action) {
                    case 10: {
                        priceType = "低压阀值";
                        requestOffset = 1000;
                        break;
                    }
                    case 20: {
                        priceType = "高压阀值";
                        requestOffset = 2000;
                        break;
                    }
                    case 30: {
                        priceType = "环境安防阀值";
                        requestOffset = 3000;
                        break;
                    }
                    case 40: {
                        final int number = tBean2.getNumber();
                        // Bean number 0, 1 or 2 appends a -谷, -平 or -峰 suffix to the title; any
                        // other number adds nothing, e.g. number 1 gives "谷平峰电价-平".
                        priceType = "谷平峰电价" + (number != 0 ? number != 1 ? number != 2 ? "" : "-峰" : "-平" : "-谷");
                        requestOffset = 4000;
                        break;
                    }
                }
                final float valueFloat = (tBean2 == null) ? 0.0f : tBean2.getValue();
                final String valueInfo = String.valueOf(valueFloat);
                // The current value goes through String.valueOf and then NetworkUtils.formatValue
                // before it is prefilled in the dialog, so a float like 0.0 is shown in formatted
                // form.
                final String value = NetworkUtils.getInstance(context).formatValue(String.valueOf(valueInfo));
                final String secretInfo = "";
                final DialogFactory dialogFactory = new DialogFactory();
                // The threshold bean rides along with the dialog and comes back as t in
                // handleEditView, where it is edited in place.
                dialogFactory.createChangePasswordDialog(this, requestOffset + action, true, true, true, false, "", "", priceType, value, secretInfo, tBean2, editText, this);
                break;
            }
            case 48: {
                ThresholdBean tBean2 = null;
                if (t == null) {
                    this.showMessageDialog("", context.getString(R.string.read_data_fail));
                    this.dismissLoadingDialog();
                    return;
                }
                if (!(t instanceof ThresholdBean)) {
                    this.showMessageDialog("", context.getString(R.string.read_data_fail));
                    this.dismissLoadingDialog();
                    return;
                }
                tBean2 = (ThresholdBean) t;
                // The bean travels as a Serializable intent extra under the "ThresholdBean" key.
                final Intent intent = new Intent();
                intent.putExtra("ThresholdBean", tBean2);
                intent.setClass(context, AlarmWarningActivity.class);
                // CLEAR_TOP reuses an AlarmWarningActivity already in the back stack and closes
                // any activities above it; NEW_TASK allows a start outside the current task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            }
        }
    }// onItemAction

    /**
     * Action 0 only hides the keyboard. Action 1 also hides it and then applies the typed text
     * according to the request code set in onItemAction or the dialog factory.
     */
    @Override// EditViewCallback
    public <T> void handleEditView(final Context context, final int requestCode, final int action, final T t, final EditText editText, final TextView textView) {
        switch (action) {
            case 0: {
                this.hideKeyboard(context, editText);
                break;
            }
            case 1: {
                this.hideKeyboard(context, editText);
                switch (requestCode) {
                    case 701:// add subentry
                    {
                        // An empty name is rejected with a toast and no request is sent.
                        final String subentryName = editText.getText().toString();
                        if (TextUtils.isEmpty(subentryName)) {
                            this.showToast("用户分项名称不能为空!", "");
                            return;
                        }
                        final SubentryNameManager subentryNameManager = SubentryNameManager.getInstance(context);
                        // The new item number is one more than the largest stored item id of kind
                        // 3, e.g. a maximum of 4 gives 5 and the item ID "itemuser5". Request type
                        // 2050 then creates it on the server.
                        final int maxItemId = subentryNameManager.getMaxItemId(3) + 1;
                        final String itemID = "itemuser" + maxItemId;
                        final SubentryNameBean subentryNameBean = new SubentryNameBean(itemID, 3, 3, maxItemId, subentryName, subentryName);
                        this.updateSubentry(2050, subentryNameBean);
                        break;
                    }
                    case 702: {// edit subentry
                        if (t == null) {
                            this.showMessageDialog("", context.getString(R.string.error_code_22));
                            this.dismissLoadingDialog();
                            return;
                        }
                        if (!(t instanceof SubentryNameBean)) {
                            this.showMessageDialog("", context.getString(R.string.error_code_22));
                            this.dismissLoadingDialog();
                            return;
                        }
                        final SubentryNameBean subentryNameBean3 = (SubentryNameBean) t;
                        final String oldItemName = subentryNameBean3.getItemName();
                        final String subentryName2 = editText.getText().toString();
                        if (TextUtils.isEmpty(subentryName2)) {
                            this.showToast("用户分项名称不能为空!", "");
                            return;
                        }
                        // The new name is written into the shared bean before the comparison, so
                        // an unchanged name returns without a request and the bean is left as it
                        // was.
                        subentryNameBean3.setItemName(subentryName2);
                        if (!TextUtils.isEmpty(oldItemName) && !TextUtils.isEmpty(subentryName2) && oldItemName.equals(subentryName2)) {
                            return;
                        }
                        // Request type 2051 sends the rename.
                        this.updateSubentry(2051, subentryNameBean3);
                        break;
                    }
                    case 1010: {//edit low pressure thresholds
                        if (t == null) {
                            this.showMessageDialog("", context.getString(R.string.error_code_22));
                            this.dismissLoadingDialog();
                            return;
                        }
                        if (!(t instanceof ThresholdBean)) {
                            this.showMessageDialog("", context.getString(R.string.error_code_22));
                            this.dismissLoadingDialog();
                            return;
                        }
                        final ThresholdBean tBean3 = (ThresholdBean) t;
                        final String s1 = editText.getText().toString();
                        // Empty input is ignored without a message; text that fails isValidNumber
                        // shows a format-error dialog instead.
                        if (!TextUtils.isEmpty(s1) && NetworkUtils.getInstance(context).isValidNumber(s1)) {
                            final float value = Float.parseFloat(s1);
                            // Only the bean and the grid change here; no request is sent for this
                            // group.
                            tBean3.setValue(value);
                            if (this.lowPressureGridAdapter != null) {
                                this.lowPressureGridAdapter.refresh();
                                // Scans the cached low-pressure thresholds. Any bean whose value
                                // differs from its initial value flags the header, e.g. an initial
                                // 220.0 edited to 230.0 gives flag 1. The comparison is exact
                                // float inequality.
                                final List<ThresholdBean> thresholdBeans = ThresholdCache.getInstance().getFirstThresholds();
                                final int size = (thresholdBeans == null) ? 0 : thresholdBeans.size();
                                if (size > 0) {
                                    boolean hasValue = false;
                                    for (int i = 0; i < size; ++i) {
                                        final ThresholdBean bean = thresholdBeans.get(i);
                                        if (bean != null && bean.getValue() != bean.getValueInit()) {
                                            hasValue = true;
                                            break;
                                        }
                                    }
                                    if (this.lowPressureAdapter != null) {
                                        final List<MainFragmentBean> beanList = new ArrayList<MainFragmentBean>();
                                        beanList.add(new MainFragmentBean(21, (hasValue ? 1 : 0), "低压阀值"));
                                        this.lowPressureAdapter.updateBeans(beanList);
                                    }
                                    // The header refresh returns early; when the cache list is
                                    // empty or the adapter is missing, control falls through to
                                    // the break instead.
                                    return;
                                }
                            }
                        } else if (!TextUtils.isEmpty(s1)) {
                            this.showMessageDialog("", context.getString(R.string.input_format_error));
                        }
                        break;
                    }
                    case 2020: {//edit high pressure thresholds
                        if (t == null) {
                            this.showMessageDialog("", context.getString(R.string.error_code_22));
                            this.dismissLoadingDialog();
                            return;
                        }
                        if (!(t instanceof ThresholdBean)) {
                            this.showMessageDialog("", context.getString(R.string.error_code_22));
                            this.dismissLoadingDialog();
                            return;
                        }
                        final ThresholdBean tBean2 = (ThresholdBean) t;
                        final String s1 = editText.getText().toString();
                        if (!TextUtils.isEmpty(s1) && NetworkUtils.getInstance(context).isValidNumber(s1)) {
                            final float value = Float.parseFloat(s1);
                            tBean2.setValue(value);
                            if (this.highPressureGridAdapter != null) {
                                this.highPressureGridAdapter.refresh();
                                // Same flow as the low-pressure case, but it checks the second
                                // cached threshold list and updates the high-pressure title.
                                final List<ThresholdBean> thresholdBeans = ThresholdCache.getInstance().getSecondThresholds();
                                final int size = (thresholdBeans == null) ? 0 : thresholdBeans.size();
                                if (size > 0) {
                                    boolean hasValue = false;
                                    for (int i = 0; i < size; ++i) {
                                        final ThresholdBean bean = thresholdBeans.get(i);
                                        if (bean != null && bean.getValue() != bean.getValueInit()) {
                                            hasValue = true;
                                            break;
                                        }
                                    }
                                    if (this.highPressureAdapter != null) {
                                        final List<MainFragmentBean> beanList = new ArrayList<MainFragmentBean>();
                                        beanList.add(new MainFragmentBean(22, (hasValue ? 1 : 0), "高压阀值"));
                                        this.highPressureAdapter.updateBeans(beanList);
                                    }
                                    return;
                                }
                            }
                        } else if (!TextUtils.isEmpty(s1)) {
                            this.showMessageDialog("", context.getString(R.string.input_format_error));
                        }
                        break;
                    }
                    case 3030: {//edit environment security thresholds
                        if (t == null) {
                            this.showMessageDialog("", context.getString(R.string.error_code_22));
                            this.dismissLoadingDialog();
                            return;
                        }
                        if (!(t instanceof ThresholdBean)) {
                            this.showMessageDialog("", context.getString(R.string.error_code_22));
                            this.dismissLoadingDialog();
                            return;
                        }
                        final ThresholdBean tBean2 = (ThresholdBean) t;
                        final String s1 = editText.getText().toString();
                        if (!TextUtils.isEmpty(s1) && NetworkUtils.getInstance(context).isValidNumber(s1)) {
                            final float value = Float.parseFloat(s1);
                            tBean2.setValue(value);
                            if (this.envSecurityGridAdapter != null) {
                                this.envSecurityGridAdapter.refresh();
                                // Same flow again, using the third cached threshold list and the
                                // environment-security title.
                                final List<ThresholdBean> thresholdBeans = ThresholdCache.getInstance().getThirdThresholds();
                                final int size = (thresholdBeans == null) ? 0 : thresholdBeans.size();
                                if (size > 0) {
                                    boolean hasValue = false;
                                    for (int i = 0; i < size; ++i) {
                                        final ThresholdBean bean = thresholdBeans.get(i);
                                        if (bean != null && bean.getValue() != bean.getValueInit()) {
                                            hasValue = true;
                                            break;
                                        }
                                    }
                                    if (this.envSecurityAdapter != null) {
                                        final List<MainFragmentBean> beanList = new ArrayList<MainFragmentBean>();
                                        beanList.add(new MainFragmentBean(23, (hasValue ? 1 : 0), "安防环境阀值"));
                                        this.envSecurityAdapter.updateBeans(beanList);
                                    }
                                    return;
                                }
                            }
                        } else if (!TextUtils.isEmpty(s1)) {
                            this.showMessageDialog("", context.getString(R.string.input_format_error));
                        }
                        break;
                    }
                    case 4040: {//edit electric price peak and valley thresholds
                        if (t == null) {
                            this.showMessageDialog("", context.getString(R.string.error_code_22));
                            this.dismissLoadingDialog();
                            return;
                        }
                        if (!(t instanceof ThresholdBean)) {
                            this.showMessageDialog("", context.getString(R.string.error_code_22));
                            this.dismissLoadingDialog();
                            return;
                        }
                        final ThresholdBean tBean2 = (ThresholdBean) t;
                        final String s1 = editText.getText().toString();
                        if (!TextUtils.isEmpty(s1) && NetworkUtils.getInstance(context).isValidNumber(s1)) {
                            final float value = Float.parseFloat(s1);
                            tBean2.setValue(value);
                            if (this.priceGridAdapter != null) {
                                // The price grid redraws all of its rows. The changed-value check
                                // then runs over the bean's own price list, not over
                                // ThresholdCache.
                                this.priceGridAdapter.refreshAll();
                                final List<ThresholdBean> priceList2 = tBean2.getmListElectricPrice();
                                final int end = (priceList2 == null) ? 0 : priceList2.size();
                                if (end > 0) {
                                    boolean hasValue = false;
                                    for (int i = 0; i < end; ++i) {
                                        final ThresholdBean bean = priceList2.get(i);
                                        if (bean != null && bean.getValue() != bean.getValueInit()) {
                                            hasValue = true;
                                            break;
                                        }
                                    }
                                    if (this.peakValleyAdapter != null) {
                                        final List<MainFragmentBean> beanList2 = new ArrayList<MainFragmentBean>();
                                        beanList2.add(new MainFragmentBean(24, (hasValue ? 1 : 0), "谷平峰电价"));
                                        this.peakValleyAdapter.updateBeans(beanList2);
                                    }
                                }
                            }
                            // Bean number 0, 1 or 2 maps to energy type 5001, 5002 or 5003; any
                            // other number keeps the default 5001.
                            int energyType = 5001;
                            final int number2 = tBean2.getNumber();
                            switch (number2) {
                                case 0: {
                                    energyType = 5001;
                                    break;
                                }
                                case 1: {
                                    energyType = 5002;
                                    break;
                                }
                                case 2: {
                                    energyType = 5003;
                                    break;
                                }
                            }
                            // Unlike the other three groups, a price edit is uploaded at once,
                            // under request code 1201.
                            this.uploadThresholdValue(1201, energyType, "", String.valueOf(value));
                        } else if (!TextUtils.isEmpty(s1)) {
                            this.showMessageDialog("", context.getString(R.string.input_format_error));
                        }
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Sends a subentry create (2050), rename (2051) or delete (2052), as chosen by the callers.
     * The request needs the most recent project of type 2 from the local database and stops with
     * an error dialog if there is none. SubentryConfigCallback gets the request type and the bean
     * so it can apply the server's answer on the main thread.
     */
    private void updateSubentry(final int requestType, final SubentryNameBean subentryNameBean) {
        this.showLoading();
        // The loading dialog is shown before the network check, so the offline exit must dismiss
        // it.
        if (checkNetworkUnavailable()) {
            dismissLoadingDialog();
            return;
        }
        final Context context = this.getApplicationContext();
        final ProjectBean projectBean = ProjectDbHelper.getInstance(context).findLastByType(2);
        if (projectBean == null) {
            this.showMessageDialog("", context.getString(R.string.error_code_22));
            this.dismissLoadingDialog();
            return;
        }
        final String projectId = projectBean.getProjectID();
        final String itemName = subentryNameBean.getItemName();
        // The subentry's numeric item id is sent as the attribute id, together with its name and
        // the project ID.
        final int attrId = subentryNameBean.getItemId();
        final Observable<ResultJsonBean> observable = Observable.create(new SettingSubscriber(this, attrId, requestType, itemName, projectId, context));
        final Observable<ResultJsonBean> error = observable.onErrorReturn(new StationSettingErrorMapper(this, context));
        final Observable<ResultJsonBean> ioObservable = error.subscribeOn(Schedulers.io());
        final Observable<ResultJsonBean> unsubscribedObservable = ioObservable.unsubscribeOn(Schedulers.io());
        final Observable<ResultJsonBean> mainObservable = unsubscribedObservable.observeOn(AndroidSchedulers.mainThread());
        final SubentryConfigCallback consumer = new SubentryConfigCallback(this, context, requestType, subentryNameBean);
        mainObservable.subscribe(consumer);
    }

    /**
     * Only request id 30, the delete confirmation from onItemAction, is handled; any other id is
     * ignored.
     */
    @Override// TypedCallback
    public void handleTyped(final Context context, final int requestId, final Object o) {
        switch (requestId) {
            case 30: {// delete subentry
                if (o == null) {
                    this.showMessageDialog("", context.getString(R.string.error_code_22));
                    this.dismissLoadingDialog();
                    return;
                }
                if (!(o instanceof SubentryNameBean)) {
                    this.showMessageDialog("", context.getString(R.string.error_code_22));
                    this.dismissLoadingDialog();
                    return;
                }
                // A confirmed delete becomes request type 2052 with the bean carried through the
                // dialog.
                this.updateSubentry(2052, (SubentryNameBean) o);
                break;
            }
        }
    }

    /**
     * Runs the same IO-then-main-thread pipeline as the other requests. Errors go through
     * StationSettingErrorMapper2, and StationSettingCallback receives the energy type and the
     * value string that were sent.
     */
    private void uploadThresholdValue(final int requestCode, final int energyType, final String extra, final String value) {
        this.showLoading();
        final Context context = this.getApplicationContext();
        if (checkNetworkUnavailable()) {
            dismissLoadingDialog();
            return;
        }

        final Observable<ResultJsonBean> observable = Observable.create(new StationSettingSubscriber(this, energyType, extra, requestCode, value, context));
        final Observable<ResultJsonBean> error = observable.onErrorReturn(new StationSettingErrorMapper2(this, context));
        final Observable<ResultJsonBean> subscribedObservable = error.subscribeOn(Schedulers.io());
        final Observable<ResultJsonBean> unsubscribedObservable = subscribedObservable.unsubscribeOn(Schedulers.io());
        final Observable<ResultJsonBean> mainObservable = unsubscribedObservable.observeOn(AndroidSchedulers.mainThread());
        final StationSettingCallback consumer = new StationSettingCallback(this, context, energyType, value);
        mainObservable.subscribe(consumer);
    }

    /**
     * A result above zero counts as success; zero or below changes nothing.
     */
    void applyThresholdValue(final int result, final int number, final String value) {
        if (result > 0) {
            // Each bean whose number matches gets the value as both its current and its initial
            // value, so later header checks no longer see it as changed. value must parse as a
            // float or parseFloat throws.
            final List<ThresholdBean> listAll = this.thresholdBeans;
            for (final ThresholdBean tn : listAll) {
                if (tn != null && tn.getNumber() == number) {
                    final float parsedValue = Float.parseFloat(value);
                    tn.setValue(parsedValue);
                    tn.setValueInit(parsedValue);
                }
            }
            // Every bean is then given the full list as its price list, which handleEditView reads
            // through getmListElectricPrice.
            final List<ThresholdBean> listAll2 = this.thresholdBeans;
            for (final ThresholdBean tm : listAll2) {
                if (tm != null) {
                    tm.setmListElectricPrice(this.thresholdBeans);
                }
            }
            // The price grid is reset from the updated list even when no bean matched the number.
            if (this.priceGridAdapter != null) {
                this.priceGridAdapter.setThresholds(this.thresholdBeans);
            }
        }
    }

    /**
     * Gives the layout resource for this screen; the views found in initViews must exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_station_setting;
    }
}
