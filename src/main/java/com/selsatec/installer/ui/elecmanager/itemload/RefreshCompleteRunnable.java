/*
 * When run, calls refreshComplete on the owner's refresh layout to end the pull-to-refresh state.
 */
package com.selsatec.installer.ui.elecmanager.itemload;

class RefreshCompleteRunnable implements Runnable
{
    final AnalysisItemFragment owner;

    RefreshCompleteRunnable(AnalysisItemFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.refreshLayout.refreshComplete();
    }
}
