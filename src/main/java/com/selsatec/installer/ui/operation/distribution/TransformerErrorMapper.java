package com.selsatec.installer.ui.operation.distribution;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Maps a throwable to an error code for the transformer Rx chain.
 */
class TransformerErrorMapper implements Function<Throwable, Integer> {
    TransformerErrorMapper(MDTransformerActivity activity) {
        this.activity = activity;
    }

    /**
     * Every throwable becomes status -1100, so the chain emits a status instead of an error. The
     * throwable is discarded.
     */
    @Override
    public Integer apply(@NonNull Throwable t) {
        return -1100;
    }

    final MDTransformerActivity activity;
}
