/*
 * Logs each non-empty, trimmed city text and passes it to LatLngLocationActivity.geocodeCity.
 */
package com.selsatec.installer.ui.user.configure;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.selsatec.installer.util.Logger;

/**
 * Geocodes the city whenever the city text changes, whether a location fix or the area dialog
 * (showNotice) set it, so the map moves to the chosen city and its point becomes the target.
 */
class CityTextWatcher implements TextWatcher
{

    private final LatLngLocationActivity activity;

    CityTextWatcher(LatLngLocationActivity activity)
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
        // Clearing the city does nothing.
        if (TextUtils.isEmpty(s))
        {
            return;
        }
        // Trimming turns whitespace-only input, such as three spaces, into an empty string that
        // the check below drops, and keeps surrounding spaces away from the geocoder.
        String city = s.toString().trim();
        Logger.logInfo(Logger.getCallerTag(), "-->city changed=" + city);
        if (TextUtils.isEmpty(city)) return;
        // Runs on every edit, so typing a name letter by letter geocodes each partial name.
        activity.geocodeCity(city);
    }
}
