/*
 * Turns any error from the manufacturer list request into a ManufacturerBean with result -1112 and
 * the failed-request text, so ManufacturerListObserver sees a non-zero result and just logs,
 * instead of the stream erroring.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.stationconfig.ManufacturerBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ManufacturerErrorMapper4 implements Function<Throwable, ManufacturerBean> {
    final DeviceManagerActivity activity;
    final Context context;

    ManufacturerErrorMapper4(DeviceManagerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ManufacturerBean apply(@NonNull Throwable throwable_) {
        ManufacturerBean bean = new ManufacturerBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.Request_Failed);
        return bean;
    }
}
