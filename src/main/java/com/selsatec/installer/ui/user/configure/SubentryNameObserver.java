/*
 * Handles the reply to the sub-entry name request for one config item on ModuleConfigActivity. A
 * finishing screen or a null reply ends with dismissLoading. A non-zero result dismisses loading
 * and shows configure_failed followed by the text ErrorMessages gives for the result code. On
 * success it either opens the sub-entry popup or loads the options, depending on position.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.stationconfig.ConfigItemBean;
import com.selsatec.installer.entity.stationconfig.SubentryNameBean;
import com.selsatec.installer.util.ErrorMessages;

class SubentryNameObserver extends BaseObserver<SubentryNameBean> {
    final ModuleConfigActivity activity;
    final Context context;
    /**
     * position selects the success path.
     */
    final int position;
    final TextView view;
    /**
     * view and item are handed unchanged to whichever success call runs.
     */
    final ConfigItemBean item;

    SubentryNameObserver(ModuleConfigActivity activity, Context context, int position, TextView view, ConfigItemBean item) {
        this.activity = activity;
        this.context = context;
        this.position = position;
        this.view = view;
        this.item = item;
    }

    @Override
    public void onResponse(SubentryNameBean subentryNameBean) {
        if (activity.isFinishing()) {
            activity.dismissLoading();
            return;
        }
        if (subentryNameBean == null) {
            activity.showMessageDialog(context.getString(R.string.data_exception), "");
            activity.dismissLoading();
            return;
        }
        int result = subentryNameBean.result;
        if (result != 0) {
            activity.dismissLoading();
            String failedDesc = context.getString(R.string.configure_failed);
            // The error text is derived from the numeric result through ErrorMessages rather than
            // from a desc field, and it is joined to the failure text with no separator.
            String resultString = ErrorMessages.getErrorMessage(context, result);
            String failedMessage = failedDesc + resultString;
            activity.showMessageDialog("", failedMessage);
        } else {
            // A position of zero or more opens the sub-entry popup with mode 3. A negative
            // position (the plain load) goes on to load the device subentries.
            if (position >= 0) {
                activity.showSubentryPopup(3, view, item);
            } else {
                activity.loadSubentryOptions(-1, view, item);
            }
        }
    }
}
