/*
 * Binds an expandable list whose groups are TransformerBean transformers and whose children are
 * ElectricBean meters, both drawn into ElectricGroupViewHolder rows. A group row shows the
 * transformer name. A child row hides the meter name but keeps its space, then shows one current
 * and one voltage reading from the first phase with a value, an alarm text and an online or
 * offline status. Readings go through formatValue, which divides by 100, and then through
 * NetworkUtils.formatNumber.
 */
package com.selsatec.installer.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.ElectricModuleBean;
import com.selsatec.installer.entity.ModuleStatusBean;
import com.selsatec.installer.entity.TransformerBean;
import com.selsatec.installer.util.NetworkUtils;

import drawthink.expandablerecyclerview.adapter.BaseRecyclerViewAdapter;
import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import java.util.List;

import mivania.libdialog.R;

public class TransformerAdapter extends BaseRecyclerViewAdapter<TransformerBean, ElectricBean, ElectricGroupViewHolder> {

    private LayoutInflater inflater;
    /**
     * Used for every string, color and formatter lookup; child binding returns early if it is
     * null.
     */
    private Context ctx;

    public TransformerAdapter(Context context, List<RecyclerViewData> allDatas) {
        super(context, allDatas);
        inflater = LayoutInflater.from(context);
        ctx=context;
    }

    /**
     * Groups use item_electric_child and children item_electric_group, inflated unattached for the
     * RecyclerView to add.
     */
    @Override
    public View getGroupView(ViewGroup parent) {
        return inflater.inflate(R.layout.item_electric_child, parent, false);
    }

    @Override
    public View getChildView(ViewGroup parent) {
        return inflater.inflate(R.layout.item_electric_group, parent, false);
    }

    @Override
    public ElectricGroupViewHolder createRealViewHolder(Context context, View view, int viewType) {
        return new ElectricGroupViewHolder(context, view, viewType);
    }

    @Override
    public void onBindGroupHolder(ElectricGroupViewHolder commonViewHolder, int groupPosition, int layerNum, TransformerBean bean) {
        String name = bean.getName();
        commonViewHolder.nameText.setText(name);
    }

    @Override
    public void onBindChildpHolder(ElectricGroupViewHolder commonViewHolder, int groupPosition, int layerNum, int childPosition, ElectricBean bean) {
        if (ctx == null) {
            return;
        }
        // The name text is still set before being hidden, so it holds this meter's name if the
        // view is made visible.
        String name = bean.getUserSubMeteringName();
        commonViewHolder.subMeteringNameText.setText(name);
        // INVISIBLE rather than GONE keeps the name's space in the layout.
        commonViewHolder.subMeteringNameText.setVisibility(View.INVISIBLE);
        bean.getElectricProtocolType();
        ElectricModuleBean electricModuleBean = bean.getElectricModuleBean();
        // With no module bean, the same zero values as for a missing status bean are shown.
        ModuleStatusBean statusBean = electricModuleBean != null ? electricModuleBean.getStatusBean() : null;
        // statusBean is non-null only when electricModuleBean is, so the phase getters below never
        // run on a null module bean.
        if (statusBean != null) {
            int Ia = electricModuleBean.getCurrentEffectiveValueA();
            int Ib = electricModuleBean.getCurrentEffectiveValueB();
            int Ic = electricModuleBean.getCurrentEffectiveValueC();
            int Ua = electricModuleBean.getVoltageEffectiveValueA();
            int Ub = electricModuleBean.getVoltageEffectiveValueB();
            int Uc = electricModuleBean.getVoltageEffectiveValueC();
            // Falls back to phase B, then phase C, when phase A has no value (-99)
            int i = Ia;
            int u = Ua;
            String curstr = ctx.getResources().getString(R.string.current);
            String vstr = "Ua : ";
            // Example: Ia -99, Ib -99 and Ic 850 with Uc 23100 give "Ic : " and "Uc : " with
            // formatValue results "8.5" and "231.0". If all three currents are -99, i keeps -99
            // and prints as the doubled transverse_line_mark text while u stays the phase A
            // voltage.
            if (Ia != -99) {
                i = Ia;
                curstr = ctx.getResources().getString(R.string.current);
                vstr = "Ua : ";
            } else {
                if (Ib != -99) {
                    i = Ib;
                    u = Ub;
                    curstr = "Ib : ";
                    vstr = "Ub : ";
                } else {
                    if (Ic != -99) {
                        i = Ic;
                        u = Uc;
                        curstr = "Ic : ";
                        vstr = "Uc : ";
                    }
                }
            }
            float scale = 100;
            String coststr = NetworkUtils.getInstance(ctx).formatNumber(formatValue(ctx, i, scale));
            String sumstr = curstr + coststr + ctx.getResources().getString(R.string.current_unit);
            commonViewHolder.currentText.setText(sumstr);
            String voltagestr = vstr + NetworkUtils.getInstance(ctx).formatNumber(formatValue(ctx, u, scale)) + ctx.getResources().getString(R.string.voltage_unit);
            commonViewHolder.voltageText.setText(voltagestr);
            // Only a set alarm flag shows the alarm text; otherwise fugui is shown.
            String alarmstr = statusBean.isAlarm() ? ctx.getResources().getString(R.string.alarm) : ctx.getResources().getString(R.string.fugui);
            commonViewHolder.alarmText.setText(alarmstr);
        } else {
            // No module or status bean: zero values and the non-alarm text are shown.
            String curstr = ctx.getResources().getString(R.string.current) + NetworkUtils.getInstance(ctx).formatNumber(formatValue(ctx, 0, 100)) + ctx.getResources().getString(R.string.current_unit);
            commonViewHolder.currentText.setText(curstr);
            String voltagestr = ctx.getResources().getString(R.string.voltage) + NetworkUtils.getInstance(ctx).formatNumber(formatValue(ctx, 0, 100)) + ctx.getResources().getString(R.string.voltage_unit);
            commonViewHolder.voltageText.setText(voltagestr);
            String alarmstr = ctx.getResources().getString(R.string.fugui);
            commonViewHolder.alarmText.setText(alarmstr);
        }

        // Only status 1 counts as online; any other value shows offline in the other color.
        int status = bean.getElectricStatus();
        if (status == 1) {
            commonViewHolder.statusText.setText(ctx.getResources().getString(R.string.online));
            commonViewHolder.statusText.setTextColor(ctx.getResources().getColor(R.color.status_bar_color));
        } else {
            commonViewHolder.statusText.setText(ctx.getResources().getString(R.string.offline));
            commonViewHolder.statusText.setTextColor(ctx.getResources().getColor(R.color.color_ff8800));
        }
    }

    /**
     * Returns "" for a null context or non-positive scale; -99 becomes the transverse_line_mark
     * string written twice, and other values become i / scale as float text, e.g. 0 with scale 100
     * gives "0.0".
     */
    private String formatValue(Context context, int i, float scale) {
        if (null == context || scale <= 0) return "";

        String result = "";
        String uncertain_value_str = context.getString(R.string.transverse_line_mark);
        String doubleuncertain_value_str = uncertain_value_str + uncertain_value_str;
        result = i != -99 ? String.valueOf(i / scale) : doubleuncertain_value_str;
        return result;
    }

    /**
     * Reports false to the base adapter's canExpandAll query.
     */
    @Override
    public boolean canExpandAll() {
        return false;
    }


}
