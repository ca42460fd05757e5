/*
 * Handles the integer result of a station lookup: 0 opens the station selector, any other code
 * shows a server-error toast with that code's message, and progress is dismissed either way.
 * Unlike the save observers, it never touches the save button.
 */
package com.selsatec.installer.ui.user;

import com.selsatec.installer.util.ResourceUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import mivania.libdialog.R;

class StationRefreshObserver implements Observer<Integer> {
    final StationPropertyActivity activity;

    StationRefreshObserver(StationPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Integer integer) {
        // Nothing happens once the activity is finishing.
        if (activity.isFinishing())
            return;
        if (integer == 0) {
            activity.showStationSelector();
        } else {
            String errMsg = activity.context.getString(R.string.server_error) + ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, integer);
            activity.showToast(errMsg, "");
        }
        activity.dismissProgress();
    }

    @Override
    public void onError(Throwable e) {
        // An error has no result code, so the appended message is the one for -1.
        String errMsg = activity.context.getString(R.string.server_error) + ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, -1);
        activity.showToast(errMsg, "");
        activity.dismissProgress();
        if (e != null)
            e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
