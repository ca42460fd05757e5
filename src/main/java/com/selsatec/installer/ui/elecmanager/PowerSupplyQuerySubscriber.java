/*
 * Starts a time-picked range request for the current station through TimePickerServiceImpl. The
 * request gets the activity's context, its timePick value and timeType, the static
 * ResourceUtils.languageType and fixed numeric arguments. The emitter goes to the service and
 * nothing is emitted here, so subscribers see only what that call produces.
 */
package com.selsatec.installer.ui.elecmanager;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.service.callback.TimePickerServiceImpl;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.util.ResourceUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class PowerSupplyQuerySubscriber implements ObservableOnSubscribe<Integer> {
    private final PowerSupplyActivity activity;

    PowerSupplyQuerySubscriber(PowerSupplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        StationBean stationBean = StationSession.getInstance().getStation();
        TimePickerServiceImpl service = new TimePickerServiceImpl();
        service.notifyTimePickedRange(activity.context, e,
                1047, stationBean.getStationID(),
                activity.timePick, activity.timePick.timeType,
                ResourceUtils.languageType, 0);
    }
}
