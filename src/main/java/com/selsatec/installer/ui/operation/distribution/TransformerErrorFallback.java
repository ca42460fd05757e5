package com.selsatec.installer.ui.operation.distribution;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Returns error code for RxJava error fallback in the transformer chain.
 */
class TransformerErrorFallback implements Function<Throwable, Integer> {
    TransformerErrorFallback(MDTransformerActivity activity) {
        this.activity = activity;
    }

    /**
     * Same mapping as TransformerErrorMapper: any throwable becomes status -1100 and its details
     * are dropped.
     */
    @Override
    public Integer apply(@NonNull Throwable t) {
        return -1100;
    }

    final MDTransformerActivity activity;
}
