/*
 * Its only effect is calling loadData on MDTransformerActivity, and scheduling is left to whoever
 * runs it.
 */
package com.selsatec.installer.ui.operation.distribution;

/**
 * Runnable that reloads the transformer data.
 */
class TransformerClearRunnable implements Runnable {
    TransformerClearRunnable(MDTransformerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadData();
    }

    final MDTransformerActivity activity;
}
