/*
 * Byte-data handler tied to a LogoutSubscriber that only logs: it writes the receiverId argument
 * into the line labelled result and ignores the error code, socket id, bytes and package name.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.service.ByteDataHandler;
import com.selsatec.installer.util.Logger;

class LogoutMessageHandler extends ByteDataHandler {
    final LogoutSubscriber owner;

    LogoutMessageHandler(LogoutSubscriber context) {
        this.owner = context;
    }

    @Override
    protected void handleData(int errorCode, int receiverId, int socketId, byte[] bytes, String packageName) {
        Logger.logInfo(Logger.getCallerTag(), "--- userfragment onLogout-- result=" + receiverId);
    }
}
