/*
 * Sends request type 1021 for the current station and user. The reply is delivered through the
 * given emitter.
 */
package com.selsatec.installer.ui.user;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.service.callback.StationRequest;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class MessageStationRequestEmitter implements ObservableOnSubscribe<Integer> {
    final MessageSettingActivity activity;

    MessageStationRequestEmitter(MessageSettingActivity internalActivity) {
        this.activity = internalActivity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        StationBean station = StationSession.getInstance().getStation();
        String userName = UserSession.getInstance().getUserName();
        // A station must already be set in StationSession, because getStationID is called on it
        // directly.
        new StationRequest().request(activity.context, emitter, 1021, station.getStationID(), userName);
    }
}
