package com.selsatec.installer.adapter.config.vlayout.swipe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsatec.installer.base.holder.common.ValueItemHolder;
import com.jm.swipe_lib.SwipeLayout;

/**
 * Value-row holder on the swipe_lib SwipeLayout. Its text and icon ids are the same as
 * ElectricHolder's, but its swipe container id differs.
 */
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
        
        // Each lookup must find a view of the cast type in rootView, or the cast throws; a missing
        // id leaves the field null.
        titleText = (TextView) rootView.findViewById(2131297225);
        voltageAText = (TextView) rootView.findViewById(2131297224);
        voltageBText = (TextView) rootView.findViewById(2131297227);
        voltageCText = (TextView) rootView.findViewById(2131297228);
        statusText = (TextView) rootView.findViewById(2131297226);
        statusIcon = (ImageView) rootView.findViewById(2131296315);
        swipeLayout = (SwipeLayout) rootView.findViewById(2131297057);
    }
}
