/*
 * View holder for a meter-style row that resolves a title, three value lines, status text and
 * icon, plus a swipe layout from the com.jm.swipe_lib library.
 */
package com.selsatec.installer.adapter.config.vlayout.swipe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.base.holder.common.ValueItemHolder;
import com.jm.swipe_lib.SwipeLayout;

public class ElectricValueHolder extends ValueItemHolder {
    public View rootView;
    public TextView titleText;  // 设备名称
    public TextView voltageAText;
    public TextView voltageBText;
    public TextView voltageCText;
    public TextView statusText;
    public ImageView statusIcon;  // 状态图标
    public SwipeLayout swipeLayout;
    
    public ElectricValueHolder(View rootView){
        super(rootView);
        this.rootView = rootView;
        
        titleText = (TextView) rootView.findViewById(R.id.title_text);
        voltageAText = (TextView) rootView.findViewById(R.id.voltage_atext);
        voltageBText = (TextView) rootView.findViewById(R.id.voltage_btext);
        voltageCText = (TextView) rootView.findViewById(R.id.voltage_ctext);
        statusText = (TextView) rootView.findViewById(R.id.status_text);
        statusIcon = (ImageView) rootView.findViewById(R.id.status_icon);
        // The text and icon ids match ElectricHolder's, but there is no detail layout, and the
        // swipe layout is looked up as swipe_layout and cast to the com.jm.swipe_lib type, so the
        // inflated view must provide one of that type.
        swipeLayout = (SwipeLayout) rootView.findViewById(R.id.swipe_layout);
    }
}
