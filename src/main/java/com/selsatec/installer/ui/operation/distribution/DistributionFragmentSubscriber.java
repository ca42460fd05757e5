/*
 * Calls TimePickerServiceImpl.notifyRequest with request code 1108 and the session's station id,
 * passing the emitter so the service supplies the result code.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.service.callback.TimePickerServiceImpl;
import com.selsatec.installer.manager.StationSession;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class DistributionFragmentSubscriber implements ObservableOnSubscribe<Integer> {
    final DistributionListFragment fragment;

    DistributionFragmentSubscriber(DistributionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        StationBean stationBean = StationSession.getInstance().getStation();
        TimePickerServiceImpl timePickerServiceImpl = new TimePickerServiceImpl();
        // getStationID is called directly, so a station must be in the session when this
        // subscribes.
        timePickerServiceImpl.notifyRequest(
                fragment.appContext, emitter, 1108, stationBean.getStationID()
        );
    }
}
