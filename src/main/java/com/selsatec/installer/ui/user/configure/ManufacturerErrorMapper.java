/*
 * Replaces any error in a manufacturer request stream with a ManufacturerBean holding result -1112
 * and the SocketError text from the activity's context, so the subscriber sees a failed result
 * item instead of an error.
 */
package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.stationconfig.ManufacturerBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ManufacturerErrorMapper implements Function<Throwable, ManufacturerBean> {
    final DeviceManagerActivity activity;

    ManufacturerErrorMapper(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public ManufacturerBean apply(@NonNull Throwable throwable) {
        ManufacturerBean error = new ManufacturerBean();

        error.result = -1112;

        error.desc = activity.context.getString(R.string.SocketError);

        return error;
    }
}
