/*
 * Binds the energy-analysis list, where each group is an ItemAnalysisBean for one supply item and
 * each child a ModuleAnalysisBean for a module under it, both drawn into AnalysisViewHolder rows.
 * A group row shows rank, a name picked by item id, total energy, its share of all groups and a
 * bar. A child row repeats the parent's peak, flat and valley totals in a title block, then shows
 * the module's rank, name, total and share. Child binding reads the parent bean back from allDatas
 * by groupPosition, and energy values are divided by 100 before formatDecimal renders them.
 */
package com.selsatec.installer.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ItemAnalysisBean;
import com.selsatec.installer.entity.ModuleAnalysisBean;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.NetworkUtils;

import drawthink.expandablerecyclerview.adapter.BaseRecyclerViewAdapter;
import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import java.text.DecimalFormat;
import java.util.List;

public class ItemAnalysisAdapter extends BaseRecyclerViewAdapter<ItemAnalysisBean, ModuleAnalysisBean, AnalysisViewHolder> {

    private LayoutInflater inflater;
    /**
     * Used for every string and formatter lookup; both bind methods return early if it is null.
     */
    private Context ctx;

    public ItemAnalysisAdapter(Context context, List<RecyclerViewData> allDatas) {
        super(context, allDatas);
        inflater = LayoutInflater.from(context);
        ctx = context;
    }

    /**
     * Groups use item_analysis_child and children item_analysis_group, both inflated unattached so
     * the RecyclerView adds them itself.
     */
    @Override
    public View getGroupView(ViewGroup parent) {
        return inflater.inflate(R.layout.item_analysis_child, parent, false);
    }

    @Override
    public View getChildView(ViewGroup parent) {
        return inflater.inflate(R.layout.item_analysis_group, parent, false);
    }

    @Override
    public AnalysisViewHolder createRealViewHolder(Context context, View view, int viewType) {
        return new AnalysisViewHolder(context, view, viewType);
    }

    @Override
    public void onBindGroupHolder(AnalysisViewHolder commonViewHolder, int groupPosition, int layerNum, ItemAnalysisBean itemAnalysis) {
        if (null == itemAnalysis) return;
        if (null == ctx) return;

        // Passed with the raw item total to the bar in the last step.
        float maxratio = itemAnalysis.getPercentMax();
        // The rank is shown as-is, so 3 reads "No.3".
        String itemRank = "No." + itemAnalysis.getEnergyRank();
        commonViewHolder.rankText.setText(itemRank);


        int itemPowerTotal = itemAnalysis.getPowerTotalAll();

        String itemName = "";
        // Item ids 1 to 6 map to fixed names; any other id shows an empty name.
        switch (itemAnalysis.getItemID()) {
            case 1:
                itemName = ctx.getString(R.string.power_grid);
                break;
            case 2:
                itemName = ctx.getString(R.string.spontaneous_electric);
                break;
            case 3:
                itemName = ctx.getString(R.string.solar_energy);
                break;
            case 4:
                itemName = ctx.getString(R.string.wind_energy);
                break;
            case 5:
                itemName = ctx.getString(R.string.other_renewable_energy_sources);
                break;
            case 6:
                itemName = ctx.getString(R.string.top_level_line);
                break;
            default:
                itemName = "";
                break;
        }
        commonViewHolder.itemNameText.setText(itemName);
        //电量
        String powerPercent = ctx.getResources().getString(R.string.energy);
        // Example: a total of 123456 becomes 1234.56 and is shown as "1,234.6".
        powerPercent += formatDecimal((float) itemPowerTotal / 100f);
        powerPercent += ctx.getString(R.string.kwh);
        commonViewHolder.percentText.setText(powerPercent);

        Logger.logError(Logger.getCallerTag(), "耗能--->itemAnalysis.getPowerTotalAll()=" + itemPowerTotal + "-->itemAnalysis.getEnergyProportion()=" + itemAnalysis.getEnergyProportion());
        int allTotalGroup = itemAnalysis.getAllGroupPowerTotal();
        float powerTotal = itemPowerTotal;
        // Example: a total of 500 out of 1000 gives 500 * 100 / 1000 = 50.0.
        // Float division with allTotalGroup 0 yields Infinity instead of throwing.
        float scale = powerTotal * 100 / (float) allTotalGroup;
        String scaleStr = NetworkUtils.getInstance(ctx).formatNumber(String.valueOf(scale));
        // A total of zero or less always shows "0", which also covers 0 out of 0, where the float
        // division gives NaN.
        scaleStr = itemPowerTotal <= 0 ? "0" : scaleStr;
        String tmpStr = ctx.getResources().getString(R.string.energy_per) + scaleStr + "%";
        commonViewHolder.scaleText.setText(tmpStr);
        Logger.logError(Logger.getCallerTag(), "耗能占比--->scale=" + scale + "-->allTotalGroup=" + allTotalGroup + "-->itemPowerTotal=" + itemPowerTotal + "-->itemAnalysis.getEnergyRank()=" + itemAnalysis.getEnergyRank());

        // PerLinearLayout receives the raw item total, not the percentage computed above, together
        // with getPercentMax.
        commonViewHolder.energyBar.setSplitRatio(powerTotal, maxratio);
    }

    /**
     * Runs for every child, so the same parent title and peak, flat and valley figures are
     * repeated in each child row of a group.
     */
    @Override
    public void onBindChildpHolder(AnalysisViewHolder commonViewHolder, int groupPosition, int layerNum, int childPosition, ModuleAnalysisBean moduleAnalysis) {
        if (null == ctx) return;

        String titlestr = "";
        //查找父元素
        ItemAnalysisBean itemAnalysis = null;
        // The parent is fetched by index only when groupPosition is inside allDatas; otherwise
        // itemAnalysis stays null and the title has no item name.
        if (null != allDatas && allDatas.size() > 0 && groupPosition < allDatas.size()) {
            RecyclerViewData recyclerViewData = allDatas.get(groupPosition);
            itemAnalysis = (ItemAnalysisBean) recyclerViewData.getGroupData();
            if (null != itemAnalysis) {
                switch (itemAnalysis.getItemID()) {
                    case 1:
                        titlestr = ctx.getString(R.string.power_grid) + " ";
                        break;
                    case 2:
                        titlestr = ctx.getString(R.string.spontaneous_electric) + " ";
                        break;
                    case 3:
                        titlestr = ctx.getString(R.string.solar_energy) + " ";
                        break;
                    case 4:
                        titlestr = ctx.getString(R.string.wind_energy) + " ";
                        break;
                    case 5:
                        titlestr = ctx.getString(R.string.other_renewable_energy_sources) + " ";
                        break;
                    case 6:
                        titlestr = ctx.getString(R.string.top_level_line) + " ";
                        break;
                    default:
                        break;
                }
            }
        }
        // An empty title, as for an unknown item id, always gets the power_supply_detail suffix; a
        // named item gets detail only when its name contains the power_supply_with_no_mark text.
        if(TextUtils.isEmpty(titlestr)||!titlestr.contains(ctx.getString(R.string.power_supply_with_no_mark))){
            titlestr+=ctx.getString(R.string.power_supply_detail);
        }else {
            titlestr += ctx.getString(R.string.detail);
        }
        String unit = "(" + ctx.getString(R.string.kwh) + ")";
        titlestr += unit;
        commonViewHolder.titleText.setText(titlestr);
        commonViewHolder.hiddenText.setVisibility(View.GONE);

        String peakPowerstr = ctx.getString(R.string.peak);
        // Without a parent bean the double 0d is appended as "0.0", the same text formatDecimal
        // gives for 0; with one, a peak of 4567 shows as "45.7".
        peakPowerstr += (null != itemAnalysis) ? formatDecimal((float) itemAnalysis.getPeakPowerAll() / 100f) : 0d;
        commonViewHolder.peakText.setText(peakPowerstr);
        String flatPowerstr = ctx.getString(R.string.flat);
        flatPowerstr += (null != itemAnalysis) ? formatDecimal((float) itemAnalysis.getFlatPowerAll() / 100f) : 0d;
        commonViewHolder.flatText.setText(flatPowerstr);
        String valleyPowerstr = ctx.getString(R.string.valley);
        valleyPowerstr += (null != itemAnalysis) ? formatDecimal((float) itemAnalysis.getValleyPowerAll() / 100f) : 0d;
        commonViewHolder.valleyText.setText(valleyPowerstr);

        // Without module data the title block is still set, but the module views keep whatever
        // they held before.
        if (null == moduleAnalysis) return;
        int energyRanks = moduleAnalysis.getEnergyRank();

        String rankstr = "No." + energyRanks;
        commonViewHolder.moduleRankText.setText(rankstr);
        // Only the top-ranked module shows the rank layout and marker.
        if (energyRanks == 1) {
            commonViewHolder.rankLayout.setVisibility(View.VISIBLE);
            commonViewHolder.rankMarker.setVisibility(View.VISIBLE);
        } else {
            commonViewHolder.rankLayout.setVisibility(View.GONE);
            commonViewHolder.rankMarker.setVisibility(View.GONE);
        }
        commonViewHolder.moduleNameText.setText(moduleAnalysis.getModuleName());
        String displayText = "";

        int modulePowerTotal = moduleAnalysis.getPowerTotalAll();
        displayText = ctx.getResources().getString(R.string.power_supply);
        displayText += formatDecimal((float) modulePowerTotal / 100f);
        displayText += ctx.getString(R.string.kwh);
        commonViewHolder.moduleTotalText.setText(displayText);

        String percent = "";
        long allTotal = moduleAnalysis.getAllPowerTotal();
        float modulePower = modulePowerTotal;
        // allTotal is a long promoted to float; 250 of 1000 gives 250 * 100 / 1000 = 25.0, and
        // allTotal 0 gives Infinity.
        float proportion = modulePower * 100 / allTotal;
        percent = NetworkUtils.getInstance(ctx).formatNumber(String.valueOf(proportion));
        // As in the group row, a total of zero or less shows "0" instead of the division result.
        percent = modulePowerTotal <= 0 ? "0" : percent;

        displayText = ctx.getResources().getString(R.string.energy_per);
        displayText += percent;
        displayText += "%";
        commonViewHolder.modulePercentText.setText(displayText);
    }

    /**
     * Builds a new DecimalFormat per call with one fixed decimal and thousands grouping under the
     * default locale, rounding half-even, so 1234.56 gives "1,234.6" and 0 gives "0.0".
     */
    private String formatDecimal(float bigDecimal) {
        DecimalFormat df = new DecimalFormat("##,##0.0");
        return df.format(bigDecimal);
    }

    @Override
    public boolean canExpandAll() {
        return false;
    }


}
