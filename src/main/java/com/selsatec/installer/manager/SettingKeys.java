/*
 * Supplies the preference file names and keys that settings are stored under, and image URL
 * prefixes built from a shared server address. Every key is a fixed string built by concatenation.
 * The only state is the public static serverIp: getServerIp fills it from preferences when it is
 * empty, and both picture URL methods read it on every call.
 */
package com.selsatec.installer.manager;

import android.text.TextUtils;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.util.PrefsUtils;

public class  SettingKeys {
    /**
     * Public and mutable, so any caller may overwrite it; getServerIp consults preferences only
     * once this has been emptied.
     */
    public static String serverIp = "203.0.113.20";

    public static boolean enabled = true;

    public static String getServerIp() {
        // Loads the public-resource address saved under getPublicResourceIpKey() in the
        // getServerKey() file and writes it straight back, so the field and preferences agree. If
        // nothing was saved, the field stays empty and this branch runs again on the next call.
        if (TextUtils.isEmpty(serverIp)) {
            serverIp = (String) PrefsUtils.getPreference(EApplication.getInstance(), getPublicResourceIpKey(),
                    "", getServerKey());
            PrefsUtils.putPreference(EApplication.getInstance(), getPublicResourceIpKey(), serverIp, getServerKey());
        }
        return serverIp;
    }

    public static String getPrivacyPrefsName() {
        String PRIVACY_PREFS_MARKER = "sp_privacy_";
        String PRIVACY_PREFS_NAME = PRIVACY_PREFS_MARKER + "eva_cloud_installer";
        return TextUtils.isEmpty(PRIVACY_PREFS_NAME) ? "sp_privacy_eva" : PRIVACY_PREFS_NAME;
    }

    public static String getVersionPrefsName() {
        String VERSION_PREFS_MARKER = "sp_version_code_";
        String VERSION_PREFS_NAME = VERSION_PREFS_MARKER + "eva_cloud_installer";
        return TextUtils.isEmpty(VERSION_PREFS_NAME) ? "sp_version_code_eva" : VERSION_PREFS_NAME;
    }

    public static String getServerKey() {
        String EVA_CLOUD_INSTALLER_SERVER_PREFS = "server_eva_ecloud" + "installer";
        return TextUtils.isEmpty(EVA_CLOUD_INSTALLER_SERVER_PREFS) ? "server_eva_ecloudinstaller" : EVA_CLOUD_INSTALLER_SERVER_PREFS;
    }

    public static String getUserAuthorityKey() {
        String ECLOUD_INSTALLER_USER_AUTHORITY = "ecloud" + "installer" + "_user_authority";
        return TextUtils.isEmpty(ECLOUD_INSTALLER_USER_AUTHORITY) ? "ecloudinstaller_user_authority" : ECLOUD_INSTALLER_USER_AUTHORITY;
    }

    public static String getUserSignatureKey() {
        String ECLOUD_INSTALLER_USER_SIGNATURE = "ecloud" + "installer" + "_user_signature";
        return TextUtils.isEmpty(ECLOUD_INSTALLER_USER_SIGNATURE) ? "ecloudinstaller_user_signature" : ECLOUD_INSTALLER_USER_SIGNATURE;
    }

    public static String getThingsPictureUrl() {
        // Each call re-reads getServerIp(), so a changed address appears in the next URL. The
        // result is scheme, host and a fixed path ending in a slash, ready for a file name to be
        // appended.
        String THINGS_PICTURE_URL_PREFIX = "http://" + getServerIp() + "/publicresource/image/things_picture/";
        return String.valueOf(THINGS_PICTURE_URL_PREFIX);
    }

    public static String getHumanPictureUrl() {
        String HUMAN_PICTURE_URL_PREFIX = "http://" + getServerIp() + "/publicresource/image/human_picture/";
        return String.valueOf(HUMAN_PICTURE_URL_PREFIX);
    }

    /**
     * Produces lncc_eva_installer_server_ip, the key ServerConfig stores its address under, which
     * differs from the public-resource key below.
     */
    public static String getServerIpKey() {
        String LNCC_EVA_INSTALLER_MARKER = "lncc_eva_installer_";
        String LNCC_EVA_INSTALLER_SERVER_IP = LNCC_EVA_INSTALLER_MARKER + "server_ip";

        return LNCC_EVA_INSTALLER_SERVER_IP;
    }

    public static String getPublicResourceIpKey() {
        String LNCC_EVA_INSTALLER_MARKER = "lncc_eva_installer_";
        String LNCC_EVA_INSTALLER_SERVER_IP_PUBLIC_RESOURCE = LNCC_EVA_INSTALLER_MARKER + "server_ip_public_resource";

        return TextUtils.isEmpty(LNCC_EVA_INSTALLER_SERVER_IP_PUBLIC_RESOURCE)?"lncc_eva_installer_server_ip_public_resource":LNCC_EVA_INSTALLER_SERVER_IP_PUBLIC_RESOURCE;
    }

    public static String getServerPortKey() {
        String LNCC_EVA_INSTALLER_MARKER = "lncc_eva_installer_";
        String LNCC_EVA_INSTALLER_SERVER_PORT = LNCC_EVA_INSTALLER_MARKER + "server_port";

        return LNCC_EVA_INSTALLER_SERVER_PORT;
    }
}
