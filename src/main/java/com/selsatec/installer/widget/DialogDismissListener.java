/*
 * Click handler that dismisses the Android Dialog held in a StationDialog's package-visible dialog
 * field; StationDialog wires its cancel button to it.
 */
package com.selsatec.installer.widget;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final StationDialog dialog;

    DialogDismissListener(StationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }

}
