/*
 * Function that turns any Throwable into the result code -1100, so an error reaches result
 * handling as an ordinary code.
 */
package com.selsatec.installer.ui.operation.distribution;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class TransformerFailureMapper implements Function<Throwable, Integer> {
    final MDTransformerActivity activity;

    TransformerFailureMapper(MDTransformerActivity activity) {
        this.activity = activity;
    }

    // Any error is reported as the generic failure code
    @Override
    public Integer apply(@NonNull Throwable throwable) {
        // Being nonzero, this code sends observers that test for 0 into their failure branch.
        return -1100;
    }
}
