/*
 * Opens DeviceManagerActivity through an explicit intent built on the owner adapter's context,
 * with the NEW_TASK and CLEAR_TOP flags. It attaches the owner's station under "StationBean" and
 * the row's gateway under "GatewayBean". The station is read at tap time, while the gateway is the
 * one captured when the row was bound.
 */
package com.selsatec.installer.adapter;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.ui.user.configure.DeviceManagerActivity;

class DeviceManagerClickListener implements View.OnClickListener {
    final GatewayAdapter owner;
    final GatewayBean gatewayBean;

    DeviceManagerClickListener(GatewayAdapter owner, GatewayBean gatewayBean) {
        this.owner = owner;
        this.gatewayBean = gatewayBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(owner.context, DeviceManagerActivity.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
        );
        intent.putExtra(
                "StationBean",
                owner.station
        );
        intent.putExtra(
                "GatewayBean",
                gatewayBean);
        owner.context.startActivity(intent);
    }
}
