/*
 * Wraps one MINA IoSession opened by ConnectManager.connect with blocking send and close calls.
 * ConnectManager.messageReceived finds the channel whose getSessionId matches the receiving
 * session and calls dispatchMessage, which passes the frame to the one MessageListener. Closing
 * reaches back into the ConnectManager singleton: close makes disconnectAll wait on every channel,
 * and awaitCloseAndDisconnect disposes the shared connector and clears the singleton.
 */
package com.selsatec.installer.connection;

import java.util.concurrent.TimeUnit;

import org.apache.mina.core.future.IoFuture;
import org.apache.mina.core.future.ReadFuture;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.service.AbstractIoConnector;
import org.apache.mina.core.session.IoSession;

import com.selsatec.installer.util.Logger;

public class ConnectChannel {
    private IoSession mIoSession;
    /**
     * One listener only; while it is null, incoming messages are dropped.
     */
    private MessageListener mOnMessageReceived;

    public ConnectChannel(IoSession session) {
        mIoSession = session;
    }

    /**
     * Sets the shared connector's check interval back to 8000 ms; after disconnect has cleared the
     * singleton, getInstance here builds a new manager and connector.
     */
    private void restoreConnectTimeout() {
        ConnectManager connectManager = ConnectManager.getInstance();
        if (connectManager != null) {
            AbstractIoConnector connector = connectManager.getConnector();
            if (connector != null) {
                connector.setConnectTimeoutCheckInterval(8 * 1000);//set client connect timeout check interval
            }
        }
    }

    /**
     * send message to net
     */
    public boolean sendMessage(Message2 message) {
        Logger.logInfo("ConnectChannel", "write.mIoSession" + mIoSession
                + "\nmessage.getSequenceNumber() = " + message.getSequenceNumber());
        boolean isWriten = false;
        // Each await is capped at 8 s and returns without throwing on timeout, so a call can block
        // about 16 s; the read depends on connect enabling setUseReadOperation, and success is
        // judged only by isWritten afterwards.
        WriteFuture future = mIoSession.write(message);
        try {
            future.awaitUninterruptibly(8 * 1000, TimeUnit.MILLISECONDS);
            ReadFuture readFuture = mIoSession.read();
            readFuture.awaitUninterruptibly(8 * 1000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isWriten = future.isWritten();
        restoreConnectTimeout();
        return isWriten;
    }

    public boolean awaitClose() {
        Logger.logInfo(Logger.getCallerTag(), "--Test--mIoSession id=" + mIoSession.getId());
        if (mIoSession != null) {
            IoFuture ioFuture = mIoSession.getCloseFuture();
            if (ioFuture != null) {
                // Waits at most 1 s; true is returned whether or not the session closed.
                ioFuture.awaitUninterruptibly(1 * 1000, TimeUnit.MILLISECONDS);
                Logger.logInfo(Logger.getCallerTag(), "Test--是否关闭---mIoSession id=" + mIoSession.getId());
            }
        }
        return true;
    }

    public boolean close() {
        Logger.logInfo("ConnectChannel", "mIoSession id=" + mIoSession.getId());
        if (mIoSession != null) {
            // Passing true closes at once without flushing queued writes.
            mIoSession.close(true);
        }
        ConnectManager connectManager = ConnectManager.getInstance();
        if (connectManager != null) {
            // disconnectAll waits up to 1 s on each channel, this one included.
            connectManager.disconnectAll();
        }
        return true;
    }

    public long getSessionId() {
        return mIoSession.getId();
    }

    /**
     * 检查session是否连接
     */
    public boolean isConnected(){
        boolean cn = mIoSession.isConnected();
        Logger.logInfo(Logger.getCallerTag(), "--是否连接---mIoSession id=" + mIoSession.getId()+"-->cn="+cn+"-->mIoSession="+mIoSession);
        return cn;
    }

    public boolean awaitCloseAndDisconnect() {
        Logger.logInfo(Logger.getCallerTag(), "mIoSession id=" + mIoSession.getId());
        if (mIoSession != null) {
            IoFuture ioFuture = mIoSession.getCloseFuture();
            if (ioFuture != null) {
                // After at most 3 s the connector is disposed and the singleton cleared, even if
                // the session is still open.
                ioFuture.awaitUninterruptibly(3 * 1000, TimeUnit.MILLISECONDS);
                Logger.logInfo(Logger.getCallerTag(), "--是否关闭---mIoSession id=" + mIoSession.getId());
                ConnectManager.getInstance().disconnect();
            }
        }
        return true;
    }

    public void setMessageListener(MessageListener onMessageReceived) {
        mOnMessageReceived = onMessageReceived;
    }

    public void dispatchMessage(Object message) {
        Logger.logInfo(Logger.getCallerTag(), "--cmd1004--Test--messageReceived() is running");
        if (mOnMessageReceived != null) {
            mOnMessageReceived.messageReceived(message);
            char command = (((LnccResponse) message).getCommand());
            int result = (((LnccResponse) message).nextSequence());
            Logger.logInfo(Logger.getCallerTag(), "--cmd=1004--Test--mOnMessageReceived.message = " + message
                    + ",cmd=" + (int) command + ",result=" + result+",getIoSessionId()="+getSessionId());
        }
    }

    public interface MessageListener {
        public void messageReceived(Object message);
    }
}
