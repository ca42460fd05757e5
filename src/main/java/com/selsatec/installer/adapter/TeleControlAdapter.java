/*
 * Binds tele-control entries as text buttons: the name is shown in white and the background
 * follows the entry's state. Only entries whose state is not 1 get a click handler, which reports
 * the bean to the adapter's listener. The listener is read at tap time, so it may be set after
 * binding.
 */
package com.selsatec.installer.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.base.adapter.ViewHolder2;
import com.selsatec.installer.entity.ModuleTeleControlBean;

import java.util.List;

import mivania.libdialog.R;

/**
 * Resource IDs here come from mivania.libdialog.R, not the app's own R.
 */
public class TeleControlAdapter extends BaseListAdapter<ModuleTeleControlBean> {

    /**
     * Package-visible so TeleControlClickListener can read it; while it is null, taps are ignored.
     */
    TeleControlListener teleControlListener = null;

    public TeleControlAdapter(Context context, int itemLayoutId, List<ModuleTeleControlBean> items) {
        super(context, itemLayoutId, items);
    }

    @Override
    protected void convert(ViewHolder2 holder, ModuleTeleControlBean teleControl) {
        TextView tv_telecontrolname = (TextView) holder.getView(R.id.tv_telecontrolname);
        tv_telecontrolname.setText(teleControl.getTeleControlName());
        tv_telecontrolname.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
        // State 1 gets the normal background and any other state gets the disclickable one.
        if (teleControl.getTeleState() == 1) {
            tv_telecontrolname.setBackgroundResource(R.drawable.bg_btn_control_normal);
            tv_telecontrolname.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
        } else {
            tv_telecontrolname.setBackgroundResource(R.drawable.bg_btn_control_disclickable);
        }
        if (teleControl.getTeleState() == 1) {
            tv_telecontrolname.setBackgroundResource(R.drawable.bg_btn_control_normal);
        } else {
            tv_telecontrolname.setBackgroundResource(R.drawable.bg_btn_control_disclickable);
        }
        View itemView = holder.getConvertView();
        // Setting null for state 1 matters with recycled views, because otherwise a view last
        // bound to a clickable entry would keep that entry's listener.
        if (teleControl.getTeleState() == 1) {
            itemView.setOnClickListener(null);
        } else {
            itemView.setOnClickListener(new TeleControlClickListener(this, teleControl));
        }
    }

    public void setTeleControlListener(TeleControlListener listener) {
        this.teleControlListener = listener;
    }

    public interface TeleControlListener {
        void onTeleControlClick(ModuleTeleControlBean bean);
    }
}
