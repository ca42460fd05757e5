/*
 * Turns any error from the device manager's electric-module request into an ElectricBean with
 * result -1112 and the failed-request text, so ElectricObserver sees a non-zero result and shows a
 * failure message instead of the stream erroring.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ElectricBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ElectricErrorMapper implements Function<Throwable, ElectricBean> {
    final DeviceManagerActivity activity;
    final Context context;

    ElectricErrorMapper(DeviceManagerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ElectricBean apply(@NonNull Throwable throwable_) {
        ElectricBean bean = new ElectricBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.Request_Failed);
        return bean;
    }
}
