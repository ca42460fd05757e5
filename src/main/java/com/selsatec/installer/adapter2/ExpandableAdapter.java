/*
 * Binds an expandable two-level energy-analysis list built on the drawthink
 * BaseRecyclerViewAdapter: each group row shows one ItemAnalysisBean and each child row one
 * ModuleAnalysisBean. Group rows show the rank, the date, the total, its percentage of
 * getAllGroupPowerTotal and a split bar. Child rows repeat the parent group's peak, flat and
 * valley totals as a header, then show the module's rank, name, total and percentage. Integer
 * power figures are divided by 100 and printed with one decimal by formatValue. One
 * AnalysisViewHolder class serves both row kinds, built on the layouts from getGroupView and
 * getChildView.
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

public class ExpandableAdapter extends BaseRecyclerViewAdapter<ItemAnalysisBean,ModuleAnalysisBean,AnalysisViewHolder> {
    private LayoutInflater inflater;
    private Context ctx;

    public ExpandableAdapter(Context ctx, List<RecyclerViewData> allDatas) {
        super(ctx, allDatas);
        inflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
    }

    @Override
    public boolean canExpandAll() {
        return false;
    }

    @Override
    public View getChildView(ViewGroup parent) {
        return inflater.inflate(R.layout.item_analysis_module,parent,false);
    }

    @Override
    public View getGroupView(ViewGroup parent) {
        return inflater.inflate(R.layout.item_analysis_item,parent,false);
    }

    @Override
    public void onBindGroupHolder(AnalysisViewHolder holder, int groupPosition, int itemCount, ItemAnalysisBean itemAnalysis) {
        // Without a bean or a context nothing is set, so a recycled holder keeps its previous
        // texts.
        if(itemAnalysis == null || ctx == null){
            return;
        }
        //-->当前最大的用电量(做进度条长度比较)
        float maxValue = itemAnalysis.getPercentMax();

        //-------能效等级(当前分项)
        String itemRank = "No."+itemAnalysis.getEnergyRank();
        holder.rankText.setText(itemRank);//填充能效等级
        int itemTotal = itemAnalysis.getPowerTotalAll();//该分项总用电量
        //*****日期
        String date = itemAnalysis.getDate();
        holder.itemNameText.setText(date);//填充日期
        /*****页面 填充该分项总用电量*/
        String energy = ctx.getResources().getString(R.string.menu_value);
        // itemTotal is divided by 100 before formatting. For example, 123456 becomes 1234.56 and
        // prints as "1,234.6", followed by the number_kwh string.
        String power = formatValue((float) itemTotal / 100) + ctx.getString(R.string.number_kwh);
        String itemTotalValue = energy + power;
        holder.percentText.setText(itemTotalValue);

        Logger.logError(Logger.getCallerTag(),"耗能--->itemAnalysis.getPowerTotalAll()="+itemTotal+"-->itemAnalysis.getEnergyProportion()="+itemAnalysis.getEnergyProportion());

        //*****耗能占比
        /*当前item在所在组中的占比*/
        int allTotalGroup = itemAnalysis.getAllGroupPowerTotal();//所有分项总和

        float itemPowerTotal = (float) itemTotal;

        float fScale ;
        if(itemPowerTotal>0){
            // The arithmetic is float, so a zero allTotalGroup yields Infinity or NaN instead of
            // throwing. For example, an itemTotal of 250 out of 1000 gives 25.0.
            fScale = itemPowerTotal*100/allTotalGroup;
        }else{
            fScale = ((float)itemTotal)*100/allTotalGroup;
        }
        /********************填充百分比*/
        //有可能该分项分布的和为0
        String scaleStr = NetworkUtils.getInstance(ctx).formatScale(String.valueOf(fScale));
        // A zero or negative total always displays 0, replacing whatever formatScale made of the
        // computed value, including NaN from 0/0.
        if(itemTotal <=0) scaleStr = "0";
        String workScaleText = ctx.getResources().getString(R.string.current_scale);
        String showScaleText = workScaleText + scaleStr + "%";
        holder.scaleText.setText(showScaleText);

        Logger.logError(Logger.getCallerTag(),"耗能占比--->scale="+fScale+"-->allTotalGroup="+allTotalGroup+
                "-->itemPowerTotal="+itemTotal+"-->itemAnalysis.getEnergyRank()="+itemAnalysis.getEnergyRank());

        //填充进度条
        holder.energyBar.setSplitRatio(itemTotal,maxValue);
    }

    /********************填充用电明细头部数据*/
    @Override
    public void onBindChildpHolder(AnalysisViewHolder childHolder, int groupPosition, int groupSub, int childSub, ModuleAnalysisBean moduleAnalysis) {
        if(ctx == null) return;
        //找到组数据
        String groupValue = "";
        ItemAnalysisBean itemAnalysis=null;
        // allDatas is the base class's list. groupPosition is checked against its size before the
        // lookup, and the group bean stays null when the position is out of range or the list is
        // empty.
        if(this.allDatas!=null && this.allDatas.size()>0 && groupPosition<this.allDatas.size()) {
            RecyclerViewData groupData = allDatas.get(groupPosition);
            itemAnalysis = (ItemAnalysisBean) groupData.getGroupData();
            if(itemAnalysis!=null){
                groupValue = itemAnalysis.getDate();
            }
        }
        /********************用电明细title*/
        String showText;
        // A date that already contains 用电 gets only 明细 appended, so the word is not doubled; for
        // example, 本月用电 becomes 本月用电明细 followed by the unit in brackets.
        if(!TextUtils.isEmpty(groupValue) && groupValue.contains("用电")){
            showText = groupValue+"明细 : "+"(" + ctx.getString(R.string.number_kwh) + ")";
        }else{
            showText = groupValue+"用电明细 : "+"(" + ctx.getString(R.string.number_kwh) + ")";
        }
        childHolder.titleText.setText(showText);
        /*************************尖更新头部值*/
        String d1, d2, d3;
        // The "0.0" default matches what formatValue prints for zero, so a missing group shows
        // zeros in the same format.
        d1="0.0";
        if(itemAnalysis!=null){
            d1 = formatValue(((float) itemAnalysis.getPeakPowerAll()) / 100);
        }
        String peakv = ctx.getString(R.string.item_peak_text) + d1;//尖：
        childHolder.peakText.setText(peakv);
        /*************************平更新头部值*/
        d2="0.0";
        if(itemAnalysis!=null){
            d2 = formatValue(((float) itemAnalysis.getFlatPowerAll()) / 100);
        }
        String flatv = ctx.getString(R.string.item_flat_text) + d2;
        childHolder.flatText.setText(flatv);
        /*************************谷更新头部值*/
        d3="0.0";
        if(itemAnalysis!=null){
            d3 = formatValue(((float) itemAnalysis.getValleyPowerAll()) / 100);
        }
        String valleyv = ctx.getString(R.string.item_valley_text) + d3;
        childHolder.valleyText.setText(valleyv);
        childHolder.hiddenText.setVisibility(View.GONE);//隐藏item里面的最右侧的标题

        //moduleAnalysis
        if(moduleAnalysis==null) return;
        /********************填充模块能效等级*/
        int moduleRank = moduleAnalysis.getEnergyRank();
        // The group header above is filled before the module null check, so a child with no module
        // bean still shows its title and its peak, flat and valley values.
        String moduleRankText = "No."+moduleRank;//能效等级：比如：No.2
        childHolder.moduleRankText.setText(moduleRankText);//填充模块能效等级
        /********************第一名显示标记*/
        if(moduleRank == 1){//第一名
            // Both visibility branches are needed because holders are recycled: a row that once
            // showed rank 1 must hide the marker when it is rebound to another rank.
            childHolder.rankLayout.setVisibility(View.VISIBLE);
            childHolder.rankMarker.setVisibility(View.VISIBLE);
        }else{//如果不是第一名，则需要隐藏第一名字体样式
            childHolder.rankLayout.setVisibility(View.GONE);
            childHolder.rankMarker.setVisibility(View.GONE);
        }

        //***************填充模块名称
        childHolder.moduleNameText.setText(moduleAnalysis.getModuleName());

        //***************填充模块总用电量
        int modulePowerTotal = moduleAnalysis.getPowerTotalAll();
        String energy_module = ctx.getResources().getString(R.string.menu_value);
        String power_module = formatValue((float) modulePowerTotal / 100) + ctx.getString(R.string.number_kwh);
        String itemTotalValue_module = energy_module + power_module;
        childHolder.moduleTotalText.setText(itemTotalValue_module);

        //***************填充模块总用电占比
        long allPowerTotal = moduleAnalysis.getAllPowerTotal();
        float modulePowerTotalSub = ((float) modulePowerTotal);

        float _fScale ;
        if(modulePowerTotalSub>0){
            // allPowerTotal is a long and is converted to float for the division. A module total
            // of 50 out of 200 gives 25.0 before formatScale.
            _fScale = modulePowerTotalSub*100/(float) allPowerTotal;
        }else{
            _fScale = ((float)modulePowerTotal)*100/(float) allPowerTotal;
        }
        String modScaleStr = NetworkUtils.getInstance(ctx).formatScale(String.valueOf(_fScale));
        // As for groups, a non-positive module total shows 0 whatever the division gave.
        if(modulePowerTotal <=0) modScaleStr = "0";
        String modulePowerScaleWorkText = ctx.getResources().getString(R.string.current_scale);
        String showModuleScaleText = modulePowerScaleWorkText + modScaleStr + "%";
        childHolder.modulePercentText.setText(showModuleScaleText);
    }

    @Override
    public AnalysisViewHolder createRealViewHolder(Context ctx, View view, int type) {
        return new AnalysisViewHolder(ctx,view,type);
    }
    //保留1位
    private String formatValue(float after){
        // The pattern keeps exactly one decimal, groups thousands by three and always shows a
        // leading zero, so 0 prints as "0.0". The separator characters follow the default locale.
        DecimalFormat df = new DecimalFormat("##,##0.0");
        return df.format(after);
    }
}
