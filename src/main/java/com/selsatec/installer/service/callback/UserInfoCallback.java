/*
 * Dispatches user, station and transformer replies to their parsers by marker and emits the
 * feedback code when done. Marker 1054 goes to TransformerHelper, 7019 to StationParser, 7024 to
 * UserParser, and any other marker except 2027 to TransformerParser. For 2027 the parsed user is
 * also written into UserSession, shared preferences and the local user table. All parse results
 * except the 2027 user are discarded.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.e.base.StationParser;
import com.selsatec.installer.e.base.TransformerHelper;
import com.selsatec.installer.e.base.TransformerParser;
import com.selsatec.installer.e.base.UserParser;
import com.selsatec.installer.dao.UserManager;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.service.ByteDataHandler;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.PrefsUtils;

import io.reactivex.ObservableEmitter;

class UserInfoCallback extends ByteDataHandler {
    final ProjectService owner;
    final Context context;
    final ObservableEmitter emitter;

    UserInfoCallback(ProjectService owner, Context context, ObservableEmitter emitter) {
        this.owner = owner;
        this.context = context;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int marker, int feedback, int extra, byte[] data, String msg) {
        if (marker != 1054) {
            if (marker != 2027) {
                switch(marker) {
                    case 7019:
                        StationParser.getInstance().parse(this.context, marker, data, msg);
                        break;
                    case 7024:
                        UserParser.getInstance().parse(this.context, marker, data, msg);
                        break;
                    default:
                        // Unlisted markers fall through to TransformerParser, so any marker
                        // without its own case lands here.
                        TransformerParser.getInstance().parse(this.context, marker, data, msg);
                }
            } else {
                UserBean userBean = (UserBean)UserParser.getInstance().parse(this.context, marker, data, msg);
                // A null user leaves session, preferences and database untouched; the feedback
                // code is still emitted.
                if (userBean != null) {
                    UserSession.getInstance().setUserName(userBean.getUserID());
                    UserSession.getInstance().setPassword(userBean.getPasswordMD5());
                    // The preferences are written with the application context rather than the
                    // stored one, under the keys userName and userPassword, and the password saved
                    // is the value from getPasswordMD5.
                    PrefsUtils.putPreference(EApplication.getAppContext(), "userName", userBean.getUserID(), "");
                    PrefsUtils.putPreference(EApplication.getAppContext(), "userPassword", userBean.getPasswordMD5(), "");
                }

                // When a user is parsed, users are cleared before the save, so the store keeps only
                // this reply's user. Both results are only logged.
                long clearL = userBean == null ? 0 : UserManager.getInstance(this.context).clearUsers();
                // With no user parsed, both results are logged as 0.
                long saveLeng = userBean == null ? 0 : UserManager.getInstance(this.context).saveUser(userBean);
                Logger.logInfo(Logger.getCallerTag(), "---------保存用户信息返回的结果-----lon=" + saveLeng + "--删除结果l=" + clearL);
            }
        } else {
            TransformerHelper.getInstance().parse(this.context, marker, data, msg);
        }

        // Emitted for every marker after the parsing above, with the reply's code unchanged.
        this.emitter.onNext(feedback);
        this.emitter.onComplete();
    }
}
