/*
 * Opens ProjectAuthAccountActivity for the station a row's first swipe button was bound to, after
 * closing the open swipe menu. The station is passed under the "StationBean" extra with
 * FunctionType 6.
 */
package com.selsatec.installer.adapter3;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.ui.user.manager.ProjectAuthAccountActivity;
import com.jm.swipe_lib.SwipeLayoutManager;

class StationAuthClickListener implements View.OnClickListener {
    final StationAdapter owner;
    final StationBean station;

    StationAuthClickListener(StationAdapter owner, StationBean station) {
        this.owner = owner;
        this.station = station;
    }

    @Override
    public void onClick(View v) {
        SwipeLayoutManager.getInstance().quickClose();
        // 权限管理
        Intent mIntent = new Intent(owner.context, ProjectAuthAccountActivity.class);
        // NEW_TASK lets the start succeed from the adapter's context even when that context is not
        // an Activity.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.putExtra("StationBean", station);
        mIntent.putExtra("FunctionType", 6);
        owner.context.startActivity(mIntent);
    }
}
