/*
 * Opens the edit screen for a station project with function type 4, after closing any open swipe
 * row. It stores the project as the adapter's selectedProject first, because ProjectEventListener
 * applies a later edit or removal to exactly that object.
 */
package com.selsatec.installer.adapter3;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.ui.user.manager.ProjectEditActivity;
import com.jm.swipe_lib.SwipeLayoutManager;

class ProjectStationEditClickListener implements View.OnClickListener {
    final ProjectStationAdapter adapter;
    final ProjectBean project;

    ProjectStationEditClickListener( ProjectStationAdapter parent, ProjectBean bean ) {
        adapter = parent;
        project = bean;
    }

    @Override public void onClick( View view ) {
        SwipeLayoutManager.getInstance( ).quickClose( );
        adapter.selectedProject = project;

        Intent intent = new Intent( );
        intent.setClass( adapter.context, ProjectEditActivity.class );
        // Only NEW_TASK is set, so an edit screen already on the stack is not cleared, unlike in
        // the leaf edit listener.
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        intent.putExtra( "FunctionType", 4 );
        intent.putExtra( "ProjectBean", project );
        adapter.context.startActivity( intent ); 
    }
}
