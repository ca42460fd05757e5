/*
 * Reports a tap on a station row's edit label to the owning adapter's OperationListener as action
 * 3, with the bound station. The position is read from the holder when the tap happens, and
 * nothing is reported when no listener is set.
 */
package com.selsatec.installer.adapter3;

import android.view.View;

import com.selsatec.installer.base.adapter.ViewHolder2;
import com.selsatec.installer.entity.StationBean;

class StationListThirdClickListener implements View.OnClickListener {
    final StationListAdapter owner;
    final ViewHolder2 holder;
    final StationBean station;

    StationListThirdClickListener(StationListAdapter owner, ViewHolder2 holder, StationBean station) {
        this.owner = owner;
        this.holder = holder;
        this.station = station;
    }

    @Override
    public void onClick(View v) {
        if (null != owner.listener) {
            owner.listener.onOperation(3,  holder.getPosition(), station);
        }
    }
}
