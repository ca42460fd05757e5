/*
 * Relays a tap on a station row's action area to the adapter's itemClickListener.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.selsatec.installer.entity.StationBean;

class StationAction5ClickListener implements View.OnClickListener {

    final int position;
    final StationAdapter.StationViewHolder holder;
    final StationBean station;
    final StationAdapter adapter;

    StationAction5ClickListener(StationAdapter adapter, StationAdapter.StationViewHolder holder, int position, StationBean station) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.station = station ;
    }

    @Override
    public void onClick(View view) {
        // Code -5 in the first argument sets this apart from the long press on the same view (-4);
        // nothing happens while no listener is set.
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemAction(-5, this.holder.actionLayout, this.position, this.station);
        }
    }
}
