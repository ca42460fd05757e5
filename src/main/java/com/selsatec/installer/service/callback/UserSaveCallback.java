/*
 * Reply handler used by ConnectionService.reportError. handleData parses the reply with
 * UserParser. When a UserBean comes back, it clears the stored users and saves the new one through
 * UserManager. It then emits the second integer and completes the emitter.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;

import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.service.ByteDataHandler;
import com.selsatec.installer.e.base.UserParser;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.dao.UserManager;

import io.reactivex.ObservableEmitter;

/**
 * 保存用户信息回调
 */
class UserSaveCallback extends ByteDataHandler {

    final ConnectionService owner;
    final Context context;
    final ObservableEmitter emitter;

    UserSaveCallback(ConnectionService owner, Context context, ObservableEmitter emitter) {
        this.owner = owner;
        this.context = context;
        this.emitter = emitter;
    }

    /**
     * When a user is parsed, stored users are cleared before it is saved, so only the latest user
     * is kept afterwards.
     */
    @Override
    protected void handleData(int code, int result, int length, byte[] data, String extra) {
        // A null parse result skips both UserManager calls, so the stored users stay untouched and
        // the result is still emitted.
        UserBean userBean = (UserBean) UserParser.getInstance().parse(context, code, data, extra);
        // clearUsers must run before saveUser, or the new user would be wiped with the rest. Both
        // return values, 0 when skipped, are only logged, and the result is emitted whatever they
        // are.
        long l = userBean == null ? 0 : UserManager.getInstance(context).clearUsers();
        long lon = userBean == null ? 0 : UserManager.getInstance(context).saveUser(userBean);
        Logger.logDebug(Logger.getCallerTag(), "---------保存用户信息返回的结果-----lon=" + lon +
                "--删除结果l=" + l);
        emitter.onNext(result);
        emitter.onComplete();
    }
}
