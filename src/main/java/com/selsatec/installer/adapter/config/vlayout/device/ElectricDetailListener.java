/*
 * Handles a tap on a meter row's detail area by using the adapter's context to start
 * DeviceDetailActivity, with the meter bean under the "ElectricBean" extra. Unlike the edit
 * listeners, it leaves the row's swipe menu as it is.
 */
package com.selsatec.installer.adapter.config.vlayout.device;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.ui.user.configure.DeviceDetailActivity;

    class ElectricDetailListener implements View.OnClickListener {
        final DeviceAdapter adapter;
        final ElectricBean electric;

        ElectricDetailListener(DeviceAdapter adapter, ElectricBean electric) {
            this.adapter = adapter;
            this.electric = electric;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ElectricBean", electric);
            intent.setClass(adapter.context, DeviceDetailActivity.class);
            adapter.context.startActivity(intent);
        }
    }
