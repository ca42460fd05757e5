/*
 * Reacts to a tab choice on MDCommonActivity. The chosen entry's text picks the unit label and
 * unitType: V with 11, kW with 12, A with 10, or filter754 with 1. The listener then updates the
 * unit view and calls fetchElectricData, so the next request carries the new unitType.
 */
package com.selsatec.installer.ui.operation.distribution;

import android.text.TextUtils;
import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.util.Logger;
import com.shizhefei.view.indicator.Indicator;

import java.util.List;

class ModeSelectListener implements Indicator.OnItemSelectedListener {
    final MDCommonActivity activity;
    final List items;

    ModeSelectListener(MDCommonActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        Logger.logError(Logger.getCallerTag(), "----选中位置--->select=" + select + "--preSelect=" + preSelect);
        // Choosing the current tab again, or an index past the list, changes nothing and loads
        // nothing.
        if (select == preSelect) {
            return;
        }
        int size = items.size();
        if (select >= size) {
            return;
        }
        String currentPrefix = (String) items.get(select);
        // The checks run in order and the first string found in the entry wins. An entry that
        // matches none keeps the previous unit, but the label is still reset and the data still
        // reloaded.
        if (!TextUtils.isEmpty(currentPrefix) && currentPrefix.contains(activity.context.getString(R.string.custom302))) {
            activity.unitLabel = "V";
            activity.unitType = 11;
        } else if (!TextUtils.isEmpty(currentPrefix) && currentPrefix.contains(activity.context.getString(R.string.custom367))) {
            activity.unitLabel = "kW";
            activity.unitType = 12;
        } else if (!TextUtils.isEmpty(currentPrefix) && currentPrefix.contains(activity.context.getString(R.string.filter190))) {
            activity.unitLabel = "A";
            activity.unitType = 10;
        } else if (!TextUtils.isEmpty(currentPrefix) && currentPrefix.contains(activity.context.getString(R.string.filter900))) {
            activity.unitLabel = activity.context.getString(R.string.filter754);
            activity.unitType = 1;
        }
        activity.unitText.setText(activity.unitLabel);
        //重新加载数据
        activity.fetchElectricData();
    }
}
