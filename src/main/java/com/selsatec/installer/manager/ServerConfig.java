/*
 * Holds the server address and port as one shared instance, stored in the preferences file named
 * by SettingKeys.getServerKey(). Setters update the field and persist the value. Getters always
 * reload from preferences, so the field initialisers are replaced on the first read.
 */
package com.selsatec.installer.manager;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.util.PrefsUtils;

public class ServerConfig {
    private String serverIp = "203.0.113.10";
    private String serverPort = "36997";
    private static ServerConfig instance = new ServerConfig();

    public static ServerConfig getInstance() {
        if (instance == null) {
            instance = new ServerConfig();
        }
        return instance;
    }

    public String getServerIp() {
        // Reads the stored value on every call and falls back to an empty string when none was
        // saved, so a value written elsewhere into these preferences is seen at once.
        serverIp = (String) PrefsUtils.getPreference(EApplication.getInstance(), SettingKeys.getServerIpKey(), "", SettingKeys.getServerKey());
        return serverIp;
    }

    public String getServerPort() {
        serverPort = (String) PrefsUtils.getPreference(EApplication.getInstance(), SettingKeys.getServerPortKey(), "", SettingKeys.getServerKey());
        return serverPort;
    }

    public void setServerIp(String ip) {
        serverIp = ip;
        PrefsUtils.putPreference(EApplication.getInstance(), SettingKeys.getServerIpKey(), ip, SettingKeys.getServerKey());
    }

    public void setServerPort(String port) {
        serverPort = port;
        PrefsUtils.putPreference(EApplication.getInstance(), SettingKeys.getServerPortKey(), port, SettingKeys.getServerKey());
    }
}
