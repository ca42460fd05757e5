/*
 * Edit hook that also receives a TextView for errors alongside the EditText; the third
 * change-password dialog overload takes it.
 */
package com.selsatec.installer.service;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

public interface EditViewCallback  {
    <T> void handleEditView(Context context, int method, int action, T tag, EditText editText, TextView errorView);
}
