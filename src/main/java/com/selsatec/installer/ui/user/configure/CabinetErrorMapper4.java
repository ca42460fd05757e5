/*
 * Maps any error from the cabinet configuration stream to the fixed code -1100, so subscribers get
 * a value instead of an error.
 */
package com.selsatec.installer.ui.user.configure;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class CabinetErrorMapper4 implements Function<Throwable, Integer> {
    final CabinetConfigActivity activity;

    CabinetErrorMapper4(CabinetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        // The throwable is ignored, so every kind of failure yields the same -1100.
        return -1100;
    }
}
