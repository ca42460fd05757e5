/*
 * Converts any error on an alarm configuration stream into a ResultJsonBean with result -1112 and
 * the module_add_service_err text. A subscriber such as ThresholdUpdateCallback therefore receives
 * a value and reports it through its non-zero branch, instead of getting an error callback.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ResultErrorMapper implements Function<Throwable, ResultJsonBean> {

    private final AlarmWarningActivity activity;
    private final Context context;

    ResultErrorMapper(AlarmWarningActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) throws Exception {
        ResultJsonBean obj = new ResultJsonBean();
        obj.result = -1112;
        obj.desc = context.getString(com.selsatec.installer.R.string.module_add_service_err);
        return obj;
    }
}
