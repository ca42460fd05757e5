/*
 * Applies a station-list result to the offline station-location activity. Every path ends by
 * calling initFragments, so fragments are set up whether or not data arrived: a finishing
 * activity, a null bean, an error code and a success alike. On result 0, the bean's station list
 * replaces the activity's stations before the chart is refreshed. Any other code hides the status
 * text and shows a toast built from the bean's desc.
 */
package com.selsatec.installer.ui;

import android.content.Context;
import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.GroupProjectStationBean;

class StationLocationObserver extends BaseObserver<GroupProjectStationBean> {

    final StationLocationOffLineActivity activity;
    final Context context;

    StationLocationObserver(StationLocationOffLineActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(GroupProjectStationBean data) {

        if (activity.isFinishing()) {

            activity.initFragments();

            return;
        }

        if (data == null) {

            activity.showToast(context.getString(R.string.data_exception), "");

            activity.initFragments();

            return;
        }

        if (data.result != 0) {

            if (activity.statusText != null) activity.statusText.setVisibility(View.GONE);

            String error = context.getString(R.string.device_config_result) + data.desc;
            activity.showToast(error, "");

            activity.initFragments();

        } else {

            activity.stations = data.mStationBeanList;
            activity.refreshChart();
            activity.initFragments();

            if (activity.statusText != null) activity.statusText.setVisibility(View.GONE);
        }
    }
}
