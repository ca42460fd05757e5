/*
 * Turns any Throwable into a ResultJsonBean with result -1112 and the localized parsing-error
 * text, so an onErrorReturn chain still hands its observer a normal result object.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ErrorResultMapper implements Function<Throwable, ResultJsonBean> {
    final ProjectAuthAccountActivity activity;
    final Context context;

    ErrorResultMapper(ProjectAuthAccountActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable e) {
        ResultJsonBean result = new ResultJsonBean();
        result.result = -1112;
        // The context given at construction resolves the text, so it must be non-null when an
        // error arrives.
        result.desc = context.getString(R.string.error_in_parsing_data);
        return result;
    }
}
