/*
 * Passes the typed address to the activity's geocodeCity after every edit, logging the city view's
 * text alongside it; the before-change and on-change callbacks do nothing, and an empty edit
 * returns before any field is read.
 */
package com.selsatec.installer.ui.user.configure;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.selsatec.installer.util.Logger;

class AddressTextWatcher implements TextWatcher
{

    private final LatLngLocationActivity activity;

    AddressTextWatcher(LatLngLocationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        if (TextUtils.isEmpty(s) || s.length() <= 0)
        {
            return;
        }
        // Reads the activity's address field rather than the edited text s, and trims it before
        // geocoding, so "  Main St " is sent as "Main St".
        String string = activity.addressEdit.getText().toString();
        String city = activity.cityView.getText().toString();
        Logger.logInfo(Logger.getCallerTag(), "-->city=" + city + "-->string=" + string);
        if (TextUtils.isEmpty(string)) return;
        activity.geocodeCity(string.trim());
    }
}
