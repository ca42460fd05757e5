/*
 * Maps any Throwable from the device configuration request to a new DeviceConfigureBean with
 * result -1112 and the localized service_request_error text. The throwable itself is never
 * inspected, so every failure produces the same bean.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.DeviceConfigureBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class DeviceErrorMapper implements Function<Throwable, DeviceConfigureBean> {
    final DeviceManagerActivity activity;
    final Context context;

    DeviceErrorMapper(DeviceManagerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public DeviceConfigureBean apply(@NonNull Throwable throwable) {
        DeviceConfigureBean error = new DeviceConfigureBean();
        error.result = -1112;
        error.desc = context.getString(R.string.service_request_error);
        return error;
    }
}
