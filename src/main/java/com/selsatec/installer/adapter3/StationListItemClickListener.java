/*
 * Reports a tap on a whole station row to the owning adapter's OperationListener as action 1, with
 * the bound station. The position is read from the holder when the tap happens, not when the row
 * was bound, and nothing is reported when no listener is set.
 */
package com.selsatec.installer.adapter3;

import android.view.View;

import com.selsatec.installer.base.adapter.ViewHolder2;
import com.selsatec.installer.entity.StationBean;

class StationListItemClickListener implements View.OnClickListener {
    final StationListAdapter owner;
    final ViewHolder2 holder;
    final StationBean station;

    StationListItemClickListener(StationListAdapter owner, ViewHolder2 holder, StationBean station) {
        this.owner = owner;
        this.holder = holder;
        this.station = station;
    }

    @Override
    public void onClick(View v) {
        if (null != owner.listener) {
            owner.listener.onOperation(1, holder.getPosition(), station);
        }
    }
}
