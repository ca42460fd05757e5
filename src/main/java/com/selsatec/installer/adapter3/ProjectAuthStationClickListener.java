/*
 * Opens the authorization screen for a station-list project when its row content is tapped, after
 * closing any open swipe row. The project travels as the "ProjectBean" extra, and no function type
 * is sent.
 */
package com.selsatec.installer.adapter3;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.ui.user.manager.ProjectAuthStationActivity;
import com.jm.swipe_lib.SwipeLayoutManager;

class ProjectAuthStationClickListener implements View.OnClickListener {
    final ProjectStationAdapter adapter;
    final ProjectBean project;

    ProjectAuthStationClickListener( ProjectStationAdapter parent, ProjectBean bean ) {
        adapter = parent;
        project = bean;
    }

    @Override public void onClick( View view ) {
        SwipeLayoutManager.getInstance( ).quickClose( );

        Intent intent = new Intent( adapter.context, ProjectAuthStationActivity.class );
        // NEW_TASK is needed because the adapter's context need not be an activity.
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
        intent.putExtra( "ProjectBean", project );
        adapter.context.startActivity( intent ); 
    }
}
