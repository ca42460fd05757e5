/*
 * Asks the adapter's listener to switch a module's remote state: state 0 requests 1, and any other
 * state requests 0, so 2 requests 0. The bean itself is not changed here, and with no listener set
 * the click does nothing.
 */
package com.selsatec.installer.adapter;

import android.view.View;

import com.selsatec.installer.entity.ModuleTeleControlBean;

/**
 * 点击切换合闸/分闸状态
 */
class TeleClickListener implements View.OnClickListener {
    final TeleControlAdapter2 adapter;
    final ModuleTeleControlBean teleBean;

    TeleClickListener(TeleControlAdapter2 adapter, ModuleTeleControlBean teleBean) {
        this.adapter = adapter;
        this.teleBean = teleBean;
    }
    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            int state = (teleBean.getTeleState() == 0) ? 1 : 0;
            adapter.listener.onStateChange(state, teleBean);
        }
    }
}
