/*
 * Turns any Throwable into the fixed result code -1100, ignoring the error's kind and message, so
 * an Rx chain can report failure as an ordinary Integer value.
 */
package com.selsatec.installer.ui.user.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ErrorCodeFunction implements Function<Throwable, Integer> {
    final MeActivity activity;

    ErrorCodeFunction(MeActivity context) {
        this.activity = context;
    }

    @Override
    public Integer apply(@NonNull Throwable error) {
        return Integer.valueOf(-1100);
    }
}
