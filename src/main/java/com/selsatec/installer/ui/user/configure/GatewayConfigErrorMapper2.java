/*
 * Replaces any error raised in the gateway configuration stream with a ResultJsonBean that reads
 * as a failed reply.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class GatewayConfigErrorMapper2 implements Function<Throwable, ResultJsonBean> {
    final GatewayConfigureActivity activity;
    final Context context;

    GatewayConfigErrorMapper2(GatewayConfigureActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) throws Exception {
        ResultJsonBean tempResultBean = new ResultJsonBean();
        // Every throwable gives the same bean: result -1112 is non-zero, so observers that check
        // for 0 treat it as a failure, and the data-exception text becomes its desc.
        tempResultBean.result = -1112;
        tempResultBean.desc = context.getString(R.string.data_exception);
        return tempResultBean;
    }
}
