/*
 * Replaces any error raised in the device telemetry request stream with an ordinary
 * TelecommTelemetryBean, so the subscriber gets a failed reply instead of an error event.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.stationconfig.TelecommTelemetryBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class DeviceDetailTelemetryErrorMapper implements Function<Throwable, TelecommTelemetryBean> {
    final DeviceDetailActivity activity;
    final Context context;

    DeviceDetailTelemetryErrorMapper(DeviceDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public TelecommTelemetryBean apply(@NonNull Throwable throwable) throws Exception {
        TelecommTelemetryBean tempResultBean = new TelecommTelemetryBean();
        // Every throwable, whatever its type, yields the same bean: -1112 is non-zero, so a
        // consumer that treats only result 0 as success, such as DeviceDetailTelemetryObserver,
        // takes its failure branch and shows the data-exception text as desc.
        tempResultBean.result = -1112;
        tempResultBean.desc = context.getString(R.string.data_exception);
        return tempResultBean;
    }
}
