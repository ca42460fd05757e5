/*
 * Maps any error on a station configuration stream to the fixed code -1100, ignoring the
 * throwable's type and message. Downstream handlers therefore receive a normal Integer value
 * instead of an error.
 */
package com.selsatec.installer.ui.user.configure;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ErrorCodeMapper implements Function<Throwable, Integer> {

    private final StationConfigureActivity activity;

    ErrorCodeMapper(StationConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) throws Exception {
        return -1100;
    }
}
