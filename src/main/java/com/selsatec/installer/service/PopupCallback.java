/*
 * Callback receiving the PopupWindow itself plus an int action, wired up by
 * DialogFactory.createPopupWindow.
 */
package com.selsatec.installer.service;

import android.content.Context;
import android.widget.PopupWindow;

public interface PopupCallback {
    void handlePopup(Context context, PopupWindow popup, int action);  // 处理弹出窗口事件
}
