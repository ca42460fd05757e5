/*
 * Handles the status of a transformer request. Zero or -100 calls sendCommand, and any other code
 * shows a read-failure toast with its error message. The progress dialog is dismissed on each
 * result, error and completion, except for a result that arrives after the activity starts
 * finishing.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.R;
import com.selsatec.installer.util.ResourceUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * RxJava observer handling the result of a transformer request.
 */
class TransformerObserver implements Observer<Integer> {
    TransformerObserver(MDTransformerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Integer status) {
        if (activity.isFinishing()) return;
        // -100 counts as success here, unlike in ATSObserver, where only zero does.
        if (status != -100 && status != 0) {
            activity.showToast(activity.context.getString(R.string.read_data_fail)
                            + ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, status),
                    "");
        } else {
            activity.sendCommand();
        }
        activity.dismissProgress();
    }

    @Override
    public void onError(Throwable t) {
        activity.dismissProgress();
        if (t != null) {
            t.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        activity.dismissProgress();
    }

    final MDTransformerActivity activity;
}
