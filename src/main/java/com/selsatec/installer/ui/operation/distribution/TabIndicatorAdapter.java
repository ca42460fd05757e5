/*
 * Indicator adapter that renders each string in the list as a bold tab title from
 * tab_indicator_item, reusing the passed view when one is given.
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

class TabIndicatorAdapter extends Indicator.IndicatorAdapter {
  final MDCommonActivity activity;
  final List items;

  TabIndicatorAdapter(MDCommonActivity activity, List items) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public int getCount() {
    // A null list gives zero tabs.
    return items == null ? 0 : items.size();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(activity.context).inflate(R.layout.tab_indicator_item, parent, false);
    }
    TextView textView = (TextView) convertView.findViewById(R.id.top_tab_title);
    // The position is taken modulo the list size, so positions past the end wrap around; for
    // example, position 5 with 3 items shows item 2.
    String name = (String) items.get(position % items.size());
    // Colons are removed and the text is trimmed, so "Phase A:" becomes "Phase A". Empty or
    // colon-free names are shown as they are.
    textView.setText(!TextUtils.isEmpty(name) && name.contains(":") ? name.replace(":", "").trim() : name);
    textView.getPaint().setFakeBoldText(true);
    return convertView;
  }
}
