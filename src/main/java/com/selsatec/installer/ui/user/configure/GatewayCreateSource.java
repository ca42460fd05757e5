/*
 * Subscribing starts the creation call. A non-null project takes the project path, so the project
 * is used even when a station is also set; otherwise the station is sent. A new ProjectService is
 * made per subscription and emits the reply code, which GatewayCreateObserver handles.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Creation request of GatewayConfigureActivity: a group or project goes out as 1028/100 (the
 * create layout of ProjectService.reportProject), a power station as 1028/103 (the create layout
 * of ProjectService.reportStation). The reply code reaches the emitter through ProjectService.
 */
class GatewayCreateSource implements ObservableOnSubscribe<Integer> {
    final GatewayConfigureActivity activity;
    final ProjectBean project;
    final StationBean station;
    final Context context;

    GatewayCreateSource(GatewayConfigureActivity activity, ProjectBean project, StationBean station, Context context) {
        this.activity = activity;
        this.project = project;
        this.station = station;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // A new service on each subscription means every resubscribe sends a fresh request.
        ProjectService service = new ProjectService();
        if (project != null) {
            service.reportProject(context, emitter, 1028, 100, project);
        } else {
            // Reached only with a null project, so the station carries the request here; 103 in
            // place of the project's 100 selects the station create layout.
            service.reportStation(context, emitter, 1028, 103, station);
        }
    }
}
