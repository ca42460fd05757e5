/*
 * Maps any error from the station configuration stream to the fixed code -1100, so subscribers get
 * a value instead of an error.
 */
package com.selsatec.installer.ui.user.configure;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class StationErrorMapper implements Function<Throwable, Integer> {
    final StationConfigureActivity activity;

    StationErrorMapper(StationConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
