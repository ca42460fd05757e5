/*
 * Handles a tap on the edit button in a meter row's swipe menu. It closes that row's swipe menu
 * first, then starts ModuleConfigActivity with the meter bean under the "ElectricBean" extra.
 */
package com.selsatec.installer.adapter.config.vlayout.device;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.ui.user.configure.ModuleConfigActivity;

    class ElectricEditListener implements View.OnClickListener {
        final DeviceAdapter adapter;
        final int position;
        final ElectricBean electric;

        ElectricEditListener(DeviceAdapter adapter, int position, ElectricBean electric) {
            this.adapter = adapter;
            this.position = position;
            this.electric = electric;
        }

        @Override
        public void onClick(View v) {

            adapter.closeItem(position);

            Intent intent = new Intent();
            // NEW_TASK is needed when the adapter's context is not an Activity; CLEAR_TOP closes
            // activities above an existing instance of the target.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ElectricBean", electric);
            intent.setClass(adapter.context, ModuleConfigActivity.class);
            adapter.context.startActivity(intent);
        }
    }
