package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.ui.config.DeviceAdapter;
import com.selsatec.installer.base.adapter.ActionCallback;
import com.selsatec.installer.recycler.headerfooter.HeaderFooterAdapter;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.config.ConfigBuilder;
import com.selsatec.installer.commonwrapper.layoutmanager.RVAvoidBugLinearLayoutManager;
import com.selsatec.installer.entity.DeviceConfigureBean;
import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.entity.stationconfig.ManufacturerBean;
import com.selsatec.installer.entity.stationconfig.SerialPortBean;
import com.selsatec.installer.service.EditViewCallback;
import com.selsatec.installer.service.TypedCallback;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.ui.user.DataModificationActivity;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.widget.FixedRecyclerView;
import com.lcodecore.tkrefreshlayout.Footer.FooterView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.ProgressWheelView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.dialog.LoadProgressDialog;
import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

/**
 * @note 支持多品牌和多个串口
 */
public class DeviceManagerActivity extends BaseActivity
        implements View.OnClickListener, ItemActionListener, ItemEventListener, TypedCallback, EditViewCallback {
    /**
     * Assigned the application context in initViews and used for every string, colour and
     * dimension lookup, so anything that calls showMessage or getString before initViews runs
     * would hit a null here.
     */
    Context context = null;
    /**
     * Deserialized from the intent and null when the extra is missing. The add paths (the add row
     * in onClick and insertDeviceLocally) then fall back to electric type 1, while the serial-port
     * paths fall back to 0.
     */
    GatewayBean gateway = null;
    /**
     * Created in initViews; showLoading and hideLoading both check for null, so calls made before
     * creation do nothing to the dialog.
     */
    private LoadProgressDialog loadingDialog = null;
    /**
     * The list widget; it shows headerAdapter, not deviceAdapter directly.
     */
    private FixedRecyclerView recyclerView = null;
    /**
     * Pull-to-refresh container whose animation is ended by stopRefreshing through hideLoading.
     */
    private TwinklingRefreshLayout refreshLayout = null;
    /**
     * Row adapter for the device list; initFragments pushes deviceList into it, and the
     * serial-port edits notify it after changing a bean.
     */
    private DeviceAdapter deviceAdapter = null;
    /**
     * The working set of configurations: the duplicate-model check on save, every COM conflict
     * check, local delete and local insert all read or change this list.
     */
    List<DeviceConfigureBean> deviceList = new ArrayList<>();
    /**
     * Text views inside the header row. They are found on headerView rather than on the activity
     * and are written when events 408 and 409 come back.
     */
    TextView reportingCycleView, infraredDelayView;
    /**
     * {@link DeviceConfigureBean}/{@link SerialPortBean}操作时获取到的{@link DeviceConfigureBean}
     */
    DeviceConfigureBean selectedDevice = null;
    /**
     * Index into deviceList of the last tapped row. It is the adapter position minus one because
     * the header takes position 0, and it stays 0 when the header itself is reported.
     */
    private int selectedIndex = 0;

    /**
     * Wraps deviceAdapter so that headerView sits at adapter position 0 and every device row is
     * shifted down by one.
     */
    private HeaderFooterAdapter headerAdapter = null;
    /**
     * Inflated in initViews; it owns the report, infrared and add click targets.
     */
    private View headerView = null;

    private ActionCallback actionCallback = new DeviceConfigureViewType(this);

    @Override
    protected int getLayoutId() {
        // Layout inflated by BaseActivity; it must contain the title bar ids, rvDevice, refresh
        // and rlayBottom that initViews and showPopup look up.
        return R.layout.activity_device_manager;
    }

    /**
     * Single exit point for every loading path: it dismisses the dialog and also finishes a
     * pull-to-refresh, so whether the load started from a pull or from code, one call clears the
     * indicator.
     */
    final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        stopRefreshing();
    }

    /**
     * Reloads the device list. When offline it only hides the indicator, without the no-network
     * message that loadManufacturers and loadModels show.
     */
    final void reloadDevices() {
        showLoading();
        // Local variable that shadows the field; it holds the application context handed to the
        // RxJava helpers.
        final Context context = getApplicationContext();
        if (checkNetworkUnavailable()) {
            hideLoading();
            return;
        }
        // onErrorReturn turns a failure into an ordinary value, so ElectricObserver always sees
        // onNext rather than onError. subscribeOn keeps the request off the main thread, and
        // observeOn lets the observer update views.
        Observable.create(new DeviceManagerSubscriber(this, context))
                .onErrorReturn(new ElectricErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ElectricObserver(this, context));
    }

    /**
     * First load of the screen, called at the end of initViews. It fetches manufacturer data
     * through DeviceSubscriber and hands the result to DeviceInfoObserver on the main thread.
     */
    final void loadManufacturers() {
        showLoading();
        final Context context = getApplicationContext();
        // Offline case: the user is told why nothing loaded, and the spinner started just above is
        // dismissed.
        if (checkNetworkUnavailable()) {
            showMessage(context.getString(R.string.no_network), "");
            hideLoading();
            return;
        }
        Observable.create(new DeviceSubscriber(this, context))
                .onErrorReturn(new DeviceErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeviceInfoObserver(this, context));
    }

    /**
     * Fetches model data through ManufacturerLoadSource; apart from its helpers it follows the
     * same offline and threading rules as loadManufacturers.
     */
    final void loadModels() {
        showLoading();
        final Context context = getApplicationContext();
        if (checkNetworkUnavailable()) {
            showMessage(context.getString(R.string.no_network), "");
            hideLoading();
            return;
        }
        Observable.create(new ManufacturerLoadSource(this, context))
                .onErrorReturn(new ManufacturerErrorMapper4(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ManufacturerListObserver(this, context));
    }

    /**
     * 通知刷新结束
     */
    private void stopRefreshing() {
        // Null until initViews assigns it, so a load finishing before then does nothing here.
        if (refreshLayout != null) {
            refreshLayout.finishRefreshing();
        }
    }

    private void showLoading() {
        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // the loading dialog is skipped in that state.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Single click handler for the title bar buttons and the three header rows, dispatched by
        // view id.
        switch (v.getId()) {
            case R.id.rlayAddDec:
                // The back button in the title bar closes the screen without saving.
                finish();
                break;
            case R.id.btSave:
                // The duplicate check covers the whole deviceList even though only selectedDevice
                // is sent, so one duplicate anywhere blocks saving any device.
                if (ConfigBuilder.hasDuplicateModel(deviceList)) {
                    showMessage("", "同一网关下同一种型号只能有一个!");
                } else {
                    // Passes the field; when no row has been tapped yet it is null, and saveDevice
                    // reports illegal data.
                    saveDevice(selectedDevice);
                }
                break;
            case R.id.llayReport:
                // Current header text is passed to the editor as its starting content; the edited
                // value returns as event 408, which onItemEvent writes to this view and to
                // selectedDevice.
                final String report = reportingCycleView.getText().toString();
                Intent reportIntent = new Intent();
                // NEW_TASK and CLEAR_TOP are set on every editor launch in this class; CLEAR_TOP
                // brings back an existing editor instance instead of stacking a second one.
                reportIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                reportIntent.setClass(context, DataModificationActivity.class);
                reportIntent.putExtra("type", 408);
                reportIntent.putExtra("title", "上报周期");
                reportIntent.putExtra("content", report);
                startActivity(reportIntent);
                break;
            case R.id.llayInfrared:
                // Same flow as the reporting cycle row, but with type 409 and the infrared delay
                // text.
                final String infrared = infraredDelayView.getText().toString();
                Intent infraredIntent = new Intent();
                infraredIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                infraredIntent.setClass(context, DataModificationActivity.class);
                infraredIntent.putExtra("type", 409);
                infraredIntent.putExtra("title", "红外延迟");
                infraredIntent.putExtra("content", infrared);
                startActivity(infraredIntent);
                break;
            case R.id.llayAdd:
                // Electric type decides what kind of template ConfigBuilder builds; with no
                // gateway it uses 1.
                int mode = gateway == null ? 1 : gateway.getDeviceElecType();
                // Builds the new configuration from the current selection with the literal names
                // "manu" and "model"; a null result means there was nothing usable to build from,
                // for example when selectedDevice is still null.
                DeviceConfigureBean addConfigure = ConfigBuilder.createDeviceConfigure(mode, selectedDevice, "manu", "model");
                if (addConfigure == null) {
                    showMessage("", context.getString(R.string.illegal_data));
                    // This return leaves onClick entirely, so no dialog is shown.
                    return;
                }
                // Confirmation dialog tagged 102 that carries the new configuration as its
                // payload; the TypedCallback passed as the last argument is this activity, and
                // handleTyped case 102 turns a confirm into addDevice.
                DialogFactory dialogFactory = new DialogFactory();
                String alert = context.getString(R.string.alert);
                dialogFactory.createAlertDialog(this, 102, true, true,
                        context.getString(R.string.dialog_confirm), "",
                        true, alert, "确定要进行添加新设备?", addConfigure, this);
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the field of the same name. The configure string and version are
     * checked locally before any network work, and the request goes out as one-element arrays.
     */
    private void saveDevice(DeviceConfigureBean selectedDevice) {
        showLoading();
        final Context context = getApplicationContext();
        // A null device or an empty configure string both end with the same illegal-data message
        // and a dismissed spinner, so the server is never called with an empty configuration.
        if (selectedDevice == null) {
            showMessage("", context.getString(R.string.illegal_data));
            hideLoading();
            return;
        }
        // The subscriber takes arrays, so a single device is sent as a batch of one: version at
        // index 0 paired with configure at index 0.
        String[] configures = new String[1];
        int[] versions = new int[1];
        versions[0] = selectedDevice.getVersion();
        configures[0] = selectedDevice.getConfigure();
        if (TextUtils.isEmpty(configures[0])) {
            showMessage("", context.getString(R.string.illegal_data));
            hideLoading();
            return;
        }
        showLoading();
        // Offline here hides the spinner without a message.
        if (checkNetworkUnavailable()) {
            hideLoading();
            return;
        }
        // DeviceManagerCallback gets the result on the main thread; failures arrive there as the
        // value DeviceManagerErrorMapper produces.
        Observable.create(new DeviceManagerSubscriber2(this, selectedDevice, versions, configures, context))
                .onErrorReturn(new DeviceManagerErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeviceManagerCallback(this, context));
    }

    @Override
    protected void initViews() {
        // Must come first in initViews, because every later step and the helper classes read this
        // field.
        context = EApplication.getInstance().getApplicationContext();
        // The gateway drives the electric type and the title; a missing extra leaves it null,
        // which the rest of the class tolerates through its fallbacks.
        gateway = (GatewayBean) getIntent().getSerializableExtra("GatewayBean");
        /**
         * 标题栏
         */
        RelativeLayout headerBack = (RelativeLayout) findViewById(R.id.rlayAddDec);
        RelativeLayout btSave = (RelativeLayout) findViewById(R.id.btSave);
        /**
         * header back button
         */
        headerBack.setVisibility(View.VISIBLE);
        headerBack.setOnClickListener(this);
        /**
         *         header save button
         */
        btSave.setVisibility(View.VISIBLE);
        btSave.setOnClickListener(this);

        /**
         * title
         */
        RelativeLayout.LayoutParams headerTitleParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margin taken from a dimension resource so it follows the screen density.
        headerTitleParam.setMargins((int) context.getResources().getDimension(R.dimen.x12), 0, 0, 0);
        ImageView mDevice = (ImageView) findViewById(R.id.dragImage);
        mDevice.setImageResource(R.drawable.ic_devices_other);
        mDevice.setLayoutParams(headerTitleParam);
        // The icon is set up and then hidden, so only the text title is visible.
        mDevice.setVisibility(View.GONE);
        /**
         * device type
         */
        TextView mDeviceType = (TextView) findViewById(R.id.tvDevicesType);
        // Title text is forced visible and styled here rather than in the layout.
        mDeviceType.setVisibility(View.VISIBLE);
        mDeviceType.setText(context.getString(R.string.product_info));
        mDeviceType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mDeviceType.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        /**
         * device name
         */
        TextView mDeviceName = (TextView) findViewById(R.id.tvDevicesName);
        // Gateway name in the title, empty when no gateway was passed.
        String gwName = gateway == null ? "" : gateway.getDeviceName();
        mDeviceName.setText(gwName);
        // 加载进度条
        loadingDialog = new LoadProgressDialog(this, 3, false, false);
        // The spinner stays up until the loadManufacturers result path calls hideLoading.
        showLoading();
        // register this activity with the station handlers
        StationHandlers.setAddressHandler(DeviceManagerActivity.this);

        /**
         * recycler view
         */
        recyclerView = (FixedRecyclerView) findViewById(R.id.rvDevice);
        // Vertical linear layout for the device rows.
        LinearLayoutManager layoutManager = new RVAvoidBugLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts empty; real rows are supplied later through initFragments with
        // deviceList, and row taps are reported back to this activity as ItemActionListener.
        ArrayList<DeviceConfigureBean> devices = new ArrayList<>();
        deviceAdapter = new DeviceAdapter(context, R.layout.item_device, devices, this);

        // Wrapping adds the header at position 0, which is why onItemAction subtracts one from the
        // position it receives.
        headerAdapter = new HeaderFooterAdapter<>(deviceAdapter);
        headerView = View.inflate(context, R.layout.activity_device_config_header, null);
        // Inflated without a parent, the header would take the list's default wrap_content width.
        headerView.setLayoutParams(new android.support.v7.widget.RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Header views are looked up on headerView, because they are not part of the activity
        // layout until the adapter binds them.
        reportingCycleView = (TextView) headerView.findViewById(R.id.reportingCycle);
        infraredDelayView = (TextView) headerView.findViewById(R.id.infraredDelay);
        LinearLayout llReport = (LinearLayout) headerView.findViewById(R.id.llayReport);
        LinearLayout llInfrared = (LinearLayout) headerView.findViewById(R.id.llayInfrared);
        LinearLayout llAdd = (LinearLayout) headerView.findViewById(R.id.llayAdd);
        // The three header rows reuse onClick, where their ids are dispatched.
        llReport.setOnClickListener(this);
        llInfrared.setOnClickListener(this);
        llAdd.setOnClickListener(this);
        // The header is registered before the adapter is attached, so the first layout already
        // includes it.
        headerAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(headerAdapter);
        headerAdapter.notifyDataSetChanged();

        /**
         * refresh layout
         */
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refresh);
        // Custom pull header coloured with the app's main colour and stamped with the current
        // time.
        ProgressWheelView headerProgress = new ProgressWheelView(context);
        final int headerColor = context.getResources().getColor(R.color.color_main);
        headerProgress.setRootViewBackground(headerColor);
        headerProgress.setLoadingType(1);
        headerProgress.setTextViewTime(DateUtils.nowDateTime());
        refreshLayout.setHeaderView(headerProgress);

        // Custom footer with the same background colour as the pull header.
        FooterView footerView = new FooterView(context);
        refreshLayout.setBottomView(footerView);
        footerView.setRootViewBackground(context.getResources().getColor(R.color.color_main));
        footerView.setRootViewInvisible(-1);

        // Pull distances and resting heights for the header and footer; overscroll is turned off
        // so the list does not bounce past its ends.
        refreshLayout.setMaxHeadHeight(540.0F);
        refreshLayout.setMaxBottomHeight(280.0F);
        refreshLayout.setHeaderHeight(120.0F);
        refreshLayout.setBottomHeight(120.0F);
        refreshLayout.setEnableOverScroll(false);

        // A pull runs DeviceRefreshListener; the animation stops when a load path reaches
        // hideLoading, through stopRefreshing.
        refreshLayout.setOnRefreshListener(new DeviceRefreshListener(this));
        // Starts the first network load, after every view the result path might touch has been
        // created.
        loadManufacturers();
    }

    /**
     * Refreshes the visible list from deviceList; it is called after a local delete and after a
     * local insert, so the rows match the list.
     */
    public void initFragments() {
        if (deviceAdapter != null) {
            // The adapter is given deviceList itself, the same list object the delete and insert
            // paths change.
            deviceAdapter.setData(deviceList);
        }
        if (headerAdapter != null) {
            // Notifying the wrapper as well keeps its header-shifted positions in step with the
            // new row count.
            headerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Blocking message dialog with a cancel button. An empty title falls back to the prompt
     * string, so callers pass "" when they have no title.
     */
    void showMessage(String title, String msg) {
        DialogFactory dialogFactory = new DialogFactory();
        final String titleStr = TextUtils.isEmpty(title) ?
                context.getString(R.string.prompt) : title;
        dialogFactory.createScrollDialog(DeviceManagerActivity.this, true,
                false, true, false, titleStr,
                context.getString(R.string.cancel), "", msg, false);
    }

    /**
     * Confirmed add from handleTyped case 102. The source only needs the activity, and the new
     * configuration travels with DeviceManufacturerCallback to be used once the result arrives.
     */
    private void addDevice(DeviceConfigureBean deviceConfigureBean) {
        showLoading();
        // Offline: the spinner is hidden with no message, and the new device is not added.
        if (checkNetworkUnavailable()) {
            hideLoading();
            return;
        }
        Observable
                .create(new ManufacturerSource(this))
                .onErrorReturn(new ManufacturerErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeviceManufacturerCallback(this, deviceConfigureBean));
    }

    @Override
    public <T> void onItemAction(int action, View v, int position, T data) {
        if (data == null) {
            showMessage("", context.getString(R.string.illegal_data));
            return;
        }
        DeviceConfigureBean deviceConfigureBean = (DeviceConfigureBean) data;
        /**
         *  获取当前使用的{@link DeviceConfigureBean}
         */
        deviceConfigureBean.setmManufacturerModleBeanList(selectedDevice == null ? null :
                selectedDevice.getmManufacturerModleBeanList());
        // This assignment must stay after the manufacturer list has been copied from the previous
        // selection, because the tapped bean would otherwise keep whatever list it held, or none,
        // and action 1 would report illegal data.
        selectedDevice = deviceConfigureBean;
        // position 0 is the header view
        selectedIndex = position > 0 ? (position - 1) : 0;
        // Worked example: tapping the second device row reports position 2, giving selectedIndex
        // 1. Action 8 deletes, 1 to 7 edit a field, and 11 only shows a message.
        switch (action) {
            case 8:
                // Confirmation dialog tagged 101 with the bean as payload; handleTyped case 101
                // removes it from deviceList on confirm.
                DialogFactory dialogFactory = new DialogFactory();
                String message = "确定要进行删除厂家 [ " + deviceConfigureBean.getManufacturer()
                        + " ] ?";
                // The delete label comes from the pull-to-refresh library's resources, not from
                // this app's R.
                String delete = context.getString(com.handmark.pulltorefresh.library.R.string.delete);
                dialogFactory.createAlertDialog(DeviceManagerActivity.this,
                        101, true, true,
                        context.getString(R.string.dialog_confirm),
                        "", true, delete, message, deviceConfigureBean,
                        this);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                // Editing needs the tapped TextView as the popup anchor or the field being edited;
                // taps on other view types are ignored.
                if (v instanceof TextView) {
                    final TextView tv = (TextView) v;
                    showEditOrPicker(action, deviceConfigureBean, tv);
                }
                break;
            case 11:
                // Action 11 only informs the user; no gateway data is changed here.
                showMessage("", "修改网关信息");
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void onItemEvent(int event, int position, T data) {
        if (data == null) {
            showMessage("", context.getString(R.string.illegal_data));
            hideLoading();
            return;
        }
        if (!(data instanceof String)) {
            showMessage("", context.getString(R.string.illegal_data));
            hideLoading();
            return;
        }
        if (selectedDevice == null) {
            showMessage("", context.getString(R.string.illegal_data));
            hideLoading();
            return;
        }
        String address = (String) data;
        // Gateway electric type, 0 when there is no gateway. In case 404 it chooses between
        // writing COM0 (type 0) and COM1 (any other type).
        final int electricType = gateway == null ? 0 : gateway.getDeviceElecType();
        // The conflict lists start empty; each case fills its list with every device except the
        // selected one, so a device never conflicts with its own current address.
        List<DeviceConfigureBean> hasCom1ConflictLists = new ArrayList<>();
        List<DeviceConfigureBean> hasCom2ConflictLists = new ArrayList<>();
        final int deviceConfigureSize = deviceList == null ? 0 : deviceList.size();

        List<SerialPortBean> serialPortBeanList = selectedDevice.getmSerialPortBeanList();
        // A missing serial-port list counts as size 0, so the scan below is skipped and the chosen
        // port is appended to a new list.
        final int serialPortSize = serialPortBeanList == null ? 0 : serialPortBeanList.size();
        int action = event;
        int serialMask = -1;// serialMask is com0 mask
        // These flags record which of COM1 to COM4 already have an entry, which decides between
        // overwriting that entry in place and appending a new one; port numbers outside 0 to 4 are
        // ignored.
        boolean hasCom1Serial = false;
        boolean hasCom2Serial = false;
        boolean hasCom3Serial = false;
        boolean hasCom4Serial = false;
        SerialPortBean serialPortBean;
        // Null entries are skipped in this scan and in every rewrite loop below.
        for (int i = 0; i < serialPortSize; i++) {
            serialPortBean = serialPortBeanList.get(i);
            if (serialPortBean == null) {
                continue;
            }
            int number = serialPortBean.getSerialPortNumber();
            switch (number) {
                case 0:
                    serialMask = 0;
                    break;
                case 1:
                    hasCom1Serial = true;
                    break;
                case 2:
                    hasCom2Serial = true;
                    break;
                case 3:
                    hasCom3Serial = true;
                    break;
                case 4:
                    hasCom4Serial = true;
                    break;
                default:
                    break;
            }
        }
        switch (action) {
            // Editor type 404 is the COM0/COM1 field. For example, electric type 2 checks port 1
            // for conflicts, while electric type 0 checks port 0.
            case 404:
                hasCom1ConflictLists.addAll(deviceList);
                hasCom1ConflictLists.remove(selectedDevice);
                boolean hasConflict =
                        ConfigBuilder.hasSerialConflict(context, electricType,
                                hasCom1ConflictLists, address, electricType == 0 ? 0 : 1);
                // On a conflict the method returns before anything is changed, so selectedDevice
                // keeps its old address.
                if (hasConflict) {// 冲突了
                    showMessage("", "此COM关联模块有重复，请重新检查输入!");
                    return;
                }
                if (electricType != 0) {
                    // 此种情况只有com1
                    if (hasCom1Serial) {
                        // Every entry numbered 1 receives the new address. Setting the port number
                        // again writes back the same value.
                        for (int i = 0; i < serialPortSize; i++) {
                            serialPortBean = serialPortBeanList.get(i);
                            if (serialPortBean == null) {
                                continue;
                            }
                            int number = serialPortBean.getSerialPortNumber();
                            switch (number) {
                                case 1:
                                    serialPortBean.setElecAddress(address);
                                    serialPortBean.setSerialPortNumber(number);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        // With no COM1 entry a new one is appended. ConfigBuilder.utf8Length
                        // supplies its length field, and the address is passed for both address
                        // fields.
                        if (serialPortBeanList == null) {
                            serialPortBeanList = new ArrayList<>();
                        }
                        serialPortBean = new SerialPortBean(1,
                                ConfigBuilder.utf8Length(address), address, address);
                        serialPortBeanList.add(serialPortBean);
                    }
                } else {
                    // 此种情况只有com0
                    if (serialMask != 0) {
                        if (serialPortBeanList == null) {
                            serialPortBeanList = new ArrayList<>();
                        }
                        serialPortBean = new SerialPortBean(0,
                                ConfigBuilder.utf8Length(address), address, address);
                        serialPortBeanList.add(serialPortBean);
                    } else {
                        for (int i = 0; i < serialPortSize; i++) {
                            serialPortBean = serialPortBeanList.get(i);
                            if (serialPortBean == null) {
                                continue;
                            }
                            int number = serialPortBean.getSerialPortNumber();
                            switch (number) {
                                case 0:
                                    serialPortBean.setElecAddress(address);
                                    serialPortBean.setSerialPortNumber(number);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }

                // The list is stored back because it may have been created just above; a new list
                // would otherwise be reachable from nowhere.
                selectedDevice.setmSerialPortBeanList(serialPortBeanList);
                // The deviceList entry at selectedIndex receives the same list only when the list
                // is non-empty and the index is below the last position. For example, with 3
                // devices, index 1 is written and index 2 is not.
                if (deviceConfigureSize > 0 && selectedIndex < (deviceConfigureSize - 1)) {
                    DeviceConfigureBean lastDevice = deviceList.get(selectedIndex);
                    if (lastDevice != null) {
                        lastDevice.setmSerialPortBeanList(serialPortBeanList);
                    }
                }
                // Both adapters are notified, so the device rows and the header-shifted wrapper
                // redraw.
                if (deviceAdapter != null) {
                    deviceAdapter.notifyDataSetChanged();
                }
                if (headerAdapter != null) {
                    headerAdapter.notifyDataSetChanged();
                }
                break;
            // Editor type 405 is COM2: the same check-then-update-or-append flow as COM1, with
            // port 2 passed to the conflict check.
            case 405:
                hasCom2ConflictLists.addAll(deviceList);
                hasCom2ConflictLists.remove(selectedDevice);
                boolean hasCom2Conflict = ConfigBuilder.hasSerialConflict(context, electricType, hasCom2ConflictLists,
                        address, 2);
                if (hasCom2Conflict) {
                    showMessage("", "此COM关联模块有重复，请重新检查输入!");
                    return;
                }
                if (hasCom2Serial) {
                    for (int i = 0; i < serialPortSize; i++) {
                        serialPortBean = serialPortBeanList.get(i);
                        if (serialPortBean == null) {
                            continue;
                        }
                        int number = serialPortBean.getSerialPortNumber();
                        switch (number) {
                            case 2:
                                serialPortBean.setElecAddress(address);
                                serialPortBean.setSerialPortNumber(number);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    if (serialPortBeanList == null) {
                        serialPortBeanList = new ArrayList<>();
                    }
                    serialPortBean = new SerialPortBean(2,
                            ConfigBuilder.utf8Length(address), address, address);
                    serialPortBeanList.add(serialPortBean);
                }
                selectedDevice.setmSerialPortBeanList(serialPortBeanList);
                if (deviceConfigureSize > 0 && selectedIndex < (deviceConfigureSize - 1)) {
                    DeviceConfigureBean lastDevice = deviceList.get(selectedIndex);
                    if (lastDevice != null) {
                        lastDevice.setmSerialPortBeanList(serialPortBeanList);
                    }
                }
                if (deviceAdapter != null) {
                    deviceAdapter.notifyDataSetChanged();
                }
                if (headerAdapter != null) {
                    headerAdapter.notifyDataSetChanged();
                }
                break;
            // Editor type 406 is COM3. It builds its own conflict list, but otherwise follows the
            // COM2 flow with port 3.
            case 406:
                List<DeviceConfigureBean> hasCom3ConflictLists = new ArrayList<>();
                hasCom3ConflictLists.addAll(deviceList);
                hasCom3ConflictLists.remove(selectedDevice);
                boolean hasCom3Conflict = ConfigBuilder.hasSerialConflict(context, electricType,
                        hasCom3ConflictLists, address, 3);
                if (hasCom3Conflict) {
                    showMessage("", "此COM关联模块有重复，请重新检查输入!");
                    return;
                }
                if (hasCom3Serial) {
                    for (int i = 0; i < serialPortSize; i++) {
                        serialPortBean = serialPortBeanList.get(i);
                        if (serialPortBean == null) {
                            continue;
                        }
                        int number = serialPortBean.getSerialPortNumber();
                        switch (number) {
                            case 3:
                                serialPortBean.setElecAddress(address);
                                serialPortBean.setSerialPortNumber(number);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    if (serialPortBeanList == null) {
                        serialPortBeanList = new ArrayList<>();
                    }
                    serialPortBean = new SerialPortBean(3,
                            ConfigBuilder.utf8Length(address), address, address);
                    serialPortBeanList.add(serialPortBean);
                }
                selectedDevice.setmSerialPortBeanList(serialPortBeanList);

                if (deviceConfigureSize > 0 && selectedIndex < (deviceConfigureSize - 1)) {
                    DeviceConfigureBean lastDevice = deviceList.get(selectedIndex);
                    if (lastDevice != null) {
                        lastDevice.setmSerialPortBeanList(serialPortBeanList);
                    }
                }
                if (deviceAdapter != null) {
                    deviceAdapter.notifyDataSetChanged();
                }
                if (headerAdapter != null) {
                    headerAdapter.notifyDataSetChanged();
                }
                break;
            case 407:
                // The still-empty COM1 conflict list is handed over for updateSerialPort4 to fill.
                // Mask 4 means a COM4 entry exists and 0 means one must be appended, and a true
                // result means a conflict was already reported.
                boolean updated = updateSerialPort4(address, electricType, "此COM关联模块有重复，请重新检查输入!",
                        hasCom1ConflictLists, serialPortBeanList, hasCom4Serial ? 4 : 0, serialPortSize);

                if (updated) {
                    return;
                }
                break;
            case 408:
                // Editor type 408 updates the header text and the selected device's reporting
                // cycle; selectedDevice is already known to be non-null from the guard above.
                reportingCycleView.setText(address);
                if (selectedDevice != null) {
                    selectedDevice.setReportingCycleSecond(address);
                }
                break;
            case 409:
                // Editor type 409 does the same for the infrared delay.
                infraredDelayView.setText(address);
                if (selectedDevice != null) {
                    selectedDevice.setInfraredDelaySecond(address);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps a row action to an editor title, a type code and the current value. Actions 1 and 2
     * open a picker instead of the text editor. An action with no case, such as 3, takes the
     * default branch and opens the editor with type 101, an empty title and the manufacturer as
     * content.
     */
    private void showEditOrPicker(int action, DeviceConfigureBean deviceConfigureBean, TextView tv) {
        String name, content;
        // 101 is only the fallback used by the default branch; every named case overwrites it.
        int type = 101;
        String manufacturer = deviceConfigureBean.getManufacturer();
        List<SerialPortBean> seriaConfigureBeanList = deviceConfigureBean.getmSerialPortBeanList();
        final int seriaSize = seriaConfigureBeanList == null ? 0 : seriaConfigureBeanList.size();
        switch (action) {
            case 1:
                name = "厂家";
                type = 401;
                content = manufacturer;
                break;
            case 2:
                name = "型号";
                type = 402;
                content = deviceConfigureBean.getModel();
                break;
            // Action 4 shows the COM0 or COM1 address. If both entries exist, whichever comes
            // later in the list supplies the content.
            case 4:
                content = "";
                for (int i = 0; i < seriaSize; i++) {
                    SerialPortBean serialPortBean = seriaConfigureBeanList.get(i);
                    if (serialPortBean == null) {
                        continue;
                    }
                    int number = serialPortBean.getSerialPortNumber();
                    switch (number) {
                        case 1:
                            content = serialPortBean.getElecAddress();
                            break;
                        case 0:
                            content = serialPortBean.getElecAddress();
                            break;
                        default:
                            break;
                    }
                }
                final int elec_type = gateway == null ? 0 : gateway.getDeviceElecType();
                // The label follows the gateway: electric type 0, or no gateway, shows COM-0, and
                // anything else shows COM-1.
                name = elec_type == 0 ? "COM-0" : "COM-1";
                type = 404;
                break;
            // Actions 5 to 7 each look up one port (2, 3, 4) and send type 405 to 407, matching
            // the cases in onItemEvent.
            case 5:
                name = "COM-2";
                type = 405;
                content = "";
                for (int i = 0; i < seriaSize; i++) {
                    SerialPortBean serialPortBean = seriaConfigureBeanList.get(i);
                    if (serialPortBean == null) {
                        continue;
                    }
                    int number = serialPortBean.getSerialPortNumber();
                    switch (number) {
                        case 2:
                            content = serialPortBean.getElecAddress();
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 6:
                name = "COM-3";
                type = 406;
                content = "";
                for (int i = 0; i < seriaSize; i++) {
                    SerialPortBean serialPortBean = seriaConfigureBeanList.get(i);
                    if (serialPortBean == null) {
                        continue;
                    }
                    int number = serialPortBean.getSerialPortNumber();
                    switch (number) {
                        case 3:
                            content = serialPortBean.getElecAddress();
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 7:
                name = "COM-4";
                type = 407;
                content = "";
                for (int i = 0; i < seriaSize; i++) {
                    SerialPortBean serialPortBean = seriaConfigureBeanList.get(i);
                    if (serialPortBean == null) {
                        continue;
                    }
                    int number = serialPortBean.getSerialPortNumber();
                    switch (number) {
                        case 4:
                            content = serialPortBean.getElecAddress();
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                name = "";
                content = manufacturer;
                break;
        }
        // Every action except 1 and 2 goes to DataModificationActivity; the result comes back
        // under the type code chosen above.
        if (action != 1 && action != 2) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(context, DataModificationActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("title", name);
            intent.putExtra("content", content);
            startActivity(intent);
        } else if (action == 2) {
            // Models are not cached on the bean, so they are fetched for the bean's manufacturer
            // first and ManufacturerCallback receives the anchor view and the bean.
            queryOptions(action, tv, deviceConfigureBean, deviceConfigureBean.getManufacturer());
        } else {
            // Manufacturers come from the list onItemAction copied onto the bean from the previous
            // selection; an empty or missing list stops here with illegal data.
            List<ManufacturerBean> cloudBeans = deviceConfigureBean.getmManufacturerModleBeanList();
            if (cloudBeans == null || cloudBeans.size() < 1) {
                showMessage("", context.getString(R.string.illegal_data));
                return;
            }
            showPopup(action, tv, cloudBeans, deviceConfigureBean);
        }
    }

    /**
     * Builds the picker entries and the preselected row, then hands the choice to
     * DeviceSelectCallback together with the action, the edited configuration and the raw list.
     * Action 1 lists manufacturers as "name (id)", and action 2 lists model names.
     */
    void showPopup(int action, View view, List<ManufacturerBean> cloudBeans, DeviceConfigureBean lastConfigure) {
        List<PopupBean> popupBeans = new ArrayList<>();
        List<PopupBean> pinnedItems = new ArrayList<>();
        // -1 means no row is preselected when nothing matches.
        int position = -1;
        // The popup is anchored to this TextView, so any other view type shows nothing.
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String name = tv.getText().toString();
            final int cloudBeanSize = cloudBeans == null ? 0 : cloudBeans.size();
            String trimmedName = "";
            String toShow = "";
            // Entries are first numbered by their index in cloudBeans; the manufacturer pass below
            // renumbers them by display position.
            for (int i = 0; i < cloudBeanSize; i++) {
                ManufacturerBean manufacturerBean = cloudBeans.get(i);
                if (manufacturerBean == null) {
                    continue;
                }
                switch (action) {
                    case 1:
                        String showStr = String.valueOf(manufacturerBean.getManufacturerName()
                                + " (" + manufacturerBean.getManufacturerId() + ")");
                        String manufacturerId = manufacturerBean.getManufacturerId();
                        if (!TextUtils.isEmpty(manufacturerId)) {
                            String lowerId = manufacturerId.toLowerCase();
                            // Manufacturers whose lowercased id contains this substring are set
                            // aside so that they can be listed first.
                            if (!TextUtils.isEmpty(lowerId) && lowerId.contains("ontech")) {
                                pinnedItems.add(new PopupBean(i, i, manufacturerId, showStr));
                            } else {
                                popupBeans.add(new PopupBean(i, i, manufacturerId, showStr));
                            }
                        } else {
                            popupBeans.add(new PopupBean(i, i, manufacturerId, showStr));
                        }
                        // On the last entry the set-aside manufacturers are put in front of the
                        // others, keeping their original relative order.
                        if (i == cloudBeanSize - 1) {
                            if (pinnedItems.size() > 0) {
                                popupBeans.addAll(0, pinnedItems);
                            }
                        }
                        toShow = "厂家";
                        break;
                    case 2:
                        String modelStr = manufacturerBean.getModle();
                        popupBeans.add(new PopupBean(i, i, "", modelStr));
                        // Worked example: if the tapped field reads "X2" and the third model is
                        // "X2", position becomes 2.
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(modelStr) && name.equals(modelStr)) {
                            position = i;
                        }
                        toShow = "型号";
                        break;
                    default:
                        break;
                }
            }
            // Manufacturer rows are rebuilt so that both constructor numbers equal the display
            // position. For example, [A at 0, B at 1] with B pinned becomes [B, A], and is
            // renumbered to B at 0 and A at 1.
            if (action == 1) {
                final int itemNum = popupBeans.size();
                if (pinnedItems.size() > 0) {
                    pinnedItems.clear();
                }
                for (int i = 0; i < itemNum; i++) {
                    PopupBean popupBean = popupBeans.get(i);
                    if (popupBean == null) {
                        continue;
                    }
                    String showName = popupBean.getuName();
                    String showNum = popupBean.getStrId();
                    pinnedItems.add(new PopupBean(i, i, showNum, showName));
                    String manufacturer = lastConfigure.getManufacturer();
                    // With a manufacturer already set, the match is on the id. Otherwise the
                    // display text is cut before its last "(" and trimmed, so "Foo (F1)" gives
                    // "Foo", which is compared with the field text.
                    if (lastConfigure != null && !TextUtils.isEmpty(manufacturer)) {
                        if (TextUtils.isEmpty(showNum) || !showNum.equals(manufacturer)) {
                            continue;
                        }
                    } else {
                        if (!TextUtils.isEmpty(showName) && showName.contains("(")) {
                            int lastIndexOf = showName.lastIndexOf("(");
                            if (lastIndexOf > 0) {
                                trimmedName = showName.substring(0, lastIndexOf);
                            }
                            if (!TextUtils.isEmpty(trimmedName)) {
                                trimmedName = trimmedName.trim();
                            }
                        }
                        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(trimmedName) || !trimmedName.equals(name)) {
                            continue;
                        }
                    }
                    // Reached only on a match; if several rows match, the last one is preselected.
                    position = i;
                }
                if (popupBeans.size() > 0) {
                    popupBeans.clear();
                }
                // The renumbered copy replaces the original entries, so the popup indices line up
                // with the preselected position.
                popupBeans.addAll(pinnedItems);
            }
            ListPopupWindow mPopupWindow = new ListPopupWindow(DeviceManagerActivity.this
                    , popupBeans, position, toShow,
                    tv, new DeviceSelectCallback(DeviceManagerActivity.this, action, lastConfigure, cloudBeans));
            // Shown at the bottom of the screen, attached to rlayBottom.
            mPopupWindow.showAtLocation((View) findViewById(R.id.rlayBottom), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public <T> void handleEditView(Context context, int action, int type,
                                   T data, EditText editText, TextView v) {
        // The context parameter shadows the field, so the message uses this.context.
        if (context == null || editText == null || data == null) {
            showMessage("", this.context.getString(R.string.illegal_data));
            return;
        }
        switch (type) {
            case 0:
                showKeyboard(context, editText);
                break;
            case 1:
                showKeyboard(context, editText);
                // The keyboard is raised before this check, so it stays open even when the payload
                // is rejected.
                if (!(data instanceof DeviceConfigureBean)) {
                    showMessage("", this.context.getString(R.string.illegal_data));
                    return;
                }
                String content = editText.getText().toString();
                DeviceConfigureBean deviceConfigureBean = (DeviceConfigureBean) data;

                List<SerialPortBean> seriaConfigureBeanList = deviceConfigureBean.getmSerialPortBeanList();
                final int seriaSize = seriaConfigureBeanList == null ? 0 : seriaConfigureBeanList.size();

                int serialMask = -1;
                boolean hasCom1Serial = false;
                boolean hasCom2Serial = false;
                boolean hasCom3Serial = false;
                boolean hasCom4Serial = false;
                SerialPortBean serialPortBean;
                // Same port scan as in onItemEvent, but over the passed bean's list.
                for (int i = 0; i < seriaSize; i++) {
                    serialPortBean = seriaConfigureBeanList.get(i);
                    if (serialPortBean == null) {
                        continue;
                    }
                    int number = serialPortBean.getSerialPortNumber();
                    switch (number) {
                        case 0:
                            serialMask = 0;
                            break;
                        case 1:
                            hasCom1Serial = true;
                            break;
                        case 2:
                            hasCom2Serial = true;
                            break;
                        case 3:
                            hasCom3Serial = true;
                            break;
                        case 4:
                            hasCom4Serial = true;
                            break;
                        default:
                            break;
                    }
                }
                final int electricType = gateway == null ? 0 : gateway.getDeviceElecType();
                List<DeviceConfigureBean> hasCom1ConflictLists = new ArrayList<>();
                List<DeviceConfigureBean> hasCom2ConflictLists = new ArrayList<>();
                switch (action) {
                    case 401:
                        // Action 401 sets the manufacturer text directly, with no conflict check.
                        deviceConfigureBean.setManufacturer(content);
                        v.setText(content);
                        if (deviceAdapter != null) {
                            deviceAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 404:
                        // The edited bean is excluded from its own conflict check, the same as in
                        // onItemEvent.
                        hasCom1ConflictLists.addAll(deviceList);
                        hasCom1ConflictLists.remove(deviceConfigureBean);
                        boolean hasConflict = ConfigBuilder.hasSerialConflict(this.context, electricType,
                                hasCom1ConflictLists, content, electricType == 0 ? 0 : 1);
                        if (hasConflict) {// 冲突了
                            showMessage("", "此COM关联模块有重复，请重新检查输入!");
                            return;
                        }
                        // Nonzero electric type writes COM1; type 0, including the no-gateway
                        // fallback, writes COM0.
                        if (electricType != 0) {
                            // 此种情况只有com1
                            if (hasCom1Serial) {
                                for (int i = 0; i < seriaSize; i++) {
                                    serialPortBean = seriaConfigureBeanList.get(i);
                                    if (serialPortBean == null) {
                                        continue;
                                    }
                                    int number = serialPortBean.getSerialPortNumber();
                                    switch (number) {
                                        case 1:
                                            serialPortBean.setElecAddress(content);
                                            serialPortBean.setSerialPortNumber(number);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            } else {
                                if (seriaConfigureBeanList == null) {
                                    seriaConfigureBeanList = new ArrayList<>();
                                }
                                serialPortBean = new SerialPortBean(1,
                                        ConfigBuilder.utf8Length(content), content, content);
                                seriaConfigureBeanList.add(serialPortBean);
                            }
                        } else {
                            // 此种情况只有com0
                            if (serialMask != 0) {
                                if (seriaConfigureBeanList == null) {
                                    seriaConfigureBeanList = new ArrayList<>();
                                }
                                serialPortBean = new SerialPortBean(0,
                                        ConfigBuilder.utf8Length(content), content, content);
                                seriaConfigureBeanList.add(serialPortBean);
                            } else {
                                for (int i = 0; i < seriaSize; i++) {
                                    serialPortBean = seriaConfigureBeanList.get(i);
                                    if (serialPortBean == null) {
                                        continue;
                                    }
                                    int number = serialPortBean.getSerialPortNumber();
                                    switch (number) {
                                        case 0:
                                            serialPortBean.setElecAddress(content);
                                            serialPortBean.setSerialPortNumber(number);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                        // The list is stored back so that a list created above is kept on the bean
                        // before the row is redrawn.
                        deviceConfigureBean.setmSerialPortBeanList(seriaConfigureBeanList);
                        if (deviceAdapter != null) {// 更新整个列表
                            deviceAdapter.notifyDataSetChanged();
                        }
                        v.setText(content);
                        break;
                    case 405:
                        // COM2 to COM4 reuse one conflict list. Only one case runs per call on a
                        // freshly created list, so nothing is left over from another case.
                        hasCom2ConflictLists.addAll(deviceList);
                        hasCom2ConflictLists.remove(deviceConfigureBean);
                        boolean hasCom2Conflict = ConfigBuilder.hasSerialConflict(this.context, electricType, hasCom2ConflictLists,
                                content, 2);
                        if (hasCom2Conflict) {
                            showMessage("", "此COM关联模块有重复，请重新检查输入!");
                            return;
                        }
                        if (hasCom2Serial) {
                            for (int i = 0; i < seriaSize; i++) {
                                serialPortBean = seriaConfigureBeanList.get(i);
                                if (serialPortBean == null) {
                                    continue;
                                }
                                int number = serialPortBean.getSerialPortNumber();
                                switch (number) {
                                    case 2:
                                        serialPortBean.setElecAddress(content);
                                        serialPortBean.setSerialPortNumber(number);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } else {
                            if (seriaConfigureBeanList == null) {
                                seriaConfigureBeanList = new ArrayList<>();
                            }
                            serialPortBean = new SerialPortBean(2,
                                    ConfigBuilder.utf8Length(content), content, content);
                            seriaConfigureBeanList.add(serialPortBean);
                        }
                        deviceConfigureBean.setmSerialPortBeanList(seriaConfigureBeanList);
                        if (deviceAdapter != null) {
                            deviceAdapter.notifyDataSetChanged();
                        }
                        v.setText(content);
                        break;
                    case 406:
                        hasCom2ConflictLists.addAll(deviceList);
                        hasCom2ConflictLists.remove(deviceConfigureBean);
                        boolean hasCom3Conflict = ConfigBuilder.hasSerialConflict(this.context, electricType, hasCom2ConflictLists,
                                content, 3);
                        if (hasCom3Conflict) {
                            showMessage("", "此COM关联模块有重复，请重新检查输入!");
                            return;
                        }
                        // 此种情况只有com3
                        if (hasCom3Serial) {
                            for (int i = 0; i < seriaSize; i++) {
                                serialPortBean = seriaConfigureBeanList.get(i);
                                if (serialPortBean == null) {
                                    continue;
                                }
                                int number = serialPortBean.getSerialPortNumber();
                                switch (number) {
                                    case 3:
                                        serialPortBean.setElecAddress(content);
                                        serialPortBean.setSerialPortNumber(number);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } else {
                            if (seriaConfigureBeanList == null) {
                                seriaConfigureBeanList = new ArrayList<>();
                            }
                            serialPortBean = new SerialPortBean(3,
                                    ConfigBuilder.utf8Length(content), content, content);
                            seriaConfigureBeanList.add(serialPortBean);
                        }
                        deviceConfigureBean.setmSerialPortBeanList(seriaConfigureBeanList);
                        if (deviceAdapter != null) {
                            deviceAdapter.notifyDataSetChanged();
                        }
                        v.setText(content);
                        break;
                    case 407:
                        hasCom2ConflictLists.addAll(deviceList);
                        hasCom2ConflictLists.remove(deviceConfigureBean);
                        boolean hasCom4Conflict = ConfigBuilder.hasSerialConflict(this.context, electricType, hasCom2ConflictLists,
                                content, 4);
                        if (hasCom4Conflict) {// 冲突了
                            showMessage("", "此COM关联模块有重复，请重新检查输入!");
                            return;
                        }
                        // 此种情况只有com4
                        if (hasCom4Serial) {
                            for (int i = 0; i < seriaSize; i++) {
                                serialPortBean = seriaConfigureBeanList.get(i);
                                if (serialPortBean == null) {
                                    continue;
                                }
                                int number = serialPortBean.getSerialPortNumber();
                                switch (number) {
                                    case 4:
                                        serialPortBean.setElecAddress(content);
                                        serialPortBean.setSerialPortNumber(number);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } else {
                            if (seriaConfigureBeanList == null) {
                                seriaConfigureBeanList = new ArrayList<>();
                            }
                            serialPortBean = new SerialPortBean(4,
                                    ConfigBuilder.utf8Length(content), content, content);
                            seriaConfigureBeanList.add(serialPortBean);
                        }
                        deviceConfigureBean.setmSerialPortBeanList(seriaConfigureBeanList);
                        if (deviceAdapter != null) {// 更新整个列表
                            deviceAdapter.notifyDataSetChanged();
                        }
                        v.setText(content);
                        break;
                    case 408:
                        // The values go onto the passed bean and its row view here, not onto the
                        // header views that onItemEvent updates.
                        deviceConfigureBean.setReportingCycleSecond(content);
                        if (deviceAdapter != null) {// 更新整个列表
                            deviceAdapter.notifyDataSetChanged();
                        }
                        v.setText(content);
                        break;
                    case 409:
                        deviceConfigureBean.setInfraredDelaySecond(content);
                        if (deviceAdapter != null) {// 更新整个列表
                            deviceAdapter.notifyDataSetChanged();
                        }
                        v.setText(content);
                        break;
                    default:
                        break;
                }
                // 更新视图{@link TextView}后，要更新当前使用{@link DeviceConfigureBean}
                selectedDevice = deviceConfigureBean;
                break;
            default:
                break;
        }
    }

    @Override
    public void handleTyped(Context context, int typed, Object data) {
        switch (typed) {
            case 101:// 删除
                if (data == null) {
                    showMessage("", this.context.getString(R.string.illegal_data));
                    return;
                }
                if (!(data instanceof DeviceConfigureBean)) {
                    showMessage("", this.context.getString(R.string.illegal_data));
                    return;
                }
                DeviceConfigureBean deviceConfigureBean = (DeviceConfigureBean) data;
                // Deletion is local: the bean is removed from deviceList and the rows refreshed,
                // with no request made here. An empty list leaves the screen unchanged.
                if (deviceList != null && deviceList.size() > 0) {
                    deviceList.remove(deviceConfigureBean);
                    initFragments();
                }
                break;
            case 102:// 添加
                if (data == null) {
                    showMessage("", this.context.getString(R.string.illegal_data));
                    return;
                }
                if (!(data instanceof DeviceConfigureBean)) {
                    showMessage("", this.context.getString(R.string.illegal_data));
                    return;
                }
                DeviceConfigureBean addConfigureBean = (DeviceConfigureBean) data;
                // Adding goes through the network first; addDevice passes the bean on to its
                // callback.
                addDevice(addConfigureBean);
                break;
            default:
                break;
        }
    }

    /**
     * Requests data for one manufacturer id; DeviceModelCallback receives the configuration and
     * the isIpc flag to act on once the result arrives.
     */
    void submitDevice(DeviceConfigureBean deviceConfigureBean, String manufacturerId, boolean isIpc) {
        showLoading();
        if (checkNetworkUnavailable()) {
            hideLoading();
            return;
        }
        Observable
                .create(new ManufacturerRequestSubscriber(this, manufacturerId))
                .onErrorReturn(new ManufacturerErrorMapper2(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeviceModelCallback(this, deviceConfigureBean, isIpc));
    }

    /**
     * Inserts a new configuration built from the given one without any network call. It has no
     * serial ports, so it starts with no COM addresses, and it goes to index 0 so it shows
     * directly under the header.
     */
    void insertDeviceLocally(DeviceConfigureBean deviceConfigureBean) {
        // With no gateway this falls back to electric type 1, the same as the add row in onClick.
        final int electricType = gateway == null ? 1 : gateway.getDeviceElecType();
        DeviceConfigureBean insertDeviceConfig = ConfigBuilder
                .createDeviceConfigure(electricType, deviceConfigureBean,
                        deviceConfigureBean.getManufacturer(), deviceConfigureBean.getModel());
        insertDeviceConfig.setmSerialPortBeanList(null);
        if (deviceList == null) {
            deviceList = new ArrayList<>();
        }
        // Both branches put the new item at index 0. Every existing index shifts by one, so
        // selectedIndex may now point at a different row.
        if (deviceList.size() > 0) {
            deviceList.add(0, insertDeviceConfig);
        } else {
            deviceList.add(insertDeviceConfig);
        }
        // The rows are refreshed before the spinner is dismissed.
        initFragments();
        hideLoading();
    }

    /**
     * COM4 update for event 407. It returns true after showing a conflict message and false once
     * the port list is updated. The conflict list passed in is filled here, and serialMask is 4
     * when a COM4 entry already exists.
     */
    private boolean updateSerialPort4(String address, int electricType, String msg,
                                      List<DeviceConfigureBean> hasCom1ConflictLists, List<SerialPortBean> seriaConfigureBeanList,
                                      int serialMask, int seriaSize) {
        hasCom1ConflictLists.addAll(deviceList);
        hasCom1ConflictLists.remove(selectedDevice);
        boolean hasCom4Conflict = ConfigBuilder.hasSerialConflict(context, electricType,
                hasCom1ConflictLists, address, 4);
        if (hasCom4Conflict) {// 冲突了
            showMessage("", msg);
            return true;
        }
        // 此种情况只有com4
        int number;
        SerialPortBean serialPortBean;
        if (serialMask == 4) {
            for (int i = 0; i < seriaSize; i++) {
                serialPortBean = seriaConfigureBeanList.get(i);
                if (serialPortBean == null) {
                    continue;
                }
                number = serialPortBean.getSerialPortNumber();
                switch (number) {
                    case 4:
                        serialPortBean.setElecAddress(address);
                        serialPortBean.setSerialPortNumber(number);
                        break;
                    default:
                        break;
                }
            }
        } else {
            // A list created here is held only by the parameter, so it reaches the device only
            // through the setter below.
            if (seriaConfigureBeanList == null) {
                seriaConfigureBeanList = new ArrayList<>();
            }
            number = 4;
            serialPortBean = new SerialPortBean(number,
                    ConfigBuilder.utf8Length(address), address, address);
            seriaConfigureBeanList.add(serialPortBean);
        }
        selectedDevice.setmSerialPortBeanList(seriaConfigureBeanList);
        final int deviceConfigureSize = deviceList == null ? 0 : deviceList.size();
        // Same index rule as the other ports: written only when selectedIndex is below the last
        // position of a non-empty deviceList.
        if (deviceConfigureSize > 0 && selectedIndex < (deviceConfigureSize - 1)) {
            DeviceConfigureBean lastDevice = deviceList.get(selectedIndex);
            if (lastDevice != null) {
                lastDevice.setmSerialPortBeanList(seriaConfigureBeanList);
            }
        }
        if (deviceAdapter != null) {
            deviceAdapter.notifyDataSetChanged();
        }
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
        // false tells onItemEvent that the update went through.
        return false;
    }

    /**
     * Shows the spinner and then delivers DelayFinishSubscribe's result after time milliseconds.
     * RxJava's delay runs on its computation scheduler by default, and because onErrorReturn comes
     * first, a mapped error is delayed too. For example, 1500 means DeviceFinishDelayObserver runs
     * at least 1.5 s after the source emits.
     */
    void delayedRefresh(long time) {
        showLoading();
        Observable
                .create(new DelayFinishSubscribe(this, time))
                .onErrorReturn(new DeviceErrorCodeMapper(this))
                .delay(time, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeviceFinishDelayObserver(this));
    }

    /**
     * Fetches the model options for a manufacturer before the model picker can open;
     * ManufacturerCallback gets the action, the anchor TextView and the bean. Offline, it only
     * hides the spinner.
     */
    private void queryOptions(int action, TextView tv, DeviceConfigureBean deviceConfigureBean, String manufacturer) {
        showLoading();
        if (checkNetworkUnavailable()) {
            hideLoading();
            return;
        }
        Observable
                .create(new ManufacturerFetchSubscribe(this, manufacturer))
                .onErrorReturn(new ManufacturerErrorMapper3(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ManufacturerCallback(this, action, tv, deviceConfigureBean));
    }

}
