/*
 * Maps any error in the project list stream to -1100, so ProjectGroupResultObserver receives a
 * non-zero code and shows its failure toast instead of the stream ending in an error.
 */
package com.selsatec.installer.ui.user.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ProjectGroupErrorMapper implements Function<Throwable, Integer> {
    final AccountGroupSunProjectActivity activity;

    ProjectGroupErrorMapper(AccountGroupSunProjectActivity activity) {
        this.activity = activity;
    }


    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
