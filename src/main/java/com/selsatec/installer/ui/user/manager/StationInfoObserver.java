/*
 * Applies a station detail response to StationActivity. Result 0 replaces the activity's station
 * with the response and refreshes the form, -1111 resubmits the station, and any other result
 * shows a failure toast with the response desc. Progress is dismissed after each of these.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;

class StationInfoObserver extends BaseObserver<StationBean> {
    private final StationActivity activity;
    private final Context context;

    StationInfoObserver(StationActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onSuccess(StationBean value) {
        // A finishing activity returns without dismissing progress.
        if (activity.isFinishing()) {
            return;
        }
        if (value == null) {
            this.activity
                    .showToast(context
                            .getString(R.string.error_in_parsing_data), "");
            this.activity.dismissProgress();
            return;
        }
        int result = value.result;
        switch (result) {
            default: {
                String alertString = String.valueOf(this.context
                        .getString(R.string.toast_operation_show_fail)
                        + value.desc);
                this.activity.showToast(alertString, "");
                break;
            }
            case -1111: {
                activity.submitStation();
                break;
            }
            case 0: {
                // The old station's project bean is saved first and copied onto the new bean,
                // since the assignment below replaces the station; with no old station, null is
                // copied.
                ProjectBean tempProjectBean = null;
                if (activity.station != null) {
                    tempProjectBean = activity.station.getmProjectBean();
                }

                activity.station = value;
                activity.station.setmProjectBean(tempProjectBean);
                activity.populateFields();
                break;
            }
        }
        this.activity.dismissProgress();
    }
}
