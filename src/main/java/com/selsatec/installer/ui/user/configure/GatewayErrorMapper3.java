/*
 * Converts any Throwable in a gateway request chain into a ResultJsonBean with result -1112 and
 * the localized network-request error as desc. Observers then handle a transport failure like a
 * server reply with a non-zero result.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class GatewayErrorMapper3 implements Function<Throwable, ResultJsonBean> {
    final GatewayConfigureActivity activity;
    final Context context;

    GatewayErrorMapper3(GatewayConfigureActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean bean = new ResultJsonBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.error_network_request);
        return bean;
    }
}
