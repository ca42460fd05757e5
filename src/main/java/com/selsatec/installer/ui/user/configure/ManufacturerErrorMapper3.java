/*
 * Turns any error in the manufacturer request into an ordinary ManufacturerBean with result -1112
 * and the module_add_service_err text as desc. The stream then ends with a value that
 * ManufacturerCallback reports through its non-zero branch.
 */
package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.entity.stationconfig.ManufacturerBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ManufacturerErrorMapper3 implements Function<Throwable, ManufacturerBean> {

    private final DeviceManagerActivity activity;

    ManufacturerErrorMapper3(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public ManufacturerBean apply(@NonNull Throwable throwable) throws Exception {
        ManufacturerBean bean = new ManufacturerBean();
        bean.result = -1112;
        bean.desc = activity.context.getString(com.selsatec.installer.R.string.module_add_service_err);
        return bean;
    }
}
