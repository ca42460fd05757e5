/*
 * Turns any error in a home-list request chain into a ResultJsonBean with result -1112 and the
 * parse-error text. The stream then carries a failure bean instead of an error, and the throwable
 * itself is discarded.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class HomeResultErrorMapper implements Function<Throwable, ResultJsonBean> {

    final HomeListActivity activity;
    final Context context;

    HomeResultErrorMapper(HomeListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean result = new ResultJsonBean();
        result.result = -1112;
        result.desc = context.getString(R.string.error_in_parsing_data);
        return result;
    }
}
