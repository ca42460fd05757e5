/*
 * Handles the integer result of a station change on StationPropertyActivity. A result of 0
 * broadcasts the activity's stationBean under the station-modify action, shows a success toast and
 * closes the screen. Any other code shows a server-error toast with that code's message and
 * restores the save button so the change can be sent again.
 */
package com.selsatec.installer.ui.user;

import android.os.Bundle;

import com.selsatec.installer.service.event.broadcast.BroadcastSender;
import com.selsatec.installer.util.ResourceUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import mivania.libdialog.R;

class StationModifyObserver implements Observer<Integer> {
    final StationPropertyActivity activity;

    StationModifyObserver(StationPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Integer integer) {
        // A finishing activity is left alone, including its progress dialog.
        if (activity.isFinishing())
            return;
        if (integer == 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("StationBean", activity.stationBean);
            BroadcastSender.getInstance().sendBroadcast("ontech.smart.cloud.system.station.modify", bundle);
            activity.showToast(activity.context.getString(R.string.operation_success), "");
            activity.finish();
        } else { //否则提示错误
            String errMsg = activity.context.getString(R.string.server_error) + ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, integer);
            activity.showToast(errMsg, "");
            activity.saveButton.setEnabled(true);
            activity.saveButton.setAlpha(1.0f);
        }
        activity.dismissProgress();
    }

    @Override
    public void onError(Throwable e) {
        // Errors have no code of their own, so -1 selects the appended message; the progress
        // dialog is dismissed here, since onNext is not called.
        String errMsg = activity.context.getString(R.string.server_error) + ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, -1);
        activity.showToast(errMsg, "");
        activity.saveButton.setEnabled(true);
        activity.saveButton.setAlpha(1.0f);
        activity.dismissProgress();
        if (e != null)
            e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
