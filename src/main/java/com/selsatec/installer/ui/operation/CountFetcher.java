/*
 * Observable source that, when subscribed, looks up the session's current station and calls
 * ProjectService.reportTimePicked with request code 1046. It passes the owner fragment's time
 * selection and position, plus the emitter whose values reach DiagnosisCountObserver.
 */
package com.selsatec.installer.ui.operation;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class CountFetcher implements ObservableOnSubscribe < Integer > {

	final PredictiveDiagnosisFragment owner;

	CountFetcher(PredictiveDiagnosisFragment owner) {
		this.owner = owner;
	}

	@Override
	public void subscribe(ObservableEmitter < Integer > e) {
		// If the session holds no station, the exception thrown here goes to the stream's error
		// path, which loadData maps to -1100.
		StationBean station = StationSession.getInstance().getStation();
		new ProjectService().reportTimePicked(owner.context, e, 1046,station.getStationID(),owner.timeSelection,owner.position);
	}
}
