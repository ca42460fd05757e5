/*
 * Receives the manufacturer lookup for one device and copies the first returned entry's model,
 * device type and description into the device bean. Depending on connectAfterSave, the filled bean
 * is then inserted locally or the device screen's fragments are built. An empty list resets the
 * model to an empty string and the type to 0, and still builds the fragments. A non-zero result
 * shows the error prefix followed by the server's desc text.
 */
package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.DeviceConfigureBean;
import com.selsatec.installer.entity.stationconfig.ManufacturerBean;

import java.util.List;

/**
 * BaseObserver for device model request.
 */
class DeviceModelCallback extends BaseObserver<ManufacturerBean> {
    final DeviceManagerActivity activity;
    final DeviceConfigureBean deviceBean;
    final boolean connectAfterSave;

    DeviceModelCallback(DeviceManagerActivity activity, DeviceConfigureBean deviceBean, boolean connectAfterSave) {
        this.activity = activity;
        this.deviceBean = deviceBean;
        this.connectAfterSave = connectAfterSave;
    }

    @Override
    public void onSuccess(ManufacturerBean manufacturerBean) {
        // A closing screen only gets its indicator hidden before returning.
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        } else if (manufacturerBean == null) {
            activity.showMessage(activity.context.getString(R.string.error_network_request), "");
            activity.hideLoading();
            return;
        }

        if (manufacturerBean.result == 0) {
            // 从服务器加载成功.
            List<ManufacturerBean> mList = manufacturerBean.getmList();
            // Null and size 0 are handled alike. The add-success hint is still shown, and the
            // fragments are built with no model.
            if (mList == null || mList.size() <= 0) {
                // 空的数据.
                activity.showMessage("", activity.context.getString(R.string.hint_add_device_successfully));
                deviceBean.setModel("");
                deviceBean.setDeviceType(0);
                activity.initFragments();
                activity.hideLoading();
                return;
            }
            // Only the first entry is used; any later entries are ignored.
            ManufacturerBean mManufacturer = mList.get(0);
            // A null first entry or a null bean shows the hint and stops without changing
            // anything.
            if (mManufacturer == null || deviceBean == null) {
                activity.showMessage("", activity.context.getString(R.string.hint_add_device_successfully));
                activity.hideLoading();
                return;
            }
            String modle = mManufacturer.getModle();
            int deviceType = mManufacturer.getDeviceType();
            String description = mManufacturer.getDescription();
            deviceBean.setModel(modle);
            deviceBean.setDeviceType(deviceType);
            deviceBean.setDescription(description);
            // On the insert path no hide happens in this branch, so only the final call below
            // closes the indicator.
            if (connectAfterSave) {
                activity.insertDeviceLocally(deviceBean);
            } else {
                activity.initFragments();
                activity.hideLoading();
            }
        } else {
            String s = activity.context.getString(R.string.common_error_result) + manufacturerBean.desc;
            activity.showMessage("", s);
        }
        // Reached by both result branches; on the fragment path hideLoading therefore runs a
        // second time.
        activity.hideLoading();
    }
}
