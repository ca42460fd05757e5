/*
 * Connection-state listener registered on the connector in ConnectManager's constructor; it only
 * logs session creation and destruction, keeping the empty handlers of NoOpServiceListener for
 * every other event.
 */
package com.selsatec.installer.connection;

import org.apache.mina.core.session.IoSession;

import com.selsatec.installer.util.Logger;

class SessionLogListener extends ConnectManager.NoOpServiceListener {
    final ConnectManager owner;

    SessionLogListener(ConnectManager connectManager) {
        // NoOpServiceListener is an inner class, so its enclosing ConnectManager instance has to
        // be supplied this way.
        connectManager.super();
        this.owner = connectManager;
    }

    @Override
    public void sessionCreated(IoSession session) {
        super.sessionCreated(session);
        Logger.logError(Logger.getCallerTag(), "--Test--IoSession连接建立......");
    }

    @Override
    public void sessionDestroyed(IoSession session) {
        super.sessionDestroyed(session);
        Logger.logError(Logger.getCallerTag(), "--Test--断开连接,开启连接线程,正在尝试重新连接......");
    }
}
