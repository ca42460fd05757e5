/*
 * Builds the request that loads the electricity data for the chosen period. When subscribed, it
 * picks request code 1062 if the owner's position is 1 and 1063 for any other position. It then
 * passes the emitter, the owner's context, the current station's ID and the owner's picked time to
 * a new time-picker service. Exceptions are printed and swallowed, so on failure this class sends
 * no terminal event to the emitter.
 */
package com.selsatec.installer.ui.elecmanager.itemload;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.TimePickerServiceImpl;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ElectricRequestSource implements ObservableOnSubscribe<Integer>
{
    final AnalysisItemFragment owner;

    ElectricRequestSource(AnalysisItemFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e)
    {
        try
        {
            int requestCode = owner.position == 1 ? 1062 : 1063;
            StationBean station = StationSession.getInstance().getStation();
            TimePickerServiceImpl service = new TimePickerServiceImpl();
            service.notifyTimePicked(owner.context, e, requestCode, station.getStationID(), owner.timePick, 0);
        } catch (Exception err)
        {
            err.printStackTrace();
        }
    }
}
