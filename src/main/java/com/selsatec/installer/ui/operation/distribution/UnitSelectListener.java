/*
 * Reacts to a tab choice on MDCommonActivity. Only an entry containing custom285 changes the unit,
 * to filter800 with unitType 19. Every accepted choice then refreshes the unit view and reloads
 * through fetchElectricData.
 */
package com.selsatec.installer.ui.operation.distribution;

import android.text.TextUtils;
import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.util.Logger;
import com.shizhefei.view.indicator.Indicator;

import java.util.List;

class UnitSelectListener implements Indicator.OnItemSelectedListener {
    final MDCommonActivity activity;
    final List items;

    UnitSelectListener(MDCommonActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        Logger.logError(Logger.getCallerTag(), "----选中位置--->select=" + select + "--preSelect=" + preSelect);
        // Choosing the same tab again, or an index outside the list, returns without reloading.
        if (select == preSelect) {
            return;
        }
        int size = items.size();
        if (select >= size) {
            return;
        }
        String currentPrefix = (String) items.get(select);
        // An entry without custom285 keeps the previous label and type, yet the label is still set
        // again and the data still reloaded.
        if (!TextUtils.isEmpty(currentPrefix) && currentPrefix.contains(activity.context.getString(R.string.custom285))) {
            activity.unitLabel = activity.context.getString(R.string.filter800);
            activity.unitType = 19;
        }
        activity.unitText.setText(activity.unitLabel);
        //重新加载数据
        activity.fetchElectricData();
    }
}
