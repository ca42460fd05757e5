/*
 * Turns every Throwable into -1100, which ProjectAuthLeafObserver shows as an error message; the
 * throwable and the activity are not read.
 */
package com.selsatec.installer.ui.user.manager;

class ProjectAuthLeafErrorMapper implements io.reactivex.functions.Function<Throwable, Integer> {
    private final ProjectAuthLeafProjectActivity activity;

    ProjectAuthLeafErrorMapper(ProjectAuthLeafProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
        return -1100;
    }
}
