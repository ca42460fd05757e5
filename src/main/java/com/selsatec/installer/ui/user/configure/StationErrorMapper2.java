/*
 * Maps each Throwable from the station request to the fixed integer -1100, whatever its type or
 * message, so each failure looks alike downstream.
 */
package com.selsatec.installer.ui.user.configure;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class StationErrorMapper2 implements Function<Throwable, Integer> {
    final StationConfigureActivity activity;

    StationErrorMapper2(StationConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
