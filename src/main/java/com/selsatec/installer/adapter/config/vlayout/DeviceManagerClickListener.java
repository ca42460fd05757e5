/*
 * Opens the device manager screen for one gateway when its view is clicked, passing the station
 * StationSession currently holds and the gateway as extras.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.ui.user.configure.DeviceManagerActivity;

class DeviceManagerClickListener implements View.OnClickListener {
    final GatewayAdapter owner;
    final GatewayBean gateway;

    DeviceManagerClickListener(GatewayAdapter owner, GatewayBean gateway) {
        this.owner = owner;
        this.gateway = gateway;
    }

    @Override
    public void onClick(View v) {
        StationBean stationBean = StationSession.getInstance().getStation();
        Intent intent = new Intent();
        intent.setClass(owner.context, DeviceManagerActivity.class);
        // NEW_TASK lets the owner's context start the activity even when that context is not an
        // Activity. CLEAR_TOP removes activities above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("StationBean", stationBean);
        intent.putExtra("GatewayBean", gateway);
        owner.context.startActivity(intent);
    }
}
