/*
 * Shows the result of a station id application on StationActivity. On result 0 the returned
 * applyId fills the station id field; otherwise the field is cleared and a failure toast carries
 * the response desc. Progress is dismissed on every path.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.ResultJsonBean;

class StationApplyObserver extends BaseObserver<ResultJsonBean> {
    private final StationActivity activity;
    private final Context context;

    StationApplyObserver(StationActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onSuccess(ResultJsonBean value) {
        // A finishing activity still gets its progress dismissed before returning.
        if (this.activity.isFinishing()) {
            this.activity.dismissProgress();
            return;
        }
        if (value == null) {
            this.activity
                    .showToast(this.context
                            .getString(R.string.error_in_parsing_data), "");
            this.activity.dismissProgress();
            return;
        }
        int result = value.result;
        switch (result) {
            default: {
                String getResult = value.desc;
                activity.stationIdText.setText("");
                String alertString = String.valueOf(this.context
                        .getString(R.string.toast_operation_show_fail)
                        + getResult);
                this.activity.showToast(alertString, "");

                break;
            }
            case 0: {
                // This is the last case, so the missing break just falls out of the switch to
                // dismissProgress.
                String getResult = value.applyId;
                activity.stationIdText.setText(getResult);
            }
        }
        this.activity.dismissProgress();
    }
}
