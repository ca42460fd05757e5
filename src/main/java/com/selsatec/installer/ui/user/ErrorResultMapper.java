/*
 * Turns any error raised in an RxJava stream into a failure ResultJsonBean, so the subscriber
 * receives an ordinary result instead of an error. The result code is fixed at -1112 and the
 * description comes from the no_service_available string.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Maps a stream error to a failure result.
 */
class ErrorResultMapper implements Function<Throwable, ResultJsonBean> {
    final UserInfoActivity activity;
    final Context context;

    ErrorResultMapper(UserInfoActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable e) {
        // The throwable is never inspected, so every kind of error yields the same result.
        ResultJsonBean result = new ResultJsonBean();
        result.result = -1112;
        result.desc = context.getString(R.string.no_service_available);
        return result;
    }
}
