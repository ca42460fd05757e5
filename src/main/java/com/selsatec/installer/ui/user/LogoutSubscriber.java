/*
 * Runs the logout steps on subscription. It stops the shared Connection's heartbeat, then calls
 * isPingOk and then isReceiveOk, logging a timestamp after each step so the log shows how long
 * each took. Both results are ignored.
 */
package com.selsatec.installer.ui.user;

import com.selsatec.installer.mina.Connection;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class LogoutSubscriber implements ObservableOnSubscribe<Integer> {

    final UserInfoActivity activity;

    LogoutSubscriber(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        Connection connection = Connection.getInstance();
        connection.stopHeartbeat();
        String time = DateUtils.nowDateTime();
        Logger.logInfo(Logger.getCallerTag(), "--- userfragment onLogout-- time2=" + time);
        connection.isPingOk();
        time = DateUtils.nowDateTime();
        Logger.logInfo(Logger.getCallerTag(), "--- userfragment onLogout-- time3=" + time);
        connection.isReceiveOk();
        time = DateUtils.nowDateTime();
        Logger.logInfo(Logger.getCallerTag(), "--- userfragment onLogout-- time4=" + time);
        // With an emitter present it emits 0 and completes whatever the connection calls did; with
        // a null emitter nothing is emitted.
        if (emitter != null) {
            emitter.onNext(0);
            emitter.onComplete();
        }
    }
}
