/*
 * Edits or creates a station record for a project. The intent supplies the project, the station
 * and a mode: 8 edits an existing station with a locked station ID, and 7 creates one with
 * coordinate fields. initViews fills the form from the station bean, and onClick opens list popups
 * whose choices come back through the two popup callbacks and update the view text and
 * stationBean. Saving in mode 8 copies the form into the bean and runs an update. Saving in mode 7
 * first makes sure a station ID exists, generating project ID plus a two-digit sequence when
 * needed, then copies the form and submits. Network work runs in RxJava emitters on the io
 * scheduler with observers on the main thread, while a shared progress dialog and the save
 * button's enabled state follow each request.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.e.base.StationHelper;
import com.selsatec.installer.config.PacketEncoder;
import com.selsatec.installer.config.ProjectHelper;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

/**
 * Implements both popup callbacks, so the single-choice and multi-choice popups opened in onClick
 * report back to this activity.
 */
public class StationPropertyActivity extends BaseActivity implements View.OnClickListener,
        ListPopupWindow.PopuWindowItemClickCallBack, ListPopupWindow.PopuWindowItemMultipleClickCallBack {
    /**
     * Application context from EApplication, used for strings, helper lookups and network checks;
     * dialogs and popups are built with the activity itself instead.
     */
    Context context = null;
    private EditText stationNameInput;
    private EditText stationAddressInput;
    private EditText structureAreaInput;
    private EditText commentInput;
    /**
     * Created in initViews only after the bean check passes, so it stays null when the screen
     * finishes early; each helper that touches it checks for null.
     */
    private EProgressDialog progressDialog = null;
    /**
     * Bound only in mode 7; in mode 8 these stay null and the latitude and longitude rows are
     * hidden.
     */
    private EditText latitudeInput = null;
    private EditText longitudeInput = null;
    private TextView languageView;
    private TextView industryView;
    private TextView electricTypeView;
    private TextView coilView;
    TextView saveButton = null;
    private TextView stationIdView;
    private TextView projectIdView;
    ProjectBean projectBean = null;
    StationBean stationBean = null;
    /**
     * Mode from the intent extra "FunctionType": 8, the default, edits a station and 7 creates
     * one. Any other value gets the create title but neither mode's setup nor its save logic.
     */
    private int functionType = 8;
    /**
     * Alarm selection that is passed to the PacketEncoder flag checks and to joinWarnTypes; it is
     * loaded from the bean and replaced by each multi-choice popup result.
     */
    private int coilInState = 1;
    /**
     * Suffix counter for generated station IDs. It starts at 0, so the first generated ID ends in
     * 01, and it is reset to 0 once it passes 99.
     */
    int stationSequence = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.create_station;
    }

    @Override
    protected void initViews() {
        this.context = EApplication.getInstance().getApplicationContext();
        RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.leftLay);
        RelativeLayout rightLay = (RelativeLayout) findViewById(R.id.rightLay);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        rightLay.setVisibility(View.INVISIBLE);
        this.functionType = getIntent().getIntExtra("FunctionType", 8);
        this.projectBean = (ProjectBean) getIntent().getSerializableExtra("ProjectBean");
        this.stationBean = (StationBean) getIntent().getSerializableExtra("StationBean");
        // Both beans are required; without them the screen shows a message and closes before any
        // view or the progress dialog is set up.
        if (stationBean == null || projectBean == null) {
            showToast(context.getString(R.string.transfer_of_information_data_is_abnormal), "");
            finish();
            return;
        }
        TextView title = (TextView) findViewById(R.id.title);
        // Only mode 8 shows the modify title; every other mode shows the create title.
        String modifyTitle = (functionType == 8) ? context.getString(R.string.modify_station_screen_title)
                : context.getString(R.string.create_station_screen_title);
        title.setText(modifyTitle);
        progressDialog = new EProgressDialog(this, "", false, true);
        showProgress();
        stationNameInput = (EditText) findViewById(R.id.stationName);
        stationAddressInput = (EditText) findViewById(R.id.stationAddress);
        structureAreaInput = (EditText) findViewById(R.id.structureArea);
        commentInput = (EditText) findViewById(R.id.comment);
        languageView = (TextView) findViewById(R.id.language);
        industryView = (TextView) findViewById(R.id.electricIndustry);
        electricTypeView = (TextView) findViewById(R.id.stationElectricType);
        coilView = (TextView) findViewById(R.id.alarm_setting);
        stationIdView = (TextView) findViewById(R.id.stationID);
        stationIdView.setOnClickListener(this);
        // Placeholder of project ID plus "01"; the bean's station ID replaces it further down.
        stationIdView.setText(projectBean.getProjectID() + "01");
        TextView cancelBtn = (TextView) findViewById(R.id.cancel_btn);
        saveButton = (TextView) findViewById(R.id.save_btn);
        cancelBtn.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        projectIdView = (TextView) findViewById(R.id.projectId);
        projectIdView.setText(projectBean.getProjectID());
        TextView projectName = (TextView) findViewById(R.id.projectName);
        projectName.setText(projectBean.getProjectName());
        switch (functionType) {
            case 7:
                this.latitudeInput = (EditText) findViewById(R.id.latitude);
                this.longitudeInput = (EditText) findViewById(R.id.longitude);
                break;
            case 8:
                LinearLayout latitudeLayout = (LinearLayout) findViewById(R.id.latitudeLayout);
                LinearLayout longitudeLayout = (LinearLayout) findViewById(R.id.longitudeLayout);
                latitudeLayout.setVisibility(View.GONE);
                longitudeLayout.setVisibility(View.GONE);
                // In edit mode the station ID view cannot be tapped, so no new ID can be fetched.
                stationIdView.setEnabled(false);
                break;
            default:
                break;
        }
        stationNameInput.setText(stationBean.getStationName());
        if (!TextUtils.isEmpty(stationBean.getStationName())) {
            // Puts the cursor at the trimmed length of the name, so for "AB  " it lands at
            // position 2, before the trailing spaces.
            stationNameInput.setSelection(stationBean.getStationName().trim().length());
        }
        stationAddressInput.setText(stationBean.getStationAddress());
        // The area is shown here, but neither save path reads this field back; both store 0.0.
        structureAreaInput.setText(String.valueOf(stationBean.getStructureArea()));
        commentInput.setText(stationBean.getComment());
        languageView.setText(ProjectHelper.getStatusText(context, stationBean.getLanguage()));
        languageView.setOnClickListener(this);
        stationIdView.setText(stationBean.getStationID());
        String electricType = context.getString(R.string.charging_station);
        // Codes 1, 2 and 3 map to the three type labels in the same order the type popup lists
        // them; any other code keeps the charging-station label, the same text code 1 gets.
        switch (stationBean.getStationElectricType()) {
            case 1:
                electricType = context.getString(R.string.charging_station);
                break;
            case 2:
                electricType = context.getString(R.string.selling_point);
                break;
            case 3:
                electricType = context.getString(R.string.changing_station);
                break;
            default:
                break;
        }
        electricTypeView.setText(electricType);
        electricTypeView.setOnClickListener(this);
        coilInState = stationBean.getHaveCoilIn();
        String alarm_setting = ProjectHelper.joinWarnTypes(context, coilInState);
        coilView.setText(alarm_setting);
        coilView.setOnClickListener(this);
        // The industry label is always the single fixed option, whatever the bean holds.
        industryView.setText(context.getString(R.string.industry_one));
        industryView.setOnClickListener(this);
        dismissProgress();
    }

    /**
     * Copies the form into stationBean and submits it. It reads latitudeInput and longitudeInput,
     * which only mode 7 binds, and it is only called from the mode 7 save path. Empty coordinate
     * text becomes 0. Text that is not a number stops the save with a format message and enables
     * the save button again.
     */
    final void saveStationFields() {
        stationBean.setProjectID(projectIdView.getText().toString());
        stationBean.setStationID(stationIdView.getText().toString());
        stationBean.setStationName(stationNameInput.getText().toString());
        stationBean.setStationAddress(stationAddressInput.getText().toString());
        stationBean.setLanguage(ProjectHelper.getWarnFlag(context, languageView.getText().toString()));
        String latitude1 = this.latitudeInput.getText().toString();
        float latitude;
        if (!TextUtils.isEmpty(latitude1)) {
            try {
                latitude = Float.parseFloat(latitude1.trim());
            } catch (NumberFormatException e) {
                showToast(context.getString(R.string.toast_format_error), "");
                restoreSaveButton();
                return;
            }
        } else {
            latitude = 0;
        }
        String longitude1 = this.longitudeInput.getText().toString();
        float longitude;
        if (!TextUtils.isEmpty(longitude1)) {
            try {
                longitude = Float.parseFloat(longitude1.trim());
            } catch (NumberFormatException e) {
                showToast(context.getString(R.string.toast_format_error), "");
                restoreSaveButton();
                return;
            }
        } else {
            longitude = 0;
        }
        // These values are fixed rather than read from the form: area and industry are always 0,
        // path and create time are empty, the analysis flag is 0 and the coefficient is 1.0.
        stationBean.setStructureArea(0.0);
        stationBean.setLongitude(longitude);
        stationBean.setLatitude(latitude);
        stationBean.setElectricIndustry(0);
        // The type code is derived again from the label text, so it overrides any position a popup
        // callback stored in the bean.
        stationBean.setStationElectricType(ProjectHelper.getTypeCode(context, electricTypeView.getText()
                .toString()));
        stationBean.setComment(commentInput.getText().toString());
        stationBean.setStationPath("");
        stationBean.setStartAnalyze(0);
        stationBean.setCarbonCoefficient(1.0F);
        stationBean.setCreateTime("");
        // Submission happens only after both coordinates parse; either parse failure has already
        // returned.
        submitStation();
    }

    /**
     * Builds the list with createUnusedStationItems from StationHelper's stations and this
     * project's ID, shows it anchored to the station ID view and returns false. When StationHelper
     * has no stations, it shows the numbered list instead and returns true.
     */
    final boolean showStationSelector() {
        List<StationBean> stationBeans = StationHelper.getInstance().getStations();
        if (stationBeans != null && stationBeans.size() != 0) {
            List<PopupBean> mItems = ProjectHelper.createUnusedStationItems(context, projectBean.getProjectID(),
                    stationBeans);
            String title = context.getString(R.string.popup_title);
            // With at least two items, the item at index 1, which is also the popup's initial
            // position 1, has its uId set to 1.
            if (mItems != null && mItems.size() > 1) {
                PopupBean popupBean = mItems.get(1);
                if (popupBean != null) {
                    popupBean.setuId(1);
                    mItems.set(1, popupBean);
                }
            }
            new ListPopupWindow(this, mItems, 1, title, stationIdView, this).showAtLocation(
                    (View) findViewById(R.id.root), Gravity.BOTTOM, 0, 0);
            return false;
        } else {
            showProjectStationPopup();
            return true;
        }
    }

    /**
     * Runs StationDeleteEmitter on the io scheduler and hands its result to StationCreateObserver
     * on the main thread; it is called only from saveStationFields, after the bean is filled.
     */
    private void submitStation() {
        Observable.create(new StationDeleteEmitter(this)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new StationCreateObserver(this));
    }

    /**
     * Same threading as submitStation, pairing StationQueryEmitter with StationModifyObserver; it
     * is called only from the mode 8 save branch.
     */
    private void updateStation() {
        Observable.create(new StationQueryEmitter(this)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new StationModifyObserver(this));
    }

    /**
     * Package-visible; within this class only the mode 7 save path calls it, right before
     * generateStationId.
     */
    final void incrementSequence() {
        stationSequence = stationSequence + 1;
    }

    /**
     * Accepts a null dialog, which is the case when initViews finished early; onDestroy relies on
     * this.
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Undoes the disabled, half-transparent state that the mode 7 save sets, and closes the
     * progress dialog. The failure paths in saveStationFields and generateStationId use it.
     */
    private void restoreSaveButton() {
        dismissProgress();
        saveButton.setEnabled(true);
        saveButton.setAlpha(1.0F);
    }

    /**
     * Shows the dialog only if it is not already showing, so the repeated calls from the save
     * branch and generateStationId do not stack.
     */
    private void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Fallback list built by createNumberedPopupItems from the project ID alone, shown with
     * position 1 preselected; the chosen name is written into the station ID view by
     * popuWindowItemCallBack.
     */
    private void showProjectStationPopup() {
        List<PopupBean> mItems = ProjectHelper.createNumberedPopupItems(context, projectBean.getProjectID());
        String title = context.getString(R.string.popup_title);
        new ListPopupWindow(this, mItems, 1, title, stationIdView, this).showAtLocation(
                (View) findViewById(R.id.root), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View view) {
        // Each branch fills this fresh list with its own options.
        List<PopupBean> mItems = new ArrayList<>();
        switch (view.getId()) {
            case R.id.leftLay:
                hideKeyboard(context, stationNameInput);
                finish();
                break;
            case R.id.language:
                hideKeyboard(context, stationNameInput);
                mItems.add(new PopupBean(0, 1,
                        context.getString(R.string.language_option_1)));
                mItems.add(new PopupBean(1, 2,
                        context.getString(R.string.language_option_2)));
                String languageTitle = context.getString(R.string.first_language);
                String language = languageView.getText().toString();
                int warnFlag = ProjectHelper.getWarnFlag(context, language);
                // Popup rows are zero-based while the flag starts at 1, so flag 1 preselects row 0
                // and flag 2 preselects row 1.
                int position = warnFlag - 1;
                new ListPopupWindow(this, mItems, position, languageTitle, languageView, this).showAtLocation(
                        (View) findViewById(R.id.root), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.electricIndustry:
                hideKeyboard(context, stationNameInput);
                mItems.add(new PopupBean(0, 0,
                        context.getString(R.string.industry_one)));
                // Only one industry option exists, and it is preselected at row 0.
                new ListPopupWindow(this, mItems, 0, "Industry type", industryView, this).showAtLocation(
                        (View) findViewById(R.id.root), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.stationElectricType:
                hideKeyboard(context, stationNameInput);
                mItems.add(new PopupBean(0, 1,
                        context.getString(R.string.charging_station)));
                mItems.add(new PopupBean(1, 2,
                        context.getString(R.string.selling_point)));
                mItems.add(new PopupBean(2, 3,
                        context.getString(R.string.changing_station)));
                String selectTitle = context.getString(R.string.select_electric_type);
                // Removes any colon from the title and trims it, so a label such as "Type :" is
                // shown as "Type".
                if (!TextUtils.isEmpty(selectTitle)) {
                    if (selectTitle.contains(":")) {
                        selectTitle = selectTitle.replace(":", "");
                        selectTitle = selectTitle.trim();
                    }
                }
                String nameSelected = electricTypeView.getText().toString();
                int typeCode = ProjectHelper.getTypeCode(context, nameSelected);
                // Same offset as the language popup: code 3 preselects row 2.
                int selectedPos = typeCode - 1;
                new ListPopupWindow(this, mItems, selectedPos, selectTitle, electricTypeView, this).showAtLocation(
                        (View) findViewById(R.id.root), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.alarm_setting:
                hideKeyboard(context, stationNameInput);
                // Each row's checked state comes from one PacketEncoder flag test on the current
                // coilInState. The multi-choice popup also receives coilInState and reports the
                // new value to popuWindowMultipleItemCallBack.
                mItems.add(new PopupBean(0, 1,
                        context.getString(R.string.alarm_item_1), PacketEncoder.isFlag1(coilInState)));
                mItems.add(new PopupBean(1, 2,
                        context.getString(R.string.alarm_item_2), PacketEncoder.isFlag2(coilInState)));
                mItems.add(new PopupBean(2, 3,
                        context.getString(R.string.alarm_item_3), PacketEncoder.isFlag4(coilInState)));
                mItems.add(new PopupBean(3, 4,
                        context.getString(R.string.alarm_item_4), PacketEncoder.isFlag8(coilInState)));
                mItems.add(new PopupBean(4, 5,
                        context.getString(R.string.alarm_item_5), PacketEncoder.isFlag10(coilInState)));
                mItems.add(new PopupBean(5, 6,
                        context.getString(R.string.alarm_item_6), PacketEncoder.isFlag20(coilInState)));
                String coilWarningTitle = context.getString(R.string.coil_warnings);
                new ListPopupWindow(this, mItems, true, coilWarningTitle, coilView, coilInState, this).showAtLocation(
                        (View) findViewById(R.id.root), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.stationID:
                hideKeyboard(context, stationNameInput);
                showProgress();
                // Without a network the request is skipped, and the progress dialog just shown is
                // closed again.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showToast(EApplication.getInstance().getString(R.string.noNetwork), "");
                    dismissProgress();
                    break;
                }
                // Runs ProjectIdEmitter on the io scheduler and delivers to StationRefreshObserver
                // on the main thread; the progress dialog shown above is not closed here.
                Observable.create(new ProjectIdEmitter(this)).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new StationRefreshObserver(this));
                break;
            case R.id.cancel_btn:
                // Cancel only hides the keyboard; the screen stays open.
                hideKeyboard(context, stationNameInput);
                break;
            case R.id.save_btn:
                hideKeyboard(context, stationNameInput);
                showProgress();
                switch (functionType) {
                    case 7:
                        // An empty name stops the save before the button is disabled, so only the
                        // progress dialog needs closing.
                        if (TextUtils.isEmpty(stationNameInput.getText().toString())) {
                            showToast(context.getString(R.string.station_name_popup_tip), "");
                            dismissProgress();
                            return;
                        }
                        // The button stays disabled and dimmed until restoreSaveButton enables it
                        // again, which blocks repeated taps while the save runs.
                        saveButton.setEnabled(false);
                        saveButton.setAlpha(0.5F);
                        String stationID = stationIdView.getText().toString();
                        // A station ID of "-99" counts as no ID.
                        if (!TextUtils.isEmpty(stationID) && "-99".equals(stationID)) {
                            stationID = "";
                        }
                        // With no usable ID, or one that still contains the hint text, a new ID is
                        // generated and checked first; otherwise the form is saved with the
                        // current ID. The breaks in both branches end this inner switch, so mode 7
                        // never falls into mode 8.
                        if (TextUtils.isEmpty(stationID) || stationID.contains(context.getString(R.string.station_id_tip))) {
                            incrementSequence();
                            generateStationId(stationSequence);
                            break;
                        } else {
                            saveStationFields();
                            break;
                        }
                    case 8:
                        // Edit mode copies only the editable fields. Project ID, station ID and
                        // coordinates keep the bean's values, and the save button is not disabled.
                        stationBean.setStationName(stationNameInput.getText().toString());
                        stationBean.setStationAddress(stationAddressInput.getText().toString());
                        stationBean.setLanguage(ProjectHelper.getWarnFlag(context, languageView.getText().toString()));
                        stationBean.setStructureArea(0.0);
                        stationBean.setElectricIndustry(0);
                        stationBean.setStationElectricType(ProjectHelper.getTypeCode(context, electricTypeView
                                .getText().toString()));
                        stationBean.setComment(commentInput.getText().toString());
                        updateStation();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog when the activity is destroyed; dismissProgress accepts the null left
        // by an early finish.
        dismissProgress();
    }

    @Override
    public <T> void popuWindowItemCallBack(PopupBean bean, TextView menu, int position, T t) {
        // Sets the tapped view's text to the choice, and for the industry, language and type views
        // also stores the raw zero-based position in the bean. For the station ID view only the
        // text changes. Both save paths later recompute language and type from the label text and
        // set industry to 0, so these stored positions are replaced on save.
        String name = bean.getuName();
        if (menu != null) {
            menu.setText(name);
            if (stationBean != null) {
                switch (menu.getId()) {
                    case R.id.electricIndustry:
                        stationBean.setElectricIndustry(position);
                        break;
                    case R.id.language:
                        stationBean.setLanguage(position);
                        break;
                    case R.id.stationElectricType:
                        stationBean.setStationElectricType(position);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void popuWindowMultipleItemCallBack(PopupBean bean, TextView menu, int position, int alarmSetting) {
        // coilInState is updated before the null check, so the next alarm popup opens with this
        // selection even when no view was passed.
        this.coilInState = alarmSetting;
        if (menu != null) {
            String setting = ProjectHelper.joinWarnTypes(context, alarmSetting);
            menu.setText(setting);
            if (stationBean != null) {
                switch (menu.getId()) {
                    case R.id.alarm_setting:
                        stationBean.setHaveCoilIn(alarmSetting);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds a candidate ID of project ID plus a two-digit sequence: project ID "A1" with sequence
     * 7 gives "A107", and with 12 gives "A112". Sequences above 99 are rejected and the counter is
     * reset to 0, so the next attempt starts from 01 again.
     */
    final void generateStationId(int sequence) {
        showProgress();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(EApplication.getInstance().getString(R.string.noNetwork), "");
            restoreSaveButton();
            return;
        }
        if (sequence > 99) {
            showToast(context.getString(R.string.station_sequence_control), "");
            stationSequence = 0;
            restoreSaveButton();
            return;
        }
        String sequence1;
        if (sequence < 10) {
            sequence1 = "0" + sequence;
        } else {
            sequence1 = String.valueOf(sequence);
        }
        String projectId = projectBean.getProjectID();
        String stationMixId = String.valueOf(projectId + sequence1);
        // The candidate is written into the view before the check starts, so the view holds the
        // new ID while the request runs.
        stationIdView.setText(stationMixId);
        // StationNameEmitter receives the candidate ID and runs on the io scheduler;
        // StationPropertyObserver gets the result on the main thread.
        Observable.create(new StationNameEmitter(this, stationMixId)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StationPropertyObserver(this));
    }

}
