package com.selsatec.installer.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import drawthink.expandablerecyclerview.holder.BaseViewHolder;

/**
 * One holder for group and child rows of both electric adapters. findViewById gives null for ids
 * absent from the inflated layout, so the adapters touch nameText only on group rows and the other
 * text fields only on child rows.
 */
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

        nameText = itemView.findViewById(2131297229);
        iconView = itemView.findViewById(2131296482);
        subMeteringNameText = itemView.findViewById(2131297225);
        currentText = itemView.findViewById(2131297224);
        voltageText = itemView.findViewById(2131297227);
        alarmText = itemView.findViewById(2131297228);
        statusText = itemView.findViewById(2131297226);
        secondaryIcon = itemView.findViewById(2131296315);

    }

    @Override
    public int getChildViewResId() {
        return 2131296428;
    }

    @Override
    public int getGroupViewResId() {
        return 2131296440;
    }
}
