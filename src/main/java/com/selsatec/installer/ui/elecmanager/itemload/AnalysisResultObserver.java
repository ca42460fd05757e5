/*
 * Handles the integer result of the fragment's query. Code 0 moves on to loadSummaryData, and any
 * other code shows a failure toast with the text ResourceUtils gives for that code, then hides the
 * progress. Each onNext ends the refresh first, before the check for a detached or finishing host.
 * Errors only hide the progress, end the refresh and print the trace.
 */
package com.selsatec.installer.ui.elecmanager.itemload;

import com.selsatec.installer.R;
import com.selsatec.installer.ui.elecmanager.LoadAnalysisActivity;
import com.selsatec.installer.util.ResourceUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class AnalysisResultObserver implements Observer<Integer> {
    private final ItemLoadFragment fragment;

    AnalysisResultObserver(ItemLoadFragment fragment) {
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
        // On 0 the progress is not dismissed here and stays up for the following load. Only the
        // failure branch hides it.
        if (ret == 0) {
            fragment.loadSummaryData();
        } else {
            ((LoadAnalysisActivity) fragment.getActivity()).showToast(fragment.mContext.getString(R.string.fail_description) +
                    ResourceUtils.getInstance(fragment.mContext).getErrorMessage(fragment.mContext, ret), "");
            fragment.dismissProgress();
            fragment.finishRefreshDelayed();
        }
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
