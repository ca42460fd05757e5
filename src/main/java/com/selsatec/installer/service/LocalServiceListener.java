/*
 * Bridges a station record callback into LocalService. Every result first goes to
 * service.handleMethod. Only push messages whose message text equals the id of the station held by
 * StationSession are passed on to service.handlePushMessage, together with a timestamp string. The
 * listener shares the service's context field and fills it in when it is empty.
 */
package com.selsatec.installer.service;

import android.text.TextUtils;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.entity.PushMessageBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.push.StationCallbacks;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;

class LocalServiceListener implements StationCallbacks.RecordCallback {
    /**
     * Back-reference used for every call; its context field is read here and may also be written.
     */
    final LocalService service;

    LocalServiceListener(LocalService service) {
        this.service = service;
    }

    @Override
    public <T> void onResult(int action, int controlCode, int method, T tag, int errorCode, String message) {
        Logger.logInfo(Logger.getCallerTag(), "LocalService-onBind is running");
        // Runs for every result, before any of the station checks below.
        service.handleMethod(method);
        Logger.logError(Logger.getCallerTag(), "UpdatePushMessageListener going");
        // Falls back to the application context, so handlePushMessage gets a context even when the
        // service had none.
        if (service.context == null) {
            service.context = EApplication.getInstance().getApplicationContext();
        }
        Logger.logInfo(Logger.getCallerTag(), "LocalService-onBind is running");
        //提取站点信息
        StationSession stationSession = StationSession.getInstance();
        StationBean stationBean = stationSession.getStation();
        Logger.logInfo(Logger.getCallerTag(), "LocalService-onBind is running-->stationBean=" + stationBean);
        if (stationBean != null && tag != null) {
            Logger.logInfo(Logger.getCallerTag(), "LocalService-onBind is running-->stationBean=" + stationBean);
            // message is compared as a station id. For example, a stored id "S01" with message
            // "S01" passes, while an empty message, an empty id or "S02" stops here.
            if (!TextUtils.isEmpty(stationBean.getStationID()) && !TextUtils.isEmpty(message) && message.equals(stationBean.getStationID())) {
                // An action of -99 is excluded, and tag must be a PushMessageBean; any other tag
                // type is silently ignored.
                if (action != -99 && tag instanceof PushMessageBean) {
                    Logger.logInfo(Logger.getCallerTag(), "LocalService-onBind is running-->stationBean=" + stationBean);
                    PushMessageBean pushMessageBean = (PushMessageBean) tag;
                    String currentTime = DateUtils.currentDateTimeString();
                    service.handlePushMessage(service.context, action, pushMessageBean, currentTime);
                }
            }
        }
    }
}
