/*
 * Holds the views of one row in the cabinet and transformer electric lists, used by
 * CabinetElectricAdapter and TransformerAdapter for both group and child rows; the constructor
 * looks up each field once in the given item view.
 */
package com.selsatec.installer.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import drawthink.expandablerecyclerview.holder.BaseViewHolder;
import com.selsatec.installer.R;

public class ElectricGroupViewHolder extends BaseViewHolder {

    public TextView nameText;
    public ImageView iconView;
    public TextView subMeteringNameText;
    public TextView currentText;
    public TextView voltageText;
    public TextView alarmText;
    public TextView statusText;
    public ImageView secondaryIcon;
    public ElectricGroupViewHolder(Context context, View itemView, int layerNum) {
        super(context, itemView, layerNum);

        nameText = itemView.findViewById(R.id.name_text_2);
        iconView = itemView.findViewById(R.id.arrow_icon);
        subMeteringNameText = itemView.findViewById(R.id.title_text);
        // Current, voltage and alarm texts are bound to the views whose ids are voltage_atext,
        // voltage_btext and voltage_ctext, in that order.
        currentText = itemView.findViewById(R.id.voltage_atext);
        voltageText = itemView.findViewById(R.id.voltage_btext);
        alarmText = itemView.findViewById(R.id.voltage_ctext);
        statusText = itemView.findViewById(R.id.status_text);
        secondaryIcon = itemView.findViewById(R.id.status_icon);

    }

    @Override
    public int getChildViewResId() {
        return R.id.electric_child_container;
    }

    @Override
    public int getGroupViewResId() {
        return R.id.electric_group_container;
    }
}
