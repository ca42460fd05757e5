/*
 * Turns any Throwable into a StationBean with result -1112 and the parsing-error string. The
 * throwable is not inspected, so every error yields the same bean.
 */
package com.selsatec.installer.ui;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.StationBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class StationErrorMapper implements Function<Throwable, StationBean> {

    private final StationLocationOffLineActivity activity;
    private final Context context;

    StationErrorMapper(StationLocationOffLineActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public StationBean apply(@NonNull Throwable throwable) {
        StationBean result = new StationBean();
        // Non-zero, so StationLoadObserver treats it as a failure and shows desc in its toast.
        result.result = -1112;
        result.desc = context.getString(R.string.error_in_parsing_data);
        return result;
    }
}
