/*
 * Maps any Throwable in the device model request chain to a ManufacturerBean with result -1112 and
 * the localized network-request error text. An observer then reads the failure as an ordinary
 * non-zero result and can show desc.
 */
package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.stationconfig.ManufacturerBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ManufacturerErrorMapper2 implements Function<Throwable, ManufacturerBean> {
    final DeviceManagerActivity activity;

    ManufacturerErrorMapper2(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public ManufacturerBean apply(@NonNull Throwable throwable) {
        ManufacturerBean bean = new ManufacturerBean();
        bean.result = -1112;
        bean.desc = activity.context.getString(R.string.error_network_request);
        return bean;
    }
}
