/*
 * Starts a news page request when the Observable is subscribed. It reads the current station's ID
 * from the StationSession singleton and hands the emitter, the activity's context and its paging
 * state to ProjectService.reportRecord.
 */
package com.selsatec.installer.ui;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class HomeNewsFetchSubscriber implements ObservableOnSubscribe<Integer> {

    final HomeNewsActivity activity;

    HomeNewsFetchSubscriber(HomeNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        // If getStation returns null, the next line throws NullPointerException before any request
        // is made.
        StationBean sb = StationSession.getInstance().getStation();
        String stationID = sb.getStationID();
        // pageIndex is read at subscribe time, so the increment done by the load callback decides
        // which page the next subscription asks for.
        new ProjectService().reportRecord(activity.appContext, e, 2127, stationID, 8, activity.pageIndex, 10, activity.requestNonce, activity.lastUpdateTime);
    }
}
