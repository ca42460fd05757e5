/*
 * Shows one meter's status and runs a confirmed remote-control command on it, inside a
 * pull-to-refresh list with two header views. initViews reads the ElectricBean from the intent,
 * builds the headers, the one-row tele-control adapter, the time picker and the tab indicator,
 * then starts reloadData. Every network call follows the same pattern: a helper subscriber does
 * the work on the io scheduler and a helper observer gets the result on the main thread. A command
 * runs through onStateChange, then a dialog with request code 101, then handleTypedEdit and
 * sendTelecontrolWithText; countdown results come back through onResult. The methods share the
 * progress dialog, the isBusy flag and the unitLabel/unitType pair.
 */
package com.selsatec.installer.ui.operation.distribution;

import android.content.Context;
import android.graphics.Color;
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
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.ActionCallback;
import com.selsatec.installer.service.TypedEditCallback;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.widget.CircleImageView;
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

/**
 * 电表状态查询与遥控操作页面
 */
public class MDCommonActivity extends BaseActivity
        implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,
        TeleControlAdapter2.TeleStateListener, TypedEditCallback<ModuleTeleControlBean>,
        CountdownDialog.ActionListener , ActionCallback {

    RelativeLayout hiddenLayout;
    private RelativeLayout layoutFirst;
    private RelativeLayout layoutSecond;
    private RelativeLayout layoutThird;
    private TextView nameText;
    private TextView stationText;
    private ImageView avatarImage;
    private TextView valueOneText;
    private TextView valueTwoText;
    private TextView statusText;
    private ScrollListview firstListView;
    private ScrollListview secondListView;
    ElectricBean electricBean = null;
    Context context = null;
    PullToRefreshListView refreshListView = null;
    private EProgressDialog progressDialog = null;
    TextView unitText = null;
    private TextView titleText = null;
    /**
     * Period the time picker shows; initViews sets time type 1 and the start and end of the period
     * around the current date and time.
     */
    TimePickerViewWeek.TimePickedEntity timePickedEntity = new TimePickerViewWeek.TimePickedEntity();
    boolean useAlternateText = false;
    /**
     * True while a confirm dialog or countdown is pending; while set, requestTelecontrol and
     * fetchElectricData do not reopen the progress dialog. Pull-down refresh and timed-out results
     * clear it.
     */
    private boolean isBusy = false;
    String stationId = null;
    private RelativeLayout hiddenLayoutFour = null;
    TeleControlAdapter2 telecontrolAdapter = null;
    /**
     * Display label and numeric unit code are always changed together by the tab builders; kW/12
     * is the starting pair.
     */
    String unitLabel = "kW";
    int unitType = 12;
    View hiddenView = null;
    /**
     * Operation and command flag from the last onStateChange, kept for the later command request.
     */
    int operationIndex = 0;
    int cmdFlag = -1;
    int telecontrolCode = 0;
    private ScrollIndicatorView indicatorView = null;
    TextView refreshButton = null;
    /**
     * One shared runnable, so each call to scheduleRefreshComplete posts the same task that closes
     * the refresh indicator.
     */
    private Runnable refreshRunnable = new CommonRefreshTask(this);

    @Override
    public void onClick(View v) {
        // Only the back button and the refresh text view register this listener, both in
        // initViews.
        switch (v.getId()) {
            case R.id.nav_back:
                finish();
                break;
            case R.id.reflesh_img:
                requestTelecontrol();
                break;
            default:
                //ignore
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog so it does not outlive the activity's window.
        dismissProgress();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing the busy flag first lets a manual pull-down restart loading even while a
        // countdown is pending.
        isBusy = false;
        showProgress();
        reloadData();//代码设置刷新列表显示当前时间
        if (refreshView != null) {
            // The reload is asynchronous, so this label records when the pull started, not when
            // data arrived.
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.nowDateTime());
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up loads nothing; it only closes the loading indicator.
        scheduleRefreshComplete();//关闭正在加载提示
    }

    /**
     * Runs an ActivityLoadTask on the main thread after delay milliseconds. showConfirmDialog uses
     * 2000 and onResult uses 1500.
     */
    private void postDelayedRefresh(int delay) {
        new Handler(getMainLooper()).
                postDelayed(
                        new ActivityLoadTask(this),
                        delay);
    }

    /**
     * Builds a single "Ah" tab and sets the unit to Ah with code 20, then queries data. When
     * offline it shows a toast, closes the dialog and indicator, and still calls
     * fetchElectricData.
     */
    private void showAhMetrics() {
        List<String> dataList = new ArrayList<>();
        dataList.add(context.getString(R.string.ah));
        if (dataList.size() > 0) {
            String md = dataList.get(0);
            unitLabel = "Ah";
            unitType = 20;
            unitText.setText(unitLabel);
            indicatorView.setScrollBar(new ColorBar(context, mivania.libdialog.R.color.actionbar_bg, 4));
            // Same indicator styling as the other two tab builders: a 4-pixel actionbar-colour bar
            // with a custom green scroll bar.
            indicatorView.setCustomScrollBar(true, Color.parseColor("#009b42"), 4, 2);
            indicatorView.setAdapter(new TabIndicatorAdapter(this, dataList));

        }
        showProgress();
        if (!NetworkUtils.isConnected(context)) {
            showToast(EApplication.getInstance().getString(R.string.tips_nonet), "");
            dismissProgress();
            scheduleRefreshComplete();//关闭正在加载提示
            fetchElectricData();
            return;
        }

        // Work runs on the io scheduler and results come back on the main thread, so the observer
        // may touch views.
        Observable.create(new StationElectricSubscriber(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityQueryObserver(this));
    }

    //加载数据
    final void reloadData() {
        // When checkNetworkUnavailable is true, no request is made, but the refresh indicator and
        // progress dialog are still closed so the page does not stay in a loading state.
        if (checkNetworkUnavailable()) {
            scheduleRefreshComplete();//关闭正在加载提示
            dismissProgress();
            return;
        }
        // Requests the protocol data; ActivityTelecontrolObserver handles the result on the main
        // thread. Called at the end of initViews, on pull-down and after timed-out results in
        // onResult.
        Observable.create(new ActivityProtocolSubscriber(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityTelecontrolObserver(this));
    }

    /**
     * Unlike reloadData, being offline only shows a toast here; the station request is still sent.
     */
    final void loadStationInfo() {
        if (!NetworkUtils.isConnected(context)) {
            showToast(EApplication.getInstance().getString(R.string.tips_nonet), "");
        }
        Observable.create(new ActivityRequestSubscriber(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityTeleControlListObserver(this));
    }

    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The progress dialog is only shown when no countdown is pending. Protocol type 17 shows the
     * single default tab and fetches electric data; type 18 goes to showAhMetrics. Any other type,
     * or a null bean, sends the general station request.
     */
    final void requestTelecontrol() {
        if (!isBusy) {
            showProgress();
            if(!NetworkUtils.isConnected(context)){
                showToast(EApplication.getInstance().getString(R.string.tips_nonet), "");
            }
        }
        if(electricBean != null && electricBean.getElectricProtocolType() == 17) {
            showDefaultMetrics();
            fetchElectricData();
            return;
        }else if(electricBean != null && electricBean.getElectricProtocolType() == 18) {
            showAhMetrics();
            return;
        }
        // onErrorReturn turns a failure into an ordinary value from ErrorCodeMapper, so
        // CommonActivityLoadObserver gets it as a normal item and the stream never signals an
        // error.
        Observable.create(new StationSubscriber(this))
                .onErrorReturn(
                        new ErrorCodeMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonActivityLoadObserver(this));
    }

    final void fetchElectricData() {
        // Skips reopening the progress dialog while busy. When offline it only shows a toast; the
        // request is still made.
        if (!isBusy) showProgress();
        if(!NetworkUtils.isConnected(context)){
            showToast(EApplication.getInstance().getString(R.string.tips_nonet), "");
        }
        Observable.create(new CommonActivityFetchSubscriber(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonActivityResultObserver(this));
    }

    /**
     * Builds the tabs from the curve-existence flags. Each flag equal to 1 adds a tab in the order
     * kW, I, V, percent, and the first tab sets the unit. Example: flags 0,1,1,0 give tabs [I, V];
     * the first is I, so the unit becomes A with code 10. If the bean is null or no flag is 1, the
     * tabs and unit stay as they were.
     */
    final void showTelemetryMetrics() {
        // The refresh text view stays hidden whenever telemetry tabs are built.
        refreshButton.setVisibility(View.GONE);
        CurveExistenceBean bean = CurveExistenceParser.getInstance().getBean();
        if (bean != null) {
            int telemetry1 = bean.getTelemetry1();
            int telemetry2 = bean.getTelemetry2();
            int telemetry3 = bean.getTelemetry3();
            int telemetry4 = bean.getTelemetry4();
            List<String> dataList = new ArrayList<>();
            if (telemetry1 == 1) {
                dataList.add(context.getString(R.string.kw));
            }
            if (telemetry2 == 1) {
                dataList.add(context.getString(R.string.i));
            }
            if (telemetry3 == 1) {
                dataList.add(context.getString(R.string.v));
            }
            if (telemetry4 == 1) {
                dataList.add(context.getString(R.string.percent));
            }
            if (dataList.size() > 0) {
                String md = dataList.get(0);
                // Matching uses contains, not equality, so if one label string contains another,
                // the order of these checks decides the unit; V is tested first.
                if (!TextUtils.isEmpty(md) && md.contains(context.getString(R.string.v))) {
                    unitLabel = "V";
                    unitType = 11;
                } else if (!TextUtils.isEmpty(md) && md.contains(context.getString(R.string.kw))) {
                    unitLabel = "kW";
                    unitType = 12;
                } else if (!TextUtils.isEmpty(md) && md.contains(context.getString(R.string.i))) {
                    unitLabel = "A";
                    unitType = 10;
                } else if (!TextUtils.isEmpty(md) && md.contains(context.getString(R.string.percent))) {
                    unitLabel = context.getString(R.string.unit_percent);
                    unitType = 1;
                }
                unitText.setText(unitLabel);
                indicatorView.setScrollBar(new ColorBar(context, mivania.libdialog.R.color.actionbar_bg, 4));
                indicatorView.setCustomScrollBar(true, Color.parseColor("#009b42"), 4, 2);
                indicatorView.setAdapter(new ModeIndicatorAdapter(this, dataList));
                // The select listener gets the same list as the adapter, so tab positions map to
                // the same labels.
                indicatorView.setOnItemSelectListener(new ModeSelectListener(MDCommonActivity.this, dataList));
            }
        }
    }

    /**
     * Builds a single tab for the ele_cop label with the percentage unit and code 19; used for
     * protocol type 17.
     */
    private void showDefaultMetrics(){
        List<String> dataList = new ArrayList<>();
        dataList.add(context.getString(R.string.ele_cop));
        if (dataList.size() > 0) {
            String md = dataList.get(0);
            unitLabel = context.getString(R.string.unit_percentage);
            unitType = 19;
            unitText.setText(unitLabel);
            indicatorView.setScrollBar(new ColorBar(context, mivania.libdialog.R.color.actionbar_bg, 4));
            indicatorView.setCustomScrollBar(true, Color.parseColor("#009b42"), 4, 2);
            indicatorView.setAdapter(new TextIndicatorAdapter(this, dataList));
            indicatorView.setOnItemSelectListener(new UnitSelectListener(MDCommonActivity.this, dataList));
        }
    }

    /**
     * Unlike fetchElectricData, this always shows the progress dialog, even while busy.
     */
    final void loadStatusData() {
        showProgress();
        if(!NetworkUtils.isConnected(context)){
            showToast(EApplication.getInstance().getString(R.string.tips_nonet), "");
        }
        Observable.create(new ElectricDataSubscriber(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityMessageObserver(this));
    }

    /**
     * Marks the page busy, shows the confirm widget with this activity as its listener, and
     * schedules a load task 2000 ms later. The text depends on useAlternateText.
     */
    final void showConfirmDialog() {
        isBusy = true;
        String content = !useAlternateText ? context.getString(R.string.tips_operate_prior_confirm):
                context.getString(R.string.tips_operate_alternate_prior_confirm);
        DialogFactory factory = new DialogFactory();
        factory.createWidget(this, content, this).setListener(this);
        postDelayedRefresh(2000);
    }

    final void scheduleRefreshComplete() {
        // The list is only assigned in initViews; before that there is nothing to close.
        if (refreshListView == null) return;
        final ListView refreshableView = refreshListView.getRefreshableView();
        // Closes the indicator 1000 ms later rather than at once.
        refreshableView.postDelayed(refreshRunnable, 1000);
    }

    private void showProgress() {
        // The dialog is null until initViews creates it, and show is skipped when it is already
        // visible.
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) progressDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_status;
    }

    @Override
    protected void initViews() {
        // Strings and inflated headers use the application context, not the activity.
        context = EApplication.getInstance().getApplicationContext();
        electricBean = (ElectricBean) getIntent().getExtras().getSerializable("ElectricBean");
        RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.nav_back);
        RelativeLayout right_btn = (RelativeLayout) findViewById(R.id.reflesh_layout);
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(this);
        right_btn.setVisibility(View.INVISIBLE);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(context.getString(R.string.charge_alarm_logger));
        // The dialog is shown right away, so the page starts in a loading state until the first
        // request ends.
        progressDialog = new EProgressDialog(MDCommonActivity.this, "", false, true);
        showProgress();
        refreshListView = (PullToRefreshListView) findViewById(R.id.point_value_table);
        refreshListView.isPullUpRefreshing(false);
        refreshListView.setOnRefreshListener(this);
        // The list starts with NetworkUtils' default rows; the headers below carry the
        // meter-specific content.
        StationAdapter adapter = new StationAdapter(context, R.layout.station_list_item, NetworkUtils.getDefaultList());
        refreshListView.setAdapter(adapter);
        // Without a meter bean the page shows a toast, closes the dialog and finishes before any
        // header is added or request sent.
        if (electricBean == null) {
            showToast(context.getString(R.string.unknown_device), "");
            titleText.setText(context.getString(R.string.unknown_device));
            dismissProgress();
            finish();
            return;
        }
        View titleView = View.inflate(context, R.layout.item_head_title_layout, null);
        nameText = (TextView) titleView.findViewById(R.id.name_text);
        stationText = (TextView) titleView.findViewById(R.id.station_text);
        avatarImage = (CircleImageView) titleView.findViewById(R.id.avatar_image);
        // The second argument of addHeaderView is the header's data object, not a position.
        // Headers appear in the order added: this title header, then the data header.
        refreshListView.getRefreshableView().addHeaderView(titleView, 1, true);
        View listView = View.inflate(context, R.layout.item_station_header_layout, null);
        valueOneText = (TextView) listView.findViewById(R.id.value_one_text);
        valueTwoText = (TextView) listView.findViewById(R.id.value_two_text);
        this.titleText = (TextView) listView.findViewById(R.id.head_title_text);
        layoutFirst = (RelativeLayout) listView.findViewById(R.id.layout_first);
        layoutSecond = (RelativeLayout) listView.findViewById(R.id.layout_second);
        layoutThird = (RelativeLayout) listView.findViewById(R.id.layout_third);
        hiddenLayoutFour = (RelativeLayout) listView.findViewById(R.id.hidden_layout_four);
        // The fourth hidden layout, the hidden layout and the hidden view all start hidden.
        hiddenLayoutFour.setVisibility(View.GONE);
        statusText = (TextView) listView.findViewById(R.id.status_text);
        LinearLayout unitLayout = (LinearLayout) listView.findViewById(R.id.abnormal_logger_layout);
        firstListView = (ScrollListview) listView.findViewById(R.id.first_list_view);
        secondListView = (ScrollListview) listView.findViewById(R.id.second_list_view);
        hiddenLayout = (RelativeLayout) listView.findViewById(R.id.hidden_layout);
        hiddenLayout.setVisibility(View.GONE);
        hiddenView = listView.findViewById(R.id.hidden_view);
        hiddenView.setVisibility(View.GONE);
        ListView thirdListView = (ScrollListview) listView.findViewById(R.id.third_list_view);
        List<ModuleTeleControlBean> teleControlList = new ArrayList<>();
        // The tele-control list always starts with this one fixed entry.
        ModuleTeleControlBean teleControlBean = new ModuleTeleControlBean(1, "1", "2", 0, 1);
        teleControlList.add(teleControlBean);
        // The adapter's text mode and its enabled state both follow useAlternateText, which is
        // false at this point.
        telecontrolAdapter =
                new TeleControlAdapter2(context,
                        R.layout.teleconmtrol_status_list_item2, teleControlList,
                        useAlternateText);
        telecontrolAdapter.setListener(this);
        telecontrolAdapter.setEnabled(useAlternateText);
        thirdListView.setAdapter(telecontrolAdapter);
        unitText = (TextView) listView.findViewById(R.id.unit_text);
        unitText.setText(unitLabel);
        refreshButton = (TextView) listView.findViewById(R.id.reflesh_img);
        refreshButton.setVisibility(View.GONE);
        refreshButton.setOnClickListener(this);
        LinearLayout typeLayout = (LinearLayout) listView.findViewById(R.id.type_layout);
        TimePickerViewWeek timePickerView = (TimePickerViewWeek) typeLayout.findViewById(R.id.time_picker);//时间选择器
        indicatorView = (ScrollIndicatorView) typeLayout.findViewById(R.id.id_tf_indicator);
        timePickedEntity.timeType = 1;
        // Start and end are both computed from the same current date-time string, so they bound
        // one period around now.
        timePickedEntity.timeStart = TimePickerViewWeek.startOfPeriod(DateUtils.currentDateTimeString());
        timePickedEntity.timeEnd = TimePickerViewWeek.endOfPeriod(DateUtils.currentDateTimeString());
        timePickerView.setTimePickerViewTime(timePickedEntity);
        timePickerView.setObtainActivityShowDialogListener(new TimePickerActivityProvider(this));
        // The time picker gets two listeners: one that gives it the activity so it can show its
        // dialog, and one for time changes.
        timePickerView.setTimeChangedListener(new TimePickedListener(this));
        refreshListView.getRefreshableView().addHeaderView(listView, 2, true);
        // stationId stays null when the session has no current station.
        StationBean stationBean = StationSession.getInstance().getStation();
        if (stationBean != null) {
            stationId = stationBean.getStationID();
        }
        telecontrolCode = electricBean.getTelecontrolCode();
        refreshDisplay();
        // The first load starts last, so every header view exists before its result is delivered.
        reloadData();
    }

    final void refreshDisplay() {
    }

    void renderEnergyList(List<StationEnergyBean> energyBeanList) {
    }

    @Override
    public void performAction(Context context) {
    }

    /**
     * Sends the command with the text typed in the dialog. When offline it only shows a toast; the
     * request is still made. CommonResultObserver handles the result.
     */
    private void sendTelecontrolWithText(String inputText) {
        showProgress();
        if(!NetworkUtils.isConnected(context)){
            showToast(EApplication.getInstance().getString(R.string.tips_nonet), "");
        }
        Observable.create(new Md5Subscriber(this, inputText))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonResultObserver(this));
    }

    @Override
    public void onStateChange(int operation, ModuleTeleControlBean data) {
        // The dialog opens before validation; each early return below closes it again.
        showProgress();
        if (data == null) {
            showToast(context.getString(R.string.unknown_device), "");
            dismissProgress();
            return;
        }
        if (!NetworkUtils.isConnected(context)) {
            showToast(EApplication.getInstance().getString(R.string.tips_nonet), "");
            dismissProgress();
            return;
        }
        // A non-zero operation uses the prior-confirm text and zero uses the alternate text.
        String radioText = operation != 0 ?
                context.getString(R.string.tips_operate_prior_confirm) :
                context.getString(R.string.tips_operate_alternate_prior_confirm);
        // Stored before the dialog opens so the later command request can use them.
        operationIndex = operation;
        cmdFlag = data.getCmdFlag();
        final String positiveText = EApplication.getInstance().getString(R.string.operate_action);
        final String negativeText = "";
        DialogFactory factory = new DialogFactory();
        // Request code 101 must match the case in handleTypedEdit. Any other code ends there as an
        // unknown device.
        factory.createSetServerDialog(this, true,
                true, true,
                radioText,
                positiveText,
                negativeText,
                "",
                101,data, this);
    }

    @Override
    public void handleTypedEdit(Context context, String inputText, String placeholderText,
                               EditText editText, int requestCode,
                               ModuleTeleControlBean data, boolean isConfirmed) {

        // The keyboard is shown for the edit field before any check runs.
        if (editText != null)
            showKeyboard(EApplication.getInstance(), editText);
        // Uses the field this.context because the parameter has the same name.
        if (context == null || data == null) {
            showToast(this.context.getString(R.string.unknown_device), "");
            dismissProgress();
            return;
        }
        // Order matters: a cancelled dialog only closes progress, then empty input shows a toast.
        // Example: confirmed with text "abc" and code 101 sends the command; the same input with
        // code 102 ends as unknown device.
        if (!isConfirmed) {
            dismissProgress();
            return;
        } else if (TextUtils.isEmpty(inputText)) {
            dismissProgress();
            showToast(EApplication.getInstance().getString(R.string.operate_action), "");
            return;
        }
        switch (requestCode) {
            case 101:
                sendTelecontrolWithText(inputText);
                break;
            default:
                dismissProgress();
                showToast(EApplication.getInstance().getString(R.string.unknown_device), "");
        }
    }

    /**
     * The parameter operationIndex hides the field of the same name, so this switch uses the
     * reported value, not the one stored by onStateChange.
     */
    @Override
    public void onResult(boolean mIsOverTime, int operationIndex) {
        Logger.logError(Logger.getCallerTag(), "---OnHandleDialogTelecontrolOperationListener------->" +
                "isTimeOver=" +mIsOverTime+"-->result="+operationIndex);
        // Placing default first does not change matching. Cases -1 and 0 behave like default: on
        // timeout, if busy, clear the flag and reload, then close the dialog and indicator;
        // otherwise stay busy and schedule another load in 1500 ms. Example: (true, 0) while busy
        // reloads once and then closes the indicator after 1000 ms.
        switch (operationIndex) {
            default:
                if (mIsOverTime) {
                    if (isBusy) {
                        isBusy = false;
                        reloadData();
                    }
                    isBusy = false;
                    dismissProgress();
                    scheduleRefreshComplete();//关闭正在加载提示
                } else {
                    isBusy = true;
                    postDelayedRefresh(1500);//延迟1500毫秒
                }
                break;
            case -1:
                if (mIsOverTime) {
                    if (isBusy) {
                        isBusy = false;
                        reloadData();
                    }
                    dismissProgress();
                    scheduleRefreshComplete();//关闭正在加载提示
                    isBusy = false;
                } else {
                    isBusy = true;
                    postDelayedRefresh(1500);//延迟1500毫秒
                }
                break;
            case 1:
                // Result 1 ends the wait at once, with no reload and no further polling.
                isBusy = false;
                dismissProgress();
                scheduleRefreshComplete();//关闭正在加载提示
                break;
            case 0:
                if (mIsOverTime) {
                    if (isBusy) {
                        isBusy = false;
                        reloadData();
                    }
                    dismissProgress();
                    scheduleRefreshComplete();//关闭正在加载提示
                    isBusy = false;
                } else {
                    isBusy = true;
                    postDelayedRefresh(1500);//延迟1500毫秒
                }
                break;
        }
    }
}
