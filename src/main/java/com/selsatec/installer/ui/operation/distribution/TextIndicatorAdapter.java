/*
 * Builds the tab views for an indicator from a list of strings. Each tab inflates tab_top and
 * shows its entry in bold with any colon removed, and the tab count follows the list size.
 */
package com.selsatec.installer.ui.operation.distribution;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.shizhefei.view.indicator.Indicator;

import java.util.List;

class TextIndicatorAdapter extends Indicator.IndicatorAdapter {
    final MDCommonActivity activity;
    final List items;

    TextIndicatorAdapter(MDCommonActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives a count of zero.
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing convertView is inflated, and a recycled one is filled again.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.tab_top, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tab_text);
        // Position modulo size stays inside the list. For example, position 6 with 4 entries reads
        // entry 2.
        String currentPrefix = (String) items.get(position % items.size());
        // "Voltage:" is shown as "Voltage". Empty or colon-free entries are shown as they are.
        textView.setText(!TextUtils.isEmpty(currentPrefix) && currentPrefix.contains(":") ? currentPrefix.replace(":", "").trim() : currentPrefix);
        textView.getPaint().setFakeBoldText(true);
        return convertView;
    }
}
