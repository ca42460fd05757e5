/*
 * Runs on the io thread when AlertMessageFragment subscribes. It turns the fragment's tab position
 * into its noteType and hands the emitter to ProjectService.reportRecord with the current station,
 * page and time window.
 */
package com.selsatec.installer.ui.operation;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class AlertListSubscriber implements ObservableOnSubscribe<Integer> {

    final AlertMessageFragment fragment;

    AlertListSubscriber(AlertMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        // AlertListObserver later reads the noteType written here to choose the parser list, so
        // the two mappings must agree.
        switch (fragment.position) {
            case 0:
                fragment.noteType = 4;
                break;
            case 1:
                fragment.noteType = 5;
                break;
            case 2:
                fragment.noteType = 6;
                break;
            default:
                break;
        }
        StationBean station = StationSession.getInstance().getStation();
        ProjectService service = new ProjectService();
        // The emitter is passed on; this method emits nothing itself.
        service.reportRecord(fragment.context, e, 2127, station.getStationID(),
                fragment.noteType, fragment.pageIndex,//查询第几页数据
                10, //每页记录数
                fragment.startTime, //开始时间
                fragment.endTime); //结束时间
    }
}
