/*
 * When the watched view gains focus, calls the activity's hideKeyboard with the app context and
 * the address field; losing focus does nothing.
 */
package com.selsatec.installer.ui.user.configure;

import android.view.View;

class CityFocusListener implements View.OnFocusChangeListener {

    private final LatLngLocationActivity activity;

    CityFocusListener(LatLngLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.hideKeyboard(activity.appContext, activity.addressEdit);
        }
    }
}
