/*
 * Final observer of the reconnect pipeline built in ConnectManager.scheduleReconnect; it receives
 * values on the Android main thread and only logs the Integer result it gets.
 */
package com.selsatec.installer.connection;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.Logger;

class CloseCallback extends BaseObserver<Integer> {
    final ConnectManager owner;

    CloseCallback(ConnectManager connectManager) {
        super();
        this.owner = connectManager;
    }

    @Override
    public void onCloseConnection(Integer result) {
        Logger.logInfo(Logger.getCallerTag(), "--- onCloseConnection-- result=" + result);
    }
}
