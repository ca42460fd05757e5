/*
 * Pull-to-refresh callback for the alarm warning screen. A pull may start only when the library's
 * default check finds the content scrolled to its top, and each refresh that begins reloads the
 * data through the activity.
 */
package com.selsatec.installer.ui.user.configure;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class AlarmRefreshHandler implements PtrHandler {
    final AlarmWarningActivity activity;

    AlarmRefreshHandler(AlarmWarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.loadData();
    }
}
