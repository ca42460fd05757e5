/*
 * Maps any Throwable to the fixed code -1100, so an error reaches the observer as an ordinary
 * non-zero integer result.
 */
package com.selsatec.installer.ui.elecmanager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class PowerSupplyErrorMapper implements Function<Throwable, Integer> {
    private final PowerSupplyActivity activity;

    PowerSupplyErrorMapper(PowerSupplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
