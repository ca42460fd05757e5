/*
 * Listens for the system-language event for the offline station-location activity. A non-empty
 * value under the same key in the extras sets AppConfig.languageChanged and recreates the
 * activity. Any other event, missing extras or an empty value leaves it untouched. The message
 * name must not be null, since equals is called on it.
 */
package com.selsatec.installer.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.selsatec.installer.manager.AppConfig;
import com.selsatec.installer.service.event.EventListener;
import com.selsatec.installer.service.event.message.EventMessage;

class StationLanguageListener extends EventListener {

    final StationLocationOffLineActivity activity;

    StationLanguageListener(StationLocationOffLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(EventMessage message) {

        String name = message.getName();
        Bundle bundle = message.getExtras();

        if (name.equals("ontech.smart.cloud.system.language")) {

            if (bundle != null && !TextUtils.isEmpty(bundle.getString("ontech.smart.cloud.system.language"))) {
                AppConfig.languageChanged = true;
                activity.recreate();
            }
        }
    }
}
