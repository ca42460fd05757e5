/*
 * Handles a tap on the edit button in a cabinet row's swipe menu. It first closes that row's swipe
 * menu through the adapter, then uses the adapter's context to open CabinetConfigActivity with the
 * cabinet bean and an operation type of 0.
 */
package com.selsatec.installer.adapter.config.vlayout.device;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.ui.user.configure.CabinetConfigActivity;

    class CabinetEditListener implements View.OnClickListener {
        final DeviceAdapter adapter;
        final int position;
        final CabinetBean cabinet;

        CabinetEditListener(DeviceAdapter adapter, int position, CabinetBean cabinet) {
            this.adapter = adapter;
            this.position = position;
            this.cabinet = cabinet;
        }

        @Override
        public void onClick(View v) {

            adapter.closeItem(position);

            Intent intent = new Intent();
            // NEW_TASK lets the adapter's context start the activity even when that context is not
            // an Activity. CLEAR_TOP closes any activities that sit above an existing instance of
            // the target.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("CabinetBean", cabinet);
            intent.putExtra("operationType", 0);// 编辑
            intent.setClass(adapter.context, CabinetConfigActivity.class);
            adapter.context.startActivity(intent);
        }
    }
