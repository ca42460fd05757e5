/*
 * Starts GatewayConfigureActivity to create a gateway: a new GatewayBean carries only the station
 * id of the session's current station, and the intent adds createType 4.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.ui.user.configure.GatewayConfigureActivity;

class GatewayCreateClickListener implements View.OnClickListener{
	final MainFragmentAdapter owner;

	GatewayCreateClickListener(MainFragmentAdapter owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		GatewayBean bean = new GatewayBean();
		StationBean station = StationSession.getInstance().getStation();
		// With no station in StationSession the id falls back to an empty string, so no null is
		// dereferenced.
		bean.setStationId(station == null ? "" : station.getStationID());
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("GatewayBean",
				bean);
		intent.setClass(owner.context, GatewayConfigureActivity.class);

		intent.putExtra("createType", 4);
		owner.context.startActivity(intent);
	}
}
