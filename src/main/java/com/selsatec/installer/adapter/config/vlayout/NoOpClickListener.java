/*
 * Click listener that ignores every tap; it keeps a CabinetAdapter reference but never reads it.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

// 点击监听器
class NoOpClickListener implements View.OnClickListener {
    final CabinetAdapter group;

    NoOpClickListener(CabinetAdapter group) {
        this.group = group;
    }

    @Override
    public void onClick(View view) {}
}
