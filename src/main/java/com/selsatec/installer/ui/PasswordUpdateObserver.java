/*
 * Observer for a password update result. On code 0 it moves the activity's form to its third
 * panel; on any other code it reports the error. Errors, and every result handled while the
 * activity is not finishing, close the progress dialog.
 */
package com.selsatec.installer.ui;

import android.view.View;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.selsatec.installer.util.ResourceUtils;

import mivania.libdialog.R;

class PasswordUpdateObserver implements Observer<Integer> {
    final PasswordActivity activity;

    PasswordUpdateObserver(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Integer result) {
        // A finishing activity gets no toast, no panel change and no dialog dismissal.
        if (!this.activity.isFinishing()) {
            if (result.intValue() == 0) {
                this.activity.showToast(this.activity.context.getString(R.string.toast_operation_show_success), "");
                this.activity.dismissProgress();
                // Success shows only panelThree, hides the other three panels, and restyles
                // tabFive and tabSix as the selected tab.
                this.activity.panelOne.setVisibility(View.GONE);
                this.activity.panelTwo.setVisibility(View.GONE);
                this.activity.panelThree.setVisibility(View.VISIBLE);
                this.activity.panelFour.setVisibility(View.GONE);
                this.activity.tabFive.setBackgroundColor(this.activity.context.getResources().getColor(R.color.status_bar_color));
                this.activity.tabSix.setTextColor(this.activity.context.getResources().getColor(R.color.color_ffffff));
                this.activity.tabSix.setBackgroundResource(R.drawable.tab_selected_bg);
            } else {
                // A non-zero code is turned into text by ResourceUtils.getErrorMessage and
                // appended after the failure message with a space between; the panels stay as they
                // are.
                this.activity.showToast(this.activity.context.getString(R.string.toast_operation_show_fail) + " " + ResourceUtils.getInstance(this.activity.context).getErrorMessage(this.activity.context, result.intValue()), "");
            }

            this.activity.dismissProgress();
        }
    }

    @Override
    public void onError(Throwable e) {
        this.activity.dismissProgress();
        this.activity.showToast(this.activity.context.getString(R.string.toast_operation_show_fail), "");
        if (e != null) {
            e.printStackTrace();
        }

    }

    @Override
    public void onComplete() {
    }
}
