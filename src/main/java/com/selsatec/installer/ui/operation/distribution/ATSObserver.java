/*
 * Reacts to the status code of an ATS request on MDATSActivity. A zero status triggers
 * requestStatus, and any other value shows a read-failure toast followed by that code's error
 * message. Errors and completion also hide the progress indicator, so every terminal path ends
 * with it hidden.
 */
package com.selsatec.installer.ui.operation.distribution;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.selsatec.installer.R;
import com.selsatec.installer.util.ResourceUtils;

/**
 * RxJava observer for ATS operations.
 */
class ATSObserver implements Observer<Integer> {
    ATSObserver(MDATSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Integer status) {
        // Results arriving after the activity starts finishing are dropped, so no toast or new
        // request starts on a closing screen and progress is left as it is.
        if (activity.isFinishing()) return;
        if (status != 0) {
            activity.showToast(activity.context.getString(R.string.read_data_fail)
                            + ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, status),
                    "");
        } else {
            activity.requestStatus();
        }
        activity.hideProgress();
    }

    @Override
    public void onError(Throwable t) {
        activity.hideProgress();
        if (t != null) {
            t.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    final MDATSActivity activity;
}
