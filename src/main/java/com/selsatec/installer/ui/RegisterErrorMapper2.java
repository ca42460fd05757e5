/*
 * Maps every Throwable to the fixed code -1100, discarding the error itself and never touching the
 * stored activity.
 */
package com.selsatec.installer.ui;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class RegisterErrorMapper2 implements Function<Throwable, Integer> {

    final RegisterActivity activity;

    RegisterErrorMapper2(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
