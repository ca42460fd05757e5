/*
 * Delivers the module list to the fragment. While the fragment is attached to a live activity, it
 * passes a non-null list to updateAdapter, then hides the progress and ends the refresh. An error
 * only hides the progress, ends the refresh and prints the stack trace, leaving the shown list as
 * it was.
 */
package com.selsatec.installer.ui.elecmanager.itemload;

import com.selsatec.installer.entity.ModuleAnalysisBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class AnalysisListObserver implements Observer<List<ModuleAnalysisBean>> {
    private final ItemLoadFragment fragment;

    AnalysisListObserver(ItemLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(List<ModuleAnalysisBean> moduleStatisticBeen) {
        // getActivity is null once the fragment is detached, and returning here skips every UI
        // update, including ending the refresh.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if (moduleStatisticBeen != null) {
            fragment.updateAdapter(moduleStatisticBeen);
        }
        fragment.dismissProgress();
        fragment.finishRefreshDelayed();
    }

    @Override
    public void onError(Throwable e) {
        fragment.dismissProgress();
        fragment.finishRefreshDelayed();
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
    }
}
