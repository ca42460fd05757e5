/*
 * Relays a tap on a station row's edit view to the adapter's itemClickListener.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.selsatec.installer.entity.StationBean;

class StationAction1ClickListener implements View.OnClickListener {

    final int position;
    final StationAdapter.StationViewHolder holder;
    final StationBean station;
    final StationAdapter adapter;

    StationAction1ClickListener(StationAdapter adapter, StationAdapter.StationViewHolder holder, int position, StationBean station) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.station = station ;
    }
    @Override
    public void onClick(View view) {
        // Code -1 in the first argument sets this apart from the other station controls; the edit
        // view, bound position and station follow, and nothing happens while no listener is set.
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemAction(-1, this.holder.editView, this.position, this.station);
        }
    }
}
