/*
 * Caches the current work station in three layers: an instance field, a static copy and a
 * preferences file named by getSessionPrefsName(). getStation checks them in that order and
 * rebuilds a StationBean from the stored fields when only preferences hold it. saveStation writes
 * all three layers. clearStation empties all three and drops the singleton, so the next
 * getInstance builds a fresh one.
 */
package com.selsatec.installer.manager;

import android.text.TextUtils;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.PrefsUtils;

/**
 * 工位Session管理 用来管理缓存工位信息
 */
public class StationSession {
    private static StationSession instance = new StationSession();
    private StationBean station;
    /**
     * Static copy that getStation consults before preferences; saveStation and clearStation keep
     * it in step with the instance field.
     */
    private static StationBean sharedStation;

    public static StationSession getInstance() {
        if (instance == null) {
            instance = new StationSession();
        }
        return instance;
    }

    public StationBean getStation() {
        if (station == null) {
            station = sharedStation;
        }
        if (station == null) {
            String lastStationID = (String) PrefsUtils.getPreference(EApplication.getInstance().getApplicationContext(), "stationId", "", getSessionPrefsName());
            // An empty stored id means no station was saved or it was cleared, so nothing is
            // rebuilt and null is returned.
            if (!TextUtils.isEmpty(lastStationID)) {
                String stationName = (String) PrefsUtils.getPreference(EApplication.getInstance().getApplicationContext(), "stationName", "", getSessionPrefsName());
                String projectID = (String) PrefsUtils.getPreference(EApplication.getInstance().getApplicationContext(), "projectId", "", getSessionPrefsName());
                String latitudeStr = (String) PrefsUtils.getPreference(EApplication.getInstance().getApplicationContext(), "latitude", "", getSessionPrefsName());
                String longitudeStr = (String) PrefsUtils.getPreference(EApplication.getInstance().getApplicationContext(), "longitude", "", getSessionPrefsName());
                // The coordinates are read as text. parseDouble throws NumberFormatException if
                // either is empty or not a number, so a stored id requires stored coordinates in
                // that form.
                double latitude = Double.parseDouble(latitudeStr);
                double longitude = Double.parseDouble(longitudeStr);

                // The three flags default to 0 when absent.
                int haveSafety = (int) PrefsUtils.getPreference(EApplication.getInstance().getApplicationContext(), "haveSafety", 0, getSessionPrefsName());
                int haveCoilIn = (int) PrefsUtils.getPreference(EApplication.getInstance().getApplicationContext(), "haveCoilIn", 0, getSessionPrefsName());
                int stationState = (int) PrefsUtils.getPreference(EApplication.getInstance().getApplicationContext(), "stationState", 0, getSessionPrefsName());

                station = new StationBean();
                station.setStationID(lastStationID);
                station.setProjectID(projectID);
                station.setStationName(stationName);
                station.setLatitude(latitude);
                station.setLongitude(longitude);
                station.setHaveCoilIn(haveCoilIn);
                station.setHaveSafety(haveSafety);
                station.setStationState(stationState);

                // Saving the rebuilt bean also sets the static copy, so later calls return this
                // same object without reading preferences.
                saveStation(station);
            }
        }
        Logger.logDebug(Logger.getCallerTag(), "-----currentStationBean -----=" + station);
        return station;
    }

    /**
     * saveStation(null) clears both in-memory copies but leaves preferences untouched, so the next
     * getStation rebuilds the previous station from storage.
     */
    public void saveStation(StationBean station0) {
         station = station0;
         sharedStation = station;
         if (station0 != null) {
             PrefsUtils.putPreference(EApplication.getInstance().getApplicationContext(), "stationId", station0.getStationID(), getSessionPrefsName());
             PrefsUtils.putPreference(EApplication.getInstance().getApplicationContext(), "stationName", station0.getStationName(), getSessionPrefsName());
             PrefsUtils.putPreference(EApplication.getInstance().getApplicationContext(), "projectId", station0.getProjectID(), getSessionPrefsName());
             PrefsUtils.putPreference(EApplication.getInstance().getApplicationContext(), "latitude", station0.getLatitude(), getSessionPrefsName());
             PrefsUtils.putPreference(EApplication.getInstance().getApplicationContext(), "longitude", station0.getLongitude(), getSessionPrefsName());
             PrefsUtils.putPreference(EApplication.getInstance().getApplicationContext(), "haveCoilIn", station0.getHaveCoilIn(), getSessionPrefsName());
             PrefsUtils.putPreference(EApplication.getInstance().getApplicationContext(), "haveSafety", station0.getHaveSafety(), getSessionPrefsName());
             PrefsUtils.putPreference(EApplication.getInstance().getApplicationContext(), "stationState", station0.getStationState(), getSessionPrefsName());
         }
    }

    public void clearStation() {
        if (station != null) {
            station = null;
        }
        if (sharedStation != null) {
            sharedStation = null;
        }
        // Removes every entry in the session file, so getStation then finds no id and returns
        // null.
        PrefsUtils.clearPreferences(EApplication.getInstance().getApplicationContext(), getSessionPrefsName());
        // getInstance then creates a new instance; references obtained earlier still point to the
        // old one.
        if (instance != null) {
            instance = null;
        }
    }

    private String getSessionPrefsName() {
        String EVA_CLOUD_INSTALLER_STATION_SESSION = "server_eva_installer_stationsession";
        return TextUtils.isEmpty(EVA_CLOUD_INSTALLER_STATION_SESSION) ? "server_eva_installer_stationsession" : EVA_CLOUD_INSTALLER_STATION_SESSION;
    }
}
