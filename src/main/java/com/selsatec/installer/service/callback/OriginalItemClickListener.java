/*
 * Click listener for a popup row that sends a fixed menu id and the popup itself to a
 * PopupCallback. One handler can then serve every row and close the popup once it has acted.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.selsatec.installer.R;
import com.selsatec.installer.service.PopupCallback;

/**
 * The second row of DialogFactory's popup window: reports R.id.actionImport (the import action) to the popup
 * handler together with the popup, which the handler dismisses.
 */
class OriginalItemClickListener implements View.OnClickListener {
    final PopupCallback handler;
    final Context context;
    final PopupWindow popup;

    OriginalItemClickListener(PopupCallback handler, Context context, PopupWindow popup) {
        this.handler = handler;
        this.context = context;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        if (this.handler != null) {
            this.handler.handlePopup(this.context, this.popup, R.id.actionImport);
        } else if (this.popup != null && this.popup.isShowing()) {
            this.popup.dismiss();
        }
    }
}
