/*
 * Click handler on the station configuration screen that opens CabinetConfigActivity in edit mode
 * for all cabinet types.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class StationCabinetClickListener implements View.OnClickListener {
    final StationConfigureActivity activity;
    final Context context;

    StationCabinetClickListener(StationConfigureActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intentCabinet = new Intent();
        intentCabinet.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // In CabinetOperationObserver, operationType 1 takes the edit branch, and pagerType 0 lets
        // any cabinet type trigger the push refresh.
        intentCabinet.putExtra("operationType", 1);
        intentCabinet.putExtra("pagerType", 0);
        intentCabinet.setClass(context, CabinetConfigActivity.class);
        // The screen is started from the stored context instead of the activity; NEW_TASK is what
        // Android needs to start an activity from a context that is not an activity.
        context.startActivity(intentCabinet);
    }
}
