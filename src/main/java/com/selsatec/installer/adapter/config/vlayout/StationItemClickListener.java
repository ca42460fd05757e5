/*
 * Relays a tap on a whole station row to the adapter's itemClickListener with the bound position,
 * the row view and the station.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.selsatec.installer.entity.StationBean;

class StationItemClickListener implements View.OnClickListener {

    final int position;
    final StationAdapter.StationViewHolder holder;
    final StationBean station;
    final StationAdapter adapter;

    StationItemClickListener(StationAdapter adapter, int position, StationAdapter.StationViewHolder holder, StationBean station) {
        this.adapter = adapter;
        this.position = position ;
        this.holder = holder ;
        this.station = station ;
    }

    @Override
    public void onClick(View view) {
        // The first argument is the row position, never negative, which sets row taps apart from
        // the -1 to -5 codes of the action listeners.
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemAction(this.position, this.holder.rootView, this.position, this.station);
        }
    }
}
