/*
 * Shows the detail screen for one meter, taken as an ElectricBean from the intent, in a
 * pull-to-refresh list. initViews sets up the title bar, the loading dialog and the refresh
 * layout. It then stacks six section adapters into one DelegateAdapter in a fixed top-to-bottom
 * order and calls loadData. loadData stops with a toast when the network is unavailable. Otherwise
 * it runs DeviceDetailTelemetryRequest on the io scheduler and hands its result, or the item
 * DeviceDetailTelemetryErrorMapper makes from an error, to DeviceDetailTelemetryObserver on the
 * main thread. The adapter fields, hideLoading and showMessage are package-visible, so those
 * helper classes can reach them.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.selsatec.installer.R;
import com.selsatec.installer.adapter.config.vlayout.DataRowAdapter;
import com.selsatec.installer.adapter.config.vlayout.FixedVirtualLayoutManager;
import com.selsatec.installer.adapter.config.vlayout.HiddenRowAdapter;
import com.selsatec.installer.adapter.config.vlayout.LabelRowAdapter;
import com.selsatec.installer.adapter.config.vlayout.MainFragmentAdapter;
import com.selsatec.installer.entity.DataRowBean;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.MainFragmentBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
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

import mivania.libdialog.dialog.LoadProgressDialog;

public class DeviceDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set from the intent in initViews; it may be null, in which case the title is empty.
     */
    ElectricBean electricBean = null;

    private LoadProgressDialog loadingDialog = null;
    private FixedRecyclerView recyclerView = null;
    private PtrFrameLayout refreshLayout = null;

    /**
     * Two-column grid section that starts with no items.
     */
    DataRowAdapter gridAdapter = null;
    /**
     * List section placed under the "遥测" header, also created empty.
     */
    LabelRowAdapter measureAdapter = null;
    MainFragmentAdapter reportTimeAdapter = null;
    /**
     * Section created with a single empty DataRowBean placeholder.
     */
    HiddenRowAdapter dataRowAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    /**
     * The null check lets this run before initViews creates the dialog. It also ends any
     * pull-to-refresh in progress, so the dialog and the refresh header finish together.
     */
    final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        stopRefresh();
    }

    /**
     * Used for the first load and, through DeviceRefreshHandler, for each pull; every call starts
     * a new request without cancelling an earlier one.
     */
    final void loadData() {
        showLoading();

        final Context context = getApplicationContext();
        // Checked before any request, so an offline device gets a toast and no network call;
        // hideLoading also clears a refresh the user started.
        boolean unAvailable = checkNetworkUnavailable();
        if (unAvailable) {
            String errorMessage = context.getString(R.string.network_not_reachable);
            showToast(errorMessage, "");

            //业务逻辑(UI)
            hideLoading();
            return;
        }
        //通讯
        Observable.create(new DeviceDetailTelemetryRequest(this, context))
                .onErrorReturn(new DeviceDetailTelemetryErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeviceDetailTelemetryObserver(this, context));

    }

    /**
     * Null until initViews finds the layout, so calls made before that do nothing.
     */
    private void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    private void showLoading() {
        // No dialog is shown for a screen that is already closing.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the left title-bar area is handled; the right one is hidden and has no listener.
        if (v.getId() == R.id.leftLayout) {
            //返回
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog and ends the refresh after the base teardown, so neither outlives
        // the screen.
        hideLoading();
    }

    void showMessage(String title, String message) {
        Context context = getApplicationContext();
        // A null or empty title falls back to the result-waiting text; the message is shown as
        // given.
        String titleString = TextUtils.isEmpty(title) ? context.getString(R.string.alert_title_result_waiting) : title;

        // A scrollable dialog with only the confirm label set; the second button label is empty.
        new DialogFactory().createScrollDialog(this, true, false,
                true, false,
                titleString,
                context.getString(R.string.confirm_cmd), "", message, false);
    }

    @Override
    protected void initViews() {
        Context context = getApplicationContext();
        //初始化界面
        StationBean station = (StationBean) getIntent().getSerializableExtra("StationBean");
        // Read with a cast, so the extra must be an ElectricBean or absent (null).
        electricBean = (ElectricBean) getIntent().getSerializableExtra("ElectricBean");

        RelativeLayout leftLayout = findViewById(R.id.leftLayout);
        //左边显示返回，右边隐藏
        RelativeLayout rightLayout = findViewById(R.id.rightLayout);
        leftLayout.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(this);
        rightLayout.setVisibility(View.INVISIBLE);
        rightLayout.setOnClickListener(null);

        TextView tvHead = findViewById(R.id.tvHead);
        // The meter's sub-metering name is the screen title.
        tvHead.setText(electricBean == null ? "" : electricBean.getUserSubMeteringName());

        tvHead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        tvHead.setTextColor(context.getResources().getColor(mivania.libdialog.R.color.color_ffffff));

        // Created before the list is built and shown at once; loadData calls showLoading again,
        // and show on a visible dialog is harmless.
        loadingDialog = new LoadProgressDialog(this, 3, false, false);
        showLoading();

        recyclerView = findViewById(R.id.recycler_view);
        // Assumes the list keeps its default animator. Turning off change animations stops rows
        // from flashing when their content is updated in place.
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        // With pull-to-refresh off, the refresh starts when the finger is released past the
        // threshold, not while pulling. The header stays visible until refreshComplete is called
        // from stopRefresh.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);


        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        // Keys the stored last-update time to this class, so the header's "last updated" text is
        // tracked separately per screen.
        header.setLastUpdateTimeRelateObject(DeviceDetailActivity.class);
        header.setLastUpdateTimeKey(DeviceDetailActivity.class.getSimpleName());
        // Puts the header into its reset state before it is attached and registered as a UI
        // handler.
        header.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        // DeviceRefreshHandler decides when a pull may start and what it triggers.
        refreshLayout.setPtrHandler(new DeviceRefreshHandler(this));

        FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // A dedicated pool allowing up to 8 recycled views of view type 5 instead of the default
        // limit.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(5, 8);
        //添加Adapter
        LinearLayoutHelper listLayoutHelper = null;
        List<MainFragmentBean> mainList = null;

        listLayoutHelper = new LinearLayoutHelper();
        mainList = new ArrayList<>();
        // The report-time row's label text.
        mainList.add(new MainFragmentBean(11, "上报时间 : "));
        reportTimeAdapter = new MainFragmentAdapter(context, listLayoutHelper, 1, mainList);

        listLayoutHelper = new LinearLayoutHelper();
        mainList = new ArrayList<>();
        mainList.add(new MainFragmentBean(6, "遥信"));
        MainFragmentAdapter telecommAdapter = new MainFragmentAdapter(context, listLayoutHelper, 1, mainList);

        // Left, right and bottom margins take the x12 dimension; the top margin is 0 so the
        // section sits right under its header.
        MarginLayoutHelper dataRowLayoutHelper = new LinearLayoutHelper();
        int margin = (int) context.getResources().getDimension(mivania.libdialog.R.dimen.x12);
        dataRowLayoutHelper.setMargin(margin, 0, margin, margin);
        List dataRowList = new ArrayList();
        // One empty placeholder row, so the section has an item to bind before data arrives.
        dataRowList.add(new DataRowBean("", ""));
        dataRowAdapter = new HiddenRowAdapter(context, dataRowLayoutHelper, 1, dataRowList);

        // Two columns. Auto-expand is off, so a lone last item keeps single-column width instead
        // of spanning the row.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        layoutHelper.setMargin(12, 12, 12, 24);
        layoutHelper.setVGap(12);
        layoutHelper.setAutoExpand(false);
        gridAdapter = new DataRowAdapter(context, layoutHelper, 0, null);

        //遥测
        listLayoutHelper = new LinearLayoutHelper();
        mainList = new ArrayList<>();
        mainList.add(new MainFragmentBean(7, "遥测"));
        MainFragmentAdapter telemetryAdapter = new MainFragmentAdapter(context, listLayoutHelper, 1, mainList);

        listLayoutHelper = new LinearLayoutHelper();
        measureAdapter = new LabelRowAdapter(context, listLayoutHelper, 0, null);

        // The order of this list is the on-screen order of the sections.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(reportTimeAdapter);
        adapters.add(telecommAdapter);
        adapters.add(dataRowAdapter);
        adapters.add(gridAdapter);
        adapters.add(telemetryAdapter);
        adapters.add(measureAdapter);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);

        // Runs last, so every adapter exists before a result can arrive.
        loadData();
    }
}
