/*
 * Handles the manufacturer list reply on the device manager screen. On result 0 with a non-empty
 * list, it stores the list on the selected device. It then gives each device in the activity's
 * device list the name of the manufacturer whose id matches the device's manufacturer field, and
 * builds the fragments. Loading is hidden on every path, including a finishing activity, a null
 * bean and a non-zero result.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.DeviceConfigureBean;
import com.selsatec.installer.entity.stationconfig.ManufacturerBean;
import com.selsatec.installer.util.Logger;

import java.util.List;

class ManufacturerListObserver extends BaseObserver<ManufacturerBean> {
    final DeviceManagerActivity activity;
    final Context context;

    ManufacturerListObserver(DeviceManagerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ManufacturerBean bean_) {
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }

        if (bean_ == null) {
            activity.showMessage(context.getString(R.string.Request_Failed), "");
            activity.hideLoading();
            return;
        }

        int result_ = bean_.result;
        if (result_ == 0) {
            List<ManufacturerBean> manufacturerBeanList = bean_.getmList();
            // A null list counts as 0, so a null or empty list returns here with no fragments
            // built.
            int count_ = manufacturerBeanList == null ? 0 : manufacturerBeanList.size();
            if (count_ < 1) {//获取厂家列表失败
                Logger.logInfo(Logger.getCallerTag(), "--获取厂家列表失败---");
                activity.hideLoading();
                return;
            }

            // The list is stored on the selected device before the device list is checked, so it
            // is kept even when the method returns early below.
            if (activity.selectedDevice != null) {
                activity.selectedDevice.setmManufacturerModleBeanList(manufacturerBeanList);
            }

            // With no devices in the list, the method returns before building fragments.
            int size_ = activity.deviceList == null ? 0 : activity.deviceList.size();
            if (size_ < 1) {
                Logger.logInfo(Logger.getCallerTag(), "--获取厂家列表--->count=" + size_);
                activity.hideLoading();
                return;
            }

            //更新到列表中
            String manufacturerName;
            // Each device is compared with every manufacturer in turn; for n devices and m
            // manufacturers this is up to n times m comparisons.
            for (int i = 0; i < size_; i++) {
                DeviceConfigureBean deviceConfigureBean = activity.deviceList.get(i);
                if (deviceConfigureBean == null) {
                    continue;
                }
                String manufacturer = deviceConfigureBean.getManufacturer();
                // Devices with no manufacturer id keep whatever name they already have.
                if (TextUtils.isEmpty(manufacturer)) {
                    continue;
                }
                for (int j = 0; j < count_; j++) {
                    ManufacturerBean manufacturerBean = manufacturerBeanList.get(j);
                    if (manufacturerBean == null) {
                        continue;
                    }
                    String manufacturerId = manufacturerBean.getManufacturerId();
                    // The name is read before the id check, but it is only used when this entry's
                    // id matches.
                    manufacturerName = manufacturerBean.getManufacturerName();
                    if (TextUtils.isEmpty(manufacturerId)) {
                        continue;
                    }
                    // Example: a device whose manufacturer is "12" gets the name of the first
                    // entry with id "12"; the break means a later entry with the same id is never
                    // used.
                    if (manufacturerId.equals(manufacturer)) {
                        deviceConfigureBean.setManufacturerName(manufacturerName);
                        break;
                    }
                }
            }

            // Fragments are built only after every device has its name, so they show the names set
            // above.
            activity.initFragments();
        } else {
            // A non-zero result only logs; device names and fragments stay as they were.
            Logger.logInfo(Logger.getCallerTag(), "--获取厂家列表失败--->count=-1");
        }
        activity.hideLoading();
    }
}
