/*
 * Lazily created singleton that reads the gateway id from the "user_storage" preferences file
 * through PrefsUtils. When that value is empty, it falls back to the gateway database's selected
 * row.
 */
package com.selsatec.installer.storage;

import android.content.Context;

import com.selsatec.installer.util.PrefsUtils;

/**
 * Per-user values kept in the app's preferences. The gateway id names the gateway whose cabinets
 * the gateway cabinet screen lists.
 */
public class UserStorage {
    private static final String PREFS_NAME = "user_storage";
    private static final String KEY_GATEWAY_ID = "gateway_id";

    /**
     * Not volatile. getInstance is synchronized instead, so every call takes the class lock.
     */
    private static UserStorage instance;

    private final Context context;

    private UserStorage(Context context) {
        // The application context is kept so the singleton does not hold an Activity. The passed
        // context is used only if getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Later calls ignore their context argument; the first caller's context stays for the life of
     * the process.
     */
    public static synchronized UserStorage getInstance(Context context) {
        if (instance == null) {
            instance = new UserStorage(context);
        }
        return instance;
    }

    /**
     * The stored gateway id; when none is stored, the gateway selected on the gateway cabinet
     * screen (GatewayDbHelper's selected row), "" when none is selected.
     */
    public String getGatewayId() {
        Object value = PrefsUtils.getPreference(this.context, KEY_GATEWAY_ID, "", PREFS_NAME);
        // String.valueOf turns a non-String stored value into text, and a null preference becomes
        // "" rather than "null".
        String id = value == null ? "" : String.valueOf(value);
        if (id.isEmpty()) {
            String selected = com.selsatec.installer.dao.GatewayDbHelper.getInstance(this.context).getSelectedProductId();
            id = selected == null ? "" : selected;
        }
        return id;
    }
}
