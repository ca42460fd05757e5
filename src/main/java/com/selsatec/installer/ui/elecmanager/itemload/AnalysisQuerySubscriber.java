/*
 * Starts a notifyRequest through TimePickerServiceImpl for the station held by the StationSession
 * singleton, using the fragment's context and a fixed numeric argument. The emitter is passed to
 * the service, and this method emits nothing on its own.
 */
package com.selsatec.installer.ui.elecmanager.itemload;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.service.callback.TimePickerServiceImpl;
import com.selsatec.installer.manager.StationSession;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class AnalysisQuerySubscriber implements ObservableOnSubscribe<Integer> {
    private final ItemLoadFragment fragment;

    AnalysisQuerySubscriber(ItemLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        StationBean stationBean = StationSession.getInstance().getStation();
        TimePickerServiceImpl service = new TimePickerServiceImpl();
        service.notifyRequest(fragment.mContext, e, 1108, stationBean.getStationID());
    }
}
