/*
 * Replaces any error with a ResultJsonBean whose result is -1112 and whose desc is the localized
 * parse-error text, so failures reach the observer as a normal non-zero result.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

class StationResultErrorMapper implements io.reactivex.functions.Function<Throwable, ResultJsonBean> {
    private final StationActivity activity;
    private final Context context;

    StationResultErrorMapper(StationActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
        ResultJsonBean bean = new ResultJsonBean();
        bean.result = -1112;
        // The throwable is not read, so its own message is lost.
        bean.desc = this.context.getString(R.string.error_in_parsing_data);
        return bean;
    }
}
