/*
 * Shows each station's name as the row title only when the list has more than one station. With
 * zero or one station the title is left empty and given the grey color.
 */
package com.selsatec.installer.adapter;

import android.content.Context;

import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.base.adapter.ViewHolder2;
import com.selsatec.installer.entity.StationBean;

import java.util.List;

import mivania.libdialog.R;

public class StationAdapter extends BaseListAdapter<StationBean> {
    public StationAdapter(Context context, int itemLayoutId, List<StationBean> items) {
        super(context, itemLayoutId, items);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    protected void convert(ViewHolder2 holder, StationBean station) {
        // Example: with two stations each row shows its name; with a single station that row's
        // title is blank and grey.
        if (getCount() > 1) {
            holder.setText(R.id.tv_actionbartitle, station.getStationName());
        } else if (getCount() <= 1) {
            holder.setText(R.id.tv_actionbartitle, "");
            holder.setTextColor(R.id.tv_actionbartitle, mContext.getResources().getColor(R.color.color_d9d9d9));
        }
    }
}
