/*
 * Binds predictive diagnosis results into ranked rows. The row's type picks which measured value
 * fills the info text and which count decides whether the rank badge is drawn in its alert style.
 * expandedIds records the time flag of each row bound with a positive count and drops it when the
 * row is bound with zero. The final badge style is taken from that list. Clicking a row hands its
 * type and bean to DiagnosisClickListener.
 */
package com.selsatec.installer.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.base.adapter.ViewHolder2;
import com.selsatec.installer.entity.PredictiveDiagnosisBean;
import com.selsatec.installer.widget.PerLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 预测诊断列表适配器
 */
public class PredictiveDiagnosisAdapter extends BaseListAdapter<PredictiveDiagnosisBean> {
    /**
     * Time flags of rows bound with a positive count. A row bound with a zero count has its flag
     * removed.
     */
    private List<String> expandedIds = null;

    public PredictiveDiagnosisAdapter(Context context, int layoutId, List<PredictiveDiagnosisBean> dataList) {
        super(context, layoutId, dataList);
        if (expandedIds == null) {
            expandedIds = new ArrayList<>();
        }
        if (expandedIds.size() > 0) {
            expandedIds.clear();
        }
    }

    @Override
    protected void convert(ViewHolder2 holder, PredictiveDiagnosisBean item) {

        // The rank comes from the list position, not from the bean: position 0 shows No.1.
        String ranking = "No." + (holder.getPosition() + 1);
        //rank
        TextView tvRank = holder.getView(R.id.tv_rank);
        tvRank.setText(ranking);
        //loop
        String name = item.getName();
        TextView tv_module_name = holder.getView(R.id.tv_module_name);
        tv_module_name.setText(name);

        int total = item.getUnBalanceNum();
        // These defaults are the unbalance text and count, and they stay in effect for any type
        // outside 0 to 4.
        String showInfo = mContext.getResources().getString(R.string.diagnosis_bylanceload, item.getUnBalanceValue());
        int type = item.getType();
        switch (type) {
            // Each case replaces the formatted text with its own value string and the count with
            // its own count; type 4's count is narrowed with an int cast.
            case 4: {
                String value = item.getOffAndOnTotalSwitchNumberValue();
                showInfo = mContext.getResources().getString(R.string.diagnosis_lou_dian_v2, value);
                total = (int) item.getOffAndOnTotalNum();
                break;
            }
            case 3: {
                String value = item.getTemperatureValue();
                showInfo = mContext.getResources().getString(R.string.diagnosis_lou_dian_v2, value);
                total = item.getUnTemperatureNum();
                break;
            }
            case 2: {
                String value = item.getOverloadValue();
                showInfo = mContext.getResources().getString(R.string.diagnosis_openLoad, value);
                total = item.getUnOverloadNum();
                break;
            }
            case 1: {
                String value = item.getLeakageCurrentValue();
                showInfo = mContext.getResources().getString(R.string.diagnosis_lou_dian, value);
                total = item.getUnLeakageCurrentNum();
                break;
            }
            case 0: {
                String value = item.getUnBalanceValue();
                showInfo = mContext.getResources().getString(R.string.diagnosis_bylanceload, value);
                total = item.getUnBalanceNum();
                break;
            }
            default: {
                break;
            }
        }
        String idFlag = item.getTimeFlag();
        // A count above zero, for example 3, gives white text on the alert badge and records the
        // flag. Zero or a negative count gives orange text on the plain badge.
        if (total > 0) {
            tvRank.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
            tvRank.setBackgroundResource(R.drawable.ic_icon_number_alert);
            expandedIds.add(idFlag);
        } else {
            tvRank.setTextColor(mContext.getResources().getColor(R.color.color_ff8800));
            tvRank.setBackgroundResource(R.drawable.ic_icon_number);
            // Each positive bind adds the flag again, so the list can hold several copies of it.
            // The loop keeps removing until remove returns false, which leaves none.
            while (expandedIds.remove(idFlag)) {
            }
        }

        // The parsed text is set but then hidden. Only type 4 shows this view, and then with plain
        // text built from the switch-off and switch-on counts, each followed by the times string,
        // not with the parsed info.
        Spanned info = Html.fromHtml(showInfo);
        TextView tv_info = holder.getView(R.id.tv_total_power);
        tv_info.setText(info);
        tv_info.setVisibility(View.GONE);
        if (type == 4) {
            String temp = mContext.getString(R.string.times);
            String ci = "分 : " + item.getSwitchOffNum() + temp + ", 跳 : " + item.getSwitchOnNum() + temp;
            tv_info.setText(String.valueOf(ci));
            tv_info.setVisibility(View.VISIBLE);
        } else {
            tv_info.setVisibility(View.GONE);
        }

        TextView tv_total_power_by_all = holder.getView(R.id.tv_total_power_by_all);
        // The share line is always hidden, and the bar always gets a split of 0 against 1.
        tv_total_power_by_all.setVisibility(View.GONE);
        //per
        {
            PerLinearLayout per = holder.getView(R.id.view);
            per.setSplitRatio((float) (0), (float) (1));
        }
        //item click
        holder.getConvertView().setOnClickListener(new DiagnosisClickListener(this, type, item));
        // This overrides the styling set above. A flag stays recorded only while its count is
        // positive.
        if(expandedIds!=null && expandedIds.size()>0 && expandedIds.contains(idFlag)) {
            tvRank.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
            tvRank.setBackgroundResource(R.drawable.ic_icon_number_alert);
        } else {
            tvRank.setTextColor(mContext.getResources().getColor(R.color.color_ff8800));
            tvRank.setBackgroundResource(R.drawable.ic_icon_number);
        }
    }
}
