/*
 * Opens GatewayConfigureActivity for the row's gateway, passing the bean under "GatewayBean" and
 * createType 9. Before launching, it writes the owner's current station ID into the bean, or an
 * empty string when the owner has no station. Because the bean is changed in place, the adapter's
 * own item keeps that station ID afterwards.
 */
package com.selsatec.installer.adapter;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.ui.user.configure.GatewayConfigureActivity;

class GatewayConfigureClickListener implements View.OnClickListener {
    final GatewayAdapter owner;
    final GatewayBean gatewayBean;

    GatewayConfigureClickListener(GatewayAdapter owner, GatewayBean gatewayBean) {
        this.owner = owner;
        this.gatewayBean = gatewayBean;
    }

    @Override
    public void onClick(View v) {
        /*
         * 配置
         * */
        gatewayBean.setStationId(
                owner.station == null ? "" :
                        owner.station.getStationID()
        );
        // NEW_TASK lets startActivity run from a context that is not an activity.
        Intent intent = new Intent();
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
        );
        intent.putExtra(
                "GatewayBean",
                gatewayBean
        );
        intent.setClass(owner.context, GatewayConfigureActivity.class);
        intent.putExtra(
                "createType",
                9
        );
        owner.mContext.startActivity(intent);
    }
}
