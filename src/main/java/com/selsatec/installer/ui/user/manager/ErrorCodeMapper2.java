/*
 * Maps any error in the chain to the fixed code -1100, so the downstream observer gets an ordinary
 * integer instead of onError.
 */
package com.selsatec.installer.ui.user.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ErrorCodeMapper2 implements Function<Throwable, Integer> {
    final AccountSubProjectStationActivity activity;

    ErrorCodeMapper2(AccountSubProjectStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable e) {
        return -1100;
    }
}
