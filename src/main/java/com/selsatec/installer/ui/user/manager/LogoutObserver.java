/*
 * Runs on the main thread at the end of MeActivity.logout() and returns the user to login.
 * Whatever Integer arrives, including the -1100 error fallback, it starts LoginActivity with a
 * check-for-update action and URI, closes this activity and every activity the application tracks,
 * then hides the loading dialog and finishes.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.ui.LoginActivity;
import com.selsatec.installer.util.Logger;

class LogoutObserver extends BaseObserver<Integer> {

  final MeActivity activity;

  LogoutObserver(MeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Integer t) {
    Logger.logInfo(Logger.getCallerTag(), "--- userfragment onLogout-- result="+t);
    Context appContext = activity.getApplicationContext();
    Intent intentLogin = new Intent(appContext, LoginActivity.class);
    intentLogin.setAction("android.ontech.schemeurl.login.check.update.activity");
    intentLogin.setData(Uri.parse("ontech://angtai.uri.login.checkforupdate.activity?action=1"));
    // The intent is started from the application context, and Android requires
    // FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity context.
    intentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    appContext.startActivity(intentLogin);
    activity.closeActivity();
    EApplication application = EApplication.getInstance();
    application.finishAllActivities();
    activity.dismissLoading();
    activity.finish();
  }

}
