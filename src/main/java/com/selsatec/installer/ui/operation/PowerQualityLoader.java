/*
 * Observable source for the activity's transformer query. It calls ProjectService.reportRange for
 * the session's current station with request code 1048 and arguments 3 and 0, and passes the
 * emitter along.
 */
package com.selsatec.installer.ui.operation;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class PowerQualityLoader implements ObservableOnSubscribe < Integer > {

	final PowerQualityActivity owner;

	PowerQualityLoader(PowerQualityActivity owner) {
		this.owner = owner;
	}

	@Override
	public void subscribe(ObservableEmitter < Integer > e) {
		// Any exception, such as one from a missing station, is printed and swallowed, so nothing
		// is emitted for it here.
		try {
			StationBean station = StationSession.getInstance().getStation();
			new ProjectService().reportRange(owner.appContext, e, 1048, station.getStationID() , 3 , 0);
		} catch(Exception ex) { ex.printStackTrace();}
	}
}
