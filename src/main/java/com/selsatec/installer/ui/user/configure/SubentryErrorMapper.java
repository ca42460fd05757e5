/*
 * Turns any Throwable from the module configuration's subentry request into a SubentryNameBean
 * with result -1112 and the localized network-request error text. This matches the bean that
 * ModuleJsonSubscriber emits when its own setup throws, so both paths yield the same failure
 * value.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.stationconfig.SubentryNameBean;

import io.reactivex.functions.Function;

class SubentryErrorMapper implements Function<Throwable, SubentryNameBean> {
    final ModuleConfigActivity activity;
    final Context context;

    SubentryErrorMapper(ModuleConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public SubentryNameBean apply(@NonNull Throwable throwable) {
        SubentryNameBean bean = new SubentryNameBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.error_network_request);
        return bean;
    }
}
