/*
 * Tears down the local session as an RxJava source: it stops the shared connection's heartbeat,
 * clears the stored user name and password, resets the user manager, and wipes the project
 * database and station table, then emits 0 and completes. The steps run in this order on whatever
 * scheduler the subscriber picks.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.dao.StationManager;
import com.selsatec.installer.dao.UserManager;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.mina.Connection;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ClearLocalDataTask implements ObservableOnSubscribe<Integer> {
    final MeActivity activity;

    ClearLocalDataTask(MeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // 释放长连接。
        Connection connection = Connection.getInstance();
        connection.stopHeartbeat();
        connection.isPingOk();
        connection.isReceiveOk();

        Context context = activity.getApplicationContext();
        // 清空用户名与密码
        UserSession.getInstance().setUserName(null);
        UserSession.getInstance().setPassword(null);
        UserManager.getInstance(context).clearInstance();
        // 数据库清除：
        ProjectDbHelper.getInstance(context).clearAll();
        StationManager.getInstance(context).clearStationTable();
        // 返回完成：
        if (emitter != null) {
            emitter.onNext(0);
            emitter.onComplete();
        }
    }
}
