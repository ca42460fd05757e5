/*
 * Posted with a delay by ATSResultCallback, it hands the parsed telecontrol list to the callback's
 * activity through notifyTelecontrolResult.
 */
package com.selsatec.installer.ui.operation.distribution;

import java.util.List;

/**
 * Hands the fetched list to the ATS activity.
 */
class ATSListUpdater implements Runnable {
    ATSListUpdater(ATSResultCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        callback.activity.notifyTelecontrolResult(list);
    }

    final ATSResultCallback callback;
    final List list;
}
