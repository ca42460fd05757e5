/*
 * Supplies one tab view per title for the transformer curve indicator. Each title is shown in bold
 * with its colons removed.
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

class TransformerTabAdapter extends Indicator.IndicatorAdapter {
    final MDTransformerActivity activity;
    final List tabTitles;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused, and the tab layout is inflated only when none is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.tab_top, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_curve_name);
        // The modulo keeps the index inside the titles. Example: with 4 titles, position 5 reads
        // index 1.
        String textString = (String) tabTitles.get(position % tabTitles.size());
        // All colons are removed and the result is trimmed. Example: " Temp : " becomes "Temp".
        if (!TextUtils.isEmpty(textString) && textString.contains(":")) {
            textString = textString.replace(":", "");
            textString = textString.trim();
        }
        textView.setText(textString);
        textView.getPaint().setFakeBoldText(true);
        return convertView;
    }

    TransformerTabAdapter(MDTransformerActivity activity, List tabTitles) {
        this.activity = activity;
        this.tabTitles = tabTitles;
    }

    @Override
    public int getCount() {
        // A null title list yields no tabs.
        return tabTitles == null ? 0 : tabTitles.size();
    }
}
