/*
 * Receives parsed device configuration for CabinetConfigActivity. A result of 0 passes the bean to
 * saveDeviceConfig. Any other result rebuilds the activity's items from ConfigBuilder, using the
 * current operationType and cabinet, puts them in the adapter and hides loading.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.config.ConfigBuilder;
import com.selsatec.installer.entity.DeviceConfigureBean;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.Logger;

/**
 * 单元/机柜基本信息设置页面
 * 解析单元/机柜信息接口
 */
class CabinetDeviceConfigCallback extends BaseObserver<DeviceConfigureBean> {
    final CabinetConfigActivity activity;
    final Context context;

    CabinetDeviceConfigCallback(CabinetConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(DeviceConfigureBean deviceConfigureBean) {
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }
        if (deviceConfigureBean == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            activity.hideLoading();
            return;
        }
        int result = deviceConfigureBean.result;
        if (result == 0) {
            // Success hands over to saveDeviceConfig, and loading is not hidden here.
            // Only the failure path hides it in this method.
            activity.saveDeviceConfig(deviceConfigureBean);
        } else {
            // The fallback list is built from the activity's own operationType and cabinet, not
            // from the failed response.
            activity.items = ConfigBuilder.cabinetConfigItems(context,
                    activity.operationType, activity.cabinet);
            if (activity.mAdapter != null) {
                activity.mAdapter.setData(activity.items);
            }
            activity.hideLoading();
        }
        // Runs after either branch, but not when the activity is finishing or the bean is null,
        // since both of those return early.
        Logger.logInfo(Logger.getCallerTag(), "--获取信息的结果-->result=" + result);
    }
}
