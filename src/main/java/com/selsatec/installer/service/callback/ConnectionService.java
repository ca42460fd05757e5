/*
 * Turns each request into a call on the shared Connection singleton and reports the outcome
 * through an RxJava ObservableEmitter as one integer followed by onComplete. Every method first
 * checks its arguments. When the emitter exists but an argument is missing, it pushes a negative
 * code and completes without touching the connection. submitRecord and queryRecord first connect
 * to the given address and port. submitRecord reports only whether that connect worked, while
 * queryRecord sends an info request once it has. The other methods hand the work to Connection
 * along with a callback object built around this service and the emitter.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.mina.Connection;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.service.ItemCallback2;
import com.selsatec.installer.service.RecordCallback;
import com.selsatec.installer.service.ResultCallback;
import com.selsatec.installer.util.Logger;

import io.reactivex.ObservableEmitter;

public class ConnectionService implements RecordCallback, ItemCallback2, ResultCallback {

    @Override
    public void submitRecord(Context context, ObservableEmitter emitter, int station, String addr, String port, int count, UserSession userSession,
                             boolean doTest) {
        //检查IP
        if (null == context || null == emitter || station == 0 || TextUtils.isEmpty(addr) || TextUtils.isEmpty(port)) {
            // The emitter may itself be the missing argument, so it is checked again before use.
            // With a null emitter the call returns silently and nothing is ever emitted.
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        // port arrives as text and must parse as a decimal integer, or Integer.parseInt throws
        // NumberFormatException out of this method before anything is emitted. connect returns a
        // boolean, so the emission below comes only after the attempt has returned.
        boolean conn = Connection.getInstance().connect(addr, Integer.parseInt(port));
        Logger.logInfo(Logger.getCallerTag(), "--注册连接测试--conn-->conn=" + conn);
        if (conn) {
            // A successful connect alone counts as success here. 0 is emitted, and nothing is sent
            // over the connection, so subscribers read zero as reachable and -1100 as not.
            emitter.onNext(0);
            emitter.onComplete();
            return;
        } else {
            Logger.logInfo(Logger.getCallerTag(), "--注册连接测试--conn-->result=" + -1100);
            emitter.onNext(-1100);
            emitter.onComplete();
        }
    }

    @Override
    public void queryRecord(Context context, ObservableEmitter emitter, int station, String addr, String port, int count, UserSession userSession,
                            boolean doTest) {
        //检查IP
        if (null == context || null == emitter || station == 0 || TextUtils.isEmpty(addr) || TextUtils.isEmpty(port)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        // queryRecord needs an open connection before sendInfoRequest. When connect fails it
        // answers -1100 at once instead of sending.
        boolean conn = Connection.getInstance().connect(addr, Integer.parseInt(port));
        if (conn) {
            // On this path the method itself emits nothing. The emitter goes to SimpleCallback,
            // which is the only thing left holding it.
            Connection.getInstance().sendInfoRequest(context, station, userSession,
                    count, new SimpleCallback(this, emitter));
        } else {
            emitter.onNext(-1100);
            emitter.onComplete();
        }
    }

    @Override
    public void reportError(Context context, ObservableEmitter emitter, int station, String text) {
        if ((null == context) || (null == emitter) || station == 0 || TextUtils.isEmpty(text)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        // No connect is attempted here, unlike submitRecord and queryRecord. The reply goes to
        // UserSaveCallback, which parses it as a user, replaces the stored users and then emits
        // the reply's second integer.
        Connection.getInstance().sendError(context, station, text, new UserSaveCallback(this, context, emitter));

    }

    @Override
    public void reportItem(Context context, ObservableEmitter emitter, int station, int where, UserSession userSession, String text) {
        if (null == context || null == emitter) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        // Empty text is told apart from a missing context or emitter: it yields -15 instead of
        // -1100, so a subscriber can distinguish it. station is not checked, so station 0 still
        // reaches sendLogin.
        if (TextUtils.isEmpty(text)) {
            if (emitter != null) {
                emitter.onNext(-15);
                emitter.onComplete();
            }
            return;
        }
        Connection.getInstance().sendLogin(context, station, where,
                userSession, text, new LoginCallback(this, context, emitter));

    }

    /**
     * The four reportResult overloads are told apart only by their argument lists. Each one
     * validates its own required fields and uses its own Connection method and callback class.
     */
    @Override
    public void reportResult(Context context, ObservableEmitter emitter, int station, String text) {
        if ((null == context) || (null == emitter) || station == 0 || TextUtils.isEmpty(text)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        Connection.getInstance().sendResult(context, station, text, new SimpleEmitCallback(this, emitter));

    }

    @Override
    public void reportResult(Context context, ObservableEmitter emitter, int station, int size, String p2, String p3, String p4, int p5, String p6, String p7, String p8, String p9, String p10) {
        // Besides context, emitter and station, only size, p2 and p3 are validated. p4, p5 and p6
        // through p10 reach sendResultDetail as given, empty or not.
        if ((null == context) || (null == emitter) || station == 0 || size == 0 || TextUtils.isEmpty(p2) || TextUtils.isEmpty(p3)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        Connection.getInstance().sendResultDetail(context, station, size, p2, p3, p4, p5, p6, p7, p8, p9
                , p10, new AckCallback(this, emitter));

    }

    @Override
    public void reportResult(Context context, ObservableEmitter emitter, int station, String p2, int p3) {
        // Here the int p3 must be non-zero, unlike the String p3 of the overload below, which must
        // be non-empty.
        if ((null == context) || (null == emitter) || station == 0 || p3 == 0 || TextUtils.isEmpty(p2)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        Connection.getInstance().sendResultCode(context, station, p2, p3, new CompleteCallback(this, emitter));

    }

    @Override
    public void reportResult(Context context, ObservableEmitter emitter, int station, String p3, String url, int code) {
        // url is only checked for emptiness, not parsed or checked for form, before it reaches
        // sendResultPair.
        if ((null == context) || (null == emitter) || station == 0 || code == 0 || TextUtils.isEmpty(p3)
                || TextUtils.isEmpty(url)) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        Connection.getInstance().sendResultPair(context, station, p3, url, code, new EmptyCallback(this, emitter));

    }

}
