/*
 * Chooses the next step of the station save flow from an integer result. A result of 0 advances
 * the station sequence and asks for a new station ID, and -6 saves the station fields directly.
 * Any other code shows a server-error toast with that code's message and re-enables the save
 * button. Progress is dismissed after every result unless the activity is finishing.
 */
package com.selsatec.installer.ui.user;

import com.selsatec.installer.util.ResourceUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import mivania.libdialog.R;

class StationPropertyObserver implements Observer<Integer> {
    final StationPropertyActivity activity;

    StationPropertyObserver(StationPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Integer integer) {
        if (activity.isFinishing())
            return;
        if (integer == 0) {
            // The sequence is incremented first so that generateStationId receives the new value.
            activity.incrementSequence();
            activity.generateStationId(activity.stationSequence);
        } else if (integer == -6) {
            activity.saveStationFields();
        } else { //否则提示错误
            String errMsg = activity.context.getString(R.string.server_error) + ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, integer);
            activity.showToast(errMsg, "");
            activity.dismissProgress();
            activity.saveButton.setEnabled(true);
            activity.saveButton.setAlpha(1.0f);
        }
        activity.dismissProgress();
    }

    @Override
    public void onError(Throwable e) {
        // Errors show the plain server-error text, with no code message appended.
        activity.dismissProgress();
        activity.showToast(activity.context.getString(R.string.server_error), "");
        activity.saveButton.setEnabled(true);
        activity.saveButton.setAlpha(1.0f);
        if (e != null)
            e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
