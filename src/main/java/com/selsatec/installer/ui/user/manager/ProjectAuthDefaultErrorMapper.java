/*
 * Replaces any stream error with result code -1100, so the observer handles it as an ordinary
 * failure code rather than an error.
 */
package com.selsatec.installer.ui.user.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ProjectAuthDefaultErrorMapper implements Function<Throwable, Integer> {
    final ProjectAuthAccountActivity activity;

    ProjectAuthDefaultErrorMapper(ProjectAuthAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable th) throws Exception {
        return -1100;
    }
}
