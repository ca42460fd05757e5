/*
 * Builds request frames for one shared connection and routes the server's replies back to handlers
 * kept under an int key. Each sender first runs checkConnection, which hands the handler to
 * registerCallback and may stop with an error code or try reConnectAndLogin. The sender then packs
 * its arguments, wraps them in an LnccMessage with the app type and the session user name, and
 * passes that to sendAndVerify. onReceive decides per command whether to restart the heartbeat,
 * attach the body, pass it to PushMessageHelper or add cmdOffest to the key. A handler is reached
 * only when its registration key equals the key onReceive dispatches under.
 */
package com.selsatec.installer.mina;

import android.content.Context;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.connection.LnccMessage;
import com.selsatec.installer.connection.Message2;
import com.selsatec.installer.e.base.PushMessageHelper;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.service.ByteDataHandler;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * sendPacket, sendRequest, registerCallback, dispatchResult, reConnectAndLogin and the heartbeat
 * calls come from AbsMinaManager. This class adds the field layout of each request and the routing
 * of replies.
 */
public class Connection extends AbsMinaManager {
    /**
     * Created lazily by getInstance. All callers share this object, so they also share cmdOffest
     * and the registration keys it feeds.
     */
    private static Connection instance;
    /**
     * Holds the sub-command of the most recent sendBytes, sendText, sendProject, requestStation or
     * sendRequest(sub, ...) call. Those register their handler under command + sub + 5000, and
     * onReceive dispatches 1028 and 7003 replies under the same sum. It is a single field on the
     * singleton, so each of those calls overwrites it for every caller.
     */
    private int cmdOffest = 0;

    /**
     * Private, so getInstance is the only way to obtain a Connection.
     */
    private Connection() {
    }

    /**
     * The first null check lets calls made after creation skip the lock. The second check, inside
     * the lock, stops two threads that both saw null from each creating an instance.
     */
    public static Connection getInstance() {
        if (instance == null) {
            synchronized (Connection.class) {
                if (instance == null)
                    instance = new Connection();
            }
        }
        return instance;
    }

    /**
     * This override and the other bare overrides below only call the superclass method with the
     * same arguments, so their behaviour is AbsMinaManager's.
     */
    @Override
    public boolean connect(String host, int port) {
        return super.connect(host, port);
    }

    /**
     * reinitialize also calls isPingOk and isReceiveOk, and it discards their results.
     */
    @Override
    public boolean isPingOk() {
        return super.isPingOk();
    }

    @Override
    public boolean isReceiveOk() {
        return super.isReceiveOk();
    }

    @Override
    public boolean isSessionReady() {
        return super.isSessionReady();
    }

    @Override
    public ConcurrentHashMap getPendingCallbacks() {
        return super.getPendingCallbacks();
    }

    /**
     * The body is only param1 passed through encodeString. The registration and any -9008, -9009
     * or -9015 report all use the bare commandId, so the reply reaches the handler only when
     * onReceive dispatches that same command without an offset.
     */
    public void requestModuleList(Context callerContext, int commandId, String param1,
            ByteDataHandler dataHandler) {
        // A true result means the handler has already been given -9008 or -9009, and nothing may
        // be built or sent.
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).encodeString(param1);
        // The user name is read twice, once for its length and once as a value. checkConnection
        // returns false only when UserSession.getInstance() was non-null, but a null user name
        // would make length() throw NullPointerException here before anything is sent.
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    @Override
    public boolean isConnected() {
        return super.isConnected();
    }

    /**
     * sendCheckIn receives the UserSession as an argument, while every other sender here reads
     * UserSession.getInstance() itself.
     */
    @Override
    public void sendCheckIn(Context context, int requestCode, UserSession userSession, ByteDataHandler dataHandler) {
        super.sendCheckIn(context, requestCode, userSession, dataHandler);
    }

    /**
     * Unlike the String-based senders, the payload goes out as the caller's byte array with no
     * encodeString step, and the offset is not written into the body.
     */
    public void sendBytes(Context context, int openCloseCmd, int commandOffset, byte[] payload, ByteDataHandler dataHandler) {
        // The offset is stored before checkConnection runs. So even a call that ends with -9008 or
        // -9009 changes the key that later 1028 and 7003 replies are dispatched under.
        this.cmdOffest = commandOffset;
        // This is the same sum as in sendText with the two arguments in the other order. For
        // example, offset 12 and command 1028 register the handler under 6040. The message carries
        // openCloseCmd, and a failed send reports -9015 under the same sum.
        int sequenceId = commandOffset + openCloseCmd + 5000;
        if (checkConnection(context, sequenceId, dataHandler)) return;

        // stringContent and payload refer to the same array; no copy is made here.
        byte[] stringContent = payload;
        LnccMessage message = new LnccMessage(openCloseCmd, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), stringContent,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(context, sequenceId, message);
    }

    /**
     * Same frame shape and keys as requestModuleList: one encoded string and the bare commandId.
     */
    public void sendError(Context callerContext, int commandId, String param1,
            ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).encodeString(param1);
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * Built the same way as sendError. Only the caller's commandId decides which command the frame
     * carries.
     */
    public void sendNotice(Context callerContext, int commandId, String param1,
            ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).encodeString(param1);
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * Also a single encoded string under the bare commandId, built and sent as in sendError and
     * sendNotice.
     */
    public void sendResult(Context callerContext, int commandId, String param1,
            ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).encodeString(param1);
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * This overload takes one string. The overload further down, with two extra ints, calls
     * sendPacket itself before sendAndVerify.
     */
    public void sendFailure(Context callerContext, int commandId, String param1,
            ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).encodeString(param1);
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        // Like sendResultDetail, sendPayload12, sendResultCode and sendResultPair, this sender does
        // not call sendPacket itself, so
        // sendAndVerify is its only call to sendPacket.
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * reinitialize calls stopHeartbeat. onReceive also calls it just before scheduleHeartbeat in
     * each zero-code branch.
     */
    @Override
    public void stopHeartbeat() {
        super.stopHeartbeat();
    }

    /**
     * The body holds ten fields in a fixed order: an int, three strings, an int, then five
     * strings. The first five are joined into head and the last five into tail, and head is joined
     * before tail. Moving a field between the groups changes its position in the body.
     */
    public void sendResultDetail(Context callerContext, int commandId, int param1, String param2,
            String param3, String param4, int param5, String param6, String param7,
            String param8, String param9, String param10, ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        // Each field comes from its own ResourceUtils.getInstance(callerContext) call. Ints go
        // through intToBytes and text through encodeString, the same pair every builder below
        // uses.
        byte[] head = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).intToBytes(param1),
                ResourceUtils.getInstance(callerContext).encodeString(param2),
                ResourceUtils.getInstance(callerContext).encodeString(param3),
                ResourceUtils.getInstance(callerContext).encodeString(param4),
                ResourceUtils.getInstance(callerContext).intToBytes(param5));
        byte[] tail = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).encodeString(param6),
                ResourceUtils.getInstance(callerContext).encodeString(param7),
                ResourceUtils.getInstance(callerContext).encodeString(param8),
                ResourceUtils.getInstance(callerContext).encodeString(param9),
                ResourceUtils.getInstance(callerContext).encodeString(param10));
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(head, tail);
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * Two encoded strings followed by two ints. The four-argument sendQuery and requestByTimeStart
     * build the same layout under their own commandId.
     */
    public void sendPairRange(Context callerContext, int commandId, String param1,
            String param2, int param3, int param4,
            ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).encodeString(param1),
                ResourceUtils.getInstance(callerContext).encodeString(param2),
                ResourceUtils.getInstance(callerContext).intToBytes(param3),
                ResourceUtils.getInstance(callerContext).intToBytes(param4));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * Same single-string layout as requestModuleList; only the command number passed in differs.
     */
    public void requestData(Context callerContext, int commandId, String param1,
            ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).encodeString(param1);
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * Two encoded strings, then one int, keyed by the bare commandId.
     */
    public void sendPair(Context callerContext, int commandId, String param1,
            String param2, int param3, ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).encodeString(param1),
                ResourceUtils.getInstance(callerContext).encodeString(param2),
                ResourceUtils.getInstance(callerContext).intToBytes(param3));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * No byte body is built here. param1 goes into the third LnccMessage argument, which every
     * other sender fills with 0. param2 is passed as a String instead of encodeString bytes, so
     * its conversion is left to that LnccMessage constructor.
     */
    public void sendProgress(Context callerContext, int commandId, int param1,
            String param2, ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), param1, 1,
                UserSession.getInstance().getUserName().length(), param2,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * Builds the same frame as sendError but reaches sendPacket only through sendAndVerify.
     */
    public void sendPayload12(Context callerContext, int commandId, String param1,
            ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).encodeString(param1);
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * An encoded string, then an int. sendResultCode builds the same body and differs only in not
     * calling sendPacket before sendAndVerify.
     */
    public void sendCode(Context callerContext, int commandId, String param1,
            int param2, ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).encodeString(param1),
                ResourceUtils.getInstance(callerContext).intToBytes(param2));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    public void sendResultCode(Context callerContext, int commandId, String param1,
            int param2, ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).encodeString(param1),
                ResourceUtils.getInstance(callerContext).intToBytes(param2));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * cmdOffest, the registration key and the first body field all come from commandLength. A
     * caller passing 12 gets its reply only if onReceive dispatches under commandId + 12 + 5000,
     * which onReceive does only for 1028 and 7003.
     */
    public void sendText(Context callerContext, int commandId, int commandLength,
            String param1, ByteDataHandler dataHandler) {
        this.cmdOffest = commandLength;
        // The handler is registered under commandId + commandLength + 5000; for example, 1028 and
        // 12 give 6040. The message itself carries the bare commandId, and a -9015 failure from
        // sendAndVerify is reported under that sum. Large arguments make the int sum wrap.
        int sequenceId = commandId + commandLength + 5000;
        if (checkConnection(callerContext, sequenceId, dataHandler)) return;
        // The body starts with commandLength as an int, followed by param1. So the same number
        // travels inside the frame, while the frame's command stays the bare commandId.
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).intToBytes(commandLength),
                ResourceUtils.getInstance(callerContext).encodeString(param1));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, sequenceId, message);
    }

    /**
     * Here the int comes first, ahead of the two strings, while sendPair puts its int last. The
     * two methods have the same parameter list but build different bodies.
     */
    public void sendResultPair(Context callerContext, int commandId, String param1,
            String param2, int param3, ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).intToBytes(param3),
                ResourceUtils.getInstance(callerContext).encodeString(param1),
                ResourceUtils.getInstance(callerContext).encodeString(param2));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * Two encoded strings under the bare commandId; sendPayload31 builds the same body.
     */
    public void sendQuery(Context callerContext, int commandId, String param1,
            String param2, ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).encodeString(param1),
                ResourceUtils.getInstance(callerContext).encodeString(param2));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * Line for line this matches sendBytes: the same registration sum, the same cmdOffest
     * update and a raw byte payload.
     */
    public void sendProject(Context context, int openCloseCmd, int commandOffset, byte[] payload, ByteDataHandler dataHandler) {
        this.cmdOffest = commandOffset;
        int sequenceId = commandOffset + openCloseCmd + 5000;
        if (checkConnection(context, sequenceId, dataHandler)) return;
        // Unlike sendBytes, the payload is passed straight into the message without a local alias.
        LnccMessage message = new LnccMessage(openCloseCmd, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), payload,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(context, sequenceId, message);
    }

    /**
     * Overloads sendFailure(String) with two trailing ints, and Java picks it only when both ints
     * are supplied. Unlike the one-string version, it calls sendPacket itself before
     * sendAndVerify.
     */
    public void sendFailure(Context callerContext, int commandId, String param1,
            int param2, int param3, ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).encodeString(param1),
                ResourceUtils.getInstance(callerContext).intToBytes(param2),
                ResourceUtils.getInstance(callerContext).intToBytes(param3));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * Same two-string body as sendQuery(String, String).
     */
    public void sendPayload31(Context callerContext, int commandId, String param1,
            String param2, ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).encodeString(param1),
                ResourceUtils.getInstance(callerContext).encodeString(param2));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * A further offset sender. As in sendText, commandLength sets cmdOffest, the registration key
     * and the leading body field.
     */
    public void requestStation(Context callerContext, int commandId, int commandLength,
            String param1, String param2, int encryptFlag,
            ByteDataHandler dataHandler) {
        this.cmdOffest = commandLength;
        // For example, commandId 1028 and commandLength 3 register under 6031. A 1028 reply that
        // arrives while cmdOffest is still 3 is dispatched to 6031.
        int sequenceId = commandId + commandLength + 5000;
        if (checkConnection(callerContext, sequenceId, dataHandler)) return;
        // As in sendText, commandLength leads the body and also sets cmdOffest and the
        // registration key. encryptFlag is the last field.
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).intToBytes(commandLength),
                ResourceUtils.getInstance(callerContext).encodeString(param1),
                ResourceUtils.getInstance(callerContext).encodeString(param2),
                ResourceUtils.getInstance(callerContext).intToBytes(encryptFlag));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, sequenceId, message);
    }

    /**
     * Of the three sendRequest overloads, only this one takes an int as its third argument. It is
     * also the only one that writes cmdOffest and registers under commandId + commandLength +
     * 5000; the other two register under the bare commandId.
     */
    public void sendRequest(Context callerContext, int commandId, int commandLength,
            String param1, String param2, int param3, int param4, int param5,
            int param6, ByteDataHandler dataHandler) {
        this.cmdOffest = commandLength;
        int sequenceId = commandId + commandLength + 5000;
        if (checkConnection(callerContext, sequenceId, dataHandler)) return;
        // The body leads with commandLength, then two strings and four ints. The last three ints
        // are first joined by an inner concatBytes call, whose result is the fifth argument to the
        // outer one.
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).intToBytes(commandLength),
                ResourceUtils.getInstance(callerContext).encodeString(param1),
                ResourceUtils.getInstance(callerContext).encodeString(param2),
                ResourceUtils.getInstance(callerContext).intToBytes(param3),
                ResourceUtils.getInstance(callerContext).concatBytes(
                        ResourceUtils.getInstance(callerContext).intToBytes(param4),
                        ResourceUtils.getInstance(callerContext).intToBytes(param5),
                        ResourceUtils.getInstance(callerContext).intToBytes(param6)));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, sequenceId, message);
    }

    /**
     * Three encoded strings, then two ints, under the bare commandId.
     */
    public void requestByTimeRange(Context callerContext, int commandId, String param1,
            String param2, String param3, int param4, int param5,
            ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).encodeString(param1),
                ResourceUtils.getInstance(callerContext).encodeString(param2),
                ResourceUtils.getInstance(callerContext).encodeString(param3),
                ResourceUtils.getInstance(callerContext).intToBytes(param4),
                ResourceUtils.getInstance(callerContext).intToBytes(param5));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * Overloads sendQuery with two trailing ints. The body matches sendPairRange and
     * requestByTimeStart.
     */
    public void sendQuery(Context callerContext, int commandId, String param1,
            String param2, int param3, int param4,
            ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).encodeString(param1),
                ResourceUtils.getInstance(callerContext).encodeString(param2),
                ResourceUtils.getInstance(callerContext).intToBytes(param3),
                ResourceUtils.getInstance(callerContext).intToBytes(param4));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * Two encoded strings, then three ints.
     */
    public void requestByTimePoint(Context callerContext, int commandId, String param1,
            String param2, int param3, int param4, int param5,
            ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).encodeString(param1),
                ResourceUtils.getInstance(callerContext).encodeString(param2),
                ResourceUtils.getInstance(callerContext).intToBytes(param3),
                ResourceUtils.getInstance(callerContext).intToBytes(param4),
                ResourceUtils.getInstance(callerContext).intToBytes(param5));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * Two strings, then two ints, the same layout as sendPairRange.
     */
    public void requestByTimeStart(Context callerContext, int commandId, String param1,
            String param2, int param3, int param4,
            ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).encodeString(param1),
                ResourceUtils.getInstance(callerContext).encodeString(param2),
                ResourceUtils.getInstance(callerContext).intToBytes(param3),
                ResourceUtils.getInstance(callerContext).intToBytes(param4));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * Two strings, an int and a string, then an inner group of one string and two ints. It
     * registers under the bare commandId and leaves cmdOffest unchanged.
     */
    public void sendRequest(Context callerContext, int commandId, String param1,
            String param2, int param3, String param4, String param5, int param6, int param7,
            ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).encodeString(param1),
                ResourceUtils.getInstance(callerContext).encodeString(param2),
                ResourceUtils.getInstance(callerContext).intToBytes(param3),
                ResourceUtils.getInstance(callerContext).encodeString(param4),
                ResourceUtils.getInstance(callerContext).concatBytes(
                        ResourceUtils.getInstance(callerContext).encodeString(param5),
                        ResourceUtils.getInstance(callerContext).intToBytes(param6),
                        ResourceUtils.getInstance(callerContext).intToBytes(param7)));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * One string and three ints, then an inner group of two strings.
     */
    public void sendRecord(Context callerContext, int commandId, String param1,
            int param2, int param3, int param4, String param5, String param6,
            ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).encodeString(param1),
                ResourceUtils.getInstance(callerContext).intToBytes(param2),
                ResourceUtils.getInstance(callerContext).intToBytes(param3),
                ResourceUtils.getInstance(callerContext).intToBytes(param4),
                ResourceUtils.getInstance(callerContext).concatBytes(
                        ResourceUtils.getInstance(callerContext).encodeString(param5),
                        ResourceUtils.getInstance(callerContext).encodeString(param6)));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * The body has the same field order as sendText, an int then a string. Unlike sendText, this
     * method registers under the bare commandId and does not touch cmdOffest.
     */
    public void sendNoteText(Context callerContext, int commandId, int param1,
            String param2, ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).intToBytes(param1),
                ResourceUtils.getInstance(callerContext).encodeString(param2));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * The third sendRequest overload: a string, two ints and two strings, with no nested group.
     */
    public void sendRequest(Context callerContext, int commandId, String param1,
            int param2, int param3, String param4, String param5,
            ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).encodeString(param1),
                ResourceUtils.getInstance(callerContext).intToBytes(param2),
                ResourceUtils.getInstance(callerContext).intToBytes(param3),
                ResourceUtils.getInstance(callerContext).encodeString(param4),
                ResourceUtils.getInstance(callerContext).encodeString(param5));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * Three encoded strings, then one int.
     */
    public void sendTimeRange(Context callerContext, int commandId, String param1,
            String param2, String param3, int param4,
            ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).encodeString(param1),
                ResourceUtils.getInstance(callerContext).encodeString(param2),
                ResourceUtils.getInstance(callerContext).encodeString(param3),
                ResourceUtils.getInstance(callerContext).intToBytes(param4));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * One string, then two ints; sendRangeFiltered adds a third int.
     */
    public void sendRange(Context callerContext, int commandId, String param1,
            int param2, int param3,
            ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).encodeString(param1),
                ResourceUtils.getInstance(callerContext).intToBytes(param2),
                ResourceUtils.getInstance(callerContext).intToBytes(param3));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * Two strings and an int, then an inner group of two strings and an int.
     */
    public void sendRecordDetail(Context callerContext, int commandId, String param1,
            String param2, int param3, String param4, String param5,
            int param6, ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).encodeString(param1),
                ResourceUtils.getInstance(callerContext).encodeString(param2),
                ResourceUtils.getInstance(callerContext).intToBytes(param3),
                ResourceUtils.getInstance(callerContext).concatBytes(
                        ResourceUtils.getInstance(callerContext).encodeString(param4),
                        ResourceUtils.getInstance(callerContext).encodeString(param5),
                        ResourceUtils.getInstance(callerContext).intToBytes(param6)));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    /**
     * One string, then three ints, keyed by the bare commandId.
     */
    public void sendRangeFiltered(Context callerContext, int commandId, String param1,
            int param2, int param3, int param4,
            ByteDataHandler dataHandler) {
        if (checkConnection(callerContext, commandId, dataHandler)) return;
        byte[] data = ResourceUtils.getInstance(callerContext).concatBytes(
                ResourceUtils.getInstance(callerContext).encodeString(param1),
                ResourceUtils.getInstance(callerContext).intToBytes(param2),
                ResourceUtils.getInstance(callerContext).intToBytes(param3),
                ResourceUtils.getInstance(callerContext).intToBytes(param4));
        LnccMessage message = new LnccMessage(commandId, super.getAppType(), 0, 1,
                UserSession.getInstance().getUserName().length(), data,
                UserSession.getInstance().getUserName());
        sendPacket(message);
        sendAndVerify(callerContext, commandId, message);
    }

    // Registers the handler; returns true when the request must not be sent.
    private boolean checkConnection(Context context, int cmdCode,
            ByteDataHandler handler) {
        // The handler is handed over before any check. So the -9008 and -9009 reports below reach
        // it under the same cmdCode that later replies use.
        registerCallback(cmdCode, handler);

        // The session is checked before the context, so a call with both missing reports -9008
        // only.
        if (UserSession.getInstance() == null) {
            dispatchResult(cmdCode, -9008,
                    0, null, null);
            return true;
        }

        // Most senders pass this same context to ResourceUtils.getInstance right after this
        // returns. Stopping here keeps a null context from reaching those calls.
        if (context == null) {
            dispatchResult(cmdCode, -9009,
                    0, null, null);
            return true;
        }

        // The log text names a fixed command number rather than cmdCode, so every sender writes
        // the same line apart from the connection state.
        Logger.logError(Logger.getCallerTag(), "--cmd=1004--Test=重新登录isConnect()=" + isConnected() + "========");
        // When not connected, reConnectAndLogin is tried once. Its result is only logged, and the
        // method still returns false, so the caller goes on to build and send. Any failure of the
        // send itself is then reported through sendAndVerify.
        if (!isConnected()) {
            boolean isLoginSuccess = reConnectAndLogin(context);
            Logger.logError(Logger.getCallerTag(), "--cmd=1004--Test=重新登录isLoginSuccess=" + isLoginSuccess + "========");
        }
        return false;
    }

    /**
     * Passes the message to sendPacket and then to sendRequest. A false result from sendRequest
     * re-probes the connection and reports -9015 to the handler for commandId. Most senders also
     * call sendPacket themselves just before this, so in those paths the same message reaches
     * sendPacket twice. sendFailure(String), sendResultDetail, sendPayload12, sendResultCode and
     * sendResultPair reach it only through here.
     */
    private void sendAndVerify(Context context, int commandId,
            LnccMessage sendingMsg) {
        sendPacket(sendingMsg);
        // The boolean from sendRequest is the only success signal checked here. On true nothing is
        // dispatched, and the handler waits for onReceive.
        boolean isAck = sendRequest(sendingMsg);
        if (!isAck) {
            // reinitialize runs before the -9015 report, so by the time the handler hears of the
            // failure the heartbeat has already been stopped.
            reinitialize();
            dispatchResult(commandId, -9015, 0, null, null);
        }
    }

    // Stops the heartbeat and probes the ping and receive channels again.
    private void reinitialize() {
        // Any exception from the three calls is caught and printed, so sendAndVerify always goes
        // on to dispatch -9015. A throw from stopHeartbeat skips both probes.
        try {
            stopHeartbeat();
            // The boolean results of both probes are discarded here.
            isPingOk();
            isReceiveOk();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes each reply by its command number. The handler reached is the one stored under the
     * first argument given to dispatchResult, which for most commands is the reply's own command.
     */
    @Override
    protected void onReceive(int command, int responseCode, int msgSerialNo, byte[] responseBody, String checkValue, Message2 requestMsg) {
        Logger.logError(Logger.getCallerTag(), "---打印调式--->line-number行号=--返回命令-->cmd=" + command + "--返回result-->result=" + responseCode + "--返回bytes-->bytes=" + responseBody);

        switch (command) {
            // 1005 and 4001 pass on only the code and serial number. Body and check value are
            // replaced by null, so handlers for these commands receive no data.
            case 1005:
            case 4001:
                dispatchResult(command, responseCode, msgSerialNo, null,
                        null);
                break;
            case 1006:
                // A 1006 reply only schedules the heartbeat and never calls dispatchResult, so a
                // handler registered under 1006 is never called from here.
                scheduleHeartbeat();
                break;
            case 1007:
            case 1008:
            case 1010:
            case 1011:
            case 1015:
            case 1016:
            case 1019:
            case 1020:
            case 1021:
            case 1022:
            case 1024:
            case 1025:
            case 1029:
            case 1030:
            case 1031:
            case 1033:
            case 1040:
            case 1041:
            case 1045:
            case 1046:
            case 1047:
            case 1048:
            case 1051:
            case 1055:
            case 1056:
            case 1062:
            case 1063:
            case 1064:
            case 1065:
            case 1067:
            case 1069:
            case 1070:
            case 1071:
            case 1072:
            case 1073:
            case 1074:
            case 1077:
            case 1084:
            case 1085:
            case 1086:
            case 1088:
            case 1092:
            case 1096:
            case 1098:
            case 1108:
            case 1121:
            case 1201:
            case 1202:
            case 1216:
            case 1217:
            case 1218:
            case 1222:
            case 1232:
            case 1274:
            case 1275:
            case 1295:
            case 1296:
            case 1308:
            case 1312:
            case 1316:
            case 1317:
            case 1318:
            case 1319:
            case 1400:
            case 1401:
            case 1402:
            case 1403:
            case 2003:
            case 2006:
            case 2007:
            case 2008:
            case 2010:
            case 2011:
            case 2012:
            case 2014:
            case 2017:
            case 2018:
            case 2019:
            case 2020:
            case 2021:
            case 2022:
            case 2023:
            case 2027:
            case 2028:
            case 2029:
            case 2030:
            case 2043:
            case 2044:
            case 2046:
            case 2049:
            case 2050:
            case 2051:
            case 2052:
            case 2063:
            case 2108:
            case 2119:
            case 2127:
            case 2133:
            case 7004:
            case 7005:
            case 7006:
            case 7008:
            case 7009:
            case 7010:
            case 7011:
            case 7017:
            case 7019:
            case 7024:
            case 7038:
            case 7039:
            case 7040:
                // Only a zero code restarts the heartbeat, by stopping and then scheduling it. For
                // example, a 2003 reply with code 0 restarts it and then dispatches to 2003 with
                // body and check value. A nonzero code skips the restart but dispatches the same
                // way.
                if (responseCode == 0)
                {
                    stopHeartbeat();
                    scheduleHeartbeat();
                }
                dispatchResult(command, responseCode, msgSerialNo,
                        responseBody, checkValue);
                break;
            // These three go to PushMessageHelper with the application context, not a caller's,
            // and never to dispatchResult, so no registered handler sees them. The debug log names
            // 1037 for all three.
            case 1009:
            case 1027:
            case 1037:
                Logger.logDebug(Logger.getCallerTag(), "--push message --1037-->");
                PushMessageHelper.getInstance().parse(EApplication.getInstance().getApplicationContext(),
                        command, responseBody, checkValue);
                break;
            case 1028:
            case 7003:
                // Same zero-code heartbeat restart as in the large group above.
                if (responseCode == 0) {
                    stopHeartbeat();
                    scheduleHeartbeat();
                }
                // Replies to 1028 and 7003 are dispatched under command + cmdOffest + 5000, the key
                // their senders registered the handler under. For example, with cmdOffest 12 a 7003
                // reply goes to 12015. cmdOffest holds only the value written by the most recent
                // sender of that kind, so overlapping requests all use whichever offset was written
                // last.
                dispatchResult(command + cmdOffest + 5000, responseCode, msgSerialNo,
                        responseBody, checkValue);
                break;
            // 1200 passes on the body and check value like the large group, but never restarts the
            // heartbeat.
            case 1200:
                dispatchResult(command, responseCode, msgSerialNo,
                        responseBody, checkValue);
                break;
            // A command not listed here reaches its handler with a null body and check value. So a
            // command whose handler needs the data must be added to one of the cases above.
            default:
                dispatchResult(command, responseCode, msgSerialNo,
                        null, null);
                break;
        }
    }
}
