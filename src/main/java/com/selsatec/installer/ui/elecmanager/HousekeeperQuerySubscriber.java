/*
 * Reads the current station from the StationSession singleton and starts a ProjectService
 * reportRecord call. The call gets the activity's context, page index, start time and update time,
 * plus fixed numeric arguments. The emitter is handed to the service, and this method emits
 * nothing itself, so any value a subscriber sees comes through that call.
 */
package com.selsatec.installer.ui.elecmanager;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.manager.StationSession;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class HousekeeperQuerySubscriber implements ObservableOnSubscribe<Integer> {
    private final ElecHousekeeperActivity activity;

    HousekeeperQuerySubscriber(ElecHousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        StationBean stationBean = StationSession.getInstance().getStation();
        ProjectService service = new ProjectService();
        service.reportRecord(activity.context, e, 2127, stationBean.getStationID(),
                9, activity.pageIndex, 10,
                activity.startTime, activity.updateTime);
    }
}
