/*
 * Used with onErrorReturn to turn any Throwable into the fixed code -1100, so the observer gets a
 * failure as an ordinary non-zero result instead of an error.
 */
package com.selsatec.installer.ui.operation.distribution;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ErrorCodeMapper implements Function<Throwable,Integer> {
    final MDCommonActivity activity;

    ErrorCodeMapper(MDCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable e) {
        return -1100;
    }
}
