/*
 * Shows and edits the configuration of one station passed in the launching intent as
 * "StationBean". initViews builds a pull-to-refresh RecyclerView whose HeaderFooterAdapter puts a
 * header above the cabinet list; the header holds a gateway row, an ownership row and a gateway
 * ListView. initViews then starts loading station details. Each load builds an RxJava chain that
 * produces on the io scheduler and delivers to an observer on the main thread. All loads except
 * loadSubentry return early with progress hidden when checkNetworkUnavailable reports no network.
 * Gateway events and item actions arriving through the listener interfaces update the gateway list
 * in place, and onDestroy clears the station kept in StationSession.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.adapter.config.vlayout.CabinetAdapter;
import com.selsatec.installer.adapter.config.vlayout.GatewayListAdapter;
import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.recycler.headerfooter.HeaderFooterAdapter;
import com.selsatec.installer.dao.GatewayDbHelper;
import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.adapter.GatewayAdapter;
import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.ui.user.manager.HomeListActivity;
import com.selsatec.installer.widget.FixedRecyclerView;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;
import drawthink.expandablerecyclerview.listener.OnRecyclerViewListener;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.LoadProgressDialog;
import mivania.libdialog.widget.ScrollListview;

/**
 * 电站配置界面
 */

public class StationConfigureActivity extends BaseActivity implements View.OnClickListener,
        OnRecyclerViewListener.OnItemClickListener2, ItemEventListener, ItemActionListener {

    private FixedRecyclerView recyclerView = null; //列表控件

    private PtrFrameLayout refreshLayout = null; //刷新控件

    private GatewayListAdapter configAdapter = null;

    private LoadProgressDialog progressDialog = null; //进度对话框

    private List<RecyclerViewData> dataList = new ArrayList<>();

    /**
     * Cabinet list adapter; it is wrapped by headerAdapter and gets headerAdapter as its listener.
     */
    CabinetAdapter deviceAdapter = null;
    /**
     * Wraps deviceAdapter and carries the gateway header view, so it must be notified whenever the
     * gateway list inside that header changes.
     */
    HeaderFooterAdapter headerAdapter = null;
    /**
     * Backs the gateway ListView inside the header and reports changes to headerAdapter through
     * its callback.
     */
    GatewayAdapter gatewayAdapter = null;

    /**
     * 隐藏加载进度并停止刷新
     */
    final void hideLoading() {
        // Both steps are null-guarded, so this does nothing harmful before initViews has created
        // the dialog and refresh layout; onDestroy also calls it.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

        stopRefresh();
    }

    final void loadStation() {
        showLoading();

        // When offline, the dialog shown just above is hidden again and no request is made;
        // loadStationDetails, loadDevices and configureGateway follow the same pattern.
        if (checkNetworkUnavailable()) {
            hideLoading();

            return;
        }

        Context context = this.getApplicationContext();
        // onErrorReturn turns a failure into a StationErrorMapper2 result item, so
        // ModuleListObserver gets an item instead of an error.
        Observable.create(new StationModuleSubscriber(this, context))
                .onErrorReturn(new StationErrorMapper2(this))
                .subscribeOn(Schedulers.io())  //生产事件在io
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModuleListObserver(this, context));
    }

    //停止刷新
    private void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Does nothing until initViews creates progressDialog.
     */
    private void showLoading() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    protected void initViews() {
        Context context = this.getApplicationContext();

        Intent intent = getIntent();
        // The station may be missing. The title then stays empty, and null is passed on to the
        // refresh handler, the gateway row listener, the gateway adapter and loadStationDetails.
        StationBean station = (StationBean) intent.getSerializableExtra("StationBean");

        RelativeLayout left = findViewById(R.id.wtl_top_bar_left);
        RelativeLayout right = findViewById(R.id.wtl_top_bar_center);

        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);
        // The centre area of the top bar is hidden and its click listener removed, so only the
        // left area responds and closes the screen.
        right.setVisibility(View.INVISIBLE);
        right.setOnClickListener(null);

        TextView txtHeadTxt = (TextView) findViewById(R.id.wtl_txt_toptitle);
        String cabinetName = "";
        if (station != null) {
            cabinetName = station.getStationName();
        }
        txtHeadTxt.setText(cabinetName);
        txtHeadTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txtHeadTxt.setTextColor(context.getResources().getColor(mivania.libdialog.R.color.color_222222));

        progressDialog = new LoadProgressDialog(this, 3,
                false, false);

        // The dialog exists from the line above, so this call does show it, unlike any showLoading
        // made before initViews.
        showLoading();  //显示加载进度条动画

        // 加入监听
        StationHandlers.setStationHandler(this);

        recyclerView = (FixedRecyclerView) findViewById(R.id.rv_device_list_recyclerView);

        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        //实例化刷新控件
        refreshLayout = (PtrFrameLayout) findViewById(R.id.ptr_device_list_recycler_viewFrame);

        // Sets pull resistance 2.7, a refresh threshold of 1.6 times the header height, and close
        // animations of 200 ms and 500 ms. With pullToRefresh false, the refresh starts on release
        // rather than as soon as the threshold is reached.
        refreshLayout.setResistance(2.7f);

        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);

        refreshLayout.setDurationToClose(200);

        refreshLayout.setDurationToCloseHeader(500);

        refreshLayout.setPullToRefresh(false);

        refreshLayout.setKeepHeaderWhenRefresh(true);

        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);

        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);

        // The header's last-update time is tracked under HomeListActivity and the key
        // "ItemBatteryFragment2".
        header.setLastUpdateTimeRelateObject(HomeListActivity.class);

        header.setLastUpdateTimeKey("ItemBatteryFragment2");

        header.onUIReset(refreshLayout);

        refreshLayout.setHeaderView(header);

        refreshLayout.addPtrUIHandler(header);

        // Pull-to-refresh is handed to StationRefreshHandler, which receives this activity and the
        // intent's station.
        refreshLayout.setPtrHandler(new StationRefreshHandler(this, station));

        LinearLayoutManager manager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(manager);

        // The cabinet adapter starts with null data and is set on the list before being wrapped;
        // the wrapper replaces it as the RecyclerView adapter below.
        deviceAdapter = new CabinetAdapter(context, null);

        recyclerView.setAdapter(deviceAdapter);

        deviceAdapter.refresh();

        // The header view is inflated once; its gateway row, ownership row and gateway ListView
        // are wired here and then attached to headerAdapter.
        View gatewayLinearLayout = View.inflate(context, R.layout.layout_item_config, null);

        LinearLayout rowGateway = (LinearLayout) gatewayLinearLayout.findViewById(R.id.ilsc_row_gateway);

        LinearLayout rowBelong = (LinearLayout) gatewayLinearLayout.findViewById(R.id.ilsc_row_belong);

        TextView txtTitleGateway = (TextView) rowGateway.findViewById(R.id.mi_txt_title);

        TextView txtTitleBelong = (TextView) rowBelong.findViewById(R.id.mi_txt_title);

        txtTitleGateway.setText("网关");
        txtTitleBelong.setText("归属");

        LinearLayout arrowBelong = (LinearLayout) rowBelong.findViewById(R.id.item_setting_arrow_layout);

        ((LinearLayout) rowGateway.findViewById(R.id.item_setting_arrow_layout))
                .setOnClickListener(new GatewayConfigClickListener(this, station, context));
        // The gateway row's arrow opens gateway configuration for the station, and the ownership
        // row's arrow uses StationCabinetClickListener.
        arrowBelong.setOnClickListener(new StationCabinetClickListener(this, context));

        ListView listView = (ScrollListview) gatewayLinearLayout.findViewById(R.id.ilsc_listView);

        gatewayAdapter = new GatewayAdapter(context, R.layout.item_config_gateway_item, null);

        listView.setAdapter(gatewayAdapter);

        gatewayAdapter.setSelectListener(this);

        gatewayAdapter.setStation(station);

        // Wrapping lets the gateway header scroll together with the cabinet items in one
        // RecyclerView.
        headerAdapter = new HeaderFooterAdapter<>(deviceAdapter);

        headerAdapter.addHeaderView(gatewayLinearLayout);

        recyclerView.setAdapter(headerAdapter);

        headerAdapter.notifyDataSetChanged();

        // Both inner adapters get the wrapper, so their data changes can refresh the combined
        // list.
        deviceAdapter.setListener(headerAdapter);

        gatewayAdapter.setCallback(headerAdapter);

        // The first load runs last, after every adapter and listener exists, because its observer
        // fills them.
        loadStationDetails(station);
    }

    //展开列表项子项的回调
    @Override
    public void onChildItemViewClick(int groupIndex, int childIndex, int groupPosition, View v) {
        // Child taps only show a fixed toast, and group taps below do nothing.
        showToast("----child  click ---", "");
    }

    @Override
    public void onGroupItemViewClick(int index, int childPosition, View v, boolean isExpand) {

    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_module_configure;
    }

    /**
     * 响应执开闭按钮点击事件
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        switch (viewId) {
            case R.id.wtl_top_bar_left:     //关闭活动页面

                StationConfigureActivity.this.finish();

                break;
        }
    }

    /**
     * 活动退出时执行的方法 用于释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses the dialog before the window goes away. It then clears the station from
        // StationSession, so request sources that read it afterwards, such as GatewayConfigSource,
        // see no station.
        hideLoading();
        //释放该类创建的资源
        StationSession.getInstance().clearStation();
    }

    void loadStationDetails(StationBean stationBean) {
        showLoading();

        Context context = this.getApplicationContext();

        if (checkNetworkUnavailable()) {
            hideLoading();

            return;
        }

        // StationErrorMapper turns a stream failure into a result item for StationGatewayObserver.
        Observable.create(new StationStatusSubscriber(this, context))
                .onErrorReturn(new StationErrorMapper(this))
                .subscribeOn(Schedulers.io())  //生产事件在io
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StationGatewayObserver(this, context));
    }

    void loadDevices(StationBean stationBean) {
        showLoading();

        Context context = this.getApplicationContext();

        if (checkNetworkUnavailable()) {
            hideLoading();

            return;
        }

        // This chain has no onErrorReturn, so a failure reaches CabinetListObserver as an error
        // rather than as a result item.
        Observable.create(new StationIdSubscriber(this, context))
                .subscribeOn(Schedulers.io())  //生产事件在io
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CabinetListObserver(this, context));
    }

    void showMessage(String title, String message) {
        Context context = this.getApplicationContext();

        // A null or empty title becomes the NoticeTitle string.
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.NoticeTitle);
        }

        DialogFactory dialogFactory = new DialogFactory();

        String negativeButtonText = context.getString(R.string.PromptDialogOK);

        String positiveButtonText = "";

        // The OK text goes in the negative-button slot, and the positive-button text is empty.
        dialogFactory.createScrollDialog(this, true, false, true, false, title,
                negativeButtonText, positiveButtonText, message, false);
    }

    @Override
    public <V> void onItemAction(int action, View view, int index, V value) {
        // Action 1 needs a non-empty String station id and triggers loadSubentry; action 4 needs a
        // GatewayBean and triggers configureGateway. Any other action, or a value of the wrong
        // type, is ignored without a message.
        if (action == 1) {

            if (value == null) {
                return;
            }

            if (!(value instanceof String)) {
                return;
            }

            String stationId = (String) value;

            if (TextUtils.isEmpty(stationId)) {
                return;
            }

            loadSubentry(stationId);
        } else if (action == 4) {
            if (value == null) {
                return;
            }

            if (!(value instanceof GatewayBean)) {
                return;
            }

            GatewayBean gatewayBean = (GatewayBean) value;

            configureGateway(gatewayBean);
        }
    }

    /**
     * Unlike the other loads, this does not check the network first.
     */
    private void loadSubentry(String stationId) {
        showLoading();

        Context context = this.getApplicationContext();

        Observable.create(new StationRemoveSubscribe(this, context, stationId))
                .subscribeOn(Schedulers.io())  //生产事件在io
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StationGatewayListObserver(this, context));
    }

    private void configureGateway(GatewayBean gatewayBean) {
        showLoading();

        if (checkNetworkUnavailable()) {
            hideLoading();

            return;
        }

        Context context = this.getApplicationContext();

        if (gatewayBean == null) {
            showMessage("", context.getString(R.string.DeviceNotFound));

            return;
        }

        GatewayBindSubscribe subscribe = new GatewayBindSubscribe(this, context, gatewayBean);

        // ErrorCodeMapper converts a failure into a result item, so IntResultCallback sees an item
        // rather than an error.
        Observable.create(subscribe)
                .onErrorReturn(new ErrorCodeMapper(this))
                .subscribeOn(Schedulers.io())  //生产事件在io
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IntResultCallback(this, context));
    }

    @Override
    public <V> void onItemEvent(int event, int status, V value) {
        Context context = this.getApplicationContext();

        // A null value, or one that is not a GatewayBean, shows DeviceNotFound and hides loading
        // before any event is handled.
        if (value == null) {
            showMessage("", context.getString(R.string.DeviceNotFound));

            hideLoading();

            return;
        }

        if (!(value instanceof GatewayBean)) {
            showMessage("", context.getString(R.string.DeviceNotFound));

            hideLoading();

            return;
        }

        GatewayBean gatewayBean = (GatewayBean) value;

        // This is the number of gateways marked selected in the local database. When it is below
        // 1, the first stored gateway is selected and this bean is flagged as selected, so a
        // gateway is marked selected when none was.
        long bindCount = GatewayDbHelper.getInstance(context).countSelected();

        // Event 4 appends the gateway to the header's list and then refreshes the wrapper.
        if (event == 4) {
            this.showToast(context.getString(R.string.DeviceOnline), "");

            if (bindCount < 1) {
                GatewayDbHelper local = GatewayDbHelper.getInstance(context);

                local.selectFirst();

                gatewayBean.setIsSelect(1);
            }

            BaseListAdapter listAdapter = this.gatewayAdapter;

            if (listAdapter != null) {
                listAdapter.addItem(gatewayBean);  //动态加入
            }

            if (headerAdapter != null) {
                headerAdapter.notifyDataSetChanged();
            }
        } else if (event == 9) {
            // For event 9, only status 21 and status 64 continue; any other status returns before
            // anything is shown or changed.
            if (status != 21) {
                if (status != 64) {
                    return;
                }

                this.showToast(context.getString(R.string.DeviceOnline), "");
            }

            this.showToast(context.getString(R.string.DeviceOnline), "");

            if (bindCount < 1) {
                GatewayDbHelper local = GatewayDbHelper.getInstance(context);

                local.selectFirst();

                gatewayBean.setIsSelect(1);
            }

            String productId = gatewayBean.getDeviceProductID();

            // Without a product id nothing can be matched, so the method returns without notifying
            // the adapters.
            if (TextUtils.isEmpty(productId)) {
                return;
            }

            List<GatewayBean> gatewayList = gatewayAdapter.getGateways();

            int gc = (gatewayList == null ? 0 : gatewayList.size());

            if (gc > 0) {
                // Only the first listed gateway with an equal product id is handled. Status 64
                // copies the new name, electrical type, protocol version and serial number, each
                // with its Init value, into that gateway. Status 21 removes it: with product id
                // "X", the listed "X" gateway is dropped.
                for (GatewayBean gateway : gatewayList) {
                    if (gateway == null) {
                        continue;
                    }

                    String gatewayProductId = gateway.getDeviceProductID();

                    if (TextUtils.isEmpty(gatewayProductId)) {
                        continue;
                    }

                    if (!gatewayProductId.equals(productId)) {
                        continue;
                    }

                    if (status == 64) {  //更新网关信息
                        gateway.setDeviceName(gatewayBean.getDeviceName());
                        gateway.setDeviceNameInit(gatewayBean.getDeviceNameInit());
                        gateway.setDeviceElecType(gatewayBean.getDeviceElecType());
                        gateway.setDeviceElecTypeInit(gatewayBean.getDeviceElecTypeInit());
                        gateway.setProtocolVersion(gatewayBean.getProtocolVersion());
                        gateway.setProtocolVersionInit(gatewayBean.getProtocolVersionInit());
                        gateway.setDeviceSerialNum(gatewayBean.getDeviceSerialNum());
                        gateway.setDeviceSerialNumInit(gatewayBean.getDeviceSerialNumInit());

                        break;
                    }

                    // The break right after the removal stops the for-each before it advances over
                    // the modified list, avoiding a ConcurrentModificationException.
                    gatewayList.remove(gateway);

                    break;
                }
            }

            // Both adapters are notified because the gateway ListView lives inside the header that
            // headerAdapter displays.
            if (gatewayAdapter != null) {
                gatewayAdapter.notifyDataSetChanged();
            }

            if (headerAdapter != null) {
                headerAdapter.notifyDataSetChanged();
            }
        }
    }
}
