/*
 * Shows the detail screen for a device passed in as an ElectricBean and accepts only protocol type
 * 5. initViews builds a pull-to-refresh list with two header views and starts loadDetail;
 * loadSummary and loadStatus follow the same pattern with other subscriber and callback pairs.
 * Each load shows the progress dialog and, with no network, hides it, schedules the shared refresh
 * task after one second and returns. Otherwise the load runs its subscriber on the io scheduler
 * and delivers results on the main thread. dismissProgress closes the dialog and the pull
 * indicator together, and releaseResources empties the list held by the CapacityParser singleton.
 */
package com.selsatec.installer.ui.operation.distribution;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.adapter.StationAdapter;
import com.selsatec.installer.e.base.CapacityParser;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.ServiceContract;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.NetworkUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.widget.ScrollListview;

/**
 * 电容补偿 详情
 */

public class MDCapacitorActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, ServiceContract.Marker {

    /**
     * Application context set in initViews and used for strings, adapters and network checks.
     */
    Context context = null;
    ElectricBean electricBean = null;
    private EProgressDialog progressDialog = null;//进度框
    PullToRefreshListView pullListView = null;//下拉刷新列表
    private ImageView headerImage = null;//列表首部图片
    private TextView headerTextOne, headerTextTwo, headerTextThree, headerTextFour;//列表首部字段
    private TextView detailTextOne, detailTextTwo, detailTextThree;//表主体
    private String serialNum = null;
    /**
     * Stays 0 until initViews sets it from the bean, or to -1 when there is none.
     */
    private int electricAddress = 0;
    private String stationId = null;//电表所属站点
    private LinearLayout firstLayout = null;//首行布局
    private ScrollListview bottomListView = null;//底部数据列表
    boolean isLoading = false;
    private BaseListAdapter adapter = null;
    String stationIdText = null;

    /**
     * A single task instance that every retryRefreshLater call posts again.
     */
    private Runnable refreshRunnable = new CapacitorRefreshTask(this);

    /**
     * With no network, no request is made: the dialog is hidden and the refresh task is scheduled.
     * Otherwise CapacitorQuerySubscriber runs on io and CapacitorResultCallback gets results on
     * the main thread.
     */
    final void loadSummary() {
        showProgress();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(EApplication.getInstance().getString(R.string.SETTINGS_MOBOLE_WEBSERVER_INEFFECTIVENESS), "");
            hideProgress();
            retryRefreshLater();
            return;
        }

        Observable.create(new CapacitorQuerySubscriber(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CapacitorResultCallback(this));
    }

    /**
     * This is the load run on start and on every pull-down; it pairs CapacitorStationSubscriber
     * with CapacitorInfoCallback under the same network guard.
     */
    private void loadDetail() {
        showProgress();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(EApplication.getInstance().getString(R.string.SETTINGS_MOBOLE_WEBSERVER_INEFFECTIVENESS), "");
            hideProgress();
            retryRefreshLater();
            return;
        }

        Observable.create(new CapacitorStationSubscriber(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CapacitorInfoCallback(this));
    }


    /**
     * Same guard as the other loads, with CapacitorSubscriber on io and CapacitorResultObserver on
     * the main thread.
     */
    final void loadStatus() {
        showProgress();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(EApplication.getInstance().getString(R.string.SETTINGS_MOBOLE_WEBSERVER_INEFFECTIVENESS), "");
            hideProgress();
            retryRefreshLater();
            return;
        }
        Observable.create(new CapacitorSubscriber(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CapacitorResultObserver(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed when the activity goes away so it does not outlive its window.
        hideProgress();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_back_btn:
                finish();
                break;
        }
    }

    /**
     * 显示进度框
     */
    private void showProgress() {
        if (progressDialog != null && (!progressDialog.isShowing())) {//进度框存在且未显示
            progressDialog.show();
        }
    }

    /**
     * 隐藏进度框
     */
    final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Ends the pull-to-refresh indicator now, as well as the progress dialog.
     */
    final void dismissProgress() {
        // Unlike retryRefreshLater, the pull indicator is closed at once rather than through the
        // delayed task.
        hideProgress();
        if (pullListView != null) {
            pullListView.onRefreshComplete();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        showProgress();
        // Each pull-down runs the detail load again.
        loadDetail();
        if (refreshView != null)
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.nowDateTime());// 设置下拉刷新的时间
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up fetches nothing; it only schedules the refresh task.
        retryRefreshLater();
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        context = EApplication.getInstance().getApplicationContext();
        Bundle bundle = getIntent().getExtras();//获取传递对象
        // A missing "ElectricBean" entry leaves electricBean null, which is handled below.
        electricBean = (ElectricBean) bundle.getSerializable("ElectricBean");
        //初始化控件
        RelativeLayout backRelative = (RelativeLayout) findViewById(R.id.nav_back_btn);
        RelativeLayout moreRelative = (RelativeLayout) findViewById(R.id.nav_more_btn);
        backRelative.setVisibility(View.VISIBLE);
        backRelative.setOnClickListener(this);
        moreRelative.setVisibility(View.INVISIBLE);
        TextView title = (TextView) findViewById(R.id.nav_title_text);
        title.setText(context.getString(R.string.ACTIVITES_TITLE_MDCAPACITY));
        //进度框
        progressDialog = new EProgressDialog(this, "", false, true);
        // Shown before the bean checks; both failure paths below hide it again.
        showProgress();
        //初始化列表控件
        pullListView = (PullToRefreshListView) findViewById(R.id.mdCapacitor_content);
        pullListView.isPullUpRefreshing(false);
        pullListView.setOnRefreshListener(this);
        StationAdapter stationAdapter = new StationAdapter(context, R.layout.item_history_station, NetworkUtils.getDataList());
        pullListView.setAdapter(stationAdapter);
        //设置网关参数信息
        serialNum = (electricBean == null) ? "" : electricBean.getElectricSerialNum();
        electricAddress = (electricBean == null) ? -1 : electricBean.getElectricAddress();
        Logger.logError(Logger.getCallerTag(), "--------------->gatewaySerialNum =" + serialNum + "-------->electricAddress" + electricAddress);
        // On these error paths the activity stays open: it shows only the base list, builds no
        // headers and starts no load.
        if (electricBean == null) {
            showToast(context.getString(R.string.MESSAGE_ATS_MODEL_ERROR), "");
            hideProgress();
            return;
        }
        int serverTag = electricBean.getElectricProtocolType();
        // Only protocol type 5 gets past this point.
        if (serverTag != 5) {
            showToast(context.getString(R.string.MESSAGE_ATS_MODEL_ERROR), "");
            hideProgress();
            return;
        }
        //初始化列表首部视图
        View headerView = View.inflate(context, R.layout.station_face_four, null);
        headerTextOne = (TextView) headerView.findViewById(R.id.station_mode);
        headerTextTwo = (TextView) headerView.findViewById(R.id.station_humidity);
        headerTextThree = (TextView) headerView.findViewById(R.id.station_temperature);
        headerTextFour = (TextView) headerView.findViewById(R.id.station_electric_version);
        headerImage = (ImageView) headerView.findViewById(R.id.capacitor_img);

        // The second argument is the header's data object in ListView.addHeaderView(View, Object,
        // boolean); headers appear in the order they are added, so this one precedes the detail
        // view.
        pullListView.getRefreshableView().addHeaderView(headerView, 1, true);
        //初始化列表主体视图
        View detailView = View.inflate(context, R.layout.item_header_for_capacitor, null);
        //详细信息
        detailTextOne = (TextView) detailView.findViewById(R.id.capacitor_time);
        detailTextTwo = (TextView) detailView.findViewById(R.id.capacitor_humidity);
        detailTextThree = (TextView) detailView.findViewById(R.id.capacitor_temperature);
        firstLayout = (LinearLayout) detailView.findViewById(R.id.capacitor_basic);
        bottomListView = (ScrollListview) detailView.findViewById(R.id.capacitor_state_list);
        pullListView.getRefreshableView().addHeaderView(detailView, 2, true);
        //获取站点信息
        StationBean station = StationSession.getInstance().getStation();
        // stationId stays null when the session holds no station.
        if (station != null)
            stationId = station.getStationID();

        // First load, run only after both checks have passed and the headers are in place.
        loadDetail();
    }

    /**
     * 停止下拉刷新
     */
    final void retryRefreshLater() {
        if (pullListView != null) {
            // The refresh task is posted on the list view's handler after 1000 ms; repeated calls
            // post it again even if one is still pending.
            pullListView.getRefreshableView().postDelayed(refreshRunnable, 1000);
        }
    }

    final void releaseResources() {
        // The list returned by the CapacityParser singleton is emptied in place.
        CapacityParser.getInstance().getCapacities().clear();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_elec_mdcapacitorsetting;
    }

}
