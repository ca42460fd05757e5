/*
 * Callback, generic in T_E, that hands back a tag together with the method code.
 */
package com.selsatec.installer.service;

import android.content.Context;

public interface TypedCallback<T_E> {
    void handleTyped(Context context, int method, T_E tag);
}
