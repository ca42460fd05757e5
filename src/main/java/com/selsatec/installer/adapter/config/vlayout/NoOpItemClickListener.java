/*
 * Click handler whose onClick does nothing, so attaching it makes a view clickable without any
 * action.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

// 点击监听器
class NoOpItemClickListener implements View.OnClickListener {
    final CabinetAdapter group;

    NoOpItemClickListener(CabinetAdapter group) {
        this.group = group;
    }

    @Override
    public void onClick(View view) {}
}
