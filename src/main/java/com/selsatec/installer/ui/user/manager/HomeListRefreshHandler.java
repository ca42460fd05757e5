/*
 * Connects the pull-to-refresh frame to the home list: a pull is allowed whenever the library's
 * default check says the content can be pulled down, and starting a refresh reloads everything
 * through loadAllData.
 */
package com.selsatec.installer.ui.user.manager;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class HomeListRefreshHandler implements PtrHandler {
	final HomeListActivity activity;

	HomeListRefreshHandler(HomeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		activity.loadAllData();
	}
}
