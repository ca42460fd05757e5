/*
 * Shows one page as an expandable list whose groups are cabinets and whose children are modules.
 * loadData and refreshList run their subscribers on an io thread and deliver to observers on the
 * main thread, and rebuildGroups or rebuildChildren turn cabinetList into expandableData, the list
 * given to CabinetElectricAdapter. Clicking a module opens a detail screen chosen by protocol
 * type, while long-clicking a cabinet or module opens a rename dialog whose confirm returns
 * through handleGenericInput to saveCabinet or saveElectric. Each load and save method shows the
 * progress dialog first and, when the host DistributionPlantActivity reports no network, schedules
 * refresh completion and dismisses the dialog.
 */
package com.selsatec.installer.ui.operation.distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.adapter2.CabinetElectricAdapter;
import com.selsatec.installer.e.base.StationModuleHelper;
import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.MainFragmentBean;
import com.selsatec.installer.entity.ModuleConfigBean;
import com.selsatec.installer.service.GenericInputCallback;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.elecmanager.itemload.ItemLoadFragment;
import com.selsatec.installer.ui.fragment.BaseFragment2;
import com.selsatec.installer.util.Logger;
import com.handmark.pulltorefresh.library.R;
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

import mivania.libdialog.dialog.EProgressDialog;

public class DistributionListFragment
        extends BaseFragment2
        implements OnRecyclerViewListener.OnItemClickListener2, OnRecyclerViewListener.OnItemLongClickListener, GenericInputCallback{
    /**
     * Pull-to-refresh container set up in initViews; completeRefreshDelayed checks it for null
     * because initViews may not have reached it.
     */
    PtrFrameLayout refreshLayout = null;
    /**
     * Application context set in initViews and used for every string lookup and for starting
     * detail screens.
     */
    Context appContext = null;
    /**
     * Read from the "position" argument and used to give each page its own last-update key in the
     * refresh header.
     */
    private int fragmentPosition = 0;//页码位置
    private FixedRecyclerView recyclerView = null;
    /**
     * Group rows backing listAdapter; the rebuild methods clear and refill this same instance
     * rather than assigning a new list.
     */
    List<RecyclerViewData> expandableData;//组数据
    CabinetElectricAdapter listAdapter = null;
    private EProgressDialog progressDialog = null;
    /**
     * Cabinets the rebuild methods turn into groups; while it is null or empty they leave
     * expandableData as it was.
     */
    List<CabinetBean> cabinetList = new ArrayList<CabinetBean>();//管理的柜
    MainFragmentBean mainFragmentBean = null;
    /**
     * Set on each long-click before the rename dialog opens; a group long-click also resets
     * selectedChildIndex to 0.
     */
    int selectedGroupIndex;//选中的组索引
    int selectedChildIndex = 0;//点中的子节点

    /**
     * Long-clicking a module opens the rename dialog prefilled with its sub-metering name; the
     * dialog reports back to handleGenericInput with the bean as its object.
     */
    @Override
    public void onChildItemLongClick(int listPosition, int groupPosition, int childPosition, View view){
        if(expandableData != null && expandableData.size() >= 1){
            //1判空
            if(groupPosition < expandableData.size()){
                // The group index is checked against expandableData; a null child from getChild
                // ends with a failure toast.
                RecyclerViewData viewData = expandableData.get(groupPosition);
                ElectricBean bean = (ElectricBean)viewData.getChild(childPosition);
                if(bean == null){
                    ((DistributionPlantActivity)getActivity()).showToast(appContext.getString(R.string.common_operation_failed), "");
                    return;
                }
                //2选中当前节点
                selectedGroupIndex = groupPosition;
                selectedChildIndex = childPosition;

                //3获取数据对象、并且保存到文本框中显示出来
                String currentName = bean.getUserSubMeteringName();
                //4组合参数以及回调
                DialogFactory factory = new DialogFactory();
                factory.createChangePasswordDialog(getActivity(), currentName, "", bean, true, true, true, true,
                        appContext.getString(R.string.modify_my_information), "", "", this);
            }
        }
    }

    /**
     * Opens a detail screen for the clicked module, passing its group and child positions and the
     * bean itself under "groupPosition", "childPosition" and "ElectricBean".
     */
    @Override
    public void onChildItemViewClick(int listPosition, int groupPosition, int childPosition, View view){
        RecyclerViewData viewData = expandableData.get(groupPosition);
        final ElectricBean bean = (ElectricBean)viewData.getChild(childPosition);
        if(bean == null){
            ((DistributionPlantActivity)getActivity()).showToast(appContext.getString(R.string.common_operation_failed), "");
            return;
        }
        //根据电表协议类型打开不同的界面
        int type = bean.getElectricProtocolType();
        Intent intent = new Intent();
        // NEW_TASK is needed because the activity is started from the application context rather
        // than an Activity; CLEAR_TOP closes screens above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Protocol type 14 opens MDATSActivity, 5 opens MDCapacitorActivity, 1111111 opens
        // MDTransformerActivity, and every other type falls back to MDCommonActivity.
        switch (type){
            case 14://ATS界面
                intent.setClass(appContext, MDATSActivity.class);
                break;
            case 5:
                intent.setClass(appContext, MDCapacitorActivity.class);
                break;
            case 1111111:
                intent.setClass(appContext, MDTransformerActivity.class);
                break;
            default:
                intent.setClass(appContext, MDCommonActivity.class);
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("groupPosition", groupPosition);//组位置
        bundle.putInt("childPosition", childPosition);//子节点位置
        bundle.putSerializable("ElectricBean", bean);//所有的电表只用electric类封装然后传过去
        intent.putExtras(bundle);
        appContext.startActivity(intent);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState){
        super.onCreateViewLazy(savedInstanceState);
        // Any exception from inflating or initViews is only printed, so fields such as
        // refreshLayout or listAdapter can stay null; the null checks in completeRefreshDelayed
        // and the progress methods cover that case.
        try{
            this.setContentView(R.layout.activity_distribution_config);
            initViews();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Dismissing the progress dialog here and on stop keeps it from staying on screen after the
     * fragment's view goes away.
     */
    @Override
    protected void onDestroyViewLazy(){
        super.onDestroyViewLazy();
        dismissProgress();
    }

    @Override
    protected void onFragmentStopLazy(){
        super.onFragmentStopLazy();
        dismissProgress();
    }

    /**
     * Long-clicking a cabinet opens the same rename dialog with the cabinet name, so the confirmed
     * text reaches saveCabinet through handleGenericInput.
     */
    @Override
    public void onGroupItemLongClick(int listPosition, int groupPosition, View view){
        //1判空
        if(expandableData != null && expandableData.size() >= 1){
            //1判断下标是否越界
            if(groupPosition < expandableData.size()){
                RecyclerViewData viewData = expandableData.get(groupPosition);
                CabinetBean bean = (CabinetBean)viewData.getGroupData();
                if(bean == null){
                    ((DistributionPlantActivity)getActivity()).showToast(appContext.getString(R.string.common_operation_failed), "");
                    return;
                }
                //2选中当前节点
                selectedGroupIndex = groupPosition;
                selectedChildIndex = 0;

                //3获取数据对象、并且保存到文本框中显示出来
                String currentName = bean.getCabinetName();

                //4组合参数以及回调
                DialogFactory factory = new DialogFactory();
                factory.createChangePasswordDialog(getActivity(), currentName, "", bean, true, true, true, true,
                        appContext.getString(R.string.modify_my_information), "", "", this);
            }
        }
    }

    /**
     * Only a click with isOn false loads the group's modules. The station module list, the
     * cabinet's gateway id and its address list must all be present, and an empty address list
     * gives a separate no-modules toast. Filtering runs in CabinetFilterSubscriber on an io thread
     * and DistributionListObserver receives the result on the main thread.
     */
    @Override
    public void onGroupItemViewClick(int listPosition, int groupPosition, View convertView, boolean isOn){
        if(isOn){
            return;
        }
        if(expandableData == null){
            return;
        }
        RecyclerViewData viewData = expandableData.get(groupPosition);
        final CabinetBean cabinetBean = (CabinetBean)viewData.getGroupData();
        if(cabinetBean == null){
            return;
        }
        //1获取电表列表
        List<ElectricBean> electricCoilIns = StationModuleHelper.getInstance().getElectricCoilIns();
        if(electricCoilIns == null || electricCoilIns.size() < 1){
            ((DistributionPlantActivity)getActivity()).showToast(appContext.getString(R.string.common_operation_failed), "");
            return;
        }
        //2获取当前柜的所有地址
        final List localAddrs = cabinetBean.getAddressList();
        final String localGatewayId = cabinetBean.getGatewayId();
        if(TextUtils.isEmpty(localGatewayId) || localAddrs == null){
            ((DistributionPlantActivity)getActivity()).showToast(appContext.getString(R.string.common_operation_failed), "");
            return;
        }
        //3先看地址是否为空
        if(localAddrs.size() < 1){
            ((DistributionPlantActivity)getActivity()).showToast(appContext.getString(R.string.current_cabinet_has_not_any_modules), "");
            return;
        }
        for(int i = 0; i < localAddrs.size(); i++){
            // Addresses are unboxed from Integer, so every element of the raw address list must be
            // an Integer for this logging loop.
            int address = (Integer)localAddrs.get(i);
            Logger.logDebug(Logger.getCallerTag(), "-->打印所有的网关ID以及模块地址gatewayId=" + localGatewayId + "-->address=" + address);
        }
        //添加转圈效果
        showProgress();
        //请求列表,内部还嵌套了过滤,放在后台线程
        Observable.create(new CabinetFilterSubscriber(this, localAddrs, localGatewayId, electricCoilIns, cabinetBean))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DistributionListObserver(this));
    }

    /**
     * 初始化控件
     */
    private void initViews(){
        // Must run before anything reads appContext, since the field starts as null.
        appContext = EApplication.getInstance().getApplicationContext();
        Bundle bundle = getArguments();
        if(bundle != null){
            this.fragmentPosition = bundle.getInt("position");
            mainFragmentBean = (MainFragmentBean)bundle.getSerializable("MainFragmentBean");
        }
        //1添加界面刷新动画
        progressDialog = new EProgressDialog(getActivity(), "", false, false);
        showProgress();
        //2找到控件
        recyclerView = (FixedRecyclerView)findViewById(R.id.expandable_list_view);
        LinearLayoutManager linearlayout = new LinearLayoutManager(appContext);
        recyclerView.setLayoutManager(linearlayout);
        //3设置刷新动画
        refreshLayout = (PtrFrameLayout)findViewById(R.id.pull_refresh_ptr_frame_layout);
        // With resistance 2.7 and a ratio of 1.2, the header must be pulled to 1.2 times its
        // height against that resistance before a refresh triggers.
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        // With pull-to-refresh off, the refresh starts on release rather than as soon as the
        // threshold is crossed, and the header stays visible while refreshing.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        //3.1设置刷新
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(appContext);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        header.setLastUpdateTimeRelateObject(ItemLoadFragment.class);
        // Example: the page at position 2 keeps its last update time under "ItemLoadFragment2",
        // apart from the other pages.
        header.setLastUpdateTimeKey("ItemLoadFragment" + fragmentPosition);
        header.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        // RefreshHandler receives this fragment so it can act on pull events.
        refreshLayout.setPtrHandler(new RefreshHandler(this));

        // An existing list is kept so a recreated view reuses the current groups.
        if(expandableData == null){
            expandableData = new ArrayList<RecyclerViewData>();
        }
        // Clicks and long-clicks both route back to this fragment's listener methods.
        listAdapter = new CabinetElectricAdapter(appContext, expandableData);
        listAdapter.setOnItemClickListener(this);
        listAdapter.setOnItemLongClickListener(this);
        recyclerView.setAdapter(listAdapter);

        //加载数据
        loadData();
    }

    /**
     * 下拉刷新
     */
    final void refreshList(){
        // Pull-to-refresh path: same offline handling as loadData, but it uses
        // DistributionFragmentLoadSubscriber and delivers to DistributionTypeObserver.
        showProgress();
        // When offline the header completion is still scheduled so the refresh animation ends.
        if(((DistributionPlantActivity)getActivity()).checkNetworkUnavailable()){
            this.completeRefreshDelayed();
            dismissProgress();
            return;
        }
        //请求列表
        Observable.create(new DistributionFragmentLoadSubscriber(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DistributionTypeObserver(this));
    }

    /**
     * 加载数据
     */
    final void loadData(){
        // Initial load from initViews: runs DistributionFragmentSubscriber on an io thread and
        // hands the result to DistributionFragmentObserver on the main thread.
        showProgress();
        if(((DistributionPlantActivity)getActivity()).checkNetworkUnavailable()){
            this.completeRefreshDelayed();
            dismissProgress();
            return;
        }
        Observable.create(new DistributionFragmentSubscriber(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DistributionFragmentObserver(this));
    }

    /**
     * Rebuilds every group with no children, all groups sharing one empty child list. Example: 3
     * cabinets give 3 groups with nothing under them.
     */
    final void rebuildGroups(){
        if(cabinetList != null && cabinetList.size() > 0){
            if(expandableData.size() > 0){
                expandableData.clear();
            }
            List childs = new ArrayList();
            for(int i = 0; i < cabinetList.size(); i++){
                expandableData.add(new RecyclerViewData(cabinetList.get(i), childs));
            }
        }
    }

    /**
     * 完成下拉刷新的延时加载任务
     */
    final void completeRefreshDelayed(){
        if(refreshLayout != null){
            // RefreshCompleteTask2 runs 1500 ms later on the layout's handler; with no layout
            // nothing is scheduled.
            refreshLayout.postDelayed(new RefreshCompleteTask2(this), 1500);
        }
    }

    /**
     * 显示加载框
     */
    private void showProgress(){
        if(progressDialog != null){
            progressDialog.show();
        }
    }

    /**
     * Does nothing before initViews has created the dialog.
     */
    final void dismissProgress(){
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    /**
     * Rebuilds groups after one cabinet's modules were filtered: the cabinet whose number equals
     * localCB's gets childs and is built with the extra true flag, and every other cabinet gets
     * others. Example: numbers "A" and "B" with localCB "B" give A the others list and B the
     * childs list. Null cabinets are skipped, empty numbers never match, and localCB must be
     * non-null.
     */
    final void rebuildChildren(final List<ElectricBean> childs, final List<ElectricBean> others, CabinetBean localCB){
        if(cabinetList != null && cabinetList.size() > 0){
            if(expandableData.size() > 0){
                expandableData.clear();
            }
            for(int i = 0; i < cabinetList.size(); i++){
                String localCabNum = localCB.getCabinetNumber();
                CabinetBean bean = cabinetList.get(i);
                if(bean == null){
                    continue;
                }
                String cabinetNumber = bean.getCabinetNumber();
                if(!TextUtils.isEmpty(localCabNum) && !TextUtils.isEmpty(cabinetNumber) && localCabNum.equals(cabinetNumber)){
                    expandableData.add(new RecyclerViewData(bean, childs, true));
                }else{
                    expandableData.add(new RecyclerViewData(bean, others));
                }
            }
        }
    }

    /**
     * 处理名称的编辑回调
     */
    @Override
    public <T>void handleGenericInput(Context context, int pOP, T obj, EditText editText){
        // pOP 0 opens the keyboard for the edit box and pOP 1 saves the entered text; any other
        // code, or a null context, editor or object, does nothing.
        if(context == null || editText == null || obj == null){
            return;
        }
        switch(pOP){
            case 0:
                ((DistributionPlantActivity)getActivity()).showKeyboard(context, editText);
                break;
            case 1:
                //设置新名称
                String newName = editText.getText().toString();
                // The object given to the dialog decides the save: a module bean goes to
                // saveElectric, a cabinet to saveCabinet, and other types are ignored.
                if(obj instanceof ElectricBean){
                    this.saveElectric(newName, (ElectricBean)obj);
                }else if(obj instanceof CabinetBean){
                    this.saveCabinet(newName, (CabinetBean)obj);
                }
                break;
        }
    }

    private void saveCabinet(String newName, CabinetBean localCB){
        showProgress();
        // Offline saves show the collector-offline toast before the shared offline handling.
        if(((DistributionPlantActivity)getActivity()).checkNetworkUnavailable()){
            ((DistributionPlantActivity)getActivity()).showToast(appContext.getString(R.string.collector_offline), "");
            this.completeRefreshDelayed();
            dismissProgress();
            return;
        }
        // The new CabinetBean copies every field of the selected cabinet except the name, which
        // becomes newName, so the bean held in the list is not modified here.
        CabinetBean cabinetBean =
                new CabinetBean(localCB.getStationId(), localCB.getCabinetNumber(), localCB.getGatewayId(), localCB.getManufacturer(), localCB.getCabinetModelNumber(),
                        localCB.getCabinetType(), newName, localCB.getModuleDesc());
        // onErrorReturn turns an exception into a fallback value from FragmentErrorFunction, so
        // CabinetNameObserver receives onNext instead of onError.
        Observable.create(new CabinetSubscriber(this, cabinetBean))
                .onErrorReturn(new FragmentErrorFunction(this))//出现异常后,返回一个备用的数据
                .subscribeOn(Schedulers.io())//订阅任务(当前)被执行于的线程
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//订阅后,观察(通知)被执行于的线程
                .subscribe(new CabinetNameObserver(this, newName));//执行观察者的回调，在观察后,2个方法只执行一个
    }

    /**
     * Unlike saveCabinet, the original bean goes to ElectricStationSubscriber and newName reaches
     * only ModuleNameObserver; errors become a fallback value from FragmentRetryFunction.
     */
    private void saveElectric(String newName, ElectricBean bean){
        showProgress();
        if(((DistributionPlantActivity)getActivity()).checkNetworkUnavailable()){
            ((DistributionPlantActivity)getActivity()).showToast(appContext.getString(R.string.collector_offline), "");
            this.completeRefreshDelayed();
            dismissProgress();
            return;
        }
        //传递入参
        Observable.create(new ElectricStationSubscriber(this, bean))
                .onErrorReturn(new FragmentRetryFunction(this))//出现异常后,返回一个备用的数据
                .subscribeOn(Schedulers.io())//订阅任务(当前)被执行于的线程
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//订阅后,观察(通知)被执行于的线程
                .subscribe(new ModuleNameObserver(this, newName));//执行观察者的回调，在观察后,2个方法只执行一个
    }

    /**
     * Saves a module configuration behind the same offline guard; FragmentFallbackFunction
     * supplies a value on error, and ModuleSubMeteringObserver is given the bean along with the
     * result.
     */
    final void saveModuleConfig(ModuleConfigBean moduleBean){
        showProgress();
        if(((DistributionPlantActivity)getActivity()).checkNetworkUnavailable()){
            ((DistributionPlantActivity)getActivity()).showToast(appContext.getString(R.string.collector_offline), "");
            this.completeRefreshDelayed();
            dismissProgress();
            return;
        }
        //传递入参
        Observable.create(new ModuleConfigSubscriber(this, moduleBean))
                .onErrorReturn(new FragmentFallbackFunction(this))//出现异常后,返回一个备用的数据
                .subscribeOn(Schedulers.io())//订阅任务(当前)被执行于的线程
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//订阅后,观察(通知)被执行于的线程
                .subscribe(new ModuleSubMeteringObserver(this, moduleBean));//执行观察者的回调，在观察后,2个方法只执行一个
    }
}
