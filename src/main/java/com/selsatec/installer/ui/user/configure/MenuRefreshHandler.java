/*
 * Pull-to-refresh handler for the menu configuration screen. A pull can start only when
 * PtrDefaultHandler reports that the content can be pulled down, and starting a refresh asks the
 * activity to reload its menus.
 */
package com.selsatec.installer.ui.user.configure;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MenuRefreshHandler implements PtrHandler {
    final MenuConfigureActivity activity;

    MenuRefreshHandler(MenuConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Ending the refresh animation is not done here; it is left to loadMenus or what it calls.
        activity.loadMenus();
    }
}
