/*
 * Opens the account authorization screen for a station-list project. It first closes any open
 * swipe row, then starts ProjectAuthAccountActivity with the project and a function type.
 */
package com.selsatec.installer.adapter3;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.ui.user.manager.ProjectAuthAccountActivity;
import com.jm.swipe_lib.SwipeLayoutManager;

class ProjectStationAccountClickListener implements View.OnClickListener {
    final ProjectStationAdapter adapter;
    final ProjectBean project;

    ProjectStationAccountClickListener( ProjectStationAdapter parent, ProjectBean bean ) {
        adapter = parent;
        project = bean;
    }

    @Override public void onClick( View view ) {
        SwipeLayoutManager.getInstance( ).quickClose( );

        Intent intent = new Intent( adapter.context, ProjectAuthAccountActivity.class );
        // NEW_TASK is needed because the adapter's context need not be an activity. CLEAR_TOP
        // drops screens above an existing instance.
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
        intent.putExtra( "ProjectBean", project );
        // The leaf list's counterpart sends 2 here instead of 4.
        intent.putExtra( "FunctionType", 4 );
        adapter.context.startActivity( intent ); 
    }
}
