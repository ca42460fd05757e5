/*
 * Sits first in the connector's filter chain and turns session events into ConnectManager calls.
 * Every close, input-close, exception and idle event is first passed on, then notifyClosedSessions
 * sends each channel a made-up failure response for every pending command, so waiting callers get
 * a result. sessionClosed also removes the channel for that session and starts the delayed
 * reconnect pipeline.
 */
package com.selsatec.installer.connection;

import com.selsatec.installer.util.ExceptionUtil;
import com.selsatec.installer.util.Logger;

import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

class ReconnectFilter extends IoFilterAdapter {
    final ConnectManager owner;

    ReconnectFilter(ConnectManager connectManager) {
        super();
        this.owner = connectManager;
    }

    /**
     * Invoked when an exception is caught on the session.
     */
    @Override
    public void exceptionCaught(NextFilter nextFilter, IoSession session, Throwable cause) throws Exception {
        super.exceptionCaught(nextFilter, session, cause);
        String errorMessage = ExceptionUtil.getErrorMessage(cause);
        Logger.logError(Logger.getCallerTag(), "--exceptionCaught--session closed id = " +
                "-->errorMessage=" + errorMessage);
        owner.notifyClosedSessions();
    }

    /**
     * Invoked when the session is being closed.
     *
     * @param nextFilter the next filter in filter chain
     * @param session    the session object
     */
    @Override
    public void filterClose(NextFilter nextFilter, IoSession session) throws Exception {
        super.filterClose(nextFilter, session);
        owner.notifyClosedSessions();
    }

    /**
     * Invoked when the input end of this connection has been closed.
     *
     * @param nextFilter the next filter in filter chain
     * @param session    the IoSession to be closed
     */
    @Override
    public void inputClosed(NextFilter nextFilter, IoSession session) throws Exception {
        super.inputClosed(nextFilter, session);
        owner.notifyClosedSessions();
    }

    /**
     * Invoked when the connection is closed.
     */
    @Override
    public void sessionClosed(NextFilter nextFilter, IoSession session) {
        nextFilter.sessionClosed(session);
        Logger.logError(Logger.getCallerTag(), "session closed id = " + session.getId()+","+session);
        // Order matters: pending commands are answered while the closed channel is still listed,
        // so it receives them; only then is it removed and a reconnect scheduled.
        owner.notifyClosedSessions();
        owner.removeSession(session);
        owner.scheduleReconnect();
    }

    /**
     * Invoked when a new connection is created.
     */
    @Override
    public void sessionCreated(NextFilter nextFilter, IoSession session) throws Exception {
        super.sessionCreated(nextFilter, session);
        Logger.logError(Logger.getCallerTag(), "--sessionCreated--session closed id = " + session.getId() +
                "-->ioSession="+session);
    }

    /**
     * Invoked when there has been no i/o on a session for a period of time.
     */
    @Override
    public void sessionIdle(NextFilter nextFilter, IoSession session, IdleStatus status) throws Exception {
        super.sessionIdle(nextFilter, session, status);
        // connect sets an 8 s both-idle time, so a quiet but still open session also gets failure
        // responses for its pending commands.
        owner.notifyClosedSessions();
    }
}
