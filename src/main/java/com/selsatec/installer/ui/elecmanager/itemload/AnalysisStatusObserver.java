/*
 * Moves the fragment on to loadModuleData once a status result arrives, whatever it is: a zero
 * code, a non-zero code and an error all lead there. Only onNext ends the refresh first and skips
 * everything when the fragment is detached or its activity is finishing.
 */
package com.selsatec.installer.ui.elecmanager.itemload;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class AnalysisStatusObserver implements Observer<Integer> {
    private final ItemLoadFragment fragment;

    AnalysisStatusObserver(ItemLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Integer ret) {
        fragment.finishRefreshDelayed();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if (ret == 0) {
            fragment.loadModuleData();
        } else {
            fragment.loadModuleData();
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.loadModuleData();
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
    }
}
