/*
 * Converts any stream error into a ResultJsonBean with result -1112 and the request-timeout text,
 * so an onErrorReturn stage hands the observer a normal reply instead of onError.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class CabinetErrorMapper2 implements Function<Throwable, ResultJsonBean> {
    final CabinetConfigActivity activity;
    final Context context;

    CabinetErrorMapper2(CabinetConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) throws Exception {
        ResultJsonBean bean = new ResultJsonBean();
        // The throwable is never inspected: every error maps to this same code and message.
        bean.result = -1112;
        bean.desc = context.getString(R.string.request_timeout);
        return bean;
    }
}
