/*
 * Sends the fragment's mTimePicked for the current station through TimePickerServiceImpl's
 * confirmTimePicked with fixed numeric arguments, passing the emitter along. Any exception thrown
 * while preparing or making the call is printed and swallowed, so it never reaches the emitter and
 * this method delivers no error.
 */
package com.selsatec.installer.ui.elecmanager.itemload;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.service.callback.TimePickerServiceImpl;
import com.selsatec.installer.manager.StationSession;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class AnalysisSaveSubscriber implements ObservableOnSubscribe<Integer> {
    private final ItemLoadFragment fragment;

    AnalysisSaveSubscriber(ItemLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        try {
            StationBean stationBean = StationSession.getInstance().getStation();
            TimePickerServiceImpl service = new TimePickerServiceImpl();
            service.confirmTimePicked(fragment.mContext, e,
                    1065, stationBean.getStationID(), fragment.mTimePicked, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
