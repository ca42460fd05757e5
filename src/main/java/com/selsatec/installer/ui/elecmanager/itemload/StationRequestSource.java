/*
 * On subscribe, sends request 1108 for the current session station through a new time-picker
 * service, passing the emitter along. Unlike the electric request, nothing is caught here, so an
 * exception such as one from a null station goes to the observer's onError through
 * Observable.create.
 */
package com.selsatec.installer.ui.elecmanager.itemload;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.TimePickerServiceImpl;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class StationRequestSource implements ObservableOnSubscribe<Integer>
{
    final AnalysisItemFragment owner;

    StationRequestSource(AnalysisItemFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e)
    {
        StationBean station = StationSession.getInstance().getStation();
        TimePickerServiceImpl service = new TimePickerServiceImpl();
        service.notifyRequest(owner.context, e, 1108, station.getStationID());
    }
}
