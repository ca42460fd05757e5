/*
 * Handles a tap on a station row. If a selection listener is set, it passes the station at the
 * tapped position to that listener and then dismisses the dialog.
 */
package com.selsatec.installer.widget;

import android.view.View;
import android.widget.AdapterView;

class StationItemClickListener implements AdapterView.OnItemClickListener {

    final StationDialog dialog;

    StationItemClickListener(StationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a listener the tap does nothing, and the dialog stays open.
        if (dialog.stationListener != null) {
            dialog.stationListener.onStationSelected(dialog.stations.get(position));
            if (dialog.dialog != null)
                dialog.dialog.dismiss();
        }
    }

}
