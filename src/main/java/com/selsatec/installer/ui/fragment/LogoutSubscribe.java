package com.selsatec.installer.ui.fragment;

import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.mina.Connection;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Logs the user out on the server and tears down the connection threads.
 */
class LogoutSubscribe implements ObservableOnSubscribe<Integer> {

    final UserFragment fragment;

    LogoutSubscribe(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {

        // tell the server that the user quits.
        Connection connection = Connection.getInstance();
        // When not connected nothing is sent, but 0 is still emitted below.
        if (connection.isConnected()) {
            connection.sendCheckIn(fragment.context, 1005, UserSession.getInstance(), new LogoutCallback(this));

            // when to quit account, stop the heartbeat.
            connection.stopHeartbeat();

            // wait the heart thread to stop.
            connection.isPingOk();

            // wait the receive thread exit.
            connection.isReceiveOk();
        }

        // 0 is emitted whether or not the server replied, because the reply is ignored.
        if (e != null) {
            e.onNext(0);
            e.onComplete();
        }
    }
}
