/*
 * Converts any error in the threshold list request into a ThresholdBean with result -1112 and
 * module_add_service_err as desc. A handler such as AlarmThresholdListCallback then shows that
 * text through its non-zero branch instead of the stream failing.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.entity.ThresholdBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ThresholdErrorMapper implements Function<Throwable, ThresholdBean> {

    private final AlarmWarningActivity activity;
    private final Context context;

    ThresholdErrorMapper(AlarmWarningActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ThresholdBean apply(@NonNull Throwable throwable) throws Exception {
        ThresholdBean obj = new ThresholdBean();
        obj.result = -1112;
        obj.desc = context.getString(com.selsatec.installer.R.string.module_add_service_err);
        return obj;
    }
}
