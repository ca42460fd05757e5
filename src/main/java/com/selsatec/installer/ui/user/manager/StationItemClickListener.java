/*
 * Dispatches actions on station rows of HomeListActivity, ignoring anything that is not a
 * StationBean. Action -4 keeps the station on the activity and opens its more dialog. Actions -2,
 * -1 and -3 and every other value each open a screen with the station passed as the "StationBean"
 * extra.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.dao.SubentryNameManager;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.ui.user.configure.GatewayCabinetModuleActivity;
import com.selsatec.installer.ui.user.configure.StationSettingActivity;

class StationItemClickListener implements ItemActionListener {
    final HomeListActivity activity;
    final Context context;

    StationItemClickListener(HomeListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public <T> void onItemAction(int action, View view, int index, T object) {
        if (object == null) {
            return;
        }
        if (!(object instanceof StationBean)) {
            return;
        }
        StationBean station = (StationBean) object;

        Intent intent = null;

        switch (action) {
            // Only this action stays on the current screen.
            case -4:
                activity.station = station;
                activity.showMoreDialog();
                break;
            // The station is stored in StationSession and the subentry table is cleared before the
            // settings screen opens, so that screen starts from this station's data.
            case -2:
                StationSession.getInstance().saveStation(station);
                SubentryNameManager.getInstance(context).clearSubentryTable();

                intent = new Intent(context, StationSettingActivity.class);
                // NEW_TASK lets the start succeed when context is not an Activity, and CLEAR_TOP
                // finishes the activities above the target if it is already in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("StationBean", station);
                context.startActivity(intent);
                break;
            // Unlike the other screens, this one gets no StationSession save; it receives a "type"
            // extra of 1 instead.
            case -1:
                intent = new Intent(context, StationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type", 1);
                intent.putExtra("StationBean", station);
                context.startActivity(intent);
                break;
            // The account screen is opened with FunctionType 6 after the station is stored in
            // StationSession.
            case -3:
                StationSession.getInstance().saveStation(station);
                intent = new Intent(context, ProjectAuthAccountActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("StationBean", station);
                intent.putExtra("FunctionType", 6);
                context.startActivity(intent);
                break;
            // Any action other than -4, -3, -2 and -1, including zero and positive values, opens
            // the cabinet module screen after the same session save and table clear as action -2.
            default:
                StationSession.getInstance().saveStation(station);
                SubentryNameManager.getInstance(context).clearSubentryTable();

                intent = new Intent(context, GatewayCabinetModuleActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("StationBean", station);
                context.startActivity(intent);
                break;
        }
    }
}
