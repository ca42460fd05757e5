/*
 * Input hook with a method code, a generic tag and the EditText, used by one change-password
 * dialog overload.
 */
package com.selsatec.installer.service;

import android.content.Context;
import android.widget.EditText;

public interface GenericInputCallback {
    <T> void handleGenericInput(Context context, int method, T tag, EditText editText);
}
