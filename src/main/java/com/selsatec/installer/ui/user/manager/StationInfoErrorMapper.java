/*
 * Replaces any error with a StationBean whose result is -1112 and whose desc is the localized
 * parse-error text.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.StationBean;

class StationInfoErrorMapper implements io.reactivex.functions.Function<Throwable, StationBean> {
    private final StationActivity activity;
    private final Context context;

    StationInfoErrorMapper(StationActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public StationBean apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
        StationBean bean = new StationBean();
        // StationInfoObserver sends -1112 to its default branch, which shows this desc after the
        // failure prefix.
        bean.result = -1112;
        bean.desc = this.context.getString(R.string.error_in_parsing_data);
        return bean;
    }
}
