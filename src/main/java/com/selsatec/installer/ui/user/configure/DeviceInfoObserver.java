/*
 * Handles the device configuration reply for DeviceManagerActivity. A zero result stores the
 * returned list on the activity, builds its fragments, selects the first entry and loads models.
 * Whatever the result, if the list is empty or nothing is selected, a default configuration is
 * built from the gateway and the parsed device config. The reporting-cycle and infrared-delay
 * fields are then filled from the selected device.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.DeviceConfigureBean;
import com.selsatec.installer.cache.DeviceConfigParser;
import com.selsatec.installer.config.ConfigBuilder;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.NetworkUtils;

class DeviceInfoObserver extends BaseObserver<DeviceConfigureBean> {
    final DeviceManagerActivity activity;
    final Context context;

    DeviceInfoObserver(DeviceManagerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onSuccess(DeviceConfigureBean bean) {
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }

        if (bean == null) {
            activity.showToast(context.getString(R.string.service_request_error), "");
            activity.hideLoading();
            return;
        }
        int result = bean.result;
        // On a non-zero result the activity's previous list and selection stay as they were, and
        // the check below alone decides whether a default is needed.
        if (result == 0) {
            activity.deviceList = bean.getmList();
            activity.initFragments();
            if (activity.deviceList != null && activity.deviceList.size() > 0) {
                DeviceConfigureBean config = activity.deviceList.get(0);
                activity.selectedDevice = config;
            }
            activity.loadModels();
        }
        int channelType = 1;
        // 没有可用的设备配置时使用默认配置
        if (activity.deviceList == null || activity.deviceList.size() < 1 || activity.selectedDevice == null) {
            // Without a gateway the default uses channel type 1 and gateway id "1"; with one, both
            // come from the gateway's electrical type and product ID.
            channelType = activity.gateway == null ? 1 : activity.gateway.getDeviceElecType();
            DeviceConfigureBean device = DeviceConfigParser.getInstance().getConfig();
            DeviceConfigureBean config = ConfigBuilder.createDeviceConfigure(channelType, device, "", "");
            String count = activity.gateway == null ? "1" : activity.gateway.getDeviceProductID();
            config.setGatewayId(count);
            activity.selectedDevice = config;
        }
        // selectedDevice is non-null here, either the first list entry or the default built above.
        String second = activity.selectedDevice.getReportingCycleSecond();
        // An empty value, or one isNumber rejects, leaves the field untouched; otherwise the value
        // is parsed to an int and written back as its decimal text.
        if (!TextUtils.isEmpty(second)) {
            boolean b = NetworkUtils.getInstance(context).isNumber(second);
            if (b) {
                int reportingCycle = Integer.parseInt(second);
                activity.reportingCycleView.setText(String.valueOf(reportingCycle));
            }

        }
        String delay = activity.selectedDevice.getInfraredDelaySecond();
        if (!TextUtils.isEmpty(delay)) {
            boolean b = NetworkUtils.getInstance(context).isNumber(delay);
            if (b) {
                int infraredDelay = Integer.parseInt(delay);
                activity.infraredDelayView.setText(String.valueOf(infraredDelay));
            }

        }
        activity.hideLoading();
        Logger.logInfo(Logger.getCallerTag(), "--获取信息的结果-->result=" + result);
    }

}
