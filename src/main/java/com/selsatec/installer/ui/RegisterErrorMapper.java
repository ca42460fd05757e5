/*
 * Maps every Throwable to the constant -1100, so a stream can finish with a value rather than with
 * onError.
 */
package com.selsatec.installer.ui;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class RegisterErrorMapper implements Function<Throwable, Integer> {
    final RegisterActivity registerActivity;

    RegisterErrorMapper(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
