/*
 * Binds energy ranking rows for modules. Each row shows the bean's rank, the module name, the
 * module's power as a one-decimal value, its percentage of the overall total, and a bar drawn by
 * PerLinearLayout.
 */
package com.selsatec.installer.adapter;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.acmenxd.recyclerview.adapter.SimpleAdapter;
import com.acmenxd.recyclerview.delegate.ViewHolder;
import com.selsatec.installer.R;
import com.selsatec.installer.entity.ModuleAnalysisBean;
import com.selsatec.installer.widget.PerLinearLayout;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 能耗分析列表适配器
 */
public class ModuleAnalysisAdapter extends SimpleAdapter<ModuleAnalysisBean> {

    public ModuleAnalysisAdapter(@NonNull Context context, @NonNull RecyclerView recyclerView,
                                 @LayoutRes int itemLayoutId, @NonNull List<ModuleAnalysisBean> dataList) {
        super(context, recyclerView, itemLayoutId, dataList);
    }

    @Override
    public void convert(@NonNull ViewHolder holder, @NonNull ModuleAnalysisBean itemData, @IntRange(from = 0) int itemPosition) {
        String ranking = "No." + itemData.getEnergyRank();
        //rank
        TextView tv_rank = holder.getView(R.id.tv_rank);
        tv_rank.setText(ranking);
        //module
        String name = itemData.getModuleName();
        TextView tv_module_name = holder.getView(R.id.tv_module_name);
        tv_module_name.setText(name);
        int totalPowerPercent = itemData.getPowerTotalAll();
        // getPowerTotalAll is divided by 100 before formatting, so 150 shows as 1.5 between the
        // two label strings.
        String totalPowerStr = mContext.getString(R.string.module_total_power) + formatPercent((float) (totalPowerPercent) / 100.0f) + mContext.getString(R.string.ke_watt_time);
        TextView tv_total_power_by_station = holder.getView(R.id.tv_total_power);
        tv_total_power_by_station.setText(totalPowerStr);
        //total power
        TextView tv_total_power_by_all = holder.getView(R.id.tv_total_power_by_all);
        long totalPower = itemData.getAllPowerTotal();
        // The share is 100 × module value / getAllPowerTotal in float math, so 150 of 600 gives
        // 25.0. A total of zero or less shows 0.0 rather than dividing by zero.
        if (totalPower > 0) {
            totalPowerStr = mContext.getString(R.string.total) + formatPercent(100.0f * totalPowerPercent / totalPower) + mContext.getString(R.string.percent);
        } else {
            totalPowerStr = mContext.getString(R.string.total) + formatPercent(0.0f) + mContext.getString(R.string.percent);
        }
        tv_total_power_by_all.setText(totalPowerStr);
        mDatas.size();
        //my percent
        PerLinearLayout per = holder.getView(R.id.view);
        float max = itemData.getPercentMax();
        // The bar gets the raw, unscaled module value together with the bean's percentMax.
        per.setSplitRatio((float) (totalPowerPercent), max);
    }

    /**
     * Formats to one decimal, grouping every three integer digits with the default locale's
     * separators and using DecimalFormat's default half-even rounding: 1234.56 gives 1,234.6.
     */
    private String formatPercent(float total) {
        DecimalFormat decimalFormat = new DecimalFormat("##,##0.0");//保留一位小数
        String result = decimalFormat.format(total);
        return result;
    }
}
