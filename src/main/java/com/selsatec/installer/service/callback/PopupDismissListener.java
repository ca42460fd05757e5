/*
 * Dismiss listener that sets the given Activity's window back to fully opaque whenever its popup
 * closes, whatever caused the close.
 */
package com.selsatec.installer.service.callback;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.selsatec.installer.service.PopupCallback;

/**
 * Restores the activity window that DialogFactory.createPopupWindow dimmed to 40% while the popup
 * was open.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final Activity activity;
    final PopupCallback handler;
    final Context context;
    final PopupWindow popup;

    PopupDismissListener(Activity activity, PopupCallback handler, Context context, PopupWindow popup) {
        this.activity = activity;
        this.handler = handler;
        this.context = context;
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
        // Only alpha changes. The other attributes are read from the window and written back
        // unchanged, and the activity must be non-null when the popup closes.
        lp.alpha = 1.0f;
        this.activity.getWindow().setAttributes(lp);
    }
}
