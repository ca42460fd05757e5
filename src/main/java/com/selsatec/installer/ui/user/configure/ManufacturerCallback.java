/*
 * Handles the manufacturer list reply for DeviceManagerActivity. On result 0, the list goes to
 * showPopup together with the index, target TextView and device configuration captured at
 * construction, so the popup serves that row and field. A null reply gets a toast, and a non-zero
 * result gets a message built from error_return_msg and the reply's desc.
 */
package com.selsatec.installer.ui.user.configure;

import android.widget.TextView;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.DeviceConfigureBean;
import com.selsatec.installer.entity.stationconfig.ManufacturerBean;

import java.util.List;

class ManufacturerCallback extends BaseObserver<ManufacturerBean> {

    private final DeviceManagerActivity activity;
    private final int index;
    private final TextView view;
    private final DeviceConfigureBean config;

    ManufacturerCallback(DeviceManagerActivity activity, int index, TextView view, DeviceConfigureBean config) {
        this.activity = activity;
        this.index = index;
        this.view = view;
        this.config = config;
    }

    @Override
    public void onResult(ManufacturerBean obj) {
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }
        if (obj == null) {
            activity.showToast(activity.context.getString(com.selsatec.installer.R.string.module_add_service_err), "");
            activity.hideLoading();
            return;
        }

        // A bean from ManufacturerErrorMapper3 carries result -1112, so it takes the else branch.
        if (obj.result == 0) {
            List<ManufacturerBean> list = obj.getmList();
            activity.showPopup(index, view, list, config);
        } else {
            String errorMessage = activity.context.getString(com.selsatec.installer.R.string.error_return_msg) + obj.desc;
            activity.showMessage("", errorMessage);
        }
        // Reached after both result branches, so the loading indicator is hidden once the popup or
        // message is shown.
        activity.hideLoading();
    }
}
