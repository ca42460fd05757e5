/*
 * Maps any Throwable to the fixed code -1100 whatever its kind, so an Rx chain reports failure as
 * an integer result instead of an error.
 */
package com.selsatec.installer.ui.user.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class StationErrorFunction implements Function<Throwable, Integer> {
    final AccountSubProjectStationActivity activity;

    StationErrorFunction(AccountSubProjectStationActivity context) {
        this.activity = context;
    }

    @Override
    public Integer apply(@NonNull Throwable error) {
        return Integer.valueOf(-1100);
    }
}
