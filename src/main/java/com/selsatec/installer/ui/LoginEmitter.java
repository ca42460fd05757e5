/*
 * Starts a connection request when an RxJava observable is subscribed, handing the emitter
 * straight to ConnectionService.submitRecord, so the Integer values a subscriber sees are whatever
 * that call emits. The context, page, session and refresh flag captured at construction are
 * forwarded unchanged. Each subscription creates its own service and reads the server address
 * afresh from the ServerConfig singleton.
 */
package com.selsatec.installer.ui;

import android.content.Context;

import com.selsatec.installer.manager.ServerConfig;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.service.callback.ConnectionService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class LoginEmitter implements ObservableOnSubscribe<Integer> {

    final LoginActivity activity;
    final Context context;
    final int page;
    final UserSession session;
    final boolean refresh;

    LoginEmitter(LoginActivity activity, Context context, int page, UserSession session, boolean refresh) {

        this.activity = activity;
        this.context = context;
        this.page = page;
        this.session = session;
        this.refresh = refresh;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {

        ConnectionService connectionService = new ConnectionService();

        connectionService.submitRecord(context
                , emitter
                , 4001
                , ServerConfig.getInstance().getServerIp()
                , ServerConfig.getInstance().getServerPort()
                , page,
                session
                , refresh
        );
    }
}
