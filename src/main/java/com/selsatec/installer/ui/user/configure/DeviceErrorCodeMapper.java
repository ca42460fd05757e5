/*
 * Error handler for a device request chain. It turns any Throwable into the fixed code -1100, so
 * observers further down receive a failure as an ordinary integer result rather than as an error.
 */
package com.selsatec.installer.ui.user.configure;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class DeviceErrorCodeMapper implements Function<Throwable, Integer> {
    final DeviceManagerActivity activity;

    DeviceErrorCodeMapper(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
