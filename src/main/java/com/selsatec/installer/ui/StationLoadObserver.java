/*
 * Consumes the StationBean produced for the offline station screen. A result code of zero saves
 * the station in StationSession and refreshes the activity's current station id. A non-zero code
 * shows a failure toast with the bean's desc. Every path, including a finishing activity and a
 * null result, ends with one call to initFragments.
 */
package com.selsatec.installer.ui;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.Logger;

class StationLoadObserver extends BaseObserver<StationBean> {

    private final StationLocationOffLineActivity activity;
    private final Context context;

    StationLoadObserver(StationLocationOffLineActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(StationBean result) {
        // Even while the activity is finishing, initFragments still runs, but no toast is shown
        // and the session is not updated.
        if (activity.isFinishing()) {
            activity.initFragments();
            return;
        }
        if (result == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            activity.initFragments();
            return;
        }
        String desc;
        int resultCode = result.result;
        // Example: a bean from StationErrorMapper has result -1112, so the toast shows the failure
        // text followed by the parsing-error message.
        if (resultCode != 0) {
            desc = result.desc;
            activity.showToast(context.getString(R.string.fail_description) + " " + desc, "");
        } else {
            // The station is saved before refreshCurrentStationId is called.
            StationSession.getInstance().saveStation(result);
            String name = result.getStationName();
            String id = result.getStationID();
            Logger.logInfo(Logger.getCallerTag(), "-->name=" + name + "-->id=" + id);
            activity.refreshCurrentStationId();
        }
        activity.initFragments();
    }
}
