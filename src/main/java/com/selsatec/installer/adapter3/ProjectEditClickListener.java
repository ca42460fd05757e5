/*
 * Opens the project edit screen for a leaf-list project with function type 2, after closing any
 * open swipe row. Before starting the screen, it records the project in the adapter's
 * selectedProject field.
 */
package com.selsatec.installer.adapter3;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.ui.user.manager.ProjectEditActivity;
import com.jm.swipe_lib.SwipeLayoutManager;

class ProjectEditClickListener implements View.OnClickListener {
    final ProjectLeafAdapter adapter;
    final ProjectBean project;

    ProjectEditClickListener( ProjectLeafAdapter parent, ProjectBean bean ) {
        adapter = parent;
        project = bean;
    }

    @Override public void onClick( View view ) {
        SwipeLayoutManager.getInstance( ).quickClose( );
        // Overwrites any earlier choice, so only the most recently tapped project is kept.
        adapter.selectedProject = project;

        Intent intent = new Intent( );
        intent.setClass( adapter.context, ProjectEditActivity.class );
        // Unlike the station edit listener, this one also clears the stack above an existing edit
        // screen.
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
        intent.putExtra( "FunctionType", 2 );
        intent.putExtra( "ProjectBean", project );
        adapter.context.startActivity( intent ); 
    }
}
