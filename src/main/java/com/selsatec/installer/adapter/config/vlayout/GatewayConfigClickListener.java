/*
 * Opens the gateway configuration screen when clicked, after stamping the gateway with the id of
 * the station StationSession currently holds, and passes createType 9 along with it.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.ui.user.configure.GatewayConfigureActivity;

class GatewayConfigClickListener implements View.OnClickListener {
    final GatewayAdapter owner;
    final GatewayBean gateway;

    GatewayConfigClickListener(GatewayAdapter owner, GatewayBean gateway) {
        this.owner = owner;
        this.gateway = gateway;
    }

    @Override
    public void onClick(View v) {
        StationBean stationBean = StationSession.getInstance().getStation();
        // With no current station the id is set to an empty string rather than left as it was. The
        // GatewayBean captured at bind time is changed in place, so every holder of that reference
        // sees the new id.
        String selectedStationId = stationBean == null ? "" : stationBean.getStationID();
        gateway.setStationId(selectedStationId);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("GatewayBean", gateway);
        intent.setClass(owner.context, GatewayConfigureActivity.class);
        intent.putExtra("createType", 9);
        owner.context.startActivity(intent);
    }
}
