/*
 * Relays a tap on a station row's badge view to the adapter's itemClickListener.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.selsatec.installer.entity.StationBean;

class StationAction3ClickListener implements View.OnClickListener {

    final int position;
    final StationAdapter.StationViewHolder holder;
    final StationBean station;
    final StationAdapter adapter;

    StationAction3ClickListener(StationAdapter adapter, StationAdapter.StationViewHolder holder, int position, StationBean station) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.station = station ;
    }

    @Override
    public void onClick(View view) {
        // Code -3 in the first argument sets this apart from the other station controls; the badge
        // view, bound position and station follow, and nothing happens while no listener is set.
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemAction(-3, this.holder.badgeView, this.position, this.station);
        }
    }
}
