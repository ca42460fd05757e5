/*
 * Callback delivering a text message with a Context; DialogFactory passes it to the date picker
 * dialog.
 */
package com.selsatec.installer.service;

import android.content.Context;

public interface MessageCallback {
    void showMessage(Context context, String message); //显示消息回调
}
