/*
 * The source for MeActivity.requestLogout. If the shared Connection is connected, it sends
 * check-in code 1005 with the current UserSession and a LogoutMessageHandler. Then it emits 0 and
 * completes whether or not anything was sent, so the chain never waits for a server reply.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.mina.Connection;

class LogoutSubscriber implements ObservableOnSubscribe<Integer> {

  final MeActivity activity;

  LogoutSubscriber(MeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void subscribe(ObservableEmitter<Integer> e) {
    Connection connection = Connection.getInstance();
    Context appContext = activity.getApplicationContext();
    if(connection.isConnected()) {
      connection.sendCheckIn(appContext, 1005,
          UserSession.getInstance(), new LogoutMessageHandler(this));
    }
    // The null check only skips the emission; the check-in above has already been sent.
    if(e!=null) {
      e.onNext(0);
      e.onComplete();
    }
  }

}
