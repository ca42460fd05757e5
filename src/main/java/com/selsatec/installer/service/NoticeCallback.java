/*
 * Callback with a Context and a string, used by DialogFactory's domain and area dialogs.
 */
package com.selsatec.installer.service;

import android.content.Context;

public interface NoticeCallback {
    void showNotice(Context context, String action);   // 显示通知窗口信息
}
