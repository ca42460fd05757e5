/*
 * Turns the language screen's back control back on and finishes the activity.
 */
package com.selsatec.installer.ui.user;

class LanguageSettingEnabler implements Runnable {
    final LanguageSettingActivity activity;

    LanguageSettingEnabler(LanguageSettingActivity internalActivity) {
        this.activity = internalActivity;
    }

    @Override
    public void run() {
        activity.backLayout.setEnabled(true);
        activity.finish();
    }
}
