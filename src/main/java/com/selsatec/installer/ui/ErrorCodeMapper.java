/*
 * Turns any error from the stream into the fixed Integer -1100, whatever the throwable, so
 * downstream code gets a value instead of an error.
 */
package com.selsatec.installer.ui;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ErrorCodeMapper implements Function<Throwable, Integer> {
    final RegisterActivity activity;

    ErrorCodeMapper(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
