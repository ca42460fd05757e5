/*
 * Shows a station's gateways and its cabinets with their electric modules in one RecyclerView,
 * built from four stacked vlayout adapters. The load methods show the loading dialog, then run a
 * fetcher on the io scheduler and deliver to a callback on the main thread. Most of them give up
 * when the network is unavailable, and most map errors to a fallback value with onErrorReturn.
 * Results delivered to onItemEvent are routed by emitter code to the gateway, cabinet-list or
 * electric-module handlers. Row taps arrive through onItemAction. The gateway list is always
 * reloaded from GatewayDbHelper, while cabinetList and cabinetTreeAdapter hold the cabinet tree.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selsatec.installer.R;
import com.selsatec.installer.adapter.config.vlayout.FixedVirtualLayoutManager;
import com.selsatec.installer.adapter.config.vlayout.GatewayAdapter;
import com.selsatec.installer.adapter.config.vlayout.MainFragmentAdapter;
import com.selsatec.installer.adapter.config.vlayout.device.DeviceAdapter;
import com.selsatec.installer.dao.GatewayDbHelper;
import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.entity.MainFragmentBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.base.adapter.entity.BaseBean;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.Logger;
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
import java.util.concurrent.TimeUnit;

import mivania.libdialog.dialog.LoadProgressDialog;

/**
 * Acts as the click listener for the back button, as ItemEventListener for results and as
 * ItemActionListener for row actions. initViews must run before the result handlers, since it
 * creates the adapters they fill.
 */
public class GatewayCabinetModuleActivity extends BaseActivity implements View.OnClickListener, ItemEventListener, ItemActionListener {
    private FixedRecyclerView recyclerView = null;
    private PtrFrameLayout refreshLayout = null;
    private LoadProgressDialog loadingDialog = null;
    DeviceAdapter cabinetTreeAdapter = null;
    GatewayAdapter gatewayAdapter = null;
    /**
     * Current cabinet list; updateCabinetList replaces it with the list it rebuilds and hands it
     * to cabinetTreeAdapter.setCabinets.
     */
    List<CabinetBean> cabinetList = new ArrayList<>();
    /**
     * Header adapter for the cabinet section; the gateway header adapter stays local to initViews.
     */
    MainFragmentAdapter cabinetAdapter = null;

    /**
     * Hides the dialog if it exists and also ends any pull-to-refresh, so early-exit paths need
     * only this one call.
     */
    final void dismissLoading(){
        if(loadingDialog != null){loadingDialog.dismiss();}
        stopRefresh();
    }

    /**
     * Fetches cabinets with GatewayCabinetFetcher; when the network check fails it closes the
     * dialog without a toast.
     */
    final void loadCabinets(){

        showLoading();
        final Context ctx = getApplicationContext();
        if(checkNetworkUnavailable()){
            dismissLoading();
            return;
        }
        // The fetcher runs on the io scheduler and the callback on the main thread; onErrorReturn
        // turns an error into a value from CabinetErrorFallback, so the callback sees it as an
        // ordinary item.
        Observable.create(new GatewayCabinetFetcher(this,ctx))
                .onErrorReturn(new CabinetErrorFallback(this, ctx))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GatewayCabinetCallback2(this,ctx));
    }

    /**
     * Same pipeline as loadCabinets, but with the electric-module loader, error mapper and
     * observer.
     */
    final void loadElectrics(){
        showLoading();
        final Context ctx = getApplicationContext();
        if(checkNetworkUnavailable()){
            dismissLoading();
            return;
        }
        Observable.create(new GatewayElectricLoader(this,ctx))
                .onErrorReturn(new GatewayElectricErrorMapper(this, ctx))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GatewayElectricObserver(this,ctx));
    }

    /**
     * First load, started at the end of initViews; it is the only loader that toasts
     * network_unavailable before giving up.
     */
    final void loadGateways(){
        showLoading();
        final Context ctx = getApplicationContext();
        if(checkNetworkUnavailable()){
            showToast(ctx.getString(R.string.network_unavailable), "");
            dismissLoading();
            return;
        }
        Observable.create(new GatewayStationRequest(this,ctx))
                .onErrorReturn(new GatewayConfigErrorMapper(this, ctx))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GatewayListCallback(this, ctx));
    }

    /**
     * refreshComplete lets the pull-to-refresh header close; the layout stays null until initViews
     * assigns it.
     */
    private void stopRefresh(){
        if(refreshLayout != null){
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Does nothing until initViews has created the dialog.
     */
    private void showLoading(){
        if(loadingDialog != null){ loadingDialog.show();}
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the left title-bar button uses this listener; initViews hides the right one and
        // gives it no listener.
        if (id == R.id.rl_left) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_station_main;
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog and ends any refresh before the current station is cleared from the
        // StationSession singleton.
        super.onDestroy();
        dismissLoading();
        StationSession.getInstance().clearStation();
    }

    /**
     * The sid goes to GatewayCabinetCallback3 with the result, not to the fetcher. The 200 ms
     * delay sits after onErrorReturn, so real results and fallback values both arrive 200 ms
     * later.
     */
    void loadCabinetInfo(String sid){
        showLoading();
        final Context ctx = getApplicationContext();
        if(checkNetworkUnavailable()){
            dismissLoading();
            return;
        }
        Observable.create(new GatewayResultFetcher(this,ctx))
                .onErrorReturn(new GatewayResultErrorFallback(this, ctx))
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GatewayCabinetCallback3(this,ctx,sid));
    }

    /**
     * Called from onItemAction with a non-empty cabinet string. Unlike the other loaders it has no
     * network check and no onErrorReturn, and the sid goes to GatewaySaveSubscriber.
     */
    private void loadCabinet(final String sid){

        showLoading();
        final Context ctx = getApplicationContext();
        Observable.create(new GatewaySaveSubscriber(this,ctx,sid))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GatewayFinishCallback(this,ctx));
    }


    /**
     * Builds the title bar, the loading dialog, the pull-to-refresh header and the four-section
     * list, then registers this activity with StationHandlers and starts loadGateways. The dialog
     * shown here stays up until some path calls dismissLoading.
     */
    @Override
    protected void initViews() {
        Context ctx = getApplicationContext();
        Intent intent = getIntent();
        // The station comes from the StationBean extra of the launching intent; if the extra is
        // missing, the title is left empty.
        StationBean station = (StationBean) intent.getSerializableExtra("StationBean");
        RelativeLayout left = findViewById(R.id.rl_left);
        RelativeLayout right = findViewById(R.id.rl_right);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);
        right.setVisibility(View.INVISIBLE);
        right.setOnClickListener(null);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(station == null ? "" : station.getStationName());
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        tvTitle.setTextColor(ctx.getResources().getColor(mivania.libdialog.R.color.color_ffffff));
        loadingDialog = new LoadProgressDialog(this,3,false,false);
        showLoading();

        StationHandlers.setStationHandler(this);
        StationHandlers.setCabinetHandler(this);
        StationHandlers.setHeatHandler(this);

        recyclerView = findViewById(R.id.recycler_view);
        ((DefaultItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout = findViewById(R.id.refresh_layout);
        // Resistance 2.7 makes the pull feel heavier, and a refresh needs 1.6 times the header
        // height. Close durations are 200 and 500 ms. With pull-to-refresh off, the refresh starts
        // on release, and the header stays visible while refreshing.
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(ctx);
        header.setPadding(0, PtrLocalDisplay.dp2px(15.0F),0,0);
        // The relate object and key let the header store this screen's last update time apart from
        // other screens.
        header.setLastUpdateTimeRelateObject(GatewayCabinetModuleActivity.class);
        header.setLastUpdateTimeKey("GatewayCabinetModuleActivity");
        // Puts the header in its idle state before it is attached to the layout.
        header.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);

        refreshLayout.setPtrHandler(new GatewayRefreshHandler(this));

        FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(ctx);
        recyclerView.setLayoutManager(layoutManager);
        // A dedicated pool lets view type 5 keep up to 8 recycled views instead of the default
        // per-type limit.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(5,8);

        // 网关列表
        LinearLayoutHelper gatewayHeaderHelper = new LinearLayoutHelper();
        List<MainFragmentBean> gatewayHeaders = new ArrayList<>();
        MainFragmentBean gatewayHead = new MainFragmentBean(4,"网关");
        gatewayHeaders.add(gatewayHead);
        // A single header row of type 4 labels the gateway section.
        MainFragmentAdapter gatewayHeaderAdapter = new MainFragmentAdapter(ctx,gatewayHeaderHelper, 1, gatewayHeaders);
        LinearLayoutHelper gatewayHelper = new LinearLayoutHelper();
        // Starts with no data; handleGatewayResult fills it from GatewayDbHelper.loadAll.
        gatewayAdapter = new GatewayAdapter(ctx,gatewayHelper,null);
        gatewayAdapter.setListener(this);

        // 集团列表头部
        LinearLayoutHelper cabinetHeaderHelper = new LinearLayoutHelper();
        List<MainFragmentBean> cabinetHeaders = new ArrayList<>();
        MainFragmentBean cabinetHead = new MainFragmentBean(5,"归属");
        cabinetHeaders.add(cabinetHead);
        cabinetAdapter = new MainFragmentAdapter(ctx,cabinetHeaderHelper,1, cabinetHeaders);
        // 集团列表
        LinearLayoutHelper cabinetTreeHelper = new LinearLayoutHelper();
        cabinetTreeAdapter = new DeviceAdapter(ctx,cabinetTreeHelper);
        // Tree row events go to GatewayCabinetCallback, not to this activity's onItemAction.
        cabinetTreeAdapter.setListener(new GatewayCabinetCallback(this,ctx));

        // DelegateAdapter stacks the sections in list order: gateway header, gateways, cabinet
        // header, cabinet tree.
        List<DelegateAdapter.Adapter> adapterList = new LinkedList<>();
        adapterList.add(gatewayHeaderAdapter);
        adapterList.add(gatewayAdapter);
        adapterList.add(cabinetAdapter);
        adapterList.add(cabinetTreeAdapter);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapterList);

        recyclerView.setAdapter(delegateAdapter);

        loadGateways();
    }

    /**
     * Method 1 with a non-empty String loads that cabinet, and method 4 with a GatewayBean saves
     * the gateway. Any other method, a null bean or a bean of another type is ignored.
     */
    @Override
    public <T> void onItemAction(int method, View view, int pos, T bean) {
        switch (method){
            case 1:
                if(bean == null){return;}
                if(!(bean instanceof String)){return;}
                String cabinet = (String) bean;
                if(TextUtils.isEmpty(cabinet)){return;}
                loadCabinet(cabinet);
                break;
            case 4:
                if(bean == null){return;}
                if(!(bean instanceof GatewayBean)){return;}
                saveGateway((GatewayBean) bean);
                break;
        }
    }

    /**
     * Shows a scrollable message dialog with a single ensure button; an empty or null title falls
     * back to title_configuration.
     */
    void showMessage(final String title, final String msg){
        Context ctx = getApplicationContext();
        DialogFactory factory = new DialogFactory();
        factory.createScrollDialog(
                this,
                true,
                false,
                true,
                false,
                TextUtils.isEmpty(title) ? ctx.getString(R.string.title_configuration) : title,
                ctx.getString(R.string.ensure),
                "",
                msg, false);
    }

    /**
     * Switches on the response code: 106 replaces the tree with the bean and its child list, 107
     * rebuilds it after dropping the bean's own cabinet, and 108 copies the bean's fields onto the
     * matching row. A bean that is not a CabinetBean only brings the synchronizing message and
     * toast and closes the dialog. Other codes change nothing.
     */
    private <T> void updateCabinetList(int method, T bean, Context ctx){
        if(!(bean instanceof CabinetBean)){
            showMessage("",ctx.getString(R.string.synchronizing));
            showToast(ctx.getString(R.string.synchronizing),"");
            dismissLoading();
            return;
        }
        String sid = "";
        CabinetBean params = (CabinetBean) bean;
        List<CabinetBean> dataList = null;
        int gCount = 0;
        switch (method){
            case 106:
                if(cabinetTreeAdapter == null){return;}
                // getmList holds the cabinets to show; the incoming bean is put in front of them,
                // so it becomes the first row.
                dataList = params.getmList();
                cabinetTreeAdapter.clear();
                List<BaseBean> temp = cabinetTreeAdapter.getItems();
                int gCount3;
                int size = (temp == null ? 0 : temp.size());
                cabinetTreeAdapter.notifyItemRangeRemoved(0, size);     // 删除集团
                // The incoming cabinet number; a row with the same number takes the bean's expand
                // and selection flags below.
                sid = (params == null ? "" : params.getCabinetNumber());
                if(dataList != null){dataList.add(0,params);}
                // When the bean has no child list, a new list holding only the bean is used, so
                // the tree gets at least one cabinet.
                if(dataList == null){
                    dataList = new ArrayList<>();
                    dataList.add(params);
                }

                gCount3 = (dataList == null ? 0 : dataList.size());
                if(gCount3 > 0){
                    for(CabinetBean bean1 : dataList){
                        if(bean1 == null){continue;}
                        // 初始化集团的状态
                        bean1.isExpand = false;
                        bean1.setSelected(false);
                        // id 0 marks a cabinet row and id 1 a child row, matching the ids set on
                        // the children below; sid copies the cabinet number.
                        bean1.id = 0;
                        bean1.sid = bean1.getCabinetNumber();

                        String sid3 = bean1.sid;// 站点的sid

                        if(!TextUtils.isEmpty(sid) && !TextUtils.isEmpty(sid3)){
                            if(sid3.equals(sid)){ // 与传入集团相同时保留其展开和选中状态
                                bean1.isExpand = params.isExpand;
                                bean1.setSelected(params.isSelected());
                            }
                        }
                        List<ElectricBean> dList = bean1.getmElectricBeanList();// 所对应的父类的集团中含有的子项目列表
                        int cCount = (dList == null ? 0 : dList.size());
                        Logger.logInfo(Logger.getCallerTag(),"---打印JSON--删除站点的父类所对应的集团所含有的子项目列表的个数--cCount="+cCount);
                        if(cCount > 0){ // 回显
                            // Sub items are cleared and re-added from the electric list, so
                            // rebuilding does not duplicate children. Each child gets id 1, a sid
                            // from its serial number and address, and a link back to its cabinet.
                            bean1.clearSubItems();
                            bean1.setmElectricBeanList(dList);
                            for(ElectricBean c : dList){
                                if(c == null){continue;}
                                c.isExpand = false;
                                c.id = 1;
                                c.sid = String.valueOf(c.getElectricSerialNum() + c.getElectricAddress());

                                c.setmCabinetBean(bean1);
                                bean1.addSubItem(c);
                            }
                        }
                        // Rows are added in list order, with the incoming bean first.
                        cabinetTreeAdapter.addItem(bean1);
                    }
                }
                // cabinetList now refers to the same list object, including the bean inserted at
                // index 0.
                cabinetList = dataList;
                cabinetTreeAdapter.setCabinets(cabinetList);
                // One full refresh follows the per-row addItem calls.
                cabinetTreeAdapter.notifyDataSetChanged();   // 插入新的集团
                break;
            case 107:
                if(cabinetTreeAdapter == null){return;}
                // Same rebuild as 106, but here the incoming bean names a cabinet to drop rather
                // than one to show.
                dataList = params.getmList();
                cabinetTreeAdapter.clear();
                List<BaseBean> data2 = cabinetTreeAdapter.getItems();
                int size2 = (data2 == null ? 0 : data2.size());
                cabinetTreeAdapter.notifyItemRangeRemoved(0, size2);// 删除集团
                sid = (params == null ? "" : params.getCabinetNumber());// 获取被删除站点的sid

                gCount = (dataList == null ? 0 : dataList.size());
                if(gCount > 0){
                    for(CabinetBean bean1 : dataList){
                        if(bean1 == null){continue;}
                        String sid2 = bean1.getCabinetNumber();// 站点的sid
                        if(!TextUtils.isEmpty(sid2) && !TextUtils.isEmpty(sid)){
                            if(sid2.equals(sid)){ // 如果被删除站点的sid和遍历到的站点的sid相同
                                // Only the first match is removed. The break leaves the for-each
                                // at once, because continuing to iterate after remove can throw
                                // ConcurrentModificationException.
                                dataList.remove(bean1);
                                break;
                            }
                        }
                    }
                }

                // Counted again after the removal: with three cabinets and the middle one deleted,
                // two rows are built.
                gCount = (dataList == null ? 0 : dataList.size());
                Logger.logInfo(Logger.getCallerTag(),"---打印JSON--删除站点的父类所对应的个数--gCount3="+gCount);
                if(gCount > 0){
                    for(CabinetBean bean1 : dataList){
                        if(bean1 == null){continue;}
                        // 初始化集团的状态
                        bean1.isExpand = false;
                        bean1.id = 0;
                        bean1.sid = bean1.getCabinetNumber();

                        List<ElectricBean> dList = bean1.getmElectricBeanList();// 所对应的父类的集团中含有的子项目列表
                        int cCount = (dList == null ? 0 : dList.size());
                        Logger.logInfo(Logger.getCallerTag(),"---打印JSON--删除站点的父类所对应的集团所含有的子项目列表的个数--cCount="+cCount);
                        if(cCount > 0){ // 回显
                            bean1.clearSubItems();
                            bean1.setmElectricBeanList(dList);
                            for(ElectricBean c : dList){
                                if(c == null){continue;}
                                c.isExpand = false;
                                c.id = 1;
                                c.sid = String.valueOf(c.getElectricSerialNum() + c.getElectricAddress());

                                c.setmCabinetBean(bean1);
                                bean1.addSubItem(c);
                            }
                        }
                        cabinetTreeAdapter.addItem(bean1);
                    }
                }
                // The filtered list becomes cabinetList and is handed to the adapter.
                cabinetList = dataList;
                cabinetTreeAdapter.setCabinets(cabinetList);
                cabinetTreeAdapter.notifyDataSetChanged();   // 插入新的集团
                break;
            case 108:
                // Patches one row in place instead of rebuilding; the rows searched are the ones
                // queryItems(0, 0) returns.
                List<BaseBean> baseBeanList = cabinetTreeAdapter.queryItems(0, 0);
                int gCount2 = (baseBeanList != null ? baseBeanList.size() : 0);
                if(gCount2 > 0){
                for(BaseBean bean2 : baseBeanList){
                    if(bean2 == null){continue;}
                    if(bean2 instanceof CabinetBean){
                        CabinetBean bean3 = (CabinetBean) bean2;
                        String sid2 = bean3.getCabinetNumber();
                        String sid3 = params.getCabinetNumber();
                        Logger.logInfo(Logger.getCallerTag(),"-->打印比对的sid="+sid2+"-->sid2="+sid3);
                        if(!TextUtils.isEmpty(sid2) && !TextUtils.isEmpty(sid3)){
                            // The first row whose cabinet number equals the bean's gets the bean's
                            // names, model, type, description, address lists, time and com list.
                            // For example, an event that renames a cabinet makes the row with that
                            // number show the new name.
                            if(sid2.equals(sid3)){
                                bean3.setCabinetName(params.getCabinetName());
                                bean3.setCabinetNumber(params.getCabinetNumber());
                                bean3.setManufacturer(params.getManufacturer());
                                bean3.setCabinetModelNumber(params.getCabinetModelNumber());
                                bean3.setCabinetType(params.getCabinetType());
                                bean3.setAttributionSign(params.getAttributionSign());
                                bean3.setCabinetDesc(params.getCabinetDesc());
                                bean3.setAddressList(params.getAddressList());
                                bean3.setAddressListDelete(params.getAddressListDelete());
                                bean3.setAddressListCreate(params.getAddressListCreate());
                                bean3.setTime(params.getTime());
                                bean3.setmComBeanList(params.getmComBeanList());
                                if(cabinetTreeAdapter != null){
                                    // setCabinets(null) is called after the edit. The return stops
                                    // at the first match, so later rows with the same number stay
                                    // unchanged.
                                    cabinetTreeAdapter.setCabinets(null);
                                }
                                return;
                            }
                        }
                    }
                }
                }

                break;
        }
    }

    /**
     * Null data brings the synchronizing message and closes the dialog. Otherwise the emitter code
     * picks the handler, and unknown emitter codes are ignored.
     */
    @Override
    public <T> void onItemEvent(int emitterCode, int responseCode, T data) {
        Context ctx = getApplicationContext();
        if(data == null){
            showMessage("",ctx.getString(R.string.synchronizing));
            dismissLoading();
            return;
        }
        switch (emitterCode){
            case 4:
            case 9:
                handleGatewayResult(emitterCode,responseCode, data, ctx);
                break;
            case 106:
            case 107:
            case 108:
                // The response code, not the emitter code, picks the case; emitter 106 with
                // response 107, for example, takes the delete path.
                updateCabinetList(responseCode,data,ctx);
                break;
            case 22:
            case 37:
                // As with cabinets, the response code chooses between removing (22) and renaming
                // (37).
                updateElectricBean(responseCode,data,ctx);
                break;
        }

    }

    /**
     * Applies an electric-module result to the tree: 22 drops the module from its cabinet's
     * children and 37 renames it. A bean that is not an ElectricBean brings the synchronizing
     * message and toast and closes the dialog.
     */
    private <T> void updateElectricBean(int code, T bean, Context ctx){
        if(!(bean instanceof ElectricBean)){
            showMessage("",ctx.getString(R.string.synchronizing));
            showToast(ctx.getString(R.string.synchronizing),"");
            dismissLoading();
            return;
        }
        ElectricBean eBean = (ElectricBean) bean;
        switch (code){
            case 22:
                if(cabinetTreeAdapter != null){
                    List<BaseBean> baseBeanList = cabinetTreeAdapter.getItems();
                    int tSize = (baseBeanList == null ? 0 : baseBeanList.size());
                    if(tSize > 0){
                        // The module's own cabinet link identifies which row to rebuild; without
                        // that link nothing changes.
                        CabinetBean mCabinetBean = eBean.getmCabinetBean();
                        if(mCabinetBean != null){
                            for(BaseBean bean1 : baseBeanList){// 筛选出原始数据

                                if(bean1 == null){continue;}
                                if(bean1 instanceof CabinetBean){
                                    CabinetBean bean2 = (CabinetBean) bean1;
                                    String sid = bean2.getCabinetNumber();
                                    String sid2 = mCabinetBean.getCabinetNumber();
                                    Logger.logInfo(Logger.getCallerTag(),"-->打印比对的sid="+sid+"-->sid2="+sid2);
                                    if(!TextUtils.isEmpty(sid) && !TextUtils.isEmpty(sid2)){
                                        if(sid.equals(sid2)){
                                            bean2.clearSubItems();// 拿到原始对应的所有电器列表，判断sidE

                                            List<ElectricBean> dataList = bean2.getmElectricBeanList();

                                            // rList collects the children that are kept. For
                                            // example, children with serial ids A, B and C and an
                                            // event for B keep A and C. A child with an empty
                                            // serial id is dropped as well, and if the event's
                                            // serial id is empty, no child is kept.
                                            List<ElectricBean> rList = new ArrayList<>();
                                            int oSize = (dataList == null ? 0 : dataList.size());
                                            if(oSize>0){
                                                for(ElectricBean electricBean : dataList){
                                                    if(electricBean == null){continue;}
                                                    String sidE1 = electricBean.getSerialId();
                                                    String sidE2 = eBean.getSerialId();
                                                    if(!TextUtils.isEmpty(sidE1) && !TextUtils.isEmpty(sidE2)){
                                                        if(!sidE1.equals(sidE2)){// 从表中清除被修改的所对应的的电器模块
                                                            electricBean.id = 1;// 1小模块
                                                            // This child sid puts '=' between the serial number
                                                            // and the address.
                                                            electricBean.sid = String.valueOf(electricBean.getElectricSerialNum()+ "=" + electricBean.getElectricAddress());
                                                            Logger.logInfo(Logger.getCallerTag(),"-->打印添加子级时的mGroup="+bean2.uniqueId+"-->mChild="+electricBean.uniqueId+"-->mGroup.sid="+bean2.sid+"-->mChild.sid="+electricBean.sid);
                                                            electricBean.setmCabinetBean(bean2);
                                                            bean2.addSubItem(electricBean);
                                                            rList.add(electricBean);
                                                        }
                                                    }
                                                }
                                            }
                                            // The kept list replaces the cabinet's electric list,
                                            // so the list and the sub items agree.
                                            bean2.setmElectricBeanList(rList);
                                            // Only this row is updated in the adapter, and the
                                            // return stops after the first matching cabinet.
                                            cabinetTreeAdapter.updateItem(bean2);
                                            cabinetTreeAdapter.setCabinets(cabinetList);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 37:
                // 更新用户设置的分项名称
                CabinetBean bean2 = eBean.getmCabinetBean();
                // Searches the children of the cabinet that the event bean points to, not the
                // adapter rows; with no cabinet link or no children, nothing happens.
                List<ElectricBean> beans = (bean2 == null ? null : bean2.getmElectricBeanList());
                int size = (beans == null ? 0 : beans.size());
                if(size>0){
                    for(ElectricBean electricBean : beans){
                        if(electricBean == null){continue;}

                        String sid = electricBean.getSerialId();
                        String sid2 = eBean.getSerialId();

                        if(!TextUtils.isEmpty(sid) && !TextUtils.isEmpty(sid2)){
                            if(sid.equals(sid2)){

                                // Only the user-set name is copied, onto the first child with the
                                // same serial id.
                                electricBean.setUserSubMeteringName(eBean.getUserSubMeteringName());

                               if(cabinetTreeAdapter != null){
                                   // setCabinets(null) is called after the rename, as in case 108.
                                   cabinetTreeAdapter.setCabinets(null);
                               }
                                return;
                            }
                        }

                    }
                }
                break;
        }
    }

    /**
     * Data that is not a GatewayBean brings the synchronizing message and closes the dialog.
     * Otherwise emitter 4, and emitter 9 for responses 21 and 64, toast arrival, make sure a
     * gateway is selected and reload the list from the database.
     */
    private <T> void handleGatewayResult(int emitterCode, int responseCode, T data, Context ctx){
        if(!(data instanceof GatewayBean)){
            showMessage("",ctx.getString(R.string.synchronizing));
            dismissLoading();
            return;
        }
        GatewayBean bean = (GatewayBean) data;

        // The selection count is read once before the switch.
        long selected = GatewayDbHelper.getInstance(ctx).countSelected();
        switch (emitterCode){
            case 4:
                showToast(ctx.getString(R.string.arrived),"");
                // With no selected row, the first stored gateway is selected and this bean is
                // flagged too. A count of 0 triggers this; a count of 1 or more leaves the
                // selection as it is.
                if(selected < 1){
                    // 选中第一条
                    GatewayDbHelper.getInstance(ctx).selectFirst();
                    bean.setIsSelect(1);
                }
                if(gatewayAdapter != null){
                    // The list shown comes from the database, not from the incoming bean.
                    List<GatewayBean> gList = GatewayDbHelper.getInstance(ctx).loadAll();
                    gatewayAdapter.setGateways(gList);
                }
                break;
            case 9:
                // Only responses 21 and 64 go on. Any other response returns with no toast, no
                // selection change and no reload.
                switch (responseCode){
                    case 21:
                        break;
                    case 64:
                        showToast(ctx.getString(R.string.arrived),"");
                        break;
                    default:
                        return;
                }
                showToast(ctx.getString(R.string.arrived),"");
                if(selected < 1){
                    // 选中第一条
                    GatewayDbHelper.getInstance(ctx).selectFirst();
                    bean.setIsSelect(1);
                }

                // A gateway without a device product id stops here, after the database selection
                // above may already have changed.
                if(TextUtils.isEmpty(bean.getDeviceProductID())){
                    return;
                }

                if(gatewayAdapter == null){
                    return;
                }

                List<GatewayBean> gList = GatewayDbHelper.getInstance(ctx).loadAll();
                if(gatewayAdapter != null){
                    gatewayAdapter.setGateways(gList);
                }
                break;
        }
    }

    /**
     * Sends the chosen gateway through GatewayDeviceSubscriber, using the same scheduler and
     * error-mapping pipeline as loadGateways. When the network is unavailable, it only closes the
     * dialog.
     */
    private void saveGateway(GatewayBean mBean){
        showLoading();
        final Context ctx = getApplicationContext();

        if(checkNetworkUnavailable()){
            dismissLoading();
            return;
        }
        Observable.create(new GatewayDeviceSubscriber(this,mBean,ctx))
                .onErrorReturn(new GatewayErrorMapper(this, ctx))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GatewayResultCallback(this, ctx));
    }

}
