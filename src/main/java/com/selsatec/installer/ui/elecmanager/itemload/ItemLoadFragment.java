/*
 * Shows a list that ranks sub-items by electricity use, with a pull-to-refresh frame, a header
 * holding a small time picker, and a progress dialog. initViews builds the views and starts the
 * first loadElectricData, and every time change calls loadElectricData again. Each loader shows
 * the dialog, then runs its subscriber on the io scheduler and delivers results to its observer on
 * the main thread. sortAndSummarize and filterModules rebuild ModuleAnalysisBean lists and number
 * their ranks from 1. finishRefreshDelayed closes the refresh 1500 ms later.
 */
package com.selsatec.installer.ui.elecmanager.itemload;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.acmenxd.recyclerview.LoadMoreLayout;
import com.acmenxd.recyclerview.adapter.AdapterUtils;
import com.acmenxd.recyclerview.listener.AddItemListener;
import com.acmenxd.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.acmenxd.recyclerview.wrapper.LoadMoreWrapper;
import com.selsatec.installer.EApplication;
import com.selsatec.installer.adapter.ModuleAnalysisAdapter;
import com.selsatec.installer.e.base.ModuleAnalysisParser;
import com.selsatec.installer.e.base.StationModuleHelper;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.ModuleAnalysisBean;
import com.selsatec.installer.ui.elecmanager.LoadAnalysisActivity;
import com.selsatec.installer.ui.fragment.BaseFragment2;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.widget.TimePickerViewSmall;
import com.selsatec.installer.widget.FixedRecyclerView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * 子项分析列表
 */
public class ItemLoadFragment extends BaseFragment2 implements
        TimePickerViewSmall.TimeChangedListener,
        TimePickerViewSmall.ShowDialogListener {


    /**
     * Null until initViews runs, and finishRefreshDelayed does nothing while it is null.
     */
    PtrFrameLayout mPtrFrame = null;
    /**
     * Set in initViews to the application context, not the host activity.
     */
    Context mContext = null;

    /**
     * Read from the "position" argument and left at 0 when there are no arguments; it also makes
     * each instance's last-update-time key unique.
     */
    private int mPosition = 0;
    private FixedRecyclerView mRecyclerView = null;

    // 时间
    TimePickerViewSmall.TimePickedEntity mTimePicked = new TimePickerViewSmall.TimePickedEntity();

    private ModuleAnalysisAdapter mAdapter = null;
    private LoadMoreWrapper mLoadMoreWrapper = null;
    /**
     * Null until initViews; showProgress and dismissProgress skip a null dialog, so calls made
     * before the views exist have no effect.
     */
    private EProgressDialog mProgressDialog = null;

    List<ModuleAnalysisBean> mModuleList = new ArrayList<ModuleAnalysisBean>();

    /**
     * Added to by each sortAndSummarize call and reset to 0 at its end. A long holds the sum, so
     * many int totals can add up past the int range without overflowing.
     */
    private long mPowerTotal = 0; //所有子项总和
    private int mFirstPowerTotal = 0;//排序后第一个子项的用电量
    /**
     * Derived in sortAndSummarize from the first item after sorting; see the worked example there.
     */
    private int mAveragePower = 0;

    /**
     * If inflating or initViews throws, the exception is only printed, and fields set later in
     * initViews stay null.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        try {
            this.setContentView(R.layout.fragment_analysis_item);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the dialog when the view goes away, so it does not remain on screen with no view
     * behind it.
     */
    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        dismissProgress();
    }

    /**
     * Also closes the dialog on stop, so a request still running does not leave the dialog up
     * while the fragment is hidden.
     */
    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        dismissProgress();
    }

    /**
     * The host activity must be a LoadAnalysisActivity, or the cast throws. Without a network it
     * closes the refresh header after the delay and hides the dialog without sending a request.
     * Otherwise the result arrives on the main thread through AnalysisResultObserver.
     */
    final void loadModuleData() {
        showProgress();

        LoadAnalysisActivity activity = (LoadAnalysisActivity) getActivity();
        if (activity.checkNetworkUnavailable()) {
            finishRefreshDelayed();
            dismissProgress();
            return;
        }

        // 从服务器收集电表信息
        Observable.create(new AnalysisSaveSubscriber(this)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AnalysisResultObserver(this));
    }

    /**
     * Has the same shape as loadModuleData but uses the query subscriber and the status observer.
     * initViews and onTimeChanged both call it, so it is the load that runs at startup and after
     * each change of time.
     */
    final void loadElectricData() {
        showProgress();

        LoadAnalysisActivity activity = (LoadAnalysisActivity) getActivity();
        if (activity.checkNetworkUnavailable()) {
            finishRefreshDelayed();
            dismissProgress();
            return;
        }


        //从服务器收集电表信息
        Observable.create(new AnalysisQuerySubscriber(this)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AnalysisStatusObserver(this));
    }

    /**
     * Unlike the other two loaders, this one never checks checkNetworkUnavailable.
     */
    final void loadSummaryData() {
        showProgress();

        //从服务器收集电表信息
        Observable.create(new AnalysisDataSubscriber(this)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AnalysisListObserver(this));
    }


    /**
     * Reads the parser's shared module list and returns null for a null or empty list, after
     * closing the dialog and the refresh. Otherwise it sorts the list, adds up the totals, and
     * builds a ranked copy of each non-null bean. It then empties the parser's list and refills it
     * in place, so the caller gets back the same list object that the parser holds.
     */
    final List<ModuleAnalysisBean> sortAndSummarize() {
        List<ModuleAnalysisBean> itemModuleList = ModuleAnalysisParser.getInstance().getModuleList();
        if (itemModuleList == null || itemModuleList.size() < 1) {
            dismissProgress();
            finishRefreshDelayed();
            return null;
        }
        // PowerTotalComparator sets the order, and the element at index 0 after sorting becomes
        // mFirstPowerTotal.
        Collections.sort(itemModuleList, new PowerTotalComparator(this));//排序

        //计算出所有子项总和
        for (int i = 0; i < itemModuleList.size(); i++) {
            mPowerTotal += itemModuleList.get(i).getPowerTotalAll();

        }


        List<ModuleAnalysisBean> moduleList = new ArrayList<ModuleAnalysisBean>();
        int moduleCount = itemModuleList.size();
        // Always true at this point, because the early return has already ruled out an empty list.
        if (moduleCount > 0) {
            mFirstPowerTotal = itemModuleList.get(0).getPowerTotalAll();
            // 1 / moduleCount is integer division, so it is 1 only for a single module and 0
            // otherwise. A first total of 500 gives 1000 with one module and 500 with three.
            mAveragePower = (mFirstPowerTotal + (1 / moduleCount) * mFirstPowerTotal);
        }

        for (int i = 0; i < itemModuleList.size(); i++) {

            // The rank is taken from the loop index before the null check, so a null entry leaves
            // a gap. For example, [a, null, c] gives ranks 1 and 3.
            int index = i + 1;
            Logger.logError(Logger.getCallerTag(), "itemModuleList--->count="
                    + moduleCount);

            ModuleAnalysisBean bean = itemModuleList.get(i);
            if (bean != null) {

                // The copy takes the rank, the shared average and the running total; name and
                // electric list are passed as null.
                ModuleAnalysisBean moduleAnalysisBean = new ModuleAnalysisBean(bean.getSerialNum(), bean.getAddress(), bean.getDate(),
                        bean.getHour(), bean.getTimeLength(), bean.getValleyPowerAll(), bean.getFlatPowerAll(), bean.getPeakPowerAll(),
                        bean.getSummitPowerAll(), bean.getValleyPowerphaseA(),
                        bean.getFlatPowerphaseA(), bean.getPeakPowerphaseA(),
                        bean.getSummitPowerphaseA(), bean.getValleyPowerphaseB(),
                        bean.getFlatPowerphaseB(), bean.getPeakPowerphaseB(),
                        bean.getSummitPowerphaseB(), bean.getValleyPowerphaseC(),
                        bean.getFlatPowerphaseC(), bean.getPeakPowerphaseC(),
                        bean.getSummitPowerphaseC(), bean.getItemID(),
                        bean.getPowerTotalAll(), index, mAveragePower, mPowerTotal,
                        null, null);
                Logger.logError(Logger.getCallerTag(), "itemModuleList--->moduleAnalysisBean.getEnergyRank()="
                        + moduleAnalysisBean.getEnergyRank() + "-->" + "bean=" + bean.getElectricType());
                moduleList.add(moduleAnalysisBean);
            }
        }
        // Reset so that the next call does not add onto this call's sum.
        mPowerTotal = 0;
        // The list still has at least one element here, so the else branch runs and replaces its
        // contents with the ranked copies.
        if (itemModuleList.size() == 0) {
            itemModuleList.addAll(moduleList);

        } else {
            itemModuleList.clear();
            itemModuleList.addAll(moduleList);
        }

        return itemModuleList;
    }

    /**
     * Reads the field into a local once, then posts AnalysisRefreshRunnable on the refresh frame
     * to run 1500 ms later. If the frame does not exist yet, nothing is scheduled.
     */
    final void finishRefreshDelayed() {
        PtrFrameLayout refreshView = mPtrFrame;
        if (refreshView != null) {
            refreshView.postDelayed(new AnalysisRefreshRunnable(this), 1500);
        }
    }

    private void showProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
    }

    /**
     * The steps run in order: context, position, dialog, list, refresh frame, header, adapters,
     * then the first load. The dialog has to exist before loadElectricData, because that call
     * shows the dialog.
     */
    private void initViews() {
        mContext = EApplication.getInstance().getApplicationContext();

        // 列表
        Bundle args = getArguments();
        if (args != null) {
            mPosition = args.getInt("position");
        }
        mProgressDialog = new EProgressDialog(getActivity(), "", false, false);
        showProgress();

        mRecyclerView = (FixedRecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        // 下拉刷新控件
        mPtrFrame = (PtrFrameLayout) findViewById(R.id.mPullRefreshRecyclerView);
        // A resistance of 2.7 makes the pull move less than the finger does.
        mPtrFrame.setResistance(2.7f);
        // The header must be pulled to 1.2 times its height before a refresh can start.
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(500);
        // With pull-to-refresh off, the refresh starts when the user releases the pull, not as
        // soon as the threshold is reached.
        mPtrFrame.setPullToRefresh(false);
        // Keeps the header visible while the refresh runs, until refreshComplete is called.
        mPtrFrame.setKeepHeaderWhenRefresh(true);

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        header.setLastUpdateTimeRelateObject(ItemLoadFragment.class);
        // Adding the position to the key gives each instance its own stored last-update time.
        header.setLastUpdateTimeKey("ItemLoadFragment" + mPosition);
        header.onUIReset(mPtrFrame);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        // Pulling down hands control to AnalysisRefreshHandler.
        mPtrFrame.setPtrHandler(new AnalysisRefreshHandler(this));

        // 头部数据
        View mListTypeHeaderView = View.inflate(mContext, R.layout.header_analysis_item, null);
        TimePickerViewSmall timeView = (TimePickerViewSmall) mListTypeHeaderView.findViewById(R.id.mTimePickerViewSmall);
        // 日期选择控件
        mTimePicked.timeType = 1;
        mTimePicked.timeStart = TimePickerViewSmall.expandToPeriodStart(DateUtils.today());
        mTimePicked.timeEnd = TimePickerViewSmall.expandToPeriodEnd(DateUtils.today());

        timeView.setTimePickerViewTime(mTimePicked);
        // The fragment registers itself, so every change of time reaches onTimeChanged and reloads
        // the data.
        timeView.setTimeChangedListener(this);

        timeView.setShowTimeDialogListener(this);


        TextView mSummaryText = (TextView) mListTypeHeaderView.findViewById(R.id.mSummaryText);
        mSummaryText.setVisibility(View.GONE);

        //设置列表头部高度
        float paddingTop = mContext.getResources().getDimension(R.dimen.x60);
        // Sets the header's footer strip to the x60 dimension, cut down to whole pixels.
        RelativeLayout mFooterView = (RelativeLayout) mListTypeHeaderView.findViewById(R.id.mFooterView);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) paddingTop);
        mFooterView.setLayoutParams(linearParams);

        // The adapter starts with whatever list the parser holds at this moment.
        mAdapter = new ModuleAnalysisAdapter(mContext, mRecyclerView, R.layout.item_analysis_module, ModuleAnalysisParser.getInstance().getModuleList());
        // The adapters are nested: module adapter, then header wrapper, then load-more wrapper.
        // The RecyclerView gets the outermost one, and updateAdapter sends its change notice
        // through that same wrapper.
        HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(mRecyclerView, mAdapter);
        wrapper.addHeaderView(mListTypeHeaderView);//添加头部

        mLoadMoreWrapper = new LoadMoreWrapper(mRecyclerView, wrapper, new AnalysisLoadMoreListener(this));
        mRecyclerView.setAdapter(mLoadMoreWrapper);

        // 设置点击事件的方式2
        AddItemListener addItemListener = new AddItemListener(mRecyclerView, new AnalysisItemClickCallback(this));
        // The first data load, run with today's default time range.
        loadElectricData();

    }

    /**
     * The view must be a LoadMoreLayout, or the cast throws; a null view is ignored.
     */
    void hideLoadMoreLayout(View view) {
        if (view != null) {
            LoadMoreLayout loadMoreLayout = ((LoadMoreLayout) view);
            loadMoreLayout.showFinish();
            // 设置为false之后 滑动时, 就不会进入判断 要设置为true才回调监听
            view.setEnabled(false);
            loadMoreLayout.showFinishAndHideAllLayout();
        }
    }

    /**
     * Replaces the stored time with the new one before reloading, so the loader reads the new
     * range.
     */
    @Override
    public void onTimeChanged(TimePickerViewSmall.TimePickedEntity timePicked) {
        mTimePicked = timePicked;
        Logger.logDebug(Logger.getCallerTag(),
                "timePick: timeType = " + mTimePicked.timeType
                        + "\n"
                        + "timeStart = " + mTimePicked.timeStart
                        + "\n"
                        + "timeEnd = " + mTimePicked.timeEnd
                        + "\n");

        loadElectricData();

    }

    final void dismissProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    // update recyclerView
    public void updateAdapter(List<ModuleAnalysisBean> moduleList) {
        // Sends the change notice through the outermost wrapper, so header and load-more positions
        // stay consistent with the new data.
        mAdapter.setDatas(moduleList);
        AdapterUtils.notifyDataSetChanged(mRecyclerView, mLoadMoreWrapper);
    }

    // 过滤模块
    final List<ModuleAnalysisBean> filterModules(List<ModuleAnalysisBean> moduleList) {
        // Returns null for null or empty input, unlike the empty list returned when no module
        // matches.
        if (moduleList == null || moduleList.size() < 1) {
            return null;
        }

        // Each module is matched to an electric meter by both address and serial number.
        List<ElectricBean> beanIns = StationModuleHelper.getInstance().getElectricCoilIns();
        List<ModuleAnalysisBean> filteredList = new ArrayList<ModuleAnalysisBean>();
        for (int i = 0; i < moduleList.size(); i++) {
            ModuleAnalysisBean substation = moduleList.get(i);
            int address = substation.getAddress();
            String serialNum = substation.getSerialNum();
            int electricType = -1; // 未匹配到电表时为 -1
            String moduleName = "";
            // The loop stops at the first matching meter; each meter that does not match is only
            // logged.
            for (int j = 0; j < beanIns.size(); j++) {
                ElectricBean bean = beanIns.get(j);
                // Calls equals on the module's serial number, so a module with a null serial
                // number throws here.
                if (address == bean.getElectricAddress() && serialNum.equals(bean.getElectricSerialNum())) {
                    moduleName = bean.getUserSubMeteringName();
                    electricType = bean.getElectricProtocolType();
                    break;
                } else {
                    Logger.logError(Logger.getCallerTag(), "---子项类型---网关及地址对比---address="
                            + address + "--->electricBean.getElectricAddress()=" + bean.getElectricAddress() +
                            "--->serialNum=" + serialNum + "--->electricBean.getElectricSerialNum()=" + bean.getElectricSerialNum() + "--->moduleName="
                            + moduleName + "---electricType=-1");
                }
            }
            Logger.logError(Logger.getCallerTag(), "----专门打印配电协议类型2------electricType=" + electricType);
            if (electricType != 1 && electricType != 12 && electricType != -1) { //排除协议类型 1、12 及未匹配的电表
                // The kept copy holds on to its earlier rank, percentage and totals, and adds the
                // matched meter name.
                ModuleAnalysisBean moduleAnalysisBean = new ModuleAnalysisBean(serialNum, address, substation.getDate(),
                        substation.getHour(), substation.getTimeLength(), substation.getValleyPowerAll(), substation.getFlatPowerAll(),
                        substation.getPeakPowerAll(), substation.getSummitPowerAll(), substation.getValleyPowerphaseA(),
                        substation.getFlatPowerphaseA(), substation.getPeakPowerphaseA(), substation.getSummitPowerphaseA(),
                        substation.getValleyPowerphaseB(), substation.getFlatPowerphaseB(), substation.getPeakPowerphaseB(),
                        substation.getSummitPowerphaseB(), substation.getValleyPowerphaseC(), substation.getFlatPowerphaseC(),
                        substation.getPeakPowerphaseC(), substation.getSummitPowerphaseC(), substation.getItemID(),
                        substation.getPowerTotalAll(), substation.getEnergyRank(), substation.getPercentMax(),
                        substation.getAllPowerTotal(), moduleName, substation.getmElectricList());
                filteredList.add(moduleAnalysisBean);
            }
        }

        List<ModuleAnalysisBean> addBeans = new ArrayList<ModuleAnalysisBean>();
        // Gives the remaining modules new ranks with no gaps. For example, ranks 1, 3, 4 after
        // dropping rank 2 become 1, 2, 3.
        for (int i = 0; i < filteredList.size(); i++) {
            int index = i + 1;
            ModuleAnalysisBean moduleAnalysisBean = new ModuleAnalysisBean(filteredList.get(i).getSerialNum(),filteredList.get(i).getAddress(), filteredList.get(i).getDate(),
                    filteredList.get(i).getHour(), filteredList.get(i).getTimeLength(), filteredList.get(i).getValleyPowerAll(), filteredList.get(i).getFlatPowerAll(),
                    filteredList.get(i).getPeakPowerAll(), filteredList.get(i).getSummitPowerAll(), filteredList.get(i).getValleyPowerphaseA(),
                    filteredList.get(i).getFlatPowerphaseA(), filteredList.get(i).getPeakPowerphaseA(), filteredList.get(i).getSummitPowerphaseA(),
                    filteredList.get(i).getValleyPowerphaseB(), filteredList.get(i).getFlatPowerphaseB(), filteredList.get(i).getPeakPowerphaseB(),
                    filteredList.get(i).getSummitPowerphaseB(), filteredList.get(i).getValleyPowerphaseC(), filteredList.get(i).getFlatPowerphaseC(),
                    filteredList.get(i).getPeakPowerphaseC(), filteredList.get(i).getSummitPowerphaseC(), filteredList.get(i).getItemID(),
                    filteredList.get(i).getPowerTotalAll(), index, filteredList.get(i).getPercentMax(),
                    filteredList.get(i).getAllPowerTotal(), filteredList.get(i).getModuleName(), filteredList.get(i).getmElectricList());

            addBeans.add(moduleAnalysisBean);
        }

        // A new list that is empty, not null, when no module passes the filter.
        return addBeans;
    }


}
