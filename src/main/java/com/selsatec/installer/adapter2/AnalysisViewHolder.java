/*
 * Holds the views of one row in the expandable energy-analysis list, covering both group rows
 * (rank, item name, energy, share, bar) and child rows (title, peak, flat and valley totals,
 * module rank, name, total, share). The constructor looks up every field once in the item view it
 * is given, and ItemAnalysisAdapter writes to them when binding.
 */
package com.selsatec.installer.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.widget.PerLinearLayout;

import drawthink.expandablerecyclerview.holder.BaseViewHolder;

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
    /**
     * Set to GONE by ItemAnalysisAdapter on every child bind.
     */
    public TextView hiddenText;
    public TextView peakText;
    public TextView flatText;
    public TextView valleyText;
    /**
     * Shown or hidden together with rankLayout; only a module ranked 1 shows both.
     */
    public View rankMarker;
    public TextView moduleNameText;
    public TextView moduleTotalText;
    public TextView modulePercentText;
    public PerLinearLayout moduleBar;

    /**
     * Every id is searched in the same item view whatever the row type, so a field whose id is
     * absent from this row's layout is left null by findViewById.
     */
    public AnalysisViewHolder(Context context, View itemView, int layerNum) {
        super(context, itemView, layerNum);

        //analysis
        rankText = itemView.findViewById(R.id.rank_text);
        itemNameText = itemView.findViewById(R.id.item_name_text);
        percentText = itemView.findViewById(R.id.percent_text);
        scaleText = itemView.findViewById(R.id.scale_text);
        energyBar = itemView.findViewById(R.id.energy_bar);
        rankLayout = itemView.findViewById(R.id.rank_layout);
        titleText = itemView.findViewById(R.id.title_text_2);
        hiddenText = itemView.findViewById(R.id.hidden_text);
        peakText = itemView.findViewById(R.id.peak_text);
        flatText = itemView.findViewById(R.id.flat_text);
        valleyText = itemView.findViewById(R.id.valley_text);
        rankMarker = itemView.findViewById(R.id.rank_marker);
        moduleRankText = itemView.findViewById(R.id.module_rank_text);
        moduleNameText = itemView.findViewById(R.id.module_name_text);
        moduleTotalText = itemView.findViewById(R.id.module_total_text);
        modulePercentText = itemView.findViewById(R.id.module_percent_text);
        moduleBar = itemView.findViewById(R.id.module_bar);
    }

    @Override
    public int getChildViewResId() {
        return R.id.analysis_child_container;
    }

    @Override
    public int getGroupViewResId() {
        return R.id.analysis_group_container;
    }
}
