/*
 * Generic edit callback that, unlike the others, takes method as a String, plus the EditText, an
 * int hint, a tag and a flag.
 */
package com.selsatec.installer.service;

import android.content.Context;
import android.widget.EditText;

public interface TypedEditCallback<T_E> {
    void handleTypedEdit(Context context, String method, String action, EditText editText, int hint, T_E tag, boolean ok);
}
