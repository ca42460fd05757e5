/*
 * Click listener that, on each click, reads the current selection string from the
 * DomainAlertDialog. It forwards that string with the stored context to NoticeCallback.showNotice.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;

import com.selsatec.installer.service.NoticeCallback;

import mivania.libdialog.dialog.DomainAlertDialog;

/**
 * Positive button of the domain dialog: passes the picked area, "province,city,district,code", to
 * the notice handler. The dialog closes itself after the click.
 */
class DomainPositiveClickListener implements View.OnClickListener {
    final DomainAlertDialog dialog;
    final NoticeCallback handler;
    final Context context;

    DomainPositiveClickListener(DomainAlertDialog dialog, NoticeCallback handler, Context context) {
        this.dialog = dialog;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The dialog is read before the handler check, so it must be non-null even when no handler
        // is set. With a null handler the string is read and dropped.
        String area = this.dialog.getDomainData();
        if (this.handler != null) {
            this.handler.showNotice(this.context, area);
        }
    }
}
