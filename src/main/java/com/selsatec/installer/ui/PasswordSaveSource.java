/*
 * Observable source for request code 4001 that passes the emitter, server address and port, record
 * type, session and remember flag to ConnectionService.queryRecord.
 */
package com.selsatec.installer.ui;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.selsatec.installer.manager.ServerConfig;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.service.callback.ConnectionService;

class PasswordSaveSource implements ObservableOnSubscribe<Integer> {
    final PasswordActivity activity;
    final UserSession session;
    final boolean remember;
    final int recordType;

    PasswordSaveSource(PasswordActivity activity, int recordType, UserSession session, boolean remember) {
        this.activity = activity;
        this.recordType = recordType;
        this.session = session;
        this.remember = remember;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        // The server IP and port are read from ServerConfig when subscribe runs, while the record
        // type, session and flag are fixed at construction.
        new ConnectionService().queryRecord(this.activity.context, e, 4001, ServerConfig.getInstance().getServerIp(), ServerConfig.getInstance().getServerPort(), this.recordType, this.session, this.remember);
    }
}
