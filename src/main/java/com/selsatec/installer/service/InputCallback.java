/*
 * Input hook taking a string action and the EditText; the first change-password dialog overload
 * accepts it.
 */
package com.selsatec.installer.service;

import android.content.Context;
import android.widget.EditText;

public interface InputCallback {
    void handleInput(Context context, String action, EditText editText);    // 处理表单输入信息
}
