/*
 * Turns any Throwable from the news request into the fixed code -1100, ignoring both the error and
 * the stored activity.
 */
package com.selsatec.installer.ui;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class HomeNewsErrorMapper implements Function<Throwable, Integer> {
    final HomeNewsActivity activity;

    HomeNewsErrorMapper(HomeNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
