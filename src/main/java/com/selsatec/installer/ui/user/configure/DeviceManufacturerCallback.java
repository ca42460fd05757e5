/*
 * Handles the reply to a manufacturer list request on the device manager screen. If the reply
 * succeeds, it submits the device with a chosen manufacturer. It first stops when the activity is
 * finishing or the reply is null. On result 0 it stores the list on the selected device, picks one
 * entry, copies that entry's id and name into the configure bean and calls submitDevice. A
 * non-zero result is shown as a message instead.
 */
package com.selsatec.installer.ui.user.configure;

import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.DeviceConfigureBean;
import com.selsatec.installer.entity.stationconfig.ManufacturerBean;

import java.util.List;

class DeviceManufacturerCallback extends BaseObserver<ManufacturerBean> {
    final DeviceManagerActivity activity;
    final DeviceConfigureBean config;

    DeviceManufacturerCallback(DeviceManagerActivity activity, DeviceConfigureBean config) {
        this.activity = activity;

        this.config = config;
    }

    @Override
    public void onSuccess(ManufacturerBean result) {
        if (activity.isFinishing()) {
            activity.hideLoading();

            return;
        }

        if (result == null) {
            activity.showToast(activity.context.getString(R.string.SocketError), "");

            activity.hideLoading();

            return;
        }

        if (result.result == 0) {   //请求成功
            List<ManufacturerBean> manufacturerList = result.getmList();

            // A null list counts as zero, so a missing list and an empty list both end with the
            // no-manufacturer message.
            int count = (manufacturerList == null ? 0 : manufacturerList.size());

            if (count <= 0) {
                activity.showMessage("", "当前没有厂家,无法设备关联!请先添加厂家!");

                activity.hideLoading();

                return;
            }

            if (activity.selectedDevice != null) {
                activity.selectedDevice.setmManufacturerModleBeanList(manufacturerList);
            }

            // The first entry is the default. The loop replaces it with any entry whose id is
            // exactly "ontech" or "Ontech", and a later match wins, so [A, ontech, Ontech] picks
            // the third entry.
            ManufacturerBean manufacturer = manufacturerList.get(0);

            for (int i = 0, size = manufacturerList.size(); i < size; i++) {
                ManufacturerBean bean = manufacturerList.get(i);

                if (bean == null) {
                    continue;
                }

                String id = bean.getManufacturerId();

                if (!TextUtils.isEmpty(id) && id.equals("ontech")) {
                    manufacturer = bean;
                }

                if (!TextUtils.isEmpty(id) && id.equals("Ontech")) {
                    manufacturer = bean;
                }
            }

            // Reached when the default first entry is null and no id matched, or when no configure
            // bean was passed in.
            if (manufacturer == null || config == null) {
                activity.showMessage("", "厂家信息错误,请核对!");

                activity.hideLoading();

                return;
            }

            config.setManufacturer(manufacturer.getManufacturerId());

            config.setManufacturerName(manufacturer.getManufacturerName());

            String manufacturerId = manufacturer.getManufacturerId();

            activity.submitDevice(config, manufacturerId, true);
        } else {
            String msg = activity.context.getString(R.string.MemberValidPrefix)
                    + result.desc;

            activity.showMessage("", msg);
        }

        // hideLoading runs here both after submitDevice has been called and after a non-zero
        // result has been shown.
        activity.hideLoading();
    }
}
