/*
 * Converts any error in a project-edit stream into a ResultJsonBean with result -1112 and the
 * parse-error text. Because -1112 is nonzero, an observer testing result against 0, as
 * ProjectUpdateObserver does, takes its failure path and shows this desc.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ProjectResultErrorMapper implements Function<Throwable, ResultJsonBean> {

    final ProjectEditActivity activity;
    final Context context;

    ProjectResultErrorMapper(ProjectEditActivity activity, Context context) {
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
