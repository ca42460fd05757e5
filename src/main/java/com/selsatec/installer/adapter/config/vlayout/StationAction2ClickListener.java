/*
 * Relays a tap on a station row's delete view to the adapter's itemClickListener.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.selsatec.installer.entity.StationBean;

class StationAction2ClickListener implements View.OnClickListener {

    final int position;
    final StationAdapter.StationViewHolder holder;
    final StationBean station;
    final StationAdapter adapter;

    StationAction2ClickListener(StationAdapter adapter, StationAdapter.StationViewHolder holder, int position, StationBean station) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.station = station ;
    }

    @Override
    public void onClick(View view) {
        // Code -2 in the first argument sets this apart from the other station controls; the
        // delete view, bound position and station follow, and nothing happens while no listener is
        // set.
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemAction(-2, this.holder.deleteView, this.position, this.station);
        }
    }
}
