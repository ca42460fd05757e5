/*
 * Calls ProjectService.reportFailure with request code 1121 and the session's station id, handing
 * it the emitter for the result code. Any exception ends the refresh and progress instead.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.manager.StationSession;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class DistributionFragmentLoadSubscriber implements ObservableOnSubscribe<Integer> {
    final DistributionListFragment fragment;

    DistributionFragmentLoadSubscriber(DistributionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        try {
            StationBean stationBean = StationSession.getInstance().getStation();
            ProjectService projectServiceImpl = new ProjectService();
            // A null station makes getStationID throw, and the catch below handles that.
            projectServiceImpl.reportFailure(
                    fragment.appContext, emitter, 1121, stationBean.getStationID());
        } catch (Exception e) {
            fragment.completeRefreshDelayed();
            fragment.dismissProgress();
            e.printStackTrace();
        }
    }
}
