/*
 * On each subscription it asks a new ProjectService for request 7009 with the group ID of the
 * activity's project, the activity's current page and 1000000. It hands over the emitter so the
 * service supplies the result, and this class emits nothing itself.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ProjectAuthGroupSubscriber implements ObservableOnSubscribe<Integer> {
	final ProjectAuthStationActivity activity;

	ProjectAuthGroupSubscriber(ProjectAuthStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void subscribe(ObservableEmitter<Integer> subscriber) {
		ProjectService ps = new ProjectService();
		ps.reportFailure(activity.context, subscriber, 7009, activity.project.getGroupID(), activity.page, 1000000);
	}
}
