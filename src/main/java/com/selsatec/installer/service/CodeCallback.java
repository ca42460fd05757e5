/*
 * Callback taking a Context and an int method code; DialogFactory accepts it for one alert dialog
 * overload.
 */
package com.selsatec.installer.service;

import android.content.Context;

public interface CodeCallback {
    void handleCode(Context context, int method);
}
