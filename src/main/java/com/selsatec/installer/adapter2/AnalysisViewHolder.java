package com.selsatec.installer.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsatec.installer.widget.PerLinearLayout;

import drawthink.expandablerecyclerview.holder.BaseViewHolder;

/**
 * One holder for both row types of ItemAnalysisAdapter. Ids not found in the inflated layout leave
 * their field null, so group binding touches only rankText, itemNameText, percentText, scaleText
 * and energyBar, and child binding only the rest.
 */
public class AnalysisViewHolder extends BaseViewHolder {
    //analysis
    public TextView rankText;
    public TextView percentText;
    public TextView scaleText;
    public TextView moduleRankText;
    public TextView itemNameText;
    public PerLinearLayout energyBar;
    public LinearLayout rankLayout;
    public TextView titleText;
    public TextView hiddenText;
    public TextView peakText;
    public TextView flatText;
    public TextView valleyText;
    public View rankMarker;
    public TextView moduleNameText;
    public TextView moduleTotalText;
    public TextView modulePercentText;
    public PerLinearLayout moduleBar;

    /**
     * Every lookup runs for both layouts; a null result is expected for fields of the other row
     * type.
     */
    public AnalysisViewHolder(Context context, View itemView, int layerNum) {
        super(context, itemView, layerNum);

        //analysis
        rankText = itemView.findViewById(2131296442);
        itemNameText = itemView.findViewById(2131296443);
        percentText = itemView.findViewById(2131296441);
        scaleText = itemView.findViewById(2131296445);
        energyBar = itemView.findViewById(2131296448);
        rankLayout = itemView.findViewById(2131296617);
        titleText = itemView.findViewById(2131296436);
        hiddenText = itemView.findViewById(2131296438);
        peakText = itemView.findViewById(2131296437);
        flatText = itemView.findViewById(2131296435);
        valleyText = itemView.findViewById(2131296439);
        rankMarker = itemView.findViewById(2131297634);
        moduleRankText = itemView.findViewById(2131296432);
        moduleNameText = itemView.findViewById(2131296429);
        moduleTotalText = itemView.findViewById(2131296431);
        modulePercentText = itemView.findViewById(2131296430);
        moduleBar = itemView.findViewById(2131296447);
    }

    @Override
    public int getChildViewResId() {
        return 2131296433;
    }

    @Override
    public int getGroupViewResId() {
        return 2131296446;
    }
}
