/*
 * Maps any error in the meter configuration stream to code -1100, so the integer observer receives
 * a failure code instead of onError.
 */
package com.selsatec.installer.ui.user.configure;

import android.support.annotation.NonNull;

import io.reactivex.functions.Function;

/**
 * 电表配置
 */
class ModuleConfigErrorCodeMapper implements Function<Throwable, Integer> {

    final ModuleConfigActivity activity;

    ModuleConfigErrorCodeMapper(ModuleConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
