/*
 * Shows a pull-to-refresh list of power-distribution alerts for the station held in
 * StationSession, and opens the analysis screen for a tapped alert. setupViews sets up the title,
 * the progress dialog, the list animation and the adapter over alertList, sets the query window
 * and calls loadData. loadData runs HousekeeperQuerySubscriber on an io thread and delivers the
 * result to HousekeeperResultObserver on the main thread; both are given this activity. When the
 * network check fails, loadData only schedules completeRunnable and hides the dialog. Pull-down
 * resets pageIndex and the window before reloading, while pull-up reloads with them unchanged.
 */
package com.selsatec.installer.ui.elecmanager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.adapter.AlertMessageAdapter;
import com.selsatec.installer.entity.AlertMessageBean;
import com.selsatec.installer.entity.ModuleAnalysisBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.push.StationCallbacks;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.widget.TimePickerViewSmall;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;

/**
 * 用电管家模块
 */
public class ElecHousekeeperActivity extends BaseActivity
        implements PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener, AlertMessageAdapter.AlertMessageListener {

    /**
     * Application context, set in setupViews and used for resources, the adapter and starting the
     * analysis screen, so the started Intent needs FLAG_ACTIVITY_NEW_TASK.
     */
    Context context = null;
    private StationBean station = null;
    private EProgressDialog progressDialog = null;

    PullToRefreshListView listView = null;

    /**
     * 配电告警数据源
     */
    AlertMessageAdapter adapter = null;

    /**
     * Set back to 1 by onPullDownToRefresh before it reloads.
     */
    int pageIndex = 1;       //当前页码，从1开始
    private final int pageSize = 10;   //每页记录数

    //查询告警的开始时间，结束时间
    String startTime = "", updateTime = "";
    /**
     * Backing list handed to the adapter in setupViews; this class never reassigns it.
     */
    List<AlertMessageBean> alertList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electric_housekeeper;
    }

    @Override
    protected void initViews() {
        setupViews();
    }

    /**
     * 初始化控件
     */
    private void setupViews() {
        context = EApplication.getInstance().getApplicationContext();

        // Keeps a station that is already set; otherwise it takes the one from the shared
        // StationSession.
        if (station == null) {
            station = StationSession.getInstance().getStation();
        }

        RelativeLayout layout_back = (RelativeLayout) findViewById(R.id.layout_back);
        RelativeLayout layout_set = (RelativeLayout) findViewById(R.id.layout_settings);
        layout_back.setVisibility(View.VISIBLE);
        layout_back.setOnClickListener(this);
        layout_set.setVisibility(View.INVISIBLE);
        layout_set.setOnClickListener(null);
        TextView tv_title = (TextView) findViewById(R.id.tv_title_name);
        String[] tabNameArr = context.getResources().getStringArray(R.array.power_utilization_name);
        // The title is element 3 of power_utilization_name, so the array needs at least four
        // entries or this throws ArrayIndexOutOfBoundsException.
        String tabName = tabNameArr[3];
        tv_title.setText(tabName);

        // The dialog must exist first, because showProgress does nothing while progressDialog is
        // null.
        progressDialog = new EProgressDialog(this, "", false, true);
        showProgress();

        listView = (PullToRefreshListView) findViewById(R.id.lv_home_function);
        ListView refreshableView = listView.getRefreshableView();
        //进入页面列表项动画
        refreshableView.setLayoutAnimation(NetworkUtils.getInstance(context).getLayoutAnimation(context));
        refreshableView.startLayoutAnimation();
        listView.setOnRefreshListener(this);

        adapter = new AlertMessageAdapter(context, R.layout.item_alert_message, alertList);
        adapter.setAlertMessageListener(this);
        listView.setAdapter(adapter);

        // The query window ends at the current time, and both strings are rebuilt the same way on
        // each pull-down.
        startTime = NetworkUtils.getDateTimeBefore(100);
        updateTime = DateUtils.nowDateTime();

        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        showProgress();

        // When offline no query starts, but the pull indicator is still closed a second later and
        // the dialog is hidden, so the list never stays in its refreshing state.
        if (checkNetworkUnavailable()) {
            completeRefreshDelayed();
            dismissProgress();
            return;
        }

        // The query runs on an io thread and its result is observed on the main thread, so the
        // observer can touch views; both helpers get this activity so they can reach its fields
        // and package-visible methods.
        Observable.create(new HousekeeperQuerySubscriber(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HousekeeperResultObserver(this));
    }

    /**
     * Posts completeRunnable on the list view with a 1000 ms delay, and does nothing before
     * setupViews has found listView.
     */
    final void completeRefreshDelayed() {
        if (listView != null) {
            listView.getRefreshableView().postDelayed(completeRunnable, 1000L);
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
    protected void onDestroy() {
        super.onDestroy();
        // Notifies the shared list callback, when one is registered, with fixed arguments every
        // time this screen is destroyed.
        StationCallbacks.ListCallback listCallback = StationCallbacks.getInstance().getListCallback();
        if (listCallback != null) {
            listCallback.onResult(9, -1, 9, null);
        }
        dismissProgress();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        showProgress();
        // A pull-down restarts from the first page with a fresh window that ends now.
        pageIndex = 1;
        startTime = NetworkUtils.getDateTimeBefore(100);
        updateTime = DateUtils.nowDateTime();
        loadData();
        if (refreshView != null)
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.nowDateTime());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        showProgress();
        loadData();
        if (refreshView != null)
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.nowDateTime());
    }

    /**
     * 点击配电告警跳转到用电分析模块
     */
    @Override
    public void onAlertMessageClick(AlertMessageBean bean, int position) {
        if (bean != null) {
            TimePickerViewSmall.TimePickedEntity timePick;
            timePick = new TimePickerViewSmall.TimePickedEntity();
            timePick.timeType = 1;
            // Both ends come from the alert's start time, expanded by TimePickerViewSmall to the
            // bounds of its period, with timeType 1.
            timePick.timeStart = TimePickerViewSmall.expandToPeriodStart(bean.getStartTime());
            timePick.timeEnd = TimePickerViewSmall.expandToPeriodEnd(bean.getStartTime());

            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The target gets the alert's device ID, electric address and loop name wrapped in a
            // ModuleAnalysisBean, plus an ActivityFlag naming LoadAnalysisActivity and the time
            // span.
            intent.putExtra("ModuleAnalysisBean", new ModuleAnalysisBean(bean.getWarnStationDeviceID(), bean.getWarnStationDeviceElectricAddress(), bean.getLoopName()));
            intent.putExtra("ActivityFlag", "LoadAnalysisActivity");
            intent.putExtra("timePick", timePick);
            context.startActivity(intent);
        } else {
            // A null bean shows a data_failed toast instead of navigating.
            showToast(context.getString(R.string.data_failed), "");
        }
    }

    /**
     * Created during construction, so it exists before any completeRefreshDelayed call; it holds a
     * reference to this activity.
     */
    private Runnable completeRunnable = new RefreshCompleteRunnable(this);
}
