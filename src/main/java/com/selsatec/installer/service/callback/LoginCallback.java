/*
 * Handles the login reply: when the message is non-empty it parses a LoginBean with UserParser,
 * stores the bean's signature in UserSession and logs the result with the signature masked. The
 * bean, or null when the message is empty or parsing yields nothing, is then emitted and the
 * emitter completed.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.e.base.UserParser;
import com.selsatec.installer.entity.LoginBean;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.mina.AbsMinaManager;
import com.selsatec.installer.service.ByteDataHandler;
import com.selsatec.installer.util.Logger;

import io.reactivex.ObservableEmitter;

class LoginCallback extends ByteDataHandler {
    final ConnectionService owner;
    final Context context;
    final ObservableEmitter emitter;

    LoginCallback(ConnectionService owner, Context context, ObservableEmitter emitter) {
        this.owner = owner;
        this.context = context;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int marker, int feedback, int extra, byte[] data, String msg) {
        LoginBean loginBean = null;
        // An empty or null msg skips parsing and the session update, so loginBean stays null and
        // null is emitted.
        if (!TextUtils.isEmpty(msg)) {
            // Both branches parse and store the signature the same way; only the log tag differs.
            if (AbsMinaManager.protocolVersion == 5) {//如果协议版本是5,则说明是游客登录
                loginBean = (LoginBean)UserParser.getInstance().parse(this.context, marker, data, msg);
                if (loginBean != null) {
                    // The signature is set only for a non-null bean, so a failed parse leaves the
                    // session's previous signature in place.
                    UserSession.getInstance().setUserSignature(loginBean.getSign());
                }

                Logger.logInfo(Logger.getCallerTag(), "--tourist--------->LoginBean=" + loginBean);
                // The sign itself is never logged; the line prints *** when a bean exists and an
                // empty string otherwise.
                Logger.logInfo(Logger.getCallerTag(), "--打印登录返回的------>sign=" + (loginBean != null ? "***" : ""));
            } else {
                loginBean = (LoginBean)UserParser.getInstance().parse(this.context, marker, data, msg);
                if (loginBean != null) {
                    UserSession.getInstance().setUserSignature(loginBean.getSign());
                }

                Logger.logInfo(Logger.getCallerTag(), "--------->LoginBean=" + loginBean);
                Logger.logInfo(Logger.getCallerTag(), "--打印登录返回的------>sign=" + (loginBean != null ? "***" : ""));
            }
        }

        // The bean is emitted instead of the feedback code, so a subscriber receives null whenever
        // no bean was parsed.
        this.emitter.onNext(loginBean);
        this.emitter.onComplete();
    }
}
