/*
 * Activity-level counterpart of CountFetcher. On subscription it requests the report with code
 * 1046 for the session's current station, using the activity's time selection and a fixed position
 * of 0.
 */
package com.selsatec.installer.ui.operation;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class PredictiveDiagnosisCountFetcher implements ObservableOnSubscribe<Integer> {

	final PredictiveDiagnosisActivity owner;

	PredictiveDiagnosisCountFetcher(PredictiveDiagnosisActivity owner) {
		this.owner = owner;
	}

	@Override
	public void subscribe(ObservableEmitter<Integer> e) {
		// A missing station throws here, and RxJava routes that to the stream's error path.
		StationBean station = StationSession.getInstance().getStation();
		new ProjectService().reportTimePicked(owner.appContext, e, 1046, station.getStationID(), owner.timePickedEntity, 0);
	}
}
