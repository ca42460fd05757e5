/*
 * Pull-to-refresh handler for DeviceDetailActivity: the library's default content check decides
 * whether a pull may begin, and a started refresh calls the activity's loadData.
 */
package com.selsatec.installer.ui.user.configure;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class DeviceRefreshHandler implements PtrHandler {
	final DeviceDetailActivity activity;

	DeviceRefreshHandler(DeviceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
		return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
		// Nothing here calls refreshComplete, so the header stays open until the load path ends
		// it.
		activity.loadData();
	}
}
