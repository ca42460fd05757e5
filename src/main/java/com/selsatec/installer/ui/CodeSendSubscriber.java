/*
 * Starts a record query when the stream is subscribed. A new ConnectionService is given the
 * activity's context, the emitter, the value 4001, the server address and port read from the
 * ServerConfig singleton at that moment, and the type, session and flag fixed at construction, so
 * queryRecord decides what is emitted.
 */
package com.selsatec.installer.ui;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.selsatec.installer.manager.ServerConfig;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.service.callback.ConnectionService;

class CodeSendSubscriber implements ObservableOnSubscribe<Integer> {
    final RegisterActivity activity;
    final int type;
    final UserSession params ;
    final boolean flag ;

    CodeSendSubscriber(RegisterActivity activity, int type, UserSession params, boolean flag) {
        this.activity = activity;
        this.type = type;
        this.params = params;
        this.flag = flag;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        ConnectionService connectionService = new ConnectionService();
        connectionService.queryRecord(activity.context, e, 4001, ServerConfig.getInstance().getServerIp(), ServerConfig.getInstance().getServerPort(), type, params, flag);
    }
}
