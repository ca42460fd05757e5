/*
 * Click listener for one popup row that reports a fixed menu id, together with the popup, to a
 * PopupCallback. The handler then acts on the id and closes the popup.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.selsatec.installer.R;
import com.selsatec.installer.service.PopupCallback;

/**
 * The third row of DialogFactory's popup window: reports R.id.actionProject (the project action) to the popup
 * handler together with the popup, which the handler dismisses.
 */
class LastItemClickListener implements View.OnClickListener {
    final PopupCallback handler;
    final Context context;
    final PopupWindow popup;

    LastItemClickListener(PopupCallback handler, Context context, PopupWindow popup) {
        this.handler = handler;
        this.context = context;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        if (this.handler != null) {
            this.handler.handlePopup(this.context, this.popup, R.id.actionProject);
        } else if (this.popup != null && this.popup.isShowing()) {
            this.popup.dismiss();
        }
    }
}
