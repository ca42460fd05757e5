/*
 * Binds remote-control modules into rows with one button whose text, color and background come
 * from the module's tele state. State 0 shows the red 点击合闸 style and any other state shows the
 * blue 点击分闸 style. A click goes through TeleClickListener to the TeleStateListener set by
 * setListener, which receives the opposite state.
 */
package com.selsatec.installer.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.base.adapter.ViewHolder2;
import com.selsatec.installer.entity.ModuleTeleControlBean;

import java.util.List;

/**
 * 远控列表适配器
 */

public class TeleControlAdapter2 extends BaseListAdapter<ModuleTeleControlBean> {
    private boolean enabled = false;
    /**
     * Package-visible so that TeleClickListener can read it; while it is null, button clicks are
     * ignored.
     */
    TeleStateListener listener = null;
    /**
     * enabledAll only sets the enabled flag, which setEnabled can change later.
     */
    public TeleControlAdapter2(Context context, int layoutId, List<ModuleTeleControlBean> modules, boolean enabledAll) {
        super(context, layoutId, modules);
        this.enabled = enabledAll;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    protected void convert(ViewHolder2 holder, ModuleTeleControlBean module) {
        TextView tv_tele_control = holder.getView(R.id.tv_tele_control);
        tv_tele_control.setText(module.getTeleState() == 0 ? "点击合闸" : "点击分闸");
        tv_tele_control.setTextColor(mContext.getResources().getColor(module.getTeleState() == 0 ? R.color.color_ff4400 : R.color.status_bar_color));
        tv_tele_control.setBackgroundResource(module.getTeleState() == 0 ? R.drawable.ic_red_bg : R.drawable.ic_blue_bg);
        tv_tele_control.setOnClickListener(new TeleClickListener(this, module));
    }
    //set click listener
    public void setListener(TeleStateListener listener) {
        this.listener = listener;
    }

    public interface TeleStateListener {
        void onStateChange(int newState, ModuleTeleControlBean teleBean);
    }
}
