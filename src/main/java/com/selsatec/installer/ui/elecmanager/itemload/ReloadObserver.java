/*
 * Calls dismissDelayed, then reloadModules if the activity still exists and is not finishing. The
 * switch has only a default branch, so every response code triggers the reload.
 */
package com.selsatec.installer.ui.elecmanager.itemload;

import com.selsatec.installer.base.rx.BaseObserver;

class ReloadObserver extends BaseObserver<Integer>
{
    final AnalysisItemFragment owner;

    ReloadObserver(AnalysisItemFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(Integer responseCode)
    {
        owner.dismissDelayed();
        if (owner.getActivity() == null || owner.getActivity().isFinishing())
        {
            return;
        }
        switch (responseCode)
        {
            default:
                owner.reloadModules();
                break;

        }
    }
}
