/*
 * Shows the details of one alarm, passed as an AlertMessageBean in the launching intent together
 * with a noteType that chooses the title and which rows and buttons appear. initViews reads the
 * extras and the current station. initViews5 finds and prepares the views and shows the progress
 * dialog, and bindAlertData fills the views and dismisses the dialog. When the alarm is not yet
 * verified, the verify button becomes clickable. A click starts refreshAlertDetail, which runs
 * DetailSubscriber on an IO thread and hands its result to DetailResultCallback on the main
 * thread; both helpers receive this activity.
 */
package com.selsatec.installer.ui.operation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.push.StationUtils;
import com.selsatec.installer.e.base.ProjectParser;
import com.selsatec.installer.entity.AlertMessageBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.AppConfig;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.NetworkUtils;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;

/**
 * 报警消息详情
 */

public class AlertMessageDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set from the intent in initViews; bindAlertData needs it non-null.
     */
    AlertMessageBean alertMessage;
    private StationBean currentStation;
    private TextView startTimeView, endTimeView, stationNameView, commentView, addressLabelView, levelView, deviceAddressView, statusView, verifyStatusView, loopNameView, verifyUserView, verifyTimeView, verifyButton;
    Context context = null;
    private EProgressDialog progressDialog = null;
    /**
     * 4, 5 or 6 choose the title; 4 is also the only value that shows the verify button.
     */
    private int noteType = 4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alert_detail;
    }

    private void refreshAlertDetail() {
        showProgress();
        // A true result from checkNetworkUnavailable stops here, after closing the dialog just
        // shown.
        boolean isNetWorkAvaiable = checkNetworkUnavailable();
        if (isNetWorkAvaiable) {
            dismissProgress();
            return;
        }
        // With no alarm to verify, a data-error toast is shown instead of starting the request.
        if (alertMessage == null) {
            dismissProgress();
            showToast(context.getString(R.string.str_data_error), "");
            return;
        }
        // Subscription and disposal run on the IO scheduler while the observer is called on the
        // main thread, so DetailResultCallback may update views.
        Observable
                .create(new DetailSubscriber(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailResultCallback(this));
    }

    /**
     * Does nothing before initViews5 has created the dialog; onDestroy also calls it.
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void initViews5() {

        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rl_station_back);
        RelativeLayout moreLayout = (RelativeLayout) findViewById(R.id.rl_station_more);

        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);
        moreLayout.setVisibility(View.INVISIBLE);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitleName);

        // noteType 4, or any value other than 5 or 6, keeps the generic alarm-detail title. The
        // detail suffix is appended in every case.
        String title = context.getResources().getString(R.string.tips_alert_detail);
        switch (noteType) {
            case 4:
                break;
            case 5:
                title = context.getResources().getString(R.string.tips_tran_alert_title);
                break;
            case 6:
                title = context.getResources().getString(R.string.tips_comm_exception_title);
                break;
        }
        tvTitle.setText(title + context.getString(R.string.tips_iot_detail));

        AppConfig.showLoading = false;
        // Shown here and closed at the end of bindAlertData.
        progressDialog = new EProgressDialog(this, "", false, true);
        showProgress();

        PullToRefreshScrollView idScrollView = (PullToRefreshScrollView) findViewById(R.id.idScrollView);
        // The pull-to-refresh header and footer layouts are removed, leaving only the scroll
        // content.
        idScrollView.removeView(idScrollView.getHeaderLayout());
        idScrollView.removeView(idScrollView.getFooterLayout());

        startTimeView = (TextView) findViewById(R.id.idStartTime);
        endTimeView = (TextView) findViewById(R.id.idEndTime);
        stationNameView = (TextView) findViewById(R.id.idDeviceBelongStation);
        commentView = (TextView) findViewById(R.id.idComentTxt);
        addressLabelView = (TextView) findViewById(R.id.id_low_label);


        deviceAddressView = (TextView) findViewById(R.id.id_low_value);
        // For noteType 6 the electrical-address row is hidden and the address label is changed to
        // the gateway IP label.
        if (noteType == 6) {
            RelativeLayout rlElectricAddress = (RelativeLayout) findViewById(R.id.rl_electric_address);
            rlElectricAddress.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.id_address_label)).setText(context.getString(R.string.tips_gateway_ip));
        }

        levelView = (TextView) findViewById(R.id.idDeviceWarnType);
        statusView = (TextView) findViewById(R.id.idDeviceWarnStatus);
        verifyStatusView = (TextView) findViewById(R.id.idVerifyStatus);
        verifyUserView = (TextView) findViewById(R.id.idVerifyUser);
        verifyTimeView = (TextView) findViewById(R.id.idHandleTime);
        loopNameView = (TextView) findViewById(R.id.id_loop);
        verifyButton = (TextView) findViewById(R.id.btnVerify);
        LinearLayout idButtonBtn = (LinearLayout) findViewById(R.id.idButtonBtn);
        // The button starts disabled and dimmed; bindAlertData enables it only for unverified
        // alarms.
        verifyButton.setEnabled(false);
        verifyButton.setAlpha(0.5f);
        verifyButton.setOnClickListener(null);
        // Only noteType 4 shows the verify button and its container.
        if (noteType != 4) {
            verifyButton.setVisibility(View.GONE);
            idButtonBtn.setVisibility(View.GONE);
        } else {
            verifyButton.setVisibility(View.VISIBLE);
            idButtonBtn.setVisibility(View.VISIBLE);
        }
    }

    private void bindAlertData() {
        String startTime = alertMessage.getStartTime();
        // An empty value and the all-zero timestamp both show as blank.
        if (TextUtils.isEmpty(startTime) || startTime.equals("0000-00-00 00:00:00")) {
            startTime = "";
        }
        startTimeView.setText(startTime);
        String endTime = alertMessage.getEndTime();
        if (TextUtils.isEmpty(endTime) || endTime.equals("0000-00-00 00:00:00")) {
            endTime = "";
        }
        endTimeView.setText(endTime);
        // Requires currentStation and its ID to be non-null. When the alarm belongs to another
        // station, its name is looked up among all stations flattened from the project's groups.
        // If several match, the last one wins; if none match, the text stays unchanged.
        if (currentStation.getStationID().equals(alertMessage.getWarnStationID())) {
            stationNameView.setText(currentStation.getStationName());
        } else {
            List<StationBean> mListStation = StationUtils.flattenStations(ProjectParser.getInstance().getStationGroups());
            for (int i = 0; i < mListStation.size(); i++) {
                if (alertMessage.getWarnStationID().equals(mListStation.get(i).getStationID())) {
                    stationNameView.setText(mListStation.get(i).getStationName());
                }
            }
        }
        // The numeric electrical address is turned into text and formatted by
        // NetworkUtils.convertAddress before display.
        String deviceAddress = String.valueOf(alertMessage.getWarnStationDeviceElectricAddress());
        deviceAddressView.setText(NetworkUtils.convertAddress(deviceAddress));
        String comment = alertMessage.getComment();
        if (TextUtils.isEmpty(comment)) {
            comment = "";
        }
        commentView.setText(comment);
        levelView.setText(StationUtils.getTypeName(context, alertMessage.getWarnLevel()));
        statusView.setText(StationUtils.getStateName(context, alertMessage.getWarnStatus()));
        // Status 1 is shown in red, any other status in green.
        statusView.setTextColor(getResources().getColor(alertMessage.getWarnStatus() == 1 ? mivania.libdialog.R.color.red : mivania.libdialog.R.color.green));
        // A verified alarm (status 1) shows who verified it and when, and keeps the button
        // disabled. Otherwise the button is enabled and routes clicks to onClick.
        if (alertMessage.getVerifyStatus() == 1) {
            verifyStatusView.setText(getString(R.string.str_has_verified));
            verifyUserView.setText(alertMessage.getVerifyUser());
            verifyTimeView.setText(alertMessage.getVerifyTime());
            verifyButton.setEnabled(false);
            verifyButton.setAlpha(0.5f);
            verifyButton.setOnClickListener(null);
        } else {
            verifyStatusView.setText(getString(R.string.str_unverify));
            verifyButton.setEnabled(true);
            verifyButton.setAlpha(1f);
            verifyButton.setOnClickListener(this);
        }
        loopNameView.setText(alertMessage.getLoopName());//loop_name
        // Closes the dialog shown in initViews5.
        dismissProgress();
    }

    private void showProgress() {
        // The isShowing check avoids calling show on a dialog already on screen.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    protected void initViews() {
        context = EApplication.getInstance().getApplicationContext();
        Intent intent = getIntent();
        alertMessage = (AlertMessageBean) intent.getSerializableExtra("AlertMessageBean");
        // The intent must carry noteType as an Integer; without it, unboxing the null extra throws
        // NullPointerException.
        noteType = (Integer) intent.getSerializableExtra("noteType");
        currentStation = StationSession.getInstance().getStation();
        initViews5();
        // bindAlertData runs after initViews5 because it writes into the views found there.
        bindAlertData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_station_back:
                finish();
                break;
            case R.id.btnVerify:
                // Reachable only while the button has this activity as its listener, which
                // bindAlertData sets for unverified alarms.
                refreshAlertDetail();
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog if it is still open, so it does not stay attached to a
        // destroyed activity.
        dismissProgress();
    }
}
