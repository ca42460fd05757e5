/*
 * Listens for app events and recreates LoginActivity when a language action arrives that carries a
 * non-empty value. AppConfig.languageChanged is set to true before the recreate call.
 */
package com.selsatec.installer.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.selsatec.installer.manager.AppConfig;
import com.selsatec.installer.service.event.EventListener;
import com.selsatec.installer.service.event.message.EventMessage;

class LanguageChangeReceiver extends EventListener {

    private final LoginActivity activity;

    LanguageChangeReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(EventMessage event) {
        String action = event.getAction();
        Bundle bundle = event.getBundle();
        // The action string is also used as the bundle key. Any other action, a null bundle or an
        // empty value leaves the activity untouched.
        if (action.equals("ontech.smart.cloud.system.language")) {
            if (bundle != null) {
                String string = bundle.getString("ontech.smart.cloud.system.language");
                if (!TextUtils.isEmpty(string)) {
                    AppConfig.languageChanged = true;
                    activity.recreate();
                }

            }
        }
    }
}
