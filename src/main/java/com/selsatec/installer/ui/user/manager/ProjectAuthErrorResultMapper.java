/*
 * Turns any error into a ResultJsonBean with result -1112 and the localized parsing-error text as
 * desc. An observer such as UserRemoveCallback then shows that text as a failure instead of
 * receiving an error.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ProjectAuthErrorResultMapper implements Function<Throwable, ResultJsonBean> {
    final Context context;
    final ProjectAuthAccountActivity activity;

    ProjectAuthErrorResultMapper(ProjectAuthAccountActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable th) throws Exception {
        ResultJsonBean resultJsonBean = new ResultJsonBean();
        resultJsonBean.result = -1112;
        resultJsonBean.desc = this.context.getString(R.string.error_in_parsing_data);
        return resultJsonBean;
    }
}
