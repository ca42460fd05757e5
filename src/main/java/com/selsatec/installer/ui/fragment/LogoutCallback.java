/*
 * ByteDataHandler handed to the logout check-in request; its handleData leaves the command, error,
 * tag, payload and info unused.
 */
package com.selsatec.installer.ui.fragment;

import com.selsatec.installer.service.ByteDataHandler;

class LogoutCallback extends ByteDataHandler {

    final LogoutSubscribe owner;

    LogoutCallback(LogoutSubscribe owner) {
        this.owner = owner;
    }

    @Override
    protected void handleData(int command, int error, int tag, byte[] data, String info) {

    }
}
