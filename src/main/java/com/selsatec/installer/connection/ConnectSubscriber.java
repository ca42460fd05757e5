/*
 * Source of the reconnect pipeline in ConnectManager.scheduleReconnect, run on the io scheduler:
 * it stops the Connection heartbeat, calls isPingOk and isReceiveOk, then emits 0 and completes,
 * and that value reaches CloseCallback after a 100 ms delay.
 */
package com.selsatec.installer.connection;

import com.selsatec.installer.mina.Connection;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ConnectSubscriber implements ObservableOnSubscribe<Integer> {
    final ConnectManager owner;

    ConnectSubscriber(ConnectManager connectManager) {
        this.owner = connectManager;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        Connection conn = Connection.getInstance();
        conn.stopHeartbeat();
        conn.isPingOk();
        conn.isReceiveOk();

        if (emitter != null) {
            emitter.onNext(0);
            emitter.onComplete();
        }
    }
}
