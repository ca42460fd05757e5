/*
 * Shows the detail screen for a device passed in as an ElectricBean and lets the user send
 * remote-control commands to it; only protocol type 14 is accepted. initViews builds two list
 * header views and starts refreshData, which runs a background Observable and hands results to a
 * callback on the main thread. A grid click records the button's name, command flag and state,
 * then an input dialog with id 101 leads through handleTypedEdit to queryCommand. startTelecontrol
 * opens a countdown dialog whose onResult chooses between a final refresh, a retry after 2.5 s or
 * stopping, and notifyTelecontrolResult compares fresh rows with the recorded values and
 * broadcasts the outcome. The isOperating flag is shared by all of these steps and gates both the
 * progress dialog and result reporting.
 */
package com.selsatec.installer.ui.operation.distribution;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.adapter.DataRowAdapter;
import com.selsatec.installer.adapter.StationAdapter;
import com.selsatec.installer.adapter.TeleControlAdapter;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.ModuleTeleControlBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.ActionCallback;
import com.selsatec.installer.service.TypedEditCallback;
import com.selsatec.installer.service.event.broadcast.BroadcastSender;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.widget.CountdownDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.widget.ScrollGridView;
import mivania.libdialog.widget.ScrollListview;

/**
 * 配电ATS 详情
 */

public class MDATSActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, TeleControlAdapter.TeleControlListener, TypedEditCallback<ModuleTeleControlBean>, CountdownDialog.ActionListener, ActionCallback {

    /**
     * Application context set in initViews; it is used for strings, adapters and network checks
     * instead of the activity.
     */
    Context context = null;
    ElectricBean electricBean = null;
    private EProgressDialog progressDialog = null;//进度框
    private ImageView headerImage;//列表首部图片
    private TextView headerTextOne, headerTextTwo;//列表首部字段
    private TextView detailTextOne, detailTextTwo;
    /**
     * serialNum falls back to "" and electricAddress to -1 when no ElectricBean was passed.
     */
    private String serialNum = null;
    private int electricAddress = -1;
    String stationId = null;//电表所属站点
    private DataRowAdapter telecontrolHelper = null;
    /**
     * Starts at 3; pull-down resets it to 3 and requestDistribution sets it before its request.
     */
    int refreshMode = 3;
    int operationState = -1;
    private String telecontrolName = null;//遥控显示名，用于比较遥控结果
    /**
     * -1 means no command has been chosen, and notifyTelecontrolResult never matches a row while
     * it is -1.
     */
    int cmdFlag = -1;//遥控命令标志，用于比较遥控结果
    /**
     * State of the clicked button captured at click time; a later row whose state differs from
     * this counts as success, and -1 blocks any match.
     */
    private int teleState = -1;//遥控状态
    private ScrollGridView gridView = null;//远程控制按钮网格view
    PullToRefreshListView pullListView = null;//下拉刷新列表
    private ScrollListview bottomListView = null;//底部数据列表
    private LinearLayout firstLayout = null;//首行布局
    LinearLayout secondLayout = null;//二次布局

    View sectionView = null;//二次布局显示 隐藏分割线

    /**
     * One runnable instance is created here and posted again on every stopRefreshLater call.
     */
    private Runnable refreshRunnable = new ATSRefreshRunnable(this);
    /**
     * True from startTelecontrol or retryLater until a countdown result or a manual pull clears
     * it; while true, refreshData skips showing the progress dialog and notifyTelecontrolResult
     * reports results.
     */
    boolean isOperating = false;//是否已发送了遥控命令

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed when the activity is destroyed so it does not outlive the
        // activity's window.
        hideProgress();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A manual pull drops any pending remote-control tracking, so refreshData shows the
        // progress dialog again and notifyTelecontrolResult ignores later results.
        refreshMode = 3;
        isOperating = false;
        refreshData();
        if (refreshView != null)
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.nowDateTime());// 设置下拉刷新的时间
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up loads nothing; it only schedules refreshRunnable after one second.
        stopRefreshLater();
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        context = EApplication.getInstance().getApplicationContext();
        //获取传递对象及状态
        Bundle bundle = getIntent().getExtras();
        // A missing "ElectricBean" entry leaves electricBean null, which the protocol check below
        // turns into -1 and rejects.
        electricBean = (ElectricBean) bundle.getSerializable("ElectricBean");
        //初始化控件
        RelativeLayout backRelative = (RelativeLayout) findViewById(R.id.nav_back_btn);
        RelativeLayout moreRelative = (RelativeLayout) findViewById(R.id.nav_more_btn);
        backRelative.setVisibility(View.VISIBLE);
        backRelative.setOnClickListener(this);
        moreRelative.setVisibility(View.INVISIBLE);

        TextView title = (TextView) findViewById(R.id.nav_title_text);
        title.setText(context.getString(R.string.ACTIVITY_TITLE_MDATS));

        //遥控初始化进度框
        progressDialog = new EProgressDialog(this, "", false, true);
        // The dialog is shown before the protocol check, so on the early finish path it is
        // onDestroy that dismisses it.
        showProgress();
        pullListView = (PullToRefreshListView) findViewById(R.id.mdATS_content);
        pullListView.isPullUpRefreshing(false);
        pullListView.setOnRefreshListener(this);
        // The list body is filled from NetworkUtils.getDataList(); the device content lives in the
        // two header views added below.
        StationAdapter stationAdapter = new StationAdapter(context, R.layout.item_history_station, NetworkUtils.getDataList());
        pullListView.setAdapter(stationAdapter);
        //设置网关参数信息
        serialNum = (electricBean == null) ? "" : electricBean.getElectricSerialNum();
        electricAddress = (electricBean == null) ? -1 : electricBean.getElectricAddress();
        Logger.logError(Logger.getCallerTag(), "--------------->gatewaySerialNum =" + serialNum + "-------->electricAddress" + electricAddress);
        int serverTag = (electricBean == null) ? -1 : electricBean.getElectricProtocolType();
        // Only protocol type 14 is handled; any other type, or a missing bean, shows an error and
        // closes the activity before any header is built.
        if (serverTag != 14) {
            showToast(context.getString(R.string.MESSAGE_ATS_MODEL_ERROR), "");
            finish();
            return;
        }
        //初始化列表首部视图
        View headerView = View.inflate(context, R.layout.station_face_three, null);
        headerTextOne = (TextView) headerView.findViewById(R.id.station_mode);
        headerTextTwo = (TextView) headerView.findViewById(R.id.station_electric_version);
        headerImage = (ImageView) headerView.findViewById(R.id.ats_img);
        // The second argument is the header's data object in ListView.addHeaderView(View, Object,
        // boolean); headers appear in the order they are added, so this image header sits above
        // the detail view.
        pullListView.getRefreshableView().addHeaderView(headerView, 0, true);
        //初始化列表主体视图
        View detailView = View.inflate(context, R.layout.activity_list_header_three, null);
        //详细信息
        detailTextOne = (TextView) detailView.findViewById(R.id.setting_url);
        detailTextTwo = (TextView) detailView.findViewById(R.id.setting_host);
        firstLayout = (LinearLayout) detailView.findViewById(R.id.setting_start);
        secondLayout = (LinearLayout) detailView.findViewById(R.id.setting_pass);
        sectionView = detailView.findViewById(R.id.setting_pass_view);
        //遥控按钮
        gridView = (ScrollGridView) detailView.findViewById(R.id.station_info_gridview);
        // The grid starts with a null list; bindModuleGrid later replaces this adapter with one
        // holding the real rows.
        TeleControlAdapter teleControlAdapter = new TeleControlAdapter(context, R.layout.item_grid_teleoperation, null);
        teleControlAdapter.setTeleControlListener(this);
        gridView.setAdapter(teleControlAdapter);
        //底部数据
        bottomListView = (ScrollListview) detailView.findViewById(R.id.station_data);
        pullListView.getRefreshableView().addHeaderView(detailView, 1, true);

        //获取站点信息
        StationBean station = StationSession.getInstance().getStation();
        // stationId stays null when the session holds no station.
        if (station != null)
            stationId = station.getStationID();

        // First load; its result reaches AtsEnergyCallback on the main thread.
        refreshData();
    }

    //绑定遥控列表数据
    void bindModuleGrid(List<ModuleTeleControlBean> moduleTeleControls) {
        // A fresh adapter is built on every bind instead of updating the old one, so the click
        // listener has to be registered again each time.
        TeleControlAdapter teleControlAdapter = new TeleControlAdapter(context, R.layout.item_grid_teleoperation, moduleTeleControls);
        teleControlAdapter.setTeleControlListener(this);
        gridView.setAdapter(teleControlAdapter);
    }

    //通知遥控返回结果
    synchronized void notifyTelecontrolResult(List<ModuleTeleControlBean> moduleTeleControls) {
        // Results are only reported while a command is pending; without this check a plain refresh
        // would broadcast isSuccess -1.
        if (!isOperating)
            return;
        Bundle bundle = new Bundle();
        //-1无返回信息或终止 1.操作成功
        for (int i = 0; i < moduleTeleControls.size(); i++) {
            ModuleTeleControlBean teleControlBean = moduleTeleControls.get(i);
            // A row matches only when its name equals the clicked name, its cmdFlag equals the
            // recorded one, and neither the recorded flag nor the recorded state is -1.
            boolean consistency = teleControlBean != null && telecontrolName.equals(teleControlBean.getTeleControlName()) && cmdFlag != -1 && cmdFlag == teleControlBean.getCmdFlag() && teleState != -1;
            // Success means the matching row's state has changed: clicked with teleState 0, a row
            // with the same name and flag now at 1 sends isSuccess 1 and stops the loop; if it
            // still reads 0, the loop goes on and ends with -1.
            if (consistency && teleState != teleControlBean.getTeleState()) {
                bundle.putInt("isSuccess", 1);
                BroadcastSender.getInstance().send("ontech.smart.cloud.system.dialog.telecontrol.operation", bundle);
                return;//此处有return
            }
        }
        // Reached when no row matched with a changed state, including when the list is empty.
        bundle.putInt("isSuccess", -1);
        BroadcastSender.getInstance().send("ontech.smart.cloud.system.dialog.telecontrol.operation", bundle);
    }

    /**
     * 显示进度框
     */
    private void showProgress() {
        // The dialog is shown only if it is not already showing, so repeated calls do not stack
        // it.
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
     * 停止下拉刷新
     */
    final void stopRefreshLater() {
        if (pullListView != null) {
            // The runnable is posted on the list view's handler after 1000 ms, even if an earlier
            // post is still pending.
            pullListView.getRefreshableView().postDelayed(refreshRunnable, 1000);
        }
    }

    /**
     * 刷新设备数据
     */
    final void refreshData() {
        // During a remote-control cycle the progress dialog is left as it is rather than shown
        // again.
        if (!isOperating) {
            showProgress();//重置进度条
        }
        // Without a network, no request is made; the dialog is hidden and the pull indicator is
        // wound down through the delayed runnable.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(EApplication.getInstance().getString(R.string.SETTINGS_MOBOLE_WEBSERVER_INEFFECTIVENESS), "");
            hideProgress();
            stopRefreshLater();
            return;
        }
        // ATSStationSubscriber runs on the io scheduler, and AtsEnergyCallback receives its output
        // on the main thread, so the callback may update views.
        Observable.create(new ATSStationSubscriber(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AtsEnergyCallback(this));
    }

    /**
     * 遥控操作点击
     */
    @Override
    public void onTeleControlClick(ModuleTeleControlBean teleControlBean) {
        // Progress is shown right away and stays up until handleTypedEdit or a later step hides
        // it; a null bean hides it at once.
        showProgress();
        if (teleControlBean == null) {
            showToast(context.getString(R.string.MESSAGE_ATS_MODEL_ERROR), "");
            hideProgress();
            return;
        }
        // These three values are what notifyTelecontrolResult compares against; every click
        // overwrites them.
        telecontrolName = teleControlBean.getTeleControlName();
        cmdFlag = teleControlBean.getCmdFlag();
        teleState = teleControlBean.getTeleState();

        String checkStr = EApplication.getInstance().getString(R.string.DIALOG_TELECONTROL_MD);
        DialogFactory dialogFactory = new DialogFactory();
        // The dialog is given id 101, which comes back to handleTypedEdit, where only that id goes
        // on to send a request; this activity is passed as the edit callback.
        dialogFactory.createSetServerDialog(this, true, true, true, telecontrolName, checkStr, "", "", 101, teleControlBean, this);
    }

    @Override
    public void handleTypedEdit(Context ctx, String typedValue, String tag, EditText editText, int id, ModuleTeleControlBean teleControlBean, boolean refresh) {
        if (editText != null) {
            showKeyboard(EApplication.getInstance(), editText);
        }
        // The checks run in order: a missing context is an error, refresh false closes without
        // sending, an empty entry repeats the prompt as a toast, and only id 101 sends the typed
        // value.
        if (ctx == null) {
            showToast(context.getString(R.string.MESSAGE_ATS_MODEL_ERROR), "");
            hideProgress();
            return;
        }
        if (!refresh) {
            hideProgress();
            return;
        }
        if (TextUtils.isEmpty(typedValue)) {
            hideProgress();
            String content = EApplication.getInstance().getString(R.string.DIALOG_TELECONTROL_MD);
            showToast(content, "");
            return;
        }
        if (id == 101) {
            queryCommand(typedValue);
        } else {
            hideProgress();
            showToast(EApplication.getInstance().getString(R.string.MESSAGE_ATS_MODEL_ERROR), "");
        }
    }

    //按输入内容发起遥控请求
    private void queryCommand(String checkStr) {
        showProgress();
        // Unlike refreshData, a missing network only shows a toast; the request is still started.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(EApplication.getInstance().getString(R.string.SETTINGS_MOBOLE_WEBSERVER_INEFFECTIVENESS), "");
        }
        // The typed text goes to ATSPasswordSubscriber on the io scheduler, and ATSObserver
        // receives the result on the main thread.
        Observable.create(new ATSPasswordSubscriber(this, checkStr))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ATSObserver(this));
    }

    //处理遥控倒计时弹框的结果
    @Override
    public void onResult(boolean timeOut, int result) {
        Logger.logError(Logger.getCallerTag(), "---OnHandleDialogTelecontrolOperationListener------->isTimeOver=" + timeOut + "-->result=" + result);
        // -1 and 0 are handled alike: a timed-out countdown ends the operation with at most one
        // refresh, otherwise retryLater polls again.
        switch (result) {
            case -1:
                if (timeOut) {
                    handleOperationTimeout();
                } else {
                    retryLater();
                }
                break;
            case 0:
                if (timeOut) {
                    handleOperationTimeout();
                } else {
                    retryLater();
                }
                break;
            // 1 ends the operation without an extra refresh: the flag is cleared, progress is
            // hidden and the pull indicator is wound down.
            case 1:
                isOperating = false;
                hideProgress();
                stopRefreshLater();
                break;
            // Any other code behaves like -1 and 0: on timeout it refreshes once if an operation
            // was pending and then clears all state, otherwise it retries.
            default:
                if (timeOut) {
                    if (isOperating) {
                        isOperating = false;
                        refreshData();
                    }
                    isOperating = false;
                    hideProgress();
                    stopRefreshLater();
                } else {
                    retryLater();
                }
                break;
        }
    }

    private void retryLater() {
        // The flag is set before scheduling, so results that arrive during the 2500 ms wait are
        // still reported by notifyTelecontrolResult.
        isOperating = true;
        new Handler(Looper.getMainLooper()).postDelayed(new ATSRefreshIfEnabledRunnable(this), 2500);
    }

    private void handleOperationTimeout() {
        // The flag is cleared before refreshData so that refresh takes the normal path; the
        // refresh runs only if an operation was still pending.
        if (isOperating) {
            isOperating = false;
            refreshData();
        }
        hideProgress();
        stopRefreshLater();
        isOperating = false;
    }

    //开始遥控倒计时
    final void startTelecontrol() {
        // Set before the countdown appears, so notifyTelecontrolResult reports results from this
        // point on.
        isOperating = true;
        String message = context.getString(R.string.MESSAGE_ATS_OPERATION);
        DialogFactory dialogFactory = new DialogFactory();
        CountdownDialog countdownDialog = dialogFactory.createWidget(this, message, this);
        // This activity receives the countdown's onResult, which decides how the operation ends.
        countdownDialog.setListener(this);
        // ATSReloadRunnable is posted on the main looper 2000 ms after the countdown opens.
        new Handler(getMainLooper()).postDelayed(new ATSReloadRunnable(this), 2000);
    }

    final void requestStatus() {
        // Same pattern as queryCommand: a missing network only shows a toast, AtsSubscriber runs
        // on io and AtsResultCallback gets the result on the main thread.
        showProgress();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(EApplication.getInstance().getString(R.string.SETTINGS_MOBOLE_WEBSERVER_INEFFECTIVENESS), "");
        }

        Observable.create(new AtsSubscriber(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AtsResultCallback(this));
    }

    final void requestDistribution() {
        showProgress();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(EApplication.getInstance().getString(R.string.SETTINGS_MOBOLE_WEBSERVER_INEFFECTIVENESS), "");
        }
        switch (operationState) {
            case 1:
                refreshMode = 5;
                break;
            case 2:
                refreshMode = 3;
                break;
            default:
                refreshMode = 5;
                break;
        }
        refreshMode = 5;
        // ATSSaveSubscriber runs on the io scheduler and ATSResultCallback receives its result on
        // the main thread; a missing network only shows a toast.
        Observable.create(new ATSSaveSubscriber(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ATSResultCallback(this));
    }

    @Override
    public void performAction(Context context) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_elec_mdatssetting;
    }
}
