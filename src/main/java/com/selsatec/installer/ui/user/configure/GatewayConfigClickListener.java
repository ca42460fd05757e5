/*
 * Click handler on the station configuration screen that opens GatewayConfigureActivity to set up
 * a gateway for the given station.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.entity.StationBean;

class GatewayConfigClickListener implements View.OnClickListener {
    final StationConfigureActivity activity;
    final StationBean bean;
    final Context context;

    GatewayConfigClickListener(StationConfigureActivity activity, StationBean bean, Context context) {
        this.activity = activity;
        this.bean = bean;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Only the station id is filled in on a new GatewayBean; a null station gives an empty id.
        GatewayBean gatewayBean = new GatewayBean();
        gatewayBean.setStationId(bean == null ? "" : bean.getStationID());
        Intent intent = new Intent();
        // With CLEAR_TOP, an existing gateway screen already in the task has the activities above
        // it cleared instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("GatewayBean", gatewayBean);
        intent.setClass(context, GatewayConfigureActivity.class);
        // createType 4 is passed as is to the gateway screen.
        intent.putExtra("createType", 4);
        activity.startActivity(intent);
    }
}
