/*
 * Maps any Throwable to the fixed result code -1100, so a failure can be delivered as an ordinary
 * Integer value.
 */
package com.selsatec.installer.ui;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class LoginErrorMapper2 implements Function<Throwable, Integer> {

    final LoginActivity activity;

    LoginErrorMapper2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
