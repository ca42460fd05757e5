/*
 * On subscription, queries the gateway database by product id using the given station id, discards
 * the query result, then emits 0 and completes. An exception instead hides the activity's loading
 * indicator, prints the stack trace and emits -1100. Subscribers therefore get one code rather
 * than an error signal.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.dao.GatewayDbHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class StationRemoveSubscribe implements ObservableOnSubscribe<Integer> {

    private final StationConfigureActivity activity;
    private final Context context;
    private final String stationId;

    StationRemoveSubscribe(StationConfigureActivity activity, Context context, String stationId) {
        this.activity = activity;
        this.context = context;
        this.stationId = stationId;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) throws Exception {
        try {
            GatewayDbHelper.getInstance(context).selectByProductId(stationId);
            e.onNext(0);
            e.onComplete();
        } catch (Exception ex) {
            activity.hideLoading();
            ex.printStackTrace();
            e.onNext(-1100);
            e.onComplete();
        }
    }
}
