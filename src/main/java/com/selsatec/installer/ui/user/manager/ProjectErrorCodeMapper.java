/*
 * Maps any throwable from a project-edit stream to the fixed code -1100, dropping the throwable's
 * details.
 */
package com.selsatec.installer.ui.user.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ProjectErrorCodeMapper implements Function<Throwable, Integer> {

    final ProjectEditActivity activity;

    ProjectErrorCodeMapper(ProjectEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
