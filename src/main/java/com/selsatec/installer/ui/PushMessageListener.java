/*
 * Receives push records and shows a notification only for the station currently held in
 * StationSession. The station ID must equal projectId, data must be a PushMessageBean and notify
 * must not be -99. The activity's appContext is filled from the application first if missing, and
 * the current date-time string is passed with the notification.
 */
package com.selsatec.installer.ui;

import android.text.TextUtils;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.entity.PushMessageBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.push.StationCallbacks;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;

class PushMessageListener implements StationCallbacks.RecordCallback {
    final INotifyActivity activity;

    PushMessageListener(INotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onResult(int notify, int result, int action, T data, int type, String projectId) {
        if (activity.appContext == null) {
            activity.appContext = EApplication.getInstance().getApplicationContext();
        }
        StationBean sbean = StationSession.getInstance().getStation();
        Logger.logInfo(Logger.getCallerTag(), "LocalService-onBind is running-->stationBean=" + sbean);
        if (sbean != null && data != null) {
            // Both IDs are checked for emptiness, so an empty station ID never matches an empty
            // projectId.
            if (!TextUtils.isEmpty(sbean.getStationID()) && !TextUtils.isEmpty(projectId) && projectId.equals(sbean.getStationID())) {
                if (notify != -99) {
                    if (data instanceof PushMessageBean) {
                        PushMessageBean notification = (PushMessageBean) data;
                        String dte = DateUtils.currentDateTimeString();
                        activity.showNotification(activity.appContext, notify, notification, dte);
                    }
                }
            }
        }
    }
}
