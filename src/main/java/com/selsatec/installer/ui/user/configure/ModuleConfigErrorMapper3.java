/*
 * Turns any Throwable from a module configuration stream into the Integer -1100, so downstream
 * observers receive a value instead of an error.
 */
package com.selsatec.installer.ui.user.configure;

import android.support.annotation.NonNull;

import io.reactivex.functions.Function;

class ModuleConfigErrorMapper3 implements Function<Throwable,Integer> {
    final ModuleConfigActivity activity;

    ModuleConfigErrorMapper3(ModuleConfigActivity activity){
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) throws Exception {
        return -1100;
    }
}
