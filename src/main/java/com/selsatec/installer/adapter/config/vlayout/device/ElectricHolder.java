/*
 * View holder for a meter row that resolves every child view once, so DeviceAdapter can bind text,
 * icons, listeners and swipe state directly.
 */
package com.selsatec.installer.adapter.config.vlayout.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.selsatec.installer.R;
import com.selsatec.installer.base.vlayout.delegate.BaseViewHolder2;

public class ElectricHolder extends BaseViewHolder2 {
    public View rootView;
    public TextView titleText;//电表名字
    /**
     * Despite the field names, DeviceAdapter writes phase current here, voltage into voltageBText
     * and alarm text into voltageCText. For some protocol types it shifts voltage and alarm up
     * into the first two lines.
     */
    public TextView voltageAText;//电流
    public TextView voltageBText;//电压
    public TextView voltageCText;//告警状态
    public TextView statusText;//电表的连接状态
    public ImageView statusIcon;//电表的状态，离线在线
    public LinearLayout detailLayout;
    public SwipeLayout swipeLayout;
    
    public ElectricHolder(View rootView){
        super(rootView);
        this.rootView = rootView;
        titleText = (TextView) rootView.findViewById(R.id.title_text);
        voltageAText = (TextView) rootView.findViewById(R.id.voltage_atext);
        voltageBText = (TextView) rootView.findViewById(R.id.voltage_btext);
        voltageCText = (TextView) rootView.findViewById(R.id.voltage_ctext);
        statusText = (TextView) rootView.findViewById(R.id.status_text);
        statusIcon = (ImageView) rootView.findViewById(R.id.status_icon);
        detailLayout = (LinearLayout) rootView.findViewById(R.id.detail_layout);
        // swipe_layout_4 matches the id DeviceAdapter reports for view type 1.
        swipeLayout = (SwipeLayout) rootView.findViewById(R.id.swipe_layout_4);
    }
}
