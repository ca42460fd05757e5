/*
 * Relays a long press on a station row's action area to the adapter's itemClickListener with code
 * -4.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.selsatec.installer.entity.StationBean;

class StationAction4LongClickListener implements View.OnLongClickListener {

    final int position;
    final StationAdapter.StationViewHolder holder;
    final StationBean station;
    final StationAdapter adapter;

    StationAction4LongClickListener(StationAdapter adapter, StationAdapter.StationViewHolder holder, int position, StationBean station) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.station = station ;
    }

    @Override
    public boolean onLongClick(View view) {
        // The action layout, bound position and station follow the code; nothing is reported while
        // no listener is set.
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemAction(-4, this.holder.actionLayout, this.position, this.station);
        }
        // Returns true even without a listener, consuming the press so the action area's tap
        // listener (code -5) does not also fire.
        return true;
    }
}
