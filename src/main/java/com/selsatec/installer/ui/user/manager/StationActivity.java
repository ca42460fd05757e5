/*
 * Edits one station's settings on a single screen, in two modes chosen by the "type" intent extra.
 * With type 0, chosen values are only written into the on-screen TextViews, and the save button is
 * enabled once name and ID are filled in. With any other type, the fields are filled from the
 * StationBean passed in, a server fetch starts at once, and each edited value is sent immediately
 * through sendStationUpdate with driver 1201 and a per-field data block. Taps on field rows go
 * through onClick to DataModificationActivity, bottom-sheet dialogs or multi-select popups, and
 * their results come back through onItemEvent, handleTyped and popuWindowMultipleItemCallBack.
 * Each network call is an RxJava Observable run on the io scheduler and observed on the main
 * thread, and every early exit dismisses the shared progress dialog that was shown before it.
 */
package com.selsatec.installer.ui.user.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.config.PacketEncoder;
import com.selsatec.installer.entity.DataRowBean;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.service.ActionCallback;
import com.selsatec.installer.service.TypedCallback;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.ui.user.DataModificationActivity;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.util.ResourceUtils;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.dialog.LoadProgressDialog;
import mivania.libdialog.dialog.MoreDialog;
import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

/**
 * The activity is itself the target for its view clicks, popup multi-selections, dialog actions
 * (ActionCallback, TypedCallback) and item events, so every result lands in one of the overridden
 * methods below rather than in separate listener objects.
 */
public class StationActivity extends BaseActivity
        implements View.OnClickListener, ListPopupWindow.PopuWindowItemMultipleClickCallBack, ActionCallback, TypedCallback, ItemEventListener {

    /**
     * 当前的设置类型：0为新建站点，其他为修改站点
     */
    int type = 0;

    /**
     * 站点数据
     */
    StationBean station = null;
    /**
     * Filled from the "ProjectBean" intent extra in initViews.
     */
    ProjectBean project = null;

    /**
     * Created in initViews before the first showProgress call; showProgress and dismissProgress
     * both do nothing while it is still null.
     */
    private LoadProgressDialog progressDialog = null;
    /**
     * Its enabled flag, alpha and click listener are set by initViews, populateFields,
     * refreshSaveButton and popuWindowMultipleItemCallBack; in modify mode initViews also makes it
     * invisible.
     */
    TextView saveButton = null;

    TextView electricTypeText;
    TextView electricIndustryText;
    TextView startAnalyzeText;
    TextView protocolAnalyzeText;
    private TextView coilInText;

    /**
     * Baseline for the coil-in popup: set from the bean in populateFields and compared against
     * each new popup mask by maskChanged. It is not updated after a selection, so coilInChanged
     * always reflects the difference from the last populated value, not from the previous pick.
     */
    private int coilInMask = 0X1;
    /**
     * Safety counterpart of coilInMask; populateFields sets it to 0 when there is no bean, while
     * coilInMask falls back to 1 in that case.
     */
    private int safetyMask = 0X1;

    /**
     * Set only in popuWindowMultipleItemCallBack; hasChanges returns true as soon as either of
     * these flags is set, whatever the text fields hold.
     */
    private boolean coilInChanged;
    private boolean safetyChanged = false;

    private TextView safetyText;

    TextView stationNameText;

    TextView stationIdText;

    TextView languageText;

    TextView structureAreaText;

    private TextView areaUnitText;

    TextView longitudeText;

    TextView latitudeText;

    TextView addressText;

    TextView commentText;

    /**
     * One shared instance, so every place that enables saving attaches the same listener object.
     */
    private View.OnClickListener saveClickListener = new StationSubmitClickListener(this);

    /**
     * One watcher per field, each built with this activity and attached to its TextView in
     * initViews before populateFields runs.
     */
    private TextWatcher nameWatcher = new StationNameWatcher(this);

    /**
     * Attached to stationIdText only when type is 0; in modify mode changes to the ID text reach
     * no watcher.
     */
    private TextWatcher stationIdWatcher = new StationIdWatcher(this);

    private TextWatcher languageWatcher = new StationLanguageWatcher(this);

    private TextWatcher electricTypeWatcher = new ElectricTypeWatcher(this);

    private TextWatcher electricIndustryWatcher = new ElectricIndustryWatcher(this);

    private TextWatcher structureAreaWatcher = new StructureAreaWatcher(this);

    private TextWatcher longitudeWatcher = new LongitudeWatcher(this);

    private TextWatcher latitudeWatcher = new LatitudeWatcher(this);

    private TextWatcher startAnalyzeWatcher = new StartAnalyzeWatcher(this);

    private TextWatcher protocolAnalyzeWatcher = new ProtocolAnalyzeWatcher(this);

    private TextWatcher coilInWatcher = new CoilInWatcher(this);

    private TextWatcher safetyWatcher = new SafetyWatcher(this);

    private TextWatcher addressWatcher = new AddressWatcher(this);

    private TextWatcher commentWatcher = new CommentWatcher(this);


    /**
     * Single click handler for the header buttons and each field row. Text fields open
     * DataModificationActivity with a numeric "type" code, a title and the current text; choice
     * fields open bottom sheets; the two bitmask fields open multi-select popups. The codes sent
     * here (3001 and 3003 to 3007) reappear as cases in onItemEvent.
     */
    @Override
    public void onClick(View view) {
        Context context = getApplicationContext();

        Intent intent = new Intent();
        // Flags and target class are set before the switch so each text-field case only adds its
        // extras; cases that show a dialog or popup leave this intent unused.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, DataModificationActivity.class);

        switch (view.getId()) {
            case R.id.station_name_layout:
                // "type" selects which edit is made, "title" heads the editor and "content"
                // pre-fills it with the text currently shown for the field.
                intent.putExtra("type", 3001);
                intent.putExtra("title", context.getString(R.string.station_name_dialog_title));
                intent.putExtra("content", stationNameText.getText().toString());
                startActivity(intent);
                break;
            case R.id.longitude_layout:
                intent.putExtra("content", longitudeText.getText().toString());
                intent.putExtra("title", context.getString(R.string.longitude));
                intent.putExtra("type", 3004);
                startActivity(intent);
                break;
            case R.id.dimension_layout:
                intent.putExtra("content", latitudeText.getText().toString());
                intent.putExtra("title", context.getString(R.string.dimension));
                intent.putExtra("type", 3005);
                startActivity(intent);
                break;
            case R.id.language_layout:
                showModeDialog();
                break;
            case R.id.electric_grade_layout:
                showCommunicationDialog();
                break;
            case R.id.electric_level_layout:
                showDeviceDialog();
                break;
            case R.id.structure_area_layout:
                intent.putExtra("type", 3003);
                intent.putExtra("title", context.getString(R.string.area_unit));
                intent.putExtra("content", structureAreaText.getText().toString());
                startActivity(intent);
                break;
            case R.id.protocol_analyze_layout:
                showOptionDialog(2, protocolAnalyzeText);
                break;
            case R.id.start_analyze_layout:
                showOptionDialog(1, startAnalyzeText);
                break;
            case R.id.station_coil_in_layout:
                // Fourteen rows are built from the bean's current coil-in value, or from 0 when
                // there is no bean; each row pairs a label with a PacketEncoder flag test on that
                // same value.
                List<PopupBean> popuDatas3 = new ArrayList<>();
                int coilInValue = 0;
                if (station != null) {
                    coilInValue = station.getHaveCoilIn();
                }
                popuDatas3.add(new PopupBean(0, 1, context.getString(R.string.electric_control),
                        PacketEncoder.isFlag1(coilInValue)));
                popuDatas3.add(new PopupBean(1, 2, context.getString(R.string.env_monitor),
                        PacketEncoder.isFlag2(coilInValue)));
                popuDatas3.add(new PopupBean(2, 3, context.getString(R.string.fire_control),
                        PacketEncoder.isFlag4(coilInValue)));
                popuDatas3.add(new PopupBean(3, 4, context.getString(R.string.light_control),
                        PacketEncoder.isFlag8(coilInValue)));
                popuDatas3.add(new PopupBean(4, 5, context.getString(R.string.temperature),
                        PacketEncoder.isFlag10(coilInValue)));
                popuDatas3.add(new PopupBean(5, 6, context.getString(R.string.fan_control),
                        PacketEncoder.isFlag40(coilInValue)));
                popuDatas3.add(new PopupBean(6, 7, context.getString(R.string.sun_cover_control),
                        PacketEncoder.isFlag80(coilInValue)));
                popuDatas3.add(new PopupBean(7, 8, context.getString(R.string.curtain_control),
                        PacketEncoder.isFlag100(coilInValue)));
                popuDatas3.add(new PopupBean(8, 9, context.getString(R.string.gas_alarm_control),
                        PacketEncoder.isFlag200(coilInValue)));
                popuDatas3.add(new PopupBean(9, 10, context.getString(R.string.dynmatic_environ_monitor),
                        PacketEncoder.isFlag400(coilInValue)));
                popuDatas3.add(new PopupBean(10, 11, "直流电源",
                        PacketEncoder.isFlag800(coilInValue)));
                popuDatas3.add(new PopupBean(11, 12, "并联型直流电源",
                        PacketEncoder.isFlag1000(coilInValue)));
                popuDatas3.add(new PopupBean(12, 13, "微网分析",
                        PacketEncoder.isFlag4000(coilInValue)));
                popuDatas3.add(new PopupBean(13, 14, "智能配电箱",
                        PacketEncoder.isFlag8000(coilInValue)));

                String multiTitle3 = context.getString(R.string.station_coil_in_title);

                // Mode 0 is used for the coil-in popup and 1 for safety below; coilInText is
                // passed as the target view, and popuWindowMultipleItemCallBack tells the two
                // popups apart by that view's id.
                ListPopupWindow popupWindow3 = new ListPopupWindow(this, 0,
                        popuDatas3, true, multiTitle3,
                        coilInText, coilInValue, this);
                // Both popups are anchored at the bottom of the coil-in row's layout.
                popupWindow3.showAtLocation((View) findViewById(R.id.station_coil_in_layout), Gravity.BOTTOM, 0, 0);

                break;
            case R.id.station_security_layout:
                // The safety popup holds a single row, built the same way from the bean's safety
                // value (0 without a bean).
                List<PopupBean> popuDatas4 = new ArrayList<>();
                int safetyValue = 0;
                if (station != null) {
                    safetyValue = station.getHaveSafety();
                }
                popuDatas4.add(new PopupBean(0, 1, "智能安防",
                        PacketEncoder.isSecurityFlag(safetyValue)));

                String multiTitle4 = context.getString(R.string.station_safety_title);

                ListPopupWindow popupWindow4 = new ListPopupWindow(this, 1,
                        popuDatas4, true, multiTitle4,
                        safetyText, safetyValue, this);
                popupWindow4.showAtLocation((View) findViewById(R.id.station_coil_in_layout), Gravity.BOTTOM, 0, 0);

                break;
            case R.id.address_layout:
                intent.putExtra("type", 3006);
                intent.putExtra("title", context.getString(R.string.address));
                intent.putExtra("content", addressText.getText().toString());
                startActivity(intent);
                break;

            case R.id.station_comment_layout:
                intent.putExtra("type", 3007);
                intent.putExtra("title", context.getString(R.string.comment));
                intent.putExtra("content", commentText.getText().toString());
                startActivity(intent);
                break;
            case R.id.header_cancel_button:
                // Every type value finishes the activity directly; nothing on screen is written
                // back to the bean or the server on this path.
                switch (type) {
                    case 0:
                        finish();
                        break;
                    case 1:
                        finish();
                        break;
                    default:
                        finish();
                        break;
                }
                break;
            // header_add_btn only gets this activity as its listener when type is not 0, so the
            // prompt sheet is reachable only in modify mode.
            case R.id.header_add_btn:
                showPromptDialog();
                break;
            case R.id.header_more_btn:
                showLeaveDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a still-showing progress dialog from outliving the activity
        // window.
        super.onDestroy();
        dismissProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Receives the mask chosen in either bitmask popup. The target view's id picks coil-in or
     * safety; the changed flag is recomputed against the populated baseline, the bean gets the new
     * mask, and in modify mode the mask is sent at once as decimal text, e.g. mask 5 is sent as
     * "5", with data block 1024 for coil-in and 1029 for safety. A null target view ends the call
     * before anything changes.
     */
    @Override
    public void popuWindowMultipleItemCallBack(PopupBean bean, TextView textView, int position, int mask) {
        Context context = getApplicationContext();
        if (textView == null) {
            return;
        }
        int id = textView.getId();
        if (id == R.id.coil_in_view) {
            // Example: baseline 0X1 and new mask 0X3 differ in bit 2, so coilInChanged becomes
            // true; picking 0X1 again sets it back to false.
            coilInChanged = maskChanged(1, coilInMask, mask);
            if (station != null) {
                station.setHaveCoilIn(mask);
            }
            if (type != 0) {
                sendStationUpdate(1201, 1024, "", "" + mask);
            }
        } else if (id == R.id.station_security_view) {
            safetyChanged = maskChanged(2, safetyMask, mask);
            if (station != null) {
                station.setHaveSafety(mask);
            }
            if (type != 0) {
                sendStationUpdate(1201, 1029, "", "" + mask);
            }
        }
        // Unlike refreshSaveButton, this uses hasChanges in both modes, so in create mode save can
        // end up disabled here even with name and ID filled when nothing differs from the bean;
        // with no bean hasChanges returns false and save is disabled.
        if (hasChanges(context, station)) {
            saveButton.setEnabled(true);
            saveButton.setAlpha(1f);
            saveButton.setOnClickListener(saveClickListener);
        } else {
            saveButton.setEnabled(false);
            saveButton.setAlpha(0.5f);
            saveButton.setOnClickListener(null);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_station;
    }

    /**
     * Reads the extras, sets up the header for the mode, shows the progress dialog, binds all
     * field views and listeners, then either fills the fields and starts a server fetch (type not
     * 0) or seeds the bean with defaults and fills the fields (type 0). populateFields dismisses
     * the progress dialog shown here, and in modify mode submitStation shows it again straight
     * after.
     */
    @Override
    protected void initViews() {
        Context context = getApplicationContext();

        // The activity must be started with an Integer "type" extra, which is unboxed here, and a
        // "StationBean" extra, whose toString is called by the log line below.
        type = (Integer) getIntent().getSerializableExtra("type");
        station = (StationBean) getIntent().getSerializableExtra("StationBean");
        project = (ProjectBean) getIntent().getSerializableExtra("ProjectBean");
        Logger.logInfo(Logger.getCallerTag(), "--->创建站点的项目数据-->mStationBean=" + station.toString());
        RelativeLayout headerCancelBtn = (RelativeLayout) findViewById(R.id.header_cancel_button);

        RelativeLayout headerAddBtn = (RelativeLayout) findViewById(R.id.header_add_btn);
        headerCancelBtn.setVisibility(View.VISIBLE);
        headerCancelBtn.setOnClickListener(this);
        StationHandlers.setWarnHandler(this);
        StationHandlers.setProgressHandler(this);
        if (type != 0) {

            headerAddBtn.setVisibility(View.VISIBLE);
            headerAddBtn.setOnClickListener(this);
            // In modify mode the header shows the up-status icon rotated 90 degrees, with a right
            // margin taken from the x12 dimension of the dialog library.
            int headerLineSize = (int) context.getResources().getDimension(mivania.libdialog.R.dimen.x12);
            ImageView headerLine = (ImageView) findViewById(R.id.header_line);
            headerLine.setImageResource(R.drawable.icon_up_status);
            headerLine.setVisibility(View.VISIBLE);
            headerLine.setRotation(90);
            RelativeLayout.LayoutParams lineLayoutParams = (RelativeLayout.LayoutParams) headerLine
                    .getLayoutParams();
            lineLayoutParams.setMargins(0, 0, headerLineSize, 0);
            headerLine.setLayoutParams(lineLayoutParams);

            TextView cancelButton = (TextView) findViewById(R.id.cancel_button);
            cancelButton.setVisibility(View.GONE);
            // The station-ID menu (header_more_btn) is wired in create mode only.
            findViewById(R.id.header_more_btn).setVisibility(View.GONE);


        } else {
            headerAddBtn.setVisibility(View.INVISIBLE);
            headerAddBtn.setOnClickListener(null);
        }

        String headerTitle = context.getString(type == 0 ? R.string.create_station_info : R.string.modify_station_info);
        TextView titleText = (TextView) findViewById(R.id.header_title_name);
        titleText.setText(headerTitle);
        // The dialog has to exist before the next line, otherwise showProgress would do nothing.
        progressDialog = new LoadProgressDialog(this, 3, false, false);

        showProgress();


        PullToRefreshScrollView pullToRefreshLister = (PullToRefreshScrollView) findViewById(R.id.pull_to_refresh_list_item);
        pullToRefreshLister.getHeaderLayout().setBackgroundColor(context.getResources().getColor(mivania.libdialog.R.color.color_ffffff));
        pullToRefreshLister.getFooterLayout().setBackgroundColor(context.getResources().getColor(mivania.libdialog.R.color.color_ffffff));
        // Removing every child of the header and footer layouts leaves only their white
        // background, so pulling the scroll view shows no header or footer content.
        pullToRefreshLister.getHeaderLayout().removeAllViews();
        pullToRefreshLister.getFooterLayout().removeAllViews();
        /**
         * 站点信息数据初始化
         */

        stationNameText = (TextView) findViewById(R.id.station_name_view);
        stationIdText = (TextView) findViewById(R.id.station_id_view);
        languageText = (TextView) findViewById(R.id.language_status_view);
        electricTypeText = (TextView) findViewById(R.id.electric_level_view);
        electricIndustryText = (TextView) findViewById(R.id.electric_grade_view);
        structureAreaText = (TextView) findViewById(R.id.structure_area_view);
        areaUnitText = (TextView) findViewById(R.id.structure_area_unit_name);
        longitudeText = (TextView) findViewById(R.id.longitude_view);
        latitudeText = (TextView) findViewById(R.id.dimension_view);
        startAnalyzeText = (TextView) findViewById(R.id.start_analyze_view);
        protocolAnalyzeText = (TextView) findViewById(R.id.protocol_analyze_view);
        coilInText = (TextView) findViewById(R.id.coil_in_view);
        safetyText = (TextView) findViewById(R.id.station_security_view);
        addressText = (TextView) findViewById(R.id.address_view);
        commentText = (TextView) findViewById(R.id.comment_view);
        /**
         * 保存按钮
         */
        saveButton = (TextView) findViewById(R.id.save_button);
        // Save starts disabled; refreshSaveButton or the popup callback can enable it later.
        saveButton.setEnabled(false);
        saveButton.setAlpha(0.5f);
        saveButton.setOnClickListener(saveClickListener);

        LinearLayout headerDeployBtn = (LinearLayout) findViewById(R.id.header_deploy_setup_btn);
        headerDeployBtn.setOnClickListener(this);
        // The deploy button is hidden here and hidden again in both mode branches below.
        headerDeployBtn.setVisibility(View.GONE);

        /**
         * 名称
         */
        RelativeLayout stationNameLayout = (RelativeLayout) findViewById(R.id.station_name_layout);
        stationNameLayout.setOnClickListener(this);

        /**
         * 经纬度
         */
        RelativeLayout longitudeLayout = (RelativeLayout) findViewById(R.id.longitude_layout);
        longitudeLayout.setOnClickListener(this);
        RelativeLayout dimensionLayout = (RelativeLayout) findViewById(R.id.dimension_layout);
        dimensionLayout.setOnClickListener(this);
        RelativeLayout languageLayout = (RelativeLayout) findViewById(R.id.language_layout);
        languageLayout.setOnClickListener(this);

        RelativeLayout electricLevelLayout = (RelativeLayout) findViewById(R.id.electric_level_layout);
        electricLevelLayout.setOnClickListener(this);
        RelativeLayout electricGradeLayout = (RelativeLayout) findViewById(R.id.electric_grade_layout);
        electricGradeLayout.setOnClickListener(this);
        RelativeLayout structureAreaLayout = (RelativeLayout) findViewById(R.id.structure_area_layout);
        structureAreaLayout.setOnClickListener(this);

        RelativeLayout startAnalyzeLayout = (RelativeLayout) findViewById(R.id.start_analyze_layout);
        startAnalyzeLayout.setOnClickListener(this);
        RelativeLayout protocolAnalyzeLayout = (RelativeLayout) findViewById(R.id.protocol_analyze_layout);
        protocolAnalyzeLayout.setOnClickListener(this);

        RelativeLayout coilInLayout = (RelativeLayout) findViewById(R.id.station_coil_in_layout);
        coilInLayout.setOnClickListener(this);
        RelativeLayout securityLayout = (RelativeLayout) findViewById(R.id.station_security_layout);
        securityLayout.setOnClickListener(this);
        RelativeLayout addressLayout = (RelativeLayout) findViewById(R.id.address_layout);
        addressLayout.setOnClickListener(this);

        RelativeLayout stationCommentLayout = (RelativeLayout) findViewById(R.id.station_comment_layout);
        stationCommentLayout.setOnClickListener(this);
        RelativeLayout stationImageLayout = (RelativeLayout) findViewById(R.id.station_image_layout);

        // The image row is found but given no click listener, so tapping it does nothing.
        stationImageLayout.setOnClickListener(null);


        stationNameText.addTextChangedListener(nameWatcher);
        languageText.addTextChangedListener(languageWatcher);
        electricTypeText.addTextChangedListener(electricTypeWatcher);
        electricIndustryText.addTextChangedListener(electricIndustryWatcher);
        structureAreaText.addTextChangedListener(structureAreaWatcher);
        longitudeText.addTextChangedListener(longitudeWatcher);
        latitudeText.addTextChangedListener(latitudeWatcher);
        startAnalyzeText.addTextChangedListener(startAnalyzeWatcher);
        protocolAnalyzeText.addTextChangedListener(protocolAnalyzeWatcher);
        coilInText.addTextChangedListener(coilInWatcher);
        safetyText.addTextChangedListener(safetyWatcher);

        addressText.addTextChangedListener(addressWatcher);
        commentText.addTextChangedListener(commentWatcher);

        // Modify mode: the save button is disabled, faded to 0.1 and made invisible because each
        // edit is sent on its own, the fields are filled from the intent's bean and the fetch
        // starts.
        if (type != 0) {
            saveButton.setEnabled(false);
            saveButton.setAlpha(0.1f);
            saveButton.setOnClickListener(null);
            saveButton.setVisibility(View.INVISIBLE);
            headerDeployBtn.setVisibility(View.GONE);
            // All watchers were attached above, so each setText in populateFields fires its
            // field's watcher once.
            populateFields();
            submitStation();
        } else {
            if (station != null) {
                // Create mode seeds the bean with coil-in mask 0XDFDF, safety mask 0X1FF and zero
                // coordinates before populateFields, so coilInMask and safetyMask start from these
                // seeded values.
                station.setHaveCoilIn(0XDFDF);
                station.setHaveSafety(0X1FF);
                station.setLongitude(0.0);
                station.setLatitude(0.0);
            }
            headerDeployBtn.setVisibility(View.GONE);
            ImageView imageView = (ImageView) findViewById(R.id.header_more_icon);
            imageView.setVisibility((View.VISIBLE));
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.header_more_btn);
            relativeLayout.setOnClickListener(this);
            // The ID watcher is attached before populateFields sets the ID text, so that first
            // setText also reaches it.
            stationIdText.addTextChangedListener(stationIdWatcher);

            populateFields();

        }
    }


    /**
     * 分析选项对话框
     *
     * @param actionId
     * @param textView
     */
    private void showOptionDialog(final int actionId, final TextView textView) {
        // Bottom sheet offering no and yes for one of the two analyze fields;
        // StationModeClickListener gets the target TextView and the actionId, which onClick passes
        // as 1 for start analyze and 2 for protocol analyze.
        final Context context = getApplicationContext();

        MoreDialog dialog = new MoreDialog(this, R.style.BottomDialog,
                2, new StationModeClickListener(this, textView, context, actionId),
                context.getString(R.string.no), context.getString(R.string.yes));

        dialog.setContentView(R.layout.dialog_option_code);
        Window window = dialog.getWindow();
        //设置弹出动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        //设置对话框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        // The same window setup is used by every bottom sheet in this class: full width, wrapped
        // height, x 0 and y equal to the display height, applied through onWindowAttributesChanged
        // before show.
        lp.x = 0;//设置x坐标
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Can be called any number of times, including before initViews has created the dialog.
     */
    void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 未选择任何接入项时提示
     */
    boolean checkCoilIn() {
        // Returns false and shows the coil_in_empty_tips message when there is no bean or its
        // coil-in mask is 0; any nonzero mask passes, e.g. the 0XDFDF seeded in create mode.
        Context context = getApplicationContext();
        if ((station == null ? 0 : station.getHaveCoilIn()) == 0) {
            String message = context.getString(R.string.coil_in_empty_tips);
            new DialogFactory().createMessageDialog(this, true, false, true, false,
                    context.getString(R.string.toast_title),
                    context.getString(R.string.sure), "", message, false);
            return false;
        }
        return true;
    }

    /**
     * For callers that must stop once the activity is finishing: returns true after closing the
     * progress dialog, otherwise false with nothing changed.
     */
    boolean dismissIfFinishing() {
        if (isFinishing()) {
            dismissProgress();
            return true;
        }
        return false;
    }

    /**
     * Looks a station up by the ID typed on screen, falling back to the bean's ID when the field
     * is empty; the ID used is handed to StationResultObserver, while StationResultSubscribe
     * builds the request.
     */
    void searchStation() {
        // Progress is shown before the checks, so every early return below must dismiss it again.
        showProgress();
        Context context = getApplicationContext();
        if (!NetworkUtils.isNetworkConnected(context)) {
            showToast(context.getString(R.string.toast_network_disconnect_info), "");
            dismissProgress();
            return;
        }
        String stationID = stationIdText.getText().toString();
        // Example: an empty field with a bean ID present searches by the bean ID; if both are
        // empty the search-no-match toast is shown and no request is made.
        if (TextUtils.isEmpty(stationID)) stationID = station != null ? station.getStationID() : "";

        if (TextUtils.isEmpty(stationID)) {
            showToast(context.getString(R.string.search_no_match_tips), "");
            dismissProgress();
            return;
        }
        // The request runs on the io scheduler; onErrorReturn turns a failure into an ordinary
        // value, so StationResultObserver receives it on the main thread instead of an error.
        Observable.create(new StationResultSubscribe(this, context))
                .onErrorReturn(new StationResultErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StationResultObserver(this, context, stationID));
    }

    /**
     * 新建时名称和ID不为空即可保存，修改时有改动才可保存
     */
    void refreshSaveButton() {
        Context context = getApplicationContext();
        // In create mode this method only ever enables the button: an emptied name or ID returns
        // early and leaves whatever state the button already had.
        if (type != 0) {
            if (hasChanges(context, station)) {
                saveButton.setEnabled(true);
                saveButton.setAlpha(1f);
                saveButton.setOnClickListener(saveClickListener);
            } else {
                saveButton.setEnabled(false);
                saveButton.setAlpha(0.5f);
                saveButton.setOnClickListener(null);
            }
        } else {
            if (TextUtils.isEmpty(stationNameText.getText().toString())) {
                return;
            }
            if (TextUtils.isEmpty(stationIdText.getText().toString())) {
                return;
            }
            saveButton.setEnabled(true);
            saveButton.setAlpha(1f);
            saveButton.setOnClickListener(saveClickListener);
        }
    }

    /**
     * Fetches the station from the server, needing both a network connection and a bean; initViews
     * calls it in modify mode right after populateFields. Failures are mapped by
     * StationInfoErrorMapper and delivered to StationInfoObserver on the main thread.
     */
    void submitStation() {
        showProgress();
        Context context = getApplicationContext();
        if (!NetworkUtils.isNetworkConnected(context)) {
            showToast(context.getString(R.string.toast_network_disconnect_info), "");
            dismissProgress();
            return;
        }
        // The network check runs before the bean check here, the reverse of refreshStation; either
        // failure shows a toast and dismisses progress.
        if (station == null) {
            showToast(context.getString(R.string.search_no_match_tips), "");
            dismissProgress();
            return;
        }
        Observable.create(new StationListSubscribe(this, context))
                .onErrorReturn(new StationInfoErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StationInfoObserver(this, context));
    }

    /**
     * Same request pattern as submitStation but built by StationProjectRequest and handled by
     * StationApplyObserver.
     */
    void refreshStation() {
        Context context = getApplicationContext();
        // The bean check comes before showProgress, so a missing bean never opens the dialog;
        // dismissProgress is still called to close one that may already be showing.
        if (station == null) {
            showToast(context.getString(R.string.search_no_match_tips), "");
            dismissProgress();
            return;
        }
        showProgress();
        if (!NetworkUtils.isNetworkConnected(context.getApplicationContext())) {
            showToast(context.getString(R.string.toast_network_disconnect_info), "");
            dismissProgress();
            return;
        }
        Observable.create(new StationProjectRequest(this, context))
                .onErrorReturn(new StationResultErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StationApplyObserver(this, context));
    }

    /**
     * Copies the bean into every field, converting stored codes to labels with ResourceUtils, and
     * resets both mask baselines. Without a bean, text fields become empty and codes fall back to
     * 0 or 1. It ends by disabling save and dismissing the progress dialog.
     */
    void populateFields() {
        Context context = getApplicationContext();
        /**
         * 全部状态数据
         */
        stationNameText.setText(station == null ? "" : station.getStationName());
        stationIdText.setText(station == null ? "" : station.getStationID());
        languageText.setText(ResourceUtils.getInstance(context).getStateText(context, station == null ? 0 : station.getLanguage()));
        electricTypeText.setText(ResourceUtils.getInstance(context).getLevelLabel(context, station == null ? 1 : station.getStationElectricType()));
        electricIndustryText.setText(ResourceUtils.getInstance(context).getGradeText(context, station == null ? 1 : station.getElectricIndustry()));
        structureAreaText.setText(String.valueOf(station == null ? "0" : station.getStructureArea()));
        areaUnitText.setText(context.getString(R.string.square));
        // In create mode the coordinates are shown empty rather than the seeded 0.0, so hasChanges
        // skips them until a value is entered.
        longitudeText.setText(String.valueOf(type == 0 ? "" : station == null ? "0" : station.getLongitude()));
        latitudeText.setText(String.valueOf(type == 0 ? "" : station == null ? "0" : station.getLatitude()));
        startAnalyzeText.setText(ResourceUtils.getInstance(context).getPhaseLabel(context, station == null ? 0 : station.getStartAnalyze()));
        protocolAnalyzeText.setText(ResourceUtils.getInstance(context).getPhaseLabel(context, station == null ? 0 : station.getProcotolAnalyze()));
        // Without a bean the coil-in baseline is 1 and the safety baseline 0.
        coilInMask = station == null ? 1 : station.getHaveCoilIn();
        safetyMask = station == null ? 0 : station.getHaveSafety();
        addressText.setText(station == null ? "" : station.getStationAddress());
        commentText.setText(station == null ? "" : station.getComment());
        // The listener stays attached while the button is disabled; a disabled Android view
        // delivers no clicks, so only a later enable makes it active.
        saveButton.setEnabled(false);
        saveButton.setAlpha(0.5f);
        saveButton.setOnClickListener(saveClickListener);
        dismissProgress();
    }

    private void showPromptDialog() {
        // Opened from header_add_btn, which is only clickable in modify mode.
        Context context = getApplicationContext();

        Dialog dialog = new MoreDialog(this, R.style.BottomDialog,
                1, new StationMoreClickListener(this), context.getString(R.string.get_awake));

        // StationMoreClickListener acts on the more_option_first row, which this sheet holds.
        dialog.setContentView(R.layout.eva_more_dialog_layout);
        Window window = dialog.getWindow();
        //设置弹出动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        //设置对话框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;//设置x坐标
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showModeDialog() {
        // Language picker: the count argument 4 matches the four labels passed, the first being
        // the please-choose placeholder; the items array given to StationTypeClickListener holds
        // only that placeholder text.
        Context context = getApplicationContext();
        String[] items = new String[]{
                context.getString(R.string.please_choose)
        };
        Dialog dialog = new MoreDialog(this, R.style.BottomDialog,
                4, new StationTypeClickListener(this, context, items),
                context.getString(R.string.please_choose),
                context.getString(R.string.language_zhongwen),
                context.getString(R.string.language_yingwen),
                context.getString(R.string.language_other));

        dialog.setContentView(R.layout.dialog_option_code);
        Window window = dialog.getWindow();
        //设置弹出动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        //设置对话框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;//设置x坐标
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    private void showLeaveDialog() {
        // Opened from header_more_btn, which gets a listener only in create mode; the two labels
        // are the leave confirm and cancel texts.
        Context context = getApplicationContext();

        MoreDialog dialog = new MoreDialog(this, R.style.BottomDialog,
                2, new StationOptionsDialogListener(this, context),
                context.getString(R.string.leave_confirm), context.getString(R.string.leave_cancel));

        // StationOptionsDialogListener acts on button3 (manual ID) and button1 (refresh), the rows
        // of this sheet.
        dialog.setContentView(R.layout.dialog_more_options);
        Window window = dialog.getWindow();
        //设置弹出动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        //设置对话框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;//设置x坐标
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showDeviceDialog() {
        // Opened from the electric level row; three labels, a please-choose placeholder followed
        // by low and high, handled by StationStatusClickListener.
        Context context = getApplicationContext();
        String[] items = new String[]{
                context.getString(R.string.please_choose)
        };
        Dialog dialog = new MoreDialog(this, R.style.BottomDialog,
                3, new StationStatusClickListener(this, context, items),
                context.getString(R.string.please_choose),
                context.getString(R.string.electric_level_low),
                context.getString(R.string.electric_level_high));

        dialog.setContentView(R.layout.dialog_option_code);
        Window window = dialog.getWindow();
        //设置弹出动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        //设置对话框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;//设置x坐标
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showCommunicationDialog() {
        // Opened from the electric grade row; three labels, a please-choose placeholder followed
        // by civil and industrial, handled by StationCodeClickListener.
        Context context = getApplicationContext();
        String[] items = new String[]{
                context.getString(R.string.please_choose)
        };
        Dialog dialog = new MoreDialog(this, R.style.BottomDialog,
                3, new StationCodeClickListener(this, context, items),
                context.getString(R.string.please_choose),
                context.getString(R.string.electric_industry_civil),
                context.getString(R.string.electric_industry_industrial));

        dialog.setContentView(R.layout.dialog_option_code);
        Window window = dialog.getWindow();
        //设置弹出动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        //设置对话框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;//设置x坐标
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    void showProgress() {
        // Null-safe like dismissProgress; every request method calls this first and relies on its
        // observer or an early return to dismiss.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * 分析项未设置时，提示确认站内设备配置
     */
    void showSetupConfirmDialog(int actionId, TextView textView) {
        // Shows the device-configuration prompt only when either analyze label is empty or
        // contains the localized "no" text; otherwise nothing happens. The actionId and textView
        // go to the dialog together with this activity as the callback.
        Context context = getApplicationContext();

        String startAnalyzeLabel = startAnalyzeText.getText().toString();
        String protocolAnalyzeLabel = protocolAnalyzeText.getText().toString();
        String notFoundValue = context.getString(R.string.no);
        // contains, not equals, is used, so any label that includes the "no" text counts as not
        // set.
        if (TextUtils.isEmpty(startAnalyzeLabel) || startAnalyzeLabel.contains(notFoundValue)
                || TextUtils.isEmpty(protocolAnalyzeLabel) || protocolAnalyzeLabel.contains(notFoundValue)) {
            new DialogFactory().createDeviceConfigDialog(this, actionId, true, true,
                    context.getString(R.string.sure), "",
                    true, context.getString(R.string.toast_title),
                    "站内设备是否配置完成?否则数据会异常!", textView, this);
        }

    }

    /**
     * Applies a value returned from an edit, keyed by actionId. Case 1 carries a DataRowBean whose
     * first double goes to longitude and second to latitude; codes 3001 to 3007 carry a String,
     * and anything else becomes an empty string. In modify mode each value is sent through
     * sendStationUpdate with driver 1201 and a per-field data block; in create mode it is written
     * into the matching TextView.
     */
    @Override
    public <T> void onItemEvent(int actionId, int bytes, T outBean) {

        String data = "";
        switch (actionId) {
            case 1:
                if (outBean == null) return;
                if (outBean instanceof DataRowBean) {
                    DataRowBean dataRowBean = (DataRowBean) outBean;
                    double dValueA = dataRowBean.getdValueA();
                    double dValueB = dataRowBean.getdValueB();
                    if (type != 0) {
                        // Two separate requests are made, using the same data blocks as cases 3004
                        // and 3005; e.g. dValueA 113.5 is sent as "113.5".
                        sendStationUpdate(1201,
                                1027,
                                "",
                                String.valueOf(dValueA));

                        sendStationUpdate(1201,
                                1028, "", String.valueOf(dValueB));
                    } else {
                        if (longitudeText != null) {
                            longitudeText.setText(String.valueOf(dValueA));
                        }
                        if (latitudeText != null) {
                            latitudeText.setText(String.valueOf(dValueB));
                        }
                    }
                }
                break;
            case 3001:
                data = "";
                if (outBean != null && outBean instanceof String) {
                    data = (String) outBean;
                }
                if (type != 0) {
                    sendStationUpdate(1201, 1015, "", data);
                } else {
                    if (stationNameText != null) stationNameText.setText(data);
                }
                break;
            // The ID is written to the field in both modes and never sent as an update from here.
            case 3002:
                data = "";
                if (outBean != null && outBean instanceof String) {
                    data = (String) outBean;
                }

                if (stationIdText != null) stationIdText.setText(data);
                break;
            case 3004:
                data = "";
                if (outBean != null && outBean instanceof String) {
                    data = (String) outBean;
                }
                if (type != 0) {
                    sendStationUpdate(1201, 1027, "", data);
                } else {
                    if (longitudeText != null) longitudeText.setText(data);
                }
                break;
            case 3005:
                data = "";
                if (outBean != null && outBean instanceof String) {
                    data = (String) outBean;
                }
                if (type != 0) {
                    sendStationUpdate(1201, 1028, "", data);
                } else {
                    if (latitudeText != null) latitudeText.setText(data);
                }
                break;
            case 3006:
                data = "";
                if (outBean != null && outBean instanceof String) {
                    data = (String) outBean;
                }
                if (type != 0) {
                    sendStationUpdate(1201, 1018, "", data);
                } else {
                    if (addressText != null) addressText.setText(data);
                }
                break;
            case 3007:
                data = "";
                if (outBean != null && outBean instanceof String) {
                    data = (String) outBean;
                }
                if (type != 0) {
                    sendStationUpdate(1201, 1017, "", data);
                } else {
                    if (commentText != null) commentText.setText(data);
                }
                break;
            case 3003:
                data = "";
                if (outBean != null && outBean instanceof String) {
                    data = (String) outBean;
                }
                if (type != 0) {
                    sendStationUpdate(1201, 1022, "", data);
                } else {
                    if (structureAreaText != null) structureAreaText.setText(data);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns true at the first field that differs from the bean, checked in a fixed order, and
     * false when context or bean is null. Name, ID, area and coordinates count as unchanged while
     * their text is empty; address and comment treat empty versus non-empty in either direction as
     * a change.
     */
    private boolean hasChanges(Context context, StationBean stationBean) {

        if (context == null || stationBean == null) return false;
        Context applicationContext = getApplicationContext();


        String fieldValue = stationNameText.getText().toString();

        // Selection fields are compared as codes: the shown label is mapped back through
        // ResourceUtils and checked against the bean's int.
        if (!TextUtils.isEmpty(fieldValue) && !fieldValue.equals(stationBean.getStationName())) {
            return true;
        }
        fieldValue = stationIdText.getText().toString();

        if (!TextUtils.isEmpty(fieldValue) && !fieldValue.equals(stationBean.getStationID())) {
            return true;
        }
        fieldValue = languageText.getText().toString();
        int value = ResourceUtils.getInstance(applicationContext).parseLanguageCode(applicationContext, fieldValue);
        if (value != stationBean.getLanguage()) {
            return true;
        }
        fieldValue = electricTypeText.getText().toString();
        value = ResourceUtils.getInstance(applicationContext).parseLevel(applicationContext, fieldValue);
        if (value != stationBean.getStationElectricType()) {
            return true;
        }
        fieldValue = electricIndustryText.getText().toString();
        value = ResourceUtils.getInstance(applicationContext).parseStatusFlag(applicationContext, fieldValue);
        if (value != stationBean.getElectricIndustry()) {
            return true;
        }
        fieldValue = structureAreaText.getText().toString();

        // The text is compared with String.valueOf of the bean value, so it must match that exact
        // form to count as unchanged.
        if (!TextUtils.isEmpty(fieldValue) && !fieldValue.equals(String.valueOf(stationBean.getStructureArea()))) {
            return true;
        }
        fieldValue = longitudeText.getText().toString();

        // Example: a stored longitude of 0.0 becomes "0.0", so text "0" is reported as a change.
        if (!TextUtils.isEmpty(fieldValue) && !fieldValue.equals(String.valueOf(stationBean.getLongitude()))) {
            return true;
        }
        fieldValue = latitudeText.getText().toString();

        if (!TextUtils.isEmpty(fieldValue) && !fieldValue.equals(String.valueOf(stationBean.getLatitude()))) {
            return true;
        }
        fieldValue = startAnalyzeText.getText().toString();
        value = ResourceUtils.getInstance(applicationContext).matchKeyword(applicationContext, fieldValue);
        if (value != stationBean.getStartAnalyze()) {
            return true;
        }
        fieldValue = protocolAnalyzeText.getText().toString();
        value = ResourceUtils.getInstance(applicationContext).matchKeyword(applicationContext, fieldValue);
        if (value != stationBean.getProcotolAnalyze()) {
            return true;
        }
        // The mask flags are checked only after every text and code field has matched; they are
        // set by the popup callback.
        if (coilInChanged) return true;
        if (safetyChanged) return true;
        fieldValue = addressText.getText().toString();
        String databaseStatus = stationBean.getStationAddress();
        // TextUtils.isEmpty treats null and "" alike on both sides, so a null stored address with
        // an empty field counts as unchanged.
        if (!TextUtils.isEmpty(fieldValue)) {
            if (TextUtils.isEmpty(databaseStatus)) {
                return true;
            } else {
                if (!fieldValue.equals(databaseStatus)) {
                    return true;
                }
            }
        } else {
            if (!TextUtils.isEmpty(databaseStatus)) {
                return true;
            }
        }
        fieldValue = commentText.getText().toString();
        databaseStatus = stationBean.getComment();
        if (!TextUtils.isEmpty(fieldValue)) {
            if (TextUtils.isEmpty(databaseStatus)) {
                return true;
            } else {
                if (!fieldValue.equals(databaseStatus)) {
                    return true;
                }
            }
        } else {
            if (!TextUtils.isEmpty(databaseStatus)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 逐位比较新旧掩码，类型1为接入项，其他为安防项
     */
    private boolean maskChanged(int maskType, int oldMenuMask, int newMenuMask) {
        // Compares only the listed bits, in ascending order, returning at the first difference:
        // fourteen bits for coil-in and just bit 1 for any other maskType. Example: old 0X1, new
        // 0X3 match at index 0 and differ at index 1 (0 versus 2), so the result is true; a
        // difference limited to an unlisted bit such as 32 returns false.
        int[] masks = {1, 2, 4, 8, 16, 64, 128, 256, 512, 1024, 2048, 4096, 16384, 32768};
        int[] safetyMasks = {1};
        if (maskType != 1) {
            masks = safetyMasks;
        }
        for (int index = 0; index < masks.length; index++) {
            int bit = masks[index];
            int oldMask = oldMenuMask & bit;
            int newMask = bit & newMenuMask;
            if (oldMask != newMask) {
                // Each comparison is logged, whether the bits differ or match.
                Logger.logDebug(Logger.getCallerTag(),
                        "-->mask比较不同" + index + "-->oldMenuMask=" + oldMenuMask + "-->newMenuMask=" + newMenuMask
                                + "-->oldMask=" + oldMask + "-->newMask=" + newMask);
                return true;
            }
            Logger.logDebug(Logger.getCallerTag(),
                    "-->mask比较相同" + index + "-->oldMenuMask=" + oldMenuMask + "-->newMenuMask=" + newMenuMask
                            + "-->oldMask=" + oldMask + "-->newMask=" + newMask);
        }
        return false;
    }

    /**
     * When an ActionCallback action is performed, the screen closes.
     */
    @Override
    public void performAction(Context context) {
        finish();
    }

    /**
     * Shows progress, runs StationDelayEmitter with the same delay, and holds its result, or the
     * value mapped from an error, back by delay milliseconds before StationFinishObserver receives
     * it; e.g. 3000 waits three seconds.
     */
    void getAwake(final long delay) {
        showProgress();
        // delay without a scheduler argument waits on RxJava's computation scheduler; observeOn
        // then moves delivery to the main thread.
        Observable.create(new StationDelayEmitter(this, delay))
                .onErrorReturn(new StationErrorCodeMapper(this))
                .delay(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StationFinishObserver(this));
    }

    /**
     * Falls back to the toast_title string when the given title is null or empty.
     */
    void showMessageDialog(String title, String message) {
        Context context = getApplicationContext();
        new DialogFactory().createMessageDialog(this, true, false, true, false,
                TextUtils.isEmpty(title) ? context.getString(R.string.toast_title) : title,
                context.getString(R.string.sure), "",
                message, false);
    }

    /**
     * actionId 102 always sets the given TextView to the localized "no" label. Any other id, in
     * modify mode, sends "1" with actionId as the data block and leaves the text as it is; in
     * create mode it sets the label to "no". A null or non-TextView entity is ignored.
     */
    @Override
    public void handleTyped(Context context, int actionId, Object entity) {
        Context applicationContext = getApplicationContext();
        switch (actionId) {
            case 102:
                if (entity == null) return;
                if (entity instanceof TextView) {
                    TextView textView = (TextView) entity;
                    textView.setText(applicationContext.getString(R.string.no));
                }
                break;
            default:
                if (entity == null) return;
                if (entity instanceof TextView) {
                    TextView textView = (TextView) entity;
                    if (type != 0) {
                        sendStationUpdate(1201, actionId, "", "1");
                    } else {
                        textView.setText(applicationContext.getString(R.string.no));
                    }
                }
                break;
        }
    }

    /**
     * Sends one field to the server; every caller in this class passes 1201 as driver and an empty
     * commID, with data as the value in text form. Progress is shown first and dismissed here only
     * when checkNetworkUnavailable reports no network.
     */
    void sendStationUpdate(int driver, int dataBlock, String commID, String data) {
        showProgress();
        Context context = getApplicationContext();
        if (checkNetworkUnavailable()) {
            dismissProgress();
            return;
        }
        // StationResultErrorMapper2 turns a failure into an ordinary value, and
        // StationAttributeObserver gets the data block and data so it knows which field the result
        // belongs to.
        Observable.create(new StationAttributeRequest(this, dataBlock, commID, driver, data, context))
                .onErrorReturn(new StationResultErrorMapper2(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StationAttributeObserver(this, context, dataBlock, data));
    }

}
