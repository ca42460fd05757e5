/*
 * Shows one transformer's details in a pull-to-refresh list. The electric and transformer beans
 * come from the intent extras. Two header views hold the cabinet name, a footer with readings, a
 * curve chart and a switch-state list. Each loader wraps a subscriber class in an RxJava
 * Observable, runs it on the IO scheduler and reports to a callback class on the main thread, and
 * those classes reach back into the package-visible fields. A switch operation passes through
 * onStateChange, the password dialog, handleTypedEdit and verifyPassword, and operation results
 * come back through onResult. The shared progress dialog and the isRefreshing flag link these
 * steps.
 */
package com.selsatec.installer.ui.operation.distribution;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import com.selsatec.installer.adapter.StationAdapter;
import com.selsatec.installer.adapter.TeleControlAdapter2;
import com.selsatec.installer.e.base.CurveExistenceParser;
import com.selsatec.installer.entity.CurveExistenceBean;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.ModuleTeleControlBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.entity.StationEnergyBean;
import com.selsatec.installer.entity.TransformerBean;
import com.selsatec.installer.service.ActionCallback;
import com.selsatec.installer.service.TypedEditCallback;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.widget.CountdownDialog;
import com.selsatec.installer.widget.TimePickerViewWeek;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.widget.ScrollListview;

public class MDTransformerActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, TeleControlAdapter2.TeleStateListener, TypedEditCallback<ModuleTeleControlBean>, CountdownDialog.ActionListener, ActionCallback {
    /**
     * Application context set in initViews and used for strings, adapters and network checks.
     * Dialogs are given the activity itself instead.
     */
    Context context = null;
    /**
     * Read from the "ElectricBean" extra. When it is missing, initViews shows custom348 and
     * finishes the activity.
     */
    ElectricBean electricBean = null;
    PullToRefreshListView listView = null;
    private EProgressDialog progressDialog = null;
    private TextView footerText = null;
    /**
     * Current chart period. initViews fills it from the current date and hands it to the week
     * picker.
     */
    TimePickerViewWeek.TimePickedEntity timePickedEntity = new TimePickerViewWeek.TimePickedEntity();
    /**
     * Switch state that picks the prompt text in sendCommand and is passed to the telecontrol
     * adapter and its setEnabled call.
     */
    boolean isStateOn = false;
    private TextView cabinetNameView, headerSubtitleView;
    private ImageView headerIcon;
    /**
     * While this is true, queryTelecontrol and queryCurve do not show the progress dialog.
     * sendCommand and onResult set it around an operation, and onResult reloads data when it finds
     * it set.
     */
    private boolean isRefreshing = false;
    /**
     * Station id of the station held by StationSession, or null when none is held.
     */
    String stationId = null;
    private LinearLayout contentLayout = null;
    private TextView valueOneText, valueTwoText, valueThreeText, valueFourText, valueFiveText, valueSixText;
    private TeleControlAdapter2 moduleAdapter = null;
    /**
     * unitName and unitCode start as kW and 12, the same pair setupIndicator picks when the
     * active-power tab comes first.
     */
    String unitName = "kW";
    TextView unitView;
    private View extraView = null;
    /**
     * operationType and cmdFlag are stored by onStateChange from the requested action and the
     * chosen row's command flag. cmdFlag is -1 until the first operation.
     */
    int operationType = 0, cmdFlag = -1;
    private TransformerBean transformerBean = null;
    RelativeLayout tipLayout = null;
    int unitCode = 12, telecontrolCode = 0;
    private ScrollIndicatorView indicatorView = null;
    TextView operateButton = null;
    /**
     * One Runnable instance, posted again by every completeRefresh call.
     */
    private Runnable refreshRunnable = new RefreshCompleteTask3(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distribution;
    }

    @Override
    protected void initViews() {
        context = EApplication.getInstance().getApplicationContext();
        Bundle bundle = this.getIntent().getExtras();
        electricBean = (ElectricBean) bundle.getSerializable("ElectricBean");
        transformerBean = (TransformerBean) bundle.getSerializable("TransformerBean");
        RelativeLayout leftLayout = (RelativeLayout) this.findViewById(R.id.title_bar_left_layout);
        RelativeLayout rightLayout = (RelativeLayout) this.findViewById(R.id.title_bar_right_layout);
        leftLayout.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(this);
        rightLayout.setVisibility(View.INVISIBLE);
        TextView tv_main_title = (TextView) this.findViewById(R.id.title_bar_main_title);
        tv_main_title.setText(EApplication.getInstance().getResources().getString(R.string.custom53));
        //数据加载状态展示弹出框
        progressDialog = new EProgressDialog(this, "", false, true);
        // Shown before any view lookup, so the dialog covers both the layout setup and the first
        // request.
        showProgress();
        listView = (PullToRefreshListView) this.findViewById(R.id.custom_listview);
        listView.isPullUpRefreshing(false);
        listView.setOnRefreshListener(this);
        // The list gets a StationAdapter over NetworkUtils.getDefaultList(). The transformer
        // content lives in the two header views added below.
        StationAdapter adapter = new StationAdapter(context, R.layout.item_list_stations, NetworkUtils.getDefaultList());
        //绑定数据
        listView.setAdapter(adapter);
        // Without the bean none of the header content can be filled, so the activity shows
        // custom348 and closes before building it.
        if (electricBean == null) {
            showToast(context.getString(R.string.custom348), "");
            finish();
            return;
        }
        //listview头部view
        View headerView = View.inflate(context, R.layout.item_list_distribution_header, null);
        //listview头部title
        cabinetNameView = (TextView) headerView.findViewById(R.id.station_name);
        headerSubtitleView = (TextView) headerView.findViewById(R.id.state_text);
        headerIcon = (ImageView) headerView.findViewById(R.id.icon);
        // Headers appear in the order they are added. The number is only the data object stored
        // with the header, and true makes it selectable, so this view sits above the footer view
        // added later.
        listView.getRefreshableView().addHeaderView(headerView, 1, true);
        //listview头部view
        View footerView = View.inflate(context, R.layout.item_list_transformer_footer, null);
        // These footer views are kept as fields so results delivered later can be written into
        // them.
        valueOneText = (TextView) footerView.findViewById(R.id.value_one);
        valueTwoText = (TextView) footerView.findViewById(R.id.value_two);
        valueThreeText = (TextView) footerView.findViewById(R.id.value_three);
        valueFourText = (TextView) footerView.findViewById(R.id.value_four);
        valueFiveText = (TextView) footerView.findViewById(R.id.value_five);
        valueSixText = (TextView) footerView.findViewById(R.id.value_six);
        footerText = (TextView) footerView.findViewById(R.id.data_time);
        tipLayout = (RelativeLayout) footerView.findViewById(R.id.already_read_tips_layout);
        //控制区域
        extraView = footerView.findViewById(R.id.place_holder);
        //分合状态
        ScrollListview telecontrolList = (ScrollListview) footerView.findViewById(R.id.telecontrol_list);
        // The switch list starts with one fixed row. The adapter is built with isStateOn, which is
        // still false here, and setEnabled gets the same value.
        List<ModuleTeleControlBean> dataList = new ArrayList<>();
        dataList.add(new ModuleTeleControlBean(1, "1", "2", 0, 1));
        moduleAdapter = new TeleControlAdapter2(context, R.layout.item_list_telecontrol2, dataList, isStateOn);
        moduleAdapter.setListener(this);
        moduleAdapter.setEnabled(isStateOn);
        telecontrolList.setAdapter(moduleAdapter);
        unitView = (TextView) footerView.findViewById(R.id.chart_unit);
        unitView.setText(unitName);
        LinearLayout chartLayout = (LinearLayout) footerView.findViewById(R.id.chart_layout);
        TimePickerViewWeek timePickerViewWeek = (TimePickerViewWeek) chartLayout.findViewById(R.id.time_picker);
        //数据类型
        indicatorView = (ScrollIndicatorView) chartLayout.findViewById(R.id.statistic_indicator);
        operateButton = (TextView) footerView.findViewById(R.id.operate_button);
        // The operate button is hidden here and again in setupIndicator. When it is visible, a tap
        // runs queryTelecontrol through onClick.
        operateButton.setVisibility(View.GONE);
        operateButton.setOnClickListener(this);
        //设置TimePickerViewWeek默认起始时间
        timePickedEntity.timeType = 1;
        timePickedEntity.timeStart = TimePickerViewWeek.startOfPeriod(com.selsatec.installer.util.DateUtils.currentDateTimeString());
        timePickedEntity.timeEnd = TimePickerViewWeek.endOfPeriod(com.selsatec.installer.util.DateUtils.currentDateTimeString());
        timePickerViewWeek.setTimePickerViewTime(timePickedEntity);
        timePickerViewWeek.setObtainActivityShowDialogListener(new ActivityProvider(this));
        timePickerViewWeek.setTimeChangedListener(new TransformerWeekPickListener(this));
        listView.getRefreshableView().addHeaderView(footerView, 2, true);
        StationBean stationBean = StationSession.getInstance().getStation();
        if (stationBean != null) {
            stationId = stationBean.getStationID();
        }
        telecontrolCode = electricBean != null ? electricBean.getTelecontrolCode() : 0;
        electricBean.getUserSubMeteringName();
        cabinetNameView.setText(electricBean.getCabinetName());
        // The first request starts only after every header view is in place, because its callbacks
        // write into them.
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left_layout://所有界面关闭
                this.finish();
                break;
            case R.id.operate_button:
                queryTelecontrol();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the progress dialog from outliving the activity's window.
        dismissProgress();
    }

    /**
     * 下拉刷新
     *
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // Clearing isRefreshing first means later queryTelecontrol and queryCurve calls show the
        // progress dialog again. showProgress checks isShowing, so the second call inside loadData
        // changes nothing.
        isRefreshing = false;
        showProgress();
        loadData();
        //保存下拉更新时间
        if (refreshView != null) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.nowDateTime());
        }
    }

    /**
     * 上拉加载更多
     *
     * @param refreshView
     */
    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        //上拉加载不处理
        completeRefresh();
    }

    /**
     * 指定延时后在主线程执行结束等待的任务
     *
     * @param TIME_MILLS
     */
    private void dismissDelayed(final int TIME_MILLS) {
        // A new Handler on the main looper is made on each call, so TransformerClearRunnable
        // always runs on the UI thread TIME_MILLS milliseconds later, for example 2000 from
        // sendCommand or 1500 from onResult.
        Handler handler = new Handler(this.getMainLooper());
        TransformerClearRunnable clearRunnable = new TransformerClearRunnable(this);
        handler.postDelayed(clearRunnable, TIME_MILLS);
    }

    /**
     * 首次加载网络数据
     */
    final void loadData() {
        showProgress();
        // When checkNetworkUnavailable returns true, no request is made. The pull indicator is
        // scheduled to close and the dialog just shown is dismissed.
        boolean isNetworkAvailable = checkNetworkUnavailable();
        if (isNetworkAvailable) {
            //网络不可用，下拉刷新结束
            completeRefresh();
            //网络不可用，进度条结束
            dismissProgress();
            return;
        }
        // TransformerStationSubscriber runs on the IO scheduler. Any thrown error becomes a value
        // through TransformerErrorMapper, and TransformerInfoCallback receives the outcome on the
        // main thread.
        Observable obBuilder = Observable.create(new TransformerStationSubscriber(this));
        //异常处理
        obBuilder.onErrorReturn(new TransformerErrorMapper(this))
                //IO线程
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                //主线程
                .observeOn(AndroidSchedulers.mainThread())
                //完成回调
                .subscribe(new TransformerInfoCallback(this));
    }

    /**
     * 加载首次设备状态数据
     */
    final void loadStationData() {
        showProgress();
        // Unlike loadData, a missing network here only shows the custom494 toast. The request
        // below is still sent.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(EApplication.getInstance().getString(R.string.custom494), "");
        }
        // Errors pass through TransformerErrorFallback as a value, and TransformerHideCallback
        // receives the outcome on the main thread.
        Observable obBuilder = Observable.create(new TransformerSaveSubscriber(this));
        //异常处理
        obBuilder.onErrorReturn(new TransformerErrorFallback(this))
                //IO线程
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                //回调主线程
                .observeOn(AndroidSchedulers.mainThread())
                //完成回调
                .subscribe(new TransformerHideCallback(this));
    }

    /**
     * 关闭Dialog
     */
    final void dismissProgress() {
        // The null check covers calls made before initViews creates the dialog, such as from a
        // destroy that comes early.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    final void completeRefresh() {
        // refreshRunnable runs one second later on the list's own view. Nothing is posted while
        // listView is null.
        if (listView != null) {
            // 加载完后调用onRefreshComplete方法，完成加载
            listView.getRefreshableView().postDelayed(refreshRunnable, 1000);
        }
    }

    /**
     * 加载历史遥调数据
     */
    final void queryTelecontrol() {
        // While an operation is marked with isRefreshing, neither the dialog nor the no-network
        // toast is shown. The request is sent in every case.
        if (!isRefreshing) {
            showProgress();
            if (!NetworkUtils.isNetworkAvailable(context)) {
                showToast(EApplication.getInstance().getString(R.string.custom494), "");
            }
        }
        // Results, and errors mapped by TransformerErrorMapper2, reach TransformerResultObserver
        // on the main thread.
        Observable obBuilder = Observable.create(new TransformerDataSubscriber(this));
        //异常处理
        obBuilder.onErrorReturn(new TransformerErrorMapper2(this))
                //IO线程
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                //主线程
                .observeOn(AndroidSchedulers.mainThread())
                //完成回调
                .subscribe(new TransformerResultObserver(this));
    }

    /**
     * 加载曲线数据
     */
    final void queryCurve() {
        // Only the dialog depends on isRefreshing here. The no-network toast below is shown
        // regardless, and the request goes out either way.
        if (!isRefreshing) {
            showProgress();
        }
        //网络不可用，直接显示错误
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(EApplication.getInstance().getString(R.string.custom494), "");
        }
        // TransformerFailureMapper turns errors into a value for TransformerUpdateCallback.
        Observable obBuilder = Observable.create(new TransformerActivitySubscriber(this));
        //异常处理
        obBuilder.onErrorReturn(new TransformerFailureMapper(this))
                //IO线程
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                //主线程
                .observeOn(AndroidSchedulers.mainThread())
                //完成回调
                .subscribe(new TransformerUpdateCallback(this));
    }

    /**
     * 初始化界面公共数据
     */
    final void setupIndicator() {
        operateButton.setVisibility(View.GONE);
        // Without a CurveExistenceBean no tabs are built, and unitName and unitCode keep their
        // current values.
        CurveExistenceBean curveExistenceBean = CurveExistenceParser.getInstance().getBean();
        if (curveExistenceBean != null) {
            int curveTypePower = curveExistenceBean.getTelemetry1();//有功功率
            int curveTypePowerFactor = curveExistenceBean.getTelemetry4();//功率因数
            // The tab list always holds custom447 and custom512. custom367 is added first when
            // telemetry1 is 1, and filter900 last when telemetry4 is 1, so the list has 2 to 4
            // entries.
            List<String> curveTypeList = new ArrayList<>();
            if (curveTypePower == 1) {
                curveTypeList.add(context.getString(R.string.custom367));
            }
            curveTypeList.add(context.getString(R.string.custom447));
            curveTypeList.add(context.getString(R.string.custom512));
            if (curveTypePowerFactor == 1) {
                curveTypeList.add(context.getString(R.string.filter900));
            }
            if (curveTypeList.size() > 0) {
                // The unit follows the first tab, checking the branches in order. With telemetry1
                // at 1 the first tab is custom367, which gives kW and 12. Otherwise it is
                // custom447, which gives "%" and 6 unless its text also contains an earlier
                // branch's text.
                String currentPrefix = curveTypeList.get(0);
                //kw
                if (!TextUtils.isEmpty(currentPrefix) && currentPrefix.contains(context.getString(R.string.custom367))) {
                    unitName = "kW";
                    unitCode = 12;
                } else if (!TextUtils.isEmpty(currentPrefix) && currentPrefix.contains(context.getString(R.string.filter900))) {
                    unitName = context.getString(R.string.filter754);
                    unitCode = 1;
                } else if (!TextUtils.isEmpty(currentPrefix) && currentPrefix.contains(context.getString(R.string.custom447))) {
                    unitName = "%";
                    unitCode = 6;
                } else if (!TextUtils.isEmpty(currentPrefix) && currentPrefix.contains(context.getString(R.string.custom512))) {
                    unitName = "%";
                    unitCode = 5;
                }
                unitView.setText(unitName);
                // The adapter and the select listener share curveTypeList, so tab positions match
                // list indices.
                indicatorView.setScrollBar(new ColorBar(context, mivania.libdialog.R.color.actionbar_bg, 4));
                indicatorView.setCustomScrollBar(true, Color.parseColor("#009b42"), 4, 2);
                indicatorView.setAdapter(new TransformerTabAdapter(this, curveTypeList));
                indicatorView.setOnItemSelectListener(new TransformerTabSelectListener(this, curveTypeList));
            }
        }
    }

    /**
     * 加载附加数据（无异常返回值处理）
     */
    final void loadSecondaryData() {
        // The dialog opens even when the network is down, and the request below still runs.
        showProgress();
        //网络不可用，直接显示错误
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(EApplication.getInstance().getString(R.string.custom494), "");
        }
        // No onErrorReturn here, so a failure reaches TransformerObserver as an error, not as a
        // code.
        Observable obBuilder = Observable.create(new TransformerCommandSubscriber(this));
        obBuilder.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TransformerObserver(this));
    }

    /**
     * 发送操作
     */
    final void sendCommand() {
        // isRefreshing is set before the dialog opens, so queries made while it is open skip the
        // progress dialog.
        isRefreshing = true;
        // The prompt is filter652 while isStateOn is false and custom361 when it is true.
        String message = !isStateOn ? context.getString(R.string.filter652) : context.getString(R.string.custom361);
        new DialogFactory().createWidget(this, message, this).setListener(this);
        // The clear task is posted 2000 ms later whatever the user does in the dialog.
        dismissDelayed(2000);
    }

    /**
     * 暂无处理
     */
    void showEnergyList(List<StationEnergyBean> energyList) {
    }

    /**
     * 显示进度条
     */

    private void showProgress() {
        // The isShowing check means nested calls, such as onPullDownToRefresh followed by
        // loadData, show the dialog only once.
        if (null != progressDialog && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 用户密码验证
     */
    private void verifyPassword(String password) {
        showProgress();
        //网络不可用，直接显示错误
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(EApplication.getInstance().getString(R.string.custom494), "");
        }

        // The password goes to TransformerPasswordSubscriber as typed. There is no onErrorReturn,
        // so failures reach TransformerResultObserver2 as errors.
        Observable obBuilder = Observable.create(new TransformerPasswordSubscriber(this, password));
        obBuilder.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TransformerResultObserver2(this));
    }

    /**
     * 暂无处理
     */
    final void onDataEmpty() {
    }

    /**
     * 操作处理
     *
     * @param actionTitle
     * @param controlBean
     */
    @Override
    public void onStateChange(int actionTitle, ModuleTeleControlBean controlBean) {
        // The dialog is shown first, so each early return below has to dismiss it again.
        showProgress();
        if (controlBean == null) {
            showToast(context.getString(R.string.custom348), "");
            dismissProgress();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(EApplication.getInstance().getString(R.string.custom494), "");
            dismissProgress();
            return;
        }
        // A non-zero actionTitle selects filter652, and zero selects custom361.
        String title = actionTitle != 0 ? context.getString(R.string.filter652) : context.getString(R.string.custom361);
        operationType = actionTitle;
        cmdFlag = controlBean.getCmdFlag();
        String message = EApplication.getInstance().getString(R.string.custom405);
        // Action code 101 must match the case in handleTypedEdit, or the password is never
        // checked.
        new DialogFactory().createSetServerDialog(this, true, true, true, title, message, "", "", 101, controlBean, this);
    }

    /**
     * 密码输入对话框回调
     *
     * @param context
     * @param content
     * @param extra
     * @param editText
     * @param actionCode
     * @param controlBean
     * @param isConfirm
     */
    @Override
    public void handleTypedEdit(Context context, String content, String extra, EditText editText, int actionCode, ModuleTeleControlBean controlBean, boolean isConfirm) {
        // The keyboard is shown for the dialog's EditText before any check runs.
        if (editText != null) {
            showKeyboard(EApplication.getInstance(), editText);
        }
        // The context parameter hides the field, so the toast reads this.context.
        if (context == null || controlBean == null) {
            showToast(this.context.getString(R.string.custom348), "");
            dismissProgress();
            return;
        }
        //取消按钮
        if (!isConfirm) {
            //关闭提示框
            dismissProgress();
            return;
        }
        // An empty confirmed entry clears the dialog and repeats the custom405 prompt as a toast.
        if (TextUtils.isEmpty(content)) {
            dismissProgress();
            showToast(EApplication.getInstance().getString(R.string.custom405), "");
            return;
        }
        // Only actionCode 101, the code onStateChange passes, goes on to verifyPassword. Any other
        // code ends with custom348.
        switch (actionCode) {
            case 101:
                verifyPassword(content);
                break;
            default:
                dismissProgress();
                showToast(EApplication.getInstance().getString(R.string.custom348), "");
                break;
        }
    }

    @Override
    public void onResult(boolean errorState, int errorCode) {
        // Logs both values at error level on every call, whatever the outcome.
        Logger.logError(Logger.getCallerTag(), "---OnHandleDialogTelecontrolOperationListener------->isTimeOver=" + errorState + "-->result=" + errorCode);
        // Codes -1 and 0 share one branch, 1 always ends the wait, and other codes repeat the 0
        // branch. Example: code 0 with errorState false sets isRefreshing and posts the clear task
        // after 1500 ms. A later call with errorState true then sees isRefreshing, reloads through
        // loadData, and closes the dialog and the pull indicator.
        switch (errorCode) {
            case -1:
            case 0:
                if (errorState) {
                    if (isRefreshing) {
                        isRefreshing = false;
                        //处于刷新状态
                        loadData();
                    }
                    dismissProgress();
                    completeRefresh();
                    isRefreshing = false;
                } else {
                    //遥控操作先提示，延时后停止等待
                    isRefreshing = true;
                    dismissDelayed(1500);
                }
                break;
            case 1:
                isRefreshing = false;
                dismissProgress();
                completeRefresh();
                break;
            default:
                if (errorState) {
                    if (isRefreshing) {
                        isRefreshing = false;
                        //处于刷新状态
                        loadData();
                    }
                    isRefreshing = false;
                    dismissProgress();
                    completeRefresh();
                } else {
                    //遥控操作先提示，延时后停止等待
                    isRefreshing = true;
                    dismissDelayed(1500);
                }
                break;
        }
    }

    @Override
    public void performAction(Context context) {
    }

}
