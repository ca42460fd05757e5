/*
 * Replaces any error with a ProjectBeanJson carrying result -1112 and the localized parse-error
 * text, so a failure arrives as an ordinary non-zero result.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ProjectBeanJson;

class HomeListGroupErrorMapper implements io.reactivex.functions.Function<Throwable, ProjectBeanJson> {
    private final HomeListActivity activity;
    private final Context context;

    HomeListGroupErrorMapper(HomeListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ProjectBeanJson apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
        ProjectBeanJson projectBean = new ProjectBeanJson();
        // Because -1112 is non-zero, HomeListObserver takes its failure branch when it receives
        // this bean.
        projectBean.result = -1112;
        projectBean.desc = this.context.getString(R.string.error_in_parsing_data);
        return projectBean;
    }
}
