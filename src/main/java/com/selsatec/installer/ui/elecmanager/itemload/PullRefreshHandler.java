/*
 * Links pull-to-refresh to the owner. A pull is allowed only when the default check finds that the
 * content cannot scroll up any further. Starting a refresh calls owner.loadModules.
 */
package com.selsatec.installer.ui.elecmanager.itemload;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler
{
    final AnalysisItemFragment owner;

    PullRefreshHandler(AnalysisItemFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
    {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame)
    {
        owner.loadModules();
    }
}
