/*
 * Recreates the settings activity when a language event arrives whose bundle holds a non-empty
 * language under the same key, which rebuilds its views with the current resources; other events,
 * a missing bundle or an empty language are ignored.
 */
package com.selsatec.installer.ui.user;

import android.os.Bundle;
import android.text.TextUtils;

import com.selsatec.installer.service.event.EventListener;
import com.selsatec.installer.service.event.message.EventMessage;

/*
多语言切换的监听
 */
class SystemLanguageReceiver extends EventListener {
    final SystemSettingActivity activity;

    SystemLanguageReceiver(SystemSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(EventMessage event) {
        String name = event.getName();
        Bundle bundle = event.getData();
        if (name.equals("ontech.smart.cloud.system.language") && bundle != null) {
            String language = bundle.getString("ontech.smart.cloud.system.language");
            if (!TextUtils.isEmpty(language)) {
                activity.recreate();
            }
        }
    }
}
