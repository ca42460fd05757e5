/*
 * Maps any error thrown in a gateway request stream to a ResultJsonBean with result -1112 and the
 * SocketError text, so the subscriber receives an ordinary item; GatewayConfigSource builds the
 * same bean when it catches an exception itself.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class GatewayErrorToResult implements Function<Throwable, ResultJsonBean> {
    final GatewayConfigureActivity activity;
    final Context context;

    GatewayErrorToResult(GatewayConfigureActivity activity, Context context) {
        this.activity = activity;

        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean error = new ResultJsonBean();

        error.result = -1112;

        error.desc = this.context.getString(R.string.SocketError);

        return error;
    }
}
