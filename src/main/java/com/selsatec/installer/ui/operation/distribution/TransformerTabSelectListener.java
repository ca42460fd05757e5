/*
 * On a new tab selection, picks the display unit and the numeric unitCode by checking whether the
 * tab's title contains one of four localized curve labels. It then shows the unit and queries the
 * curve again. unitCode is the value the transformer request subscribers pass to their services.
 */
package com.selsatec.installer.ui.operation.distribution;

import android.text.TextUtils;
import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.util.Logger;
import com.shizhefei.view.indicator.Indicator;

import java.util.List;

class TransformerTabSelectListener implements Indicator.OnItemSelectedListener {
    final MDTransformerActivity activity;
    final List tabTitles;

    TransformerTabSelectListener(MDTransformerActivity activity, List tabTitles) {
        this.activity = activity;
        this.tabTitles = tabTitles;
    }

    @Override
    public void onItemSelected(View v, int select, int preSelect) {
        Logger.logError(Logger.getCallerTag(), "----选中位置--->select=" + select + "--preSelect=" + preSelect);
        // Reselecting the current tab, or an index past the titles, changes nothing.
        if (select == preSelect || select >= tabTitles.size()) {
            return;
        }
        // Choose the unit and curve code from the selected tab's title
        String unitName = (String) tabTitles.get(select);
        // The labels are checked in the order power, temperature, runtimes, humidity, and the
        // first match wins. Example: a title with the power label gives "kW" and 12. A title
        // matching none keeps the previous unit and code but still updates the view and queries.
        if (!TextUtils.isEmpty(unitName) && unitName.contains(activity.context.getString(R.string.label_curve_power))) {
            activity.unitName = "kW";
            activity.unitCode = 12;
        } else if (!TextUtils.isEmpty(unitName) && unitName.contains(activity.context.getString(R.string.label_curve_temperature))) {
            activity.unitName = activity.context.getString(R.string.unit_temperature);
            activity.unitCode = 1;
        } else if (!TextUtils.isEmpty(unitName) && unitName.contains(activity.context.getString(R.string.label_curve_runtimes))) {
            activity.unitName = "%";
            activity.unitCode = 6;
        } else if (!TextUtils.isEmpty(unitName) && unitName.contains(activity.context.getString(R.string.label_curve_humidity))) {
            activity.unitName = "%";
            activity.unitCode = 5;
        }
        activity.unitView.setText(activity.unitName);
        activity.queryCurve();
    }
}
