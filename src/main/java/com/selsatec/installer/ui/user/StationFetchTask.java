/*
 * Requests data for the current station through StationRequest on behalf of
 * MessageSettingActivity. It sends code 1028, sub-code 110, the station ID, the current user name
 * and the mode given at construction. The request is responsible for emitting the result.
 */
package com.selsatec.installer.ui.user;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.service.callback.StationRequest;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class StationFetchTask implements ObservableOnSubscribe<Integer> {

    final MessageSettingActivity activity;
    /**
     * mode is passed through unchanged as the last argument of the request.
     */
    final int mode;

    StationFetchTask(MessageSettingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        StationBean station = StationSession.getInstance().getStation();
        String userName = UserSession.getInstance().getUserName();
        new StationRequest().requestStation(activity.context, e, 1028,
                110, station.getStationID(), userName, mode);
    }
}
