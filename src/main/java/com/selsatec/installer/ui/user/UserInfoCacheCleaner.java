/*
 * Clears local login state for logout. It stops the connection heartbeat, nulls the stored user
 * name and password, and clears the user, project and station stores. It then emits 0 and
 * completes.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;

import com.selsatec.installer.mina.Connection;
import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.dao.StationManager;
import com.selsatec.installer.dao.UserManager;
import com.selsatec.installer.manager.UserSession;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class UserInfoCacheCleaner implements ObservableOnSubscribe<Integer> {
    final UserInfoActivity activity;

    UserInfoCacheCleaner(UserInfoActivity internalActivity) {
        this.activity = internalActivity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        Connection connection = Connection.getInstance();
        // The heartbeat stops before the session is cleared.
        connection.stopHeartbeat();
        connection.isPingOk();
        connection.isReceiveOk();
        Context context = activity.getApplicationContext();
        // The name and password are set to null, so saved credentials are not kept after logout.
        UserSession.getInstance().setUserName(null);
        UserSession.getInstance().setPassword(null);
        UserManager.getInstance(context).clearInstance();
        ProjectDbHelper.getInstance(context).clearAll();
        StationManager.getInstance(context).clearStationTable();
        // A null emitter still clears everything but reports nothing.
        if (emitter != null) {
            emitter.onNext(0);
            emitter.onComplete();
        }
    }
}
