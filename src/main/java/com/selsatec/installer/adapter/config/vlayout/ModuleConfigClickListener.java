/*
 * Opens the module configuration screen for one ElectricBean when clicked. The bean captured at
 * bind time goes under the "ElectricBean" extra, and the activity starts from the adapter's
 * context with the CLEAR_TOP and NEW_TASK flags.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.ui.user.configure.ModuleConfigActivity;

class ModuleConfigClickListener implements View.OnClickListener {
    final CabinetAdapter adapter;
    final ElectricBean bean;

    ModuleConfigClickListener(CabinetAdapter adapter, ElectricBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ElectricBean", bean);
        intent.setClass(adapter.context, ModuleConfigActivity.class);
        adapter.context.startActivity(intent);
    }
}
