/*
 * Base class for a client that talks to a server over a ConnectChannel. It opens the connection,
 * sends login, check-in, info and heartbeat messages, and routes replies back to per-command
 * ByteDataHandler callbacks. Each request registers a handler keyed by command id in
 * pendingCallbacks. messageReceived hands every inbound message to the subclass's onReceive, and
 * dispatchResult fires and removes the matching handler. A login result with command 1200 and
 * status 0 schedules the heartbeat on the main looper. Local failures, such as missing input or a
 * failed send, call dispatchResult directly with a negative status in the request-id slot.
 */
package com.selsatec.installer.mina;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selsatec.installer.manager.ServerConfig;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.connection.ConnectChannel;
import com.selsatec.installer.connection.ConnectManager;
import com.selsatec.installer.connection.LnccMessage;
import com.selsatec.installer.connection.LnccResponse;
import com.selsatec.installer.connection.Message2;
import com.selsatec.installer.service.ByteDataHandler;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbsMinaManager implements ConnectChannel.MessageListener {

    public static int protocolVersion = 11; //协议版本定义

    protected ConnectChannel connector;
    /**
     * Bound to the main looper, so posted heartbeat runs execute on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Encoded into the info request body after the sequence bytes.
     */
    private String deviceCode = "00000000";
    /**
     * Package-private so HeartbeatTask and ReturnOkTask can read the user name; set by sendLogin
     * and sendCheckIn.
     */
    UserSession userInfo;
    /**
     * Null until the first registerCallback call creates it, so getPendingCallbacks can return
     * null.
     */
    private ConcurrentHashMap<Integer, ByteDataHandler> pendingCallbacks = null;

    public AbsMinaManager() {
    }

    // ==============================================================================
    // Connection Status
    // ==============================================================================

    /**
     * 关闭Channel序列
     */
    protected boolean isPingOk() {
        // When connected, closes the channel through awaitClose and returns its result; with no
        // connection there is nothing to close, so it returns true.
        if (isConnected()) {
            return connector.awaitClose();
        } else
            return true;
    }

    /**
     * Same pattern as isPingOk, but uses close() instead of awaitClose().
     */
    protected boolean isReceiveOk() {
        if (isConnected())
            return connector.close();
        else
            return true;
    }

    /**
     * When connected, waits for the close and disconnects; otherwise returns true.
     */
    protected boolean isSessionReady() {
        if (isConnected() && null != connector) {
            return connector.awaitCloseAndDisconnect();
        } else
            return true;
    }

    protected ConcurrentHashMap<Integer, ByteDataHandler> getPendingCallbacks() {
        return pendingCallbacks;
    }

    /**
     * A null connector counts as disconnected, so callers can test before the first connect.
     */
    protected boolean isConnected() {
        if (connector == null) return false;
        return connector.isConnected();
    }

    // ==============================================================================
    // Heartbeat
    // ==============================================================================

    private Runnable heartbeatTask;
    private Runnable returnOkTask;

    /**
     * Posts heartbeatTask once after 40000 ms. HeartbeatTask.run does not repost itself, so each
     * further beat needs another call here.
     */
    public void scheduleHeartbeat() {
        handler.postDelayed(heartbeatTask, 40000L);
    }

    /**
     * Replaces heartbeatTask with a new instance before posting it; stopHeartbeat removes only the
     * instance currently held in the field.
     */
    protected void startHeartbeat() {
        heartbeatTask = new HeartbeatTask(this);
        scheduleHeartbeat();
    }

    @Override
    public void messageReceived(Object message) {
        Logger.logDebug("AbsMinaManager-BuildingManager", "messageReceived() is running");
        // The message must be an LnccResponse; anything else throws ClassCastException on one of
        // these casts.
        Message2 message2 = (LnccMessage) message;
        char command = message2.getCommand();
        LnccResponse lnccResponse = (LnccResponse) message2;
        // nextSequence() is what subclasses receive as requestId in onReceive.
        onReceive(command, lnccResponse.nextSequence(), lnccResponse.getContentType(), message2.getData(), message2.getText(), message2);
    }

    // ==============================================================================
    // RPCS/RPCR
    // ==============================================================================

    protected boolean connect(String host, int port) {
        // Reuses a live connector and asks ConnectManager for a new one only when disconnected.
        if (!isConnected()) {
            connector = ConnectManager.getInstance().connect(host, port);
        }
        // The listener is attached only if the channel reports connected, so a non-null but
        // unconnected connector gets no message callbacks.
        if (isConnected()) connector.setMessageListener(this);
        // Success means a connector object exists, not that it is connected.
        return connector == null ? false : true;
    }

    public void sendPacket(LnccMessage request) {
        // Only marks the message; sendRequest does the actual write, so every sender here calls
        // both, in that order.
        request.markReceived();
    }


    protected synchronized void registerCallback(int command, ByteDataHandler handler) {
        // The map is created before the null check, so a null handler still creates it but
        // registers nothing and leaves any earlier handler for this command in place.
        if (null == pendingCallbacks) pendingCallbacks = new ConcurrentHashMap<>();
        if (null == handler) return;
        if (pendingCallbacks.containsKey(command))
            pendingCallbacks.remove(command);
        // One handler per command id: a second request with the same command before the reply
        // replaces the first handler, and the first is then never called.
        pendingCallbacks.put(command, handler);
    }

    /**
     * Each handler is called at most once and then removed, unless its callback registered a new
     * handler for the same command, which stays. It runs while this manager's lock is held.
     */
    protected synchronized void dispatchResult(int command, int requestId, int resultCode, byte[] result, String s) {
        if (null != pendingCallbacks && pendingCallbacks.containsKey(command)) {
            ByteDataHandler handler = pendingCallbacks.get(command);
            if (null != handler) handler.dispatchData(command, requestId, resultCode, result, s);
            pendingCallbacks.remove(command, handler);
        }

        // 登录成功后开启心跳
        if (command == 1200 && requestId == 0) {
            // Runs on every status-0 login dispatch, including the one from reConnectAndLogin, so
            // each successful login posts a new heartbeat.
            startHeartbeat();//开启心跳
        }
        // result.toString() prints the array's identity, not its bytes.
        Logger.logError(Logger.getCallerTag(), "---发送命令回传结果-----command=" + command + "--result=" + requestId + "--bytes=" + (null != result ? result.toString() : result) + "-->ConcurrentHashMap=" + (null == pendingCallbacks ? "" : pendingCallbacks.size()));
    }

    /**
     * Implemented by subclasses to decode an inbound message; contentType comes from the response
     * and message2 is the whole original message.
     */
    protected abstract void onReceive(int command, int requestId, int contentType, byte[] bytes, String s, Message2 message2);

    /**
     * Builds a ReturnOkTask with i as the sequence and j as the flags, then runs it at once on the
     * calling thread instead of posting it to the handler.
     */
    public void sendReturnOk(Context context, int i, int j) {
        returnOkTask = new ReturnOkTask(this, i, j);
        returnOkTask.run();
    }

    /**
     * 中断心跳
     */
    protected void stopHeartbeat() {
        // Removes pending posts of the current heartbeatTask; a run already in progress is not
        // interrupted.
        if (null != handler)
            handler.removeCallbacks(heartbeatTask);
        Logger.logDebug("AbsMinaManager-BuildingManager", " HeartInterrupt!! ");
    }

    // ==============================================================================
    // Send Manager
    // ==============================================================================

    /**
     * 发送消息，未连接时返回false
     *
     * @param message
     */
    protected boolean sendRequest(Message2 message) {
        // Returns false without touching the connector when disconnected, so callers can report
        // their own error code.
        if (isConnected()) {
            return connector.sendMessage(message);
        }
        return false;
    }

    /**
     * Subclasses can override this to change the app-type field stamped on every outgoing message.
     */
    protected int getAppType() {
        return 0;
    }

    public void sendInfoRequest(Context context, int cmdId, UserSession userInfo, int sequence, ByteDataHandler handler) {
        // The handler is registered before validation so the -9006 invalid-input result still
        // reaches it.
        registerCallback(cmdId, handler);
        if (null == userInfo || null == context || null == userInfo.getUserName()) {
            dispatchResult(cmdId, -9006, 0, null, null);
            return;
        }
        // The body is the sequence as bytes followed by the encoded deviceCode; the length field
        // is the user name's length, not the body length.
        LnccMessage stagesEpcMessage = new LnccMessage(4001,
                getAppType(),
                0,
                1,
                userInfo.getUserName().length(),
                ResourceUtils.getInstance(context).concatBytes(ResourceUtils.getInstance(context).intToBytes(sequence), ResourceUtils.getInstance(context).encodeString(deviceCode)),
                userInfo.getUserName());

        sendPacket(stagesEpcMessage);
        boolean sendRequestDone = sendRequest(stagesEpcMessage);
        if (!sendRequestDone) {
            // -9007 reports a failed send; on success nothing is dispatched locally, so the
            // handler waits for the server reply.
            dispatchResult(cmdId, -9007, 0, null, null);
        }
    }


    /**
     * 登录
     *
     * @param context
     * @param cmdId
     * @param messageId
     * @param userInfo
     * @param json
     * @param handler
     */
    public void sendLogin(Context context, int cmdId, int messageId, UserSession userInfo, String json, ByteDataHandler handler) {
        // Stored before the null check, so a null userInfo replaces the previous session; later
        // heartbeat and acknowledgement runs then throw inside their try blocks and only print the
        // error.
        this.userInfo = userInfo;
        registerCallback(cmdId, handler);
        if (null == userInfo || null == context) {
            dispatchResult(cmdId, -1100, 0, null, null);
            return;
        }

        // A null user name is allowed here and sends length 0; sendInfoRequest rejects it with
        // -9006, and sendCheckIn dereferences it.
        LnccMessage stagesEpcMessage = new LnccMessage(1200,
                getAppType(),
                messageId,
                1,
                null != userInfo.getUserName() ? userInfo.getUserName().length() : 0,
                json,
                userInfo.getUserName());
        sendPacket(stagesEpcMessage);
        boolean result = sendRequest(stagesEpcMessage);
        if (!result) {
            // -1101 marks a failed send; the -1100 above marks a missing context or session.
            dispatchResult(cmdId, -1101, 0, null, null);

        }
    }

    /**
     * checkin
     *
     * @param context
     * @param cmdId
     * @param userInfo
     * @param handler
     */
    protected void sendCheckIn(Context context, int cmdId, UserSession userInfo, ByteDataHandler handler) {
        this.userInfo = userInfo;
        registerCallback(cmdId, handler);
        if (null == userInfo || null == context) {
            dispatchResult(cmdId, -1100, 0, null, null);
            return;
        }
        // Requires a non-null user name; a null one throws NullPointerException here, after the
        // handler has already been registered.
        LnccMessage message = new LnccMessage(1005,
                getAppType(),
                0,
                1,
                userInfo.getUserName().length(),
                userInfo.encodeUserName(),
                userInfo.getUserName());
        sendPacket(message);
        boolean result = sendRequest(message);
        if (!result) {
            dispatchResult(cmdId, -1101, 0, null, null);
        }
    }

    // ==============================================================================

    /**
     * 重新连接并登录
     */
    protected boolean reConnectAndLogin(final Context context) {

        handler.removeCallbacks(heartbeatTask);
        // The one-element array lets ReConnectCallback write the login outcome into a value this
        // method returns; the return reads whatever the array holds once sendLogin has returned.
        final boolean[] result = new boolean[1];
        result[0] = false;
        try {
            stopHeartbeat();//中断心跳
            isPingOk();
            this.isReceiveOk();

        } catch (Exception e) {
            // Close failures are only printed so the reconnect still proceeds. The port parse
            // below is outside this try, so a non-numeric configured port throws out of the
            // method.
            e.printStackTrace();
        }

        //连接
        if (connect(ServerConfig.getInstance().getServerIp(), Integer.parseInt(ServerConfig.getInstance().getServerPort()))) {
            //获得当前线程的名称
            String threadName = Thread.currentThread().getName();
            Logger.logError(Logger.getCallerTag(), "--获得当前线程的名称=" + threadName);
            Logger.logError(Logger.getCallerTag(), "-----打印调式------->line number行号=");
            Logger.logInfo(Logger.getCallerTag(), "reConnectAndLogin-connect success");
            //登入
            Map<String, Object> userInfoMap = new HashMap<>();
            // The login JSON carries the singleton session's user name and stored password, with
            // type 1 and auth 0. ReConnectCallback handles the reply, and a status of 0 also
            // restarts the heartbeat in dispatchResult.
            userInfoMap.put("userId", UserSession.getInstance().getUserName());
            userInfoMap.put("md5", UserSession.getInstance().getPassword());
            userInfoMap.put("type", 1);
            userInfoMap.put("auth", 0);
            Gson gson = new Gson();
            String strUserInfo = gson.toJson(userInfoMap);
            sendLogin(context, 1200, 1, UserSession.getInstance(), strUserInfo, new ReConnectCallback(this, result, context));

        } else {
            Logger.logError(Logger.getCallerTag(), "-----打印调式------->line number行号=");
            result[0] = false;
        }

        return result[0];
    }

}
