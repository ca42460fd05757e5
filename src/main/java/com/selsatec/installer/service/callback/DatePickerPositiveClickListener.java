/*
 * Click listener that, on each click, reads the selected date string from the
 * DatePickerAlertDialog. It forwards that string with the stored context to
 * MessageCallback.showMessage.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.view.View;

import com.selsatec.installer.service.MessageCallback;

import mivania.libdialog.dialog.DatePickerAlertDialog;

/**
 * Positive button of the date picker dialog: passes the picked day ("yyyy-MM-dd") to the message
 * handler. The dialog closes itself after the click.
 */
class DatePickerPositiveClickListener implements View.OnClickListener {
    final DatePickerAlertDialog dialog;
    final MessageCallback handler;
    final Context context;

    DatePickerPositiveClickListener(DatePickerAlertDialog dialog, MessageCallback handler, Context context) {
        this.dialog = dialog;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The date is read before the handler check, so the dialog must be non-null even without a
        // handler. A null handler simply drops the value.
        String date = this.dialog.getDatePickerData();
        if (this.handler != null) {
            this.handler.showMessage(this.context, date);
        }
    }
}
