/*
 * Binds an expandable list whose groups are CabinetBean cabinets and whose children are
 * ElectricBean meters, both drawn into ElectricGroupViewHolder rows. A group row shows only the
 * cabinet name. A child row shows the meter name, one current and one voltage reading taken from
 * the first phase with a value, an alarm text and an online or offline status. Raw integer
 * readings go through formatValue, which divides by 100, and then through
 * NetworkUtils.formatNumber; the context kept by the constructor serves every resource lookup.
 */
package com.selsatec.installer.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.ElectricModuleBean;
import com.selsatec.installer.entity.ModuleStatusBean;
import com.selsatec.installer.util.NetworkUtils;

import drawthink.expandablerecyclerview.adapter.BaseRecyclerViewAdapter;
import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import java.util.List;

import mivania.libdialog.R;

public class CabinetElectricAdapter extends BaseRecyclerViewAdapter<CabinetBean, ElectricBean, ElectricGroupViewHolder> {

    private LayoutInflater inflater;
    /**
     * Used for every string, color and formatter lookup while binding; child binding returns early
     * if it is null.
     */
    private Context ctx;

    public CabinetElectricAdapter(Context context, List<RecyclerViewData> allDatas) {
        super(context, allDatas);
        inflater = LayoutInflater.from(context);
        ctx=context;

    }

    /**
     * Groups use the item_electric_child layout and children the item_electric_group layout; both
     * are inflated unattached so the RecyclerView can add them itself.
     */
    @Override
    public View getGroupView(ViewGroup parent) {
        return inflater.inflate(R.layout.item_electric_child, parent, false);
    }

    @Override
    public View getChildView(ViewGroup parent) {
        return inflater.inflate(R.layout.item_electric_group, parent, false);
    }

    /**
     * viewType is passed on as the holder's layerNum.
     */
    @Override
    public ElectricGroupViewHolder createRealViewHolder(Context context, View view, int viewType) {
        return new ElectricGroupViewHolder(context, view, viewType);
    }

    @Override
    public void onBindGroupHolder(ElectricGroupViewHolder commonViewHolder, int groupPosition, int layerNum, CabinetBean bean) {
        String name = bean.getCabinetName();
        commonViewHolder.nameText.setText(name);
    }

    @Override
    public void onBindChildpHolder(ElectricGroupViewHolder commonViewHolder, int groupPosition, int layerNum, int childPosition, ElectricBean bean) {
        if (ctx == null) {
            return;
        }
        // The name is set before the reading checks, so it is refreshed for every meter, even one
        // without module data.
        String name = bean.getUserSubMeteringName();
        commonViewHolder.subMeteringNameText.setText(name);
        int protocoltype = bean.getElectricProtocolType();
        ElectricModuleBean electricModuleBean = bean.getElectricModuleBean();
        // With no module bean, the current, voltage and alarm views are cleared so a recycled
        // holder does not keep its earlier readings.
        if (electricModuleBean != null) {
            ModuleStatusBean statusBean = electricModuleBean.getStatusBean();
            if (statusBean != null) {
                // The module bean carries effective values for phases A, B and C, with -99 meaning
                // no value for that phase.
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
                // Example: Ia -99, Ib 1234 and Ub 22010 give the labels "Ib : " and "Ub : " with
                // formatValue results "12.34" and "220.1". When all three currents are -99, i and
                // u keep the phase A values, and i prints as the doubled transverse_line_mark
                // text.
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
                boolean isAlarm = statusBean.isAlarm();
                // The fugui text is the default; only a set alarm flag switches to the alarm text.
                int alarmstr_id = R.string.fugui;
                if (isAlarm) {
                    alarmstr_id = R.string.alarm;
                }
                String alarmstr = ctx.getResources().getString(alarmstr_id);
                commonViewHolder.alarmText.setText(alarmstr);
            } else {
                // A module without status shows 0 through the same formatter ("0.0" before
                // formatNumber), and the voltage line uses the R.string.voltage label instead of
                // "Ua : ".
                String curstr = ctx.getResources().getString(R.string.current) + NetworkUtils.getInstance(ctx).formatNumber(formatValue(ctx, 0, 100)) + ctx.getResources().getString(R.string.current_unit);
                commonViewHolder.currentText.setText(curstr);
                String voltagestr = ctx.getResources().getString(R.string.voltage) + NetworkUtils.getInstance(ctx).formatNumber(formatValue(ctx, 0, 100)) + ctx.getResources().getString(R.string.voltage_unit);
                commonViewHolder.voltageText.setText(voltagestr);
                String alarmstr = ctx.getResources().getString(R.string.fugui);
                commonViewHolder.alarmText.setText(alarmstr);
            }
        } else {
            commonViewHolder.currentText.setText("");
            commonViewHolder.voltageText.setText("");
            commonViewHolder.alarmText.setText("");
        }

                // Only status 1 counts as online; every other value, including 0 and negatives,
                // shows offline in the other color.
                int status = bean.getElectricStatus();
                if (status == 1) {
                    commonViewHolder.statusText.setText(ctx.getResources().getString(R.string.online));
                    commonViewHolder.statusText.setTextColor(ctx.getResources().getColor(R.color.status_bar_color));
                } else {
                    commonViewHolder.statusText.setText(ctx.getResources().getString(R.string.offline));
                    commonViewHolder.statusText.setTextColor(ctx.getResources().getColor(R.color.color_ff8800));
                }

        // No protocol-specific handling
        if (protocoltype != 16 && protocoltype != 1111111) {
            switch (protocoltype) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Returns "" when the context is null or scale is not positive; otherwise -99 becomes the
     * transverse_line_mark string written twice, and any other value becomes i / scale as float
     * text, so 2345 with scale 100 gives "23.45" and 0 gives "0.0".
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
