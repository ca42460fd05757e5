/*
 * Turns any error from a stream into the fixed value -1100, so the subscriber sees an ordinary
 * result instead of an error.
 */
package com.selsatec.installer.ui;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class RegisterErrorDefaultMapper implements Function<Throwable, Integer> {
    final RegisterActivity registerActivity;

    RegisterErrorDefaultMapper(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
