package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ProjectBeanJson;

/**
 * Turns any error into a ProjectBeanJson with result -1112 and a resource message. Subscribers get
 * a value instead of an error, and the throwable is dropped.
 */
class HomeListProjectErrorMapper implements io.reactivex.functions.Function<Throwable, ProjectBeanJson> {
    private final HomeListActivity activity;
    private final Context context;

    HomeListProjectErrorMapper(HomeListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ProjectBeanJson apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
        ProjectBeanJson projectBean = new ProjectBeanJson();
        projectBean.result = -1112;
        projectBean.desc = this.context.getString(R.string.error_in_parsing_data);
        return projectBean;
    }
}
