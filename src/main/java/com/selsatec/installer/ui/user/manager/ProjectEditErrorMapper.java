/*
 * Turns any error in a ProjectEditActivity stream into a ResultJsonBean with result -1112 and the
 * parsing-error text. The stream then ends with a failure value instead of an error, and the
 * throwable itself is dropped.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ProjectEditErrorMapper implements Function<Throwable, ResultJsonBean> {
    final ProjectEditActivity activity;
    final Context context;

    ProjectEditErrorMapper(ProjectEditActivity activity,Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean resultModelJson = new ResultJsonBean();
        resultModelJson.result = -1112;
        resultModelJson.desc = context.getString(R.string.error_in_parsing_data);
        return resultModelJson;
    }
}
