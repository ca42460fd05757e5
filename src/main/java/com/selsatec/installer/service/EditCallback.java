/*
 * Edit hook with method and action codes, an int hint, a generic tag, the EditText and a show
 * flag.
 */
package com.selsatec.installer.service;

import android.content.Context;
import android.widget.EditText;

public interface EditCallback {
    <T> void handleEdit(Context context, int method, int action, int hint, T tag, EditText ok, boolean showText); //处理表单填写
}
