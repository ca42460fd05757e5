/*
 * Shows power-use rankings for items and distribution loops over a period chosen in a
 * TimePickerViewSmall, and opens analysis for a tapped child row. setupViews configures the
 * pull-to-refresh frame and the picker, which starts at today with timeType 1. It then builds an
 * ItemAnalysisAdapter over groups and calls loadData. loadData runs PowerSupplyQuerySubscriber on
 * an io thread, maps errors to a value and delivers to PowerSupplyStatusObserver on the main
 * thread, and fetchItems follows the same path for item data. groupModules and buildItemRanking
 * rewrite SubentryRankParser's lists in place with ranked copies, using powerTotal and totalPower
 * as scratch sums that must return to 0 between calls.
 */
package com.selsatec.installer.ui.elecmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.adapter2.ItemAnalysisAdapter;
import com.selsatec.installer.e.base.SubentryRankParser;
import com.selsatec.installer.entity.ItemAnalysisBean;
import com.selsatec.installer.entity.ModuleAnalysisBean;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.ui.elecmanager.itemload.ItemLoadFragment;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.widget.TimePickerViewSmall;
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

/**
 * 用电项目/配电回路排名
 */
public class PowerSupplyActivity extends BaseActivity implements TimePickerViewSmall.TimeChangedListener
        , TimePickerViewSmall.ShowDialogListener, View.OnClickListener, OnRecyclerViewListener.OnItemClickListener {

    PtrFrameLayout refreshLayout = null;
    Context context = null;

    private int mode = 0;
    private FixedRecyclerView recyclerView = null;
    /**
     * The current period, set to today in setupViews and replaced whole by onTimeChanged.
     */
    TimePickerViewSmall.TimePickedEntity timePick = new TimePickerViewSmall.TimePickedEntity();
    /**
     * Built in setupViews over groups, which is created there only if still null; onChildItemClick
     * reads rows back from groups.
     */
    ItemAnalysisAdapter adapter = null;

    /**
     * recyclerView数据源和适配
     */
    List<RecyclerViewData> groups;

    private EProgressDialog progressDialog = null;

    /**
     * Accumulates item totals in buildItemRanking and is set back to 0 after each call.
     */
    private int powerTotal = 0;// 分项总电量

    /**
     * Accumulates one group's total in groupModules and is set back to 0 after each group.
     */
    private long totalPower = 0;// 模块总电量

    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_supply;
    }

    @Override
    protected void initViews() {
        setupViews();
    }

    /**
     * 控件初始化
     */
    private void setupViews() {
        context = EApplication.getInstance().getApplicationContext();
        //头标题
        RelativeLayout layout_back = (RelativeLayout) findViewById(R.id.layout_back);
        RelativeLayout layout_set = (RelativeLayout) findViewById(R.id.layout_settings);
        layout_back.setVisibility(View.VISIBLE);
        layout_back.setOnClickListener(this);
        layout_set.setVisibility(View.INVISIBLE);
        layout_set.setOnClickListener(null);
        TextView tv_title = (TextView) findViewById(R.id.tv_title_name);
        String[] tabNameArr = context.getResources().getStringArray(R.array.power_utilization_name);
        String tabName = tabNameArr[1];
        tv_title.setText(tabName);

        progressDialog = new EProgressDialog(this, "", false, true);
        showProgress();

        //用电main布局
        recyclerView = (FixedRecyclerView) findViewById(R.id.recycler_power);
        //设置显示的方式（纵向or横向），默认是纵向
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        //下拉刷新初始化
        refreshLayout = (PtrFrameLayout) findViewById(R.id.load_property_ptr_frame);

        //设置RefreshLayout的头
        refreshLayout.setResistance(2.7f);
        // A pull of 1.2 times the header height triggers refresh. With pull-to-refresh off, the
        // refresh starts on release, and the header stays shown while refreshing.
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        //设置刷新时候的样式
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        header.setLastUpdateTimeRelateObject(ItemLoadFragment.class);
        header.setLastUpdateTimeKey("PowerSupplyActivity");
        // Puts the header in its idle state before it is attached to the frame.
        header.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        //设置refreshLayout的属性
        refreshLayout.setPtrHandler(new PowerSupplyRefreshHandler(this));

        //日期控件初始化
        TimePickerViewSmall mTimePickerViewSmall = (TimePickerViewSmall) findViewById(R.id.time_picker_view_small);
        // The picker gets this activity through PowerSupplyActivityProvider for showing its
        // dialog, while change and dialog callbacks come straight back here.
        mTimePickerViewSmall.setObtainActivityShowDialogListener(new PowerSupplyActivityProvider(this));

        timePick.timeType = 1;
        // The first period is the one containing today, expanded to its start and end.
        timePick.timeStart = TimePickerViewSmall.expandToPeriodStart(DateUtils.today());
        timePick.timeEnd = TimePickerViewSmall.expandToPeriodEnd(DateUtils.today());

        mTimePickerViewSmall.setTimePickerViewTime(timePick);
        mTimePickerViewSmall.setTimeChangedListener(this);
        mTimePickerViewSmall.setShowTimeDialogListener(this);

        TextView tv_estimated = (TextView) findViewById(R.id.tv_estimated);
        tv_estimated.setVisibility(View.GONE);

        //设置标题的高度
        int height = (int) context.getResources().getDimension(mivania.libdialog.R.dimen.x70);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.item_header_text);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        layout.setLayoutParams(layoutParams);

        //recyclerView数据源和适配
        if (groups == null) {
            groups = new ArrayList<>();
        }
        adapter = new ItemAnalysisAdapter(context, groups);
        //添加ItemClick回调
        adapter.setOnItemClickListener(this);
        //设置适配器
        recyclerView.setAdapter(adapter);

        //全部数据
        loadData();
    }

    /**
     * 加载通信接口的 模块列表
     */
    final void loadData() {
        showProgress();

        // When offline no request is made; the refresh frame closes 1500 ms later and the dialog
        // is hidden.
        if (checkNetworkUnavailable()) {
            finishRefreshDelayed();
            dismissProgress();
            return;
        }

        // onErrorReturn turns a failure into a normal value from PowerSupplyErrorMapper, so
        // PowerSupplyStatusObserver gets an item and completion instead of onError; the work runs
        // on io and the result on the main thread.
        Observable.create(new PowerSupplyQuerySubscriber(this))
                .onErrorReturn(new PowerSupplyErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PowerSupplyStatusObserver(this));
    }

    /**
     * Returns the parser's own group list after swapping each group for ranked copies, or returns
     * it untouched when it is empty.
     */
    final List<ArrayList<ModuleAnalysisBean>> groupModules() {
        List<ArrayList<ModuleAnalysisBean>> topModuleList = SubentryRankParser.getInstance().getModuleGroups();
        //添加排名信息的数据源
        List<ArrayList<ModuleAnalysisBean>> newTopModuleList = new ArrayList<>();
        for (int i = 0; i < topModuleList.size(); i++) {
            Logger.logError(Logger.getCallerTag(), "itemModuleList--->itemModuleList.size()=" + topModuleList.size());

            ArrayList<ModuleAnalysisBean> moduleList = topModuleList.get(i);
            if (moduleList.size() != 0) {
                for (int j = 0; j < moduleList.size(); j++) {
                    // Sums the group first so every copy in it can carry the same group total; for
                    // example, values 30, 20 and 10 give totalPower 60.
                    totalPower += moduleList.get(j).getPowerTotalAll();
                }
            }

            List<ModuleAnalysisBean> newModuleAnalysisList = new ArrayList<>();
            //给每一项的电量排名
            int m = 0;
            for (ModuleAnalysisBean moduleAnalysisBean : moduleList) {
                moduleAnalysisBean = new ModuleAnalysisBean(moduleAnalysisBean.getSerialNum(), moduleAnalysisBean.getAddress(),
                        moduleAnalysisBean.getDate(), moduleAnalysisBean.getHour(), moduleAnalysisBean.getTimeLength(),
                        moduleAnalysisBean.getValleyPowerAll(), moduleAnalysisBean.getFlatPowerAll(),
                        moduleAnalysisBean.getPeakPowerAll(), moduleAnalysisBean.getSummitPowerAll(),
                        moduleAnalysisBean.getValleyPowerphaseA(), moduleAnalysisBean.getFlatPowerphaseA(),
                        moduleAnalysisBean.getPeakPowerphaseA(), moduleAnalysisBean.getSummitPowerphaseA(),
                        moduleAnalysisBean.getValleyPowerphaseB(), moduleAnalysisBean.getFlatPowerphaseB(),
                        moduleAnalysisBean.getPeakPowerphaseB(), moduleAnalysisBean.getSummitPowerphaseB(),
                        moduleAnalysisBean.getValleyPowerphaseC(), moduleAnalysisBean.getFlatPowerphaseC(),
                        moduleAnalysisBean.getPeakPowerphaseC(), moduleAnalysisBean.getSummitPowerphaseC(),
                        moduleAnalysisBean.getItemID(), moduleAnalysisBean.getPowerTotalAll(),
                        ++m, totalPower, moduleAnalysisBean.getFirstItemType(),
                        moduleAnalysisBean.getDate());

                Logger.logError(Logger.getCallerTag(), "itemModuleList--->moduleAnalysisBean.getEnergyRank()=" + moduleAnalysisBean.getEnergyRank());
                newModuleAnalysisList.add(moduleAnalysisBean);
            }

            // The cast succeeds because newModuleAnalysisList was created as an ArrayList.
            newTopModuleList.add((ArrayList<ModuleAnalysisBean>) newModuleAnalysisList);

            // Reset before the next group, or its total would also include this group's sum.
            totalPower = 0;
        }

        // Replacing the contents instead of returning a new list means SubentryRankParser's list
        // itself now holds the ranked copies.
        if (topModuleList.size() != 0) {
            topModuleList.clear();
            topModuleList.addAll(newTopModuleList);
        }

        return topModuleList;
    }

    /**
     * 加载通信接口的 分项数据
     */
    final void fetchItems() {
        // Uses the same threading as loadData; errors become the value from
        // PowerSupplyEmptyListMapper, so PowerSupplyListObserver is not given onError.
        showProgress();

        Observable.create(new PowerSupplyDataSubscriber(this)).onErrorReturn(new PowerSupplyEmptyListMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PowerSupplyListObserver(this));
    }

    final List<ItemAnalysisBean> buildItemRanking() {
        // A null list from the parser is returned as is, and powerTotal is then left unchanged.
        List<ItemAnalysisBean> items = SubentryRankParser.getInstance().getItems();
        List<ItemAnalysisBean> newItems = new ArrayList<>();
        if (items != null) {
            if (items.size() != 0) {
                for (int j = 0; j < items.size(); j++) {
                    // The grand total of all items is handed to every copy; for example, items of
                    // 50 and 30 give powerTotal 80.
                    powerTotal += items.get(j).getPowerTotalAll();
                    Logger.logError(Logger.getCallerTag(), "---排序后打印powerTotalAll-----" + items.get(j).getPowerTotalAll());
                }
            }

            int powerTotalH = 0;
            int size = items.size();
            if (size > 0) {
                //获取第一条的电量值
                powerTotalH = items.get(0).getPowerTotalAll();
                int powerTotalPX = 1 / size * powerTotalH;
                powerTotalH += powerTotalPX;
            }

            //给每一项的电量排名
            int i = 0;
            // Each item is copied with rank i (1 for the first, in list order), powerTotalH,
            // powerTotal and a null last argument.
            for (ItemAnalysisBean item : items) {
                item = new ItemAnalysisBean(item.getItemID(), item.getDate(),
                        item.getHour(), item.getTimeLength(),
                        item.getValleyPowerAll(), item.getFlatPowerAll(),
                        item.getPeakPowerAll(), item.getSummitPowerAll(),
                        item.getValleyPowerphaseA(), item.getFlatPowerphaseA(),
                        item.getPeakPowerphaseA(), item.getSummitPowerphaseA(), item.getValleyPowerphaseB(),
                        item.getFlatPowerphaseB(), item.getPeakPowerphaseB(), item.getSummitPowerphaseB(),
                        item.getValleyPowerphaseC(), item.getFlatPowerphaseC(), item.getPeakPowerphaseC(),
                        item.getSummitPowerphaseC(), item.getPowerTotalAll(), ++i, powerTotalH, powerTotal, null);
                newItems.add(item);
            }

            powerTotal = 0;//用完就置为0

            // As in groupModules, the parser's list is refilled with the copies and returned, so
            // callers and the parser share the ranked data.
            if (items.size() != 0) {
                items.clear();
                items.addAll(newItems);
            }
        }

        return items;
    }

    /**
     * 关闭下拉刷新
     */
    final void finishRefreshDelayed() {
        //refreshLayout不为空就关闭
        if (refreshLayout != null) {
            // Closes the frame 1500 ms later through PowerSupplyRefreshRunnable, and does nothing
            // before setupViews has found refreshLayout.
            refreshLayout.postDelayed(new PowerSupplyRefreshRunnable(PowerSupplyActivity.this), 1500);
        }
    }

    private void showProgress() {
        if (progressDialog != null)
            progressDialog.show();
    }

    final void dismissProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * TimePickerViewSmall控件选择日期的回调
     * @param timePick entity
     */
    @Override
    public void onTimeChanged(TimePickerViewSmall.TimePickedEntity timePick) {
        //保存日期控件的值
        this.timePick = timePick;
        // The stored picker value is also put on the Intent that a child row starts.
        Logger.logDebug(Logger.getCallerTag(), "timePick: timeType = " + this.timePick.timeType
                + "\n" + "timeStart = " + this.timePick.timeStart
                + "\n" + "timeEnd = " + this.timePick.timeEnd + "\n");

        if (mode != 0) {
        }
        //重新加载数据
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGroupItemClick(int parentPosition, int groupPosition, View v) {

    }

    @Override
    public void onChildItemClick(int parentPosition, int groupPosition, int childPosition, View v) {
        //跳转到用电分析界面
        ModuleAnalysisBean analysisBean;
        if (groups != null) {
            // The child is cast to ModuleAnalysisBean, with groupPosition selecting the group and
            // childPosition the row within it.
            analysisBean = (ModuleAnalysisBean) groups.get(groupPosition).getChild(childPosition);

            if (analysisBean == null) {
                // A missing child shows data_failed and starts nothing.
                showToast(context.getString(R.string.data_failed), "");
                return;
            }
            Logger.logDebug(Logger.getCallerTag(), "--ModuleAnalysisBean---->" + analysisBean.toString());

            Intent intent = new Intent();
            // NEW_TASK is needed because the Intent is started from the application context rather
            // than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ModuleAnalysisBean", analysisBean);
            intent.putExtra("ActivityFlag", "LoadAnalysisActivity");
            intent.putExtra("timePick", timePick);
            context.startActivity(intent);
        }
    }
}
