/*
 * Handles the single Integer result of binding a device for PasswordActivity, updating that
 * activity's fields and dialogs directly. A value of 0 means success: the observer shows a
 * confirmation, moves to the fourth panel and restyles two tabs. Any other value shows the bind
 * error plus a message looked up for that code. A thrown error shows the generic bind error.
 * Nothing is updated once the activity is finishing.
 */
package com.selsatec.installer.ui;

import android.view.View;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.selsatec.installer.util.ResourceUtils;

import mivania.libdialog.R;

class PasswordObserver implements Observer<Integer> {

    /**
     * Reads the activity's package-visible panels, tabs and context directly, so those fields must
     * stay reachable from this package.
     */
    final PasswordActivity activity;

    PasswordObserver(PasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Integer value) {
        // Skips all UI work when the result arrives after the activity has started finishing.
        if (activity.isFinishing()) {
            return;
        }
        if (value == 0) {
            activity.showMessage(activity.context.getString(R.string.bind_device_successful), "");
            activity.dismissProgress();
            // Hides the first three panels and shows only the fourth, which marks the end of the
            // binding flow.
            activity.panelOne.setVisibility(View.GONE);
            activity.panelTwo.setVisibility(View.GONE);
            activity.panelThree.setVisibility(View.GONE);
            activity.panelFour.setVisibility(View.VISIBLE);
            // Greys out tabSeven and highlights tabEight with white text on a green background, to
            // mark the current step.
            activity.tabSeven.setBackgroundColor(activity.context.getResources().getColor(R.color.color_b1b2b4));
            activity.tabEight.setTextColor(activity.context.getResources().getColor(R.color.color_ffffff));
            activity.tabEight.setBackgroundResource(R.drawable.rect_green);
        } else {
            // For a nonzero code, say 5, the text is the bind-error string, a space, then
            // ResourceUtils' message for 5.
            String errorString = activity.context.getString(R.string.bind_device_error) + " " + ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, value);
            activity.showMessage(errorString, "");
        }
        activity.dismissProgress();
    }

    @Override
    public void onError(Throwable e) {
        // The progress dialog is closed before the message appears. The stack trace is printed
        // only when a throwable is present.
        activity.dismissProgress();
        activity.showMessage(activity.context.getString(R.string.bind_device_error), "");
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {

    }
}
