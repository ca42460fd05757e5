/*
 * Opens StationActivity with type 1 to edit the station a row's third swipe button was bound to.
 * It first stores that station as the owner's selectedStation, which StationEventHandler later
 * uses to apply the edit result or to remove the row.
 */
package com.selsatec.installer.adapter3;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.ui.user.manager.StationActivity;
import com.jm.swipe_lib.SwipeLayoutManager;

class StationEditClickListener implements View.OnClickListener {
    final StationAdapter owner;
    final StationBean station;

    StationEditClickListener(StationAdapter owner, StationBean station) {
        this.owner = owner;
        this.station = station;
    }

    @Override
    public void onClick(View v) {
        SwipeLayoutManager.getInstance().quickClose();
        // 编辑场站
        owner.selectedStation = station;
        Intent mIntent = new Intent();
        mIntent.setClass(owner.context, StationActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.putExtra("type", 1);
        // Both fields are set to 1 on the list's own object before it goes into the intent, so the
        // row's bean keeps these values even if no edit result comes back.
        station.setStationElectricType(1);
        station.setElectricIndustry(1);
        mIntent.putExtra("StationBean", station);
        owner.context.startActivity(mIntent);
    }
}
