/*
 * Reacts to a pick in a popup list, in one of two modes fixed at construction. In mode 1 the pick
 * is a manufacturer: its name, with any trailing parenthesised part removed, and its ID are stored
 * on the device config, and the activity's submitDevice is called. In mode 2 the pick is a model:
 * it is refused if the device list already holds it. Otherwise it is stored, the device type and
 * description are copied from the manufacturer entries, and the fragments are rebuilt.
 */
package com.selsatec.installer.ui.user.configure;

import android.text.TextUtils;
import android.widget.TextView;

import com.selsatec.installer.entity.DeviceConfigureBean;
import com.selsatec.installer.entity.stationconfig.ManufacturerBean;
import com.selsatec.installer.config.ConfigBuilder;
import com.selsatec.installer.util.Logger;

import java.util.List;

import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

/**
 * 选择设备类型项目
 */
class DeviceSelectCallback implements ListPopupWindow.PopuWindowItemClickCallBack {
    private final DeviceManagerActivity activity;
    private final int mode;
    private final DeviceConfigureBean deviceConfig;
    private final List<ManufacturerBean> manufacturers;

    DeviceSelectCallback(DeviceManagerActivity activity, int mode, DeviceConfigureBean deviceConfig, List<ManufacturerBean> manufacturers) {
        this.activity = activity;
        this.mode = mode;
        this.deviceConfig = deviceConfig;
        this.manufacturers = manufacturers;
    }

    @Override
    public <T> void popuWindowItemCallBack(PopupBean popupBean, TextView view, int postion, T t) {
        String uName = popupBean.getuName();
        if (mode == 1) {// 选择设备生产商
            if (deviceConfig != null) {
                // Example: for "Acme (12)" the last "(" is at index 5, giving "Acme " and then
                // "Acme". A name starting with "(" is kept whole, because the position must be
                // above 0.
                if (!TextUtils.isEmpty(uName) && uName.contains("(")) {
                    int position = uName.lastIndexOf("(");
                    if (position > 0) uName = uName.substring(0, position);
                    if (!TextUtils.isEmpty(uName)) uName = uName.trim();
                }
                deviceConfig.setManufacturerName(uName);
                deviceConfig.setManufacturer(popupBean.getStrId());
                if (view != null) view.setText(uName);
            }
            // submitDevice is called even when deviceConfig is null, with the picked item's ID.
            activity.submitDevice(this.deviceConfig, popupBean.getStrId(), false);
        } else if (mode == 2) {// 选择设备型号
            // A duplicate model stops here with a message, leaving the config, the fragments and
            // the loader as they were.
            if (ConfigBuilder.containsModel(activity.deviceList, uName)) {
                activity.showMessage("", "同一网关下同一种型号只能有一个!");
                return;
            }
            if (deviceConfig != null) {
                deviceConfig.setModel(uName);
                if (view != null) view.setText(uName);
            }
            if (manufacturers != null && manufacturers.size() > 0) {
                int size = manufacturers.size();
                // Entries are checked in list order, and later ones overwrite earlier ones. An
                // entry whose model equals the pick copies its type and description. An entry with
                // an empty model, or an empty pick, resets them to 0 and "".
                for (int index = 0; index < size; index++) {
                    ManufacturerBean manufacturerBean = manufacturers.get(index);
                    if (manufacturerBean == null) continue;
                    String model = manufacturerBean.getModle();
                    int deviceType = manufacturerBean.getDeviceType();
                    String description = manufacturerBean.getDescription();
                    Logger.logInfo(Logger.getCallerTag(), "-->model=" + model + "-->mDeviceType=" + deviceType + "-->description=" + description);
                    if (TextUtils.isEmpty(model) || TextUtils.isEmpty(uName)) {
                        if (deviceConfig != null) {
                            deviceConfig.setDeviceType(0);
                            deviceConfig.setDescription("");
                        }
                    } else if (model.equals(uName)) {
                        if (deviceConfig != null) {
                            deviceConfig.setDeviceType(deviceType);
                            deviceConfig.setDescription(description);
                        }
                    }
                }
            } else {
                // With no manufacturer list, the type and description are reset to 0 and "".
                if (deviceConfig != null) {
                    deviceConfig.setDeviceType(0);
                    deviceConfig.setDescription("");
                }
            }
            activity.initFragments();
            activity.hideLoading();
        }
    }
}
