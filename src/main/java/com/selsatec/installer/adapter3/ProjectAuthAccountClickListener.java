/*
 * Opens the account authorization screen for a leaf-list project. It first closes any swipe row
 * that the shared swipe manager holds open, then starts ProjectAuthAccountActivity with the
 * project and a function type.
 */
package com.selsatec.installer.adapter3;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.ui.user.manager.ProjectAuthAccountActivity;
import com.jm.swipe_lib.SwipeLayoutManager;

class ProjectAuthAccountClickListener implements View.OnClickListener {
    final ProjectLeafAdapter adapter;
    final ProjectBean project;

    ProjectAuthAccountClickListener( ProjectLeafAdapter parent, ProjectBean bean ) {
        adapter = parent;
        project = bean;
    }

    @Override public void onClick( View view ) {
        SwipeLayoutManager.getInstance( ).quickClose( );

        Intent intent = new Intent( adapter.context, ProjectAuthAccountActivity.class );
        // NEW_TASK lets the start succeed even though the adapter's context need not be an
        // activity. CLEAR_TOP drops any screens above an existing instance.
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
        intent.putExtra( "ProjectBean", project );
        // ProjectStationAccountClickListener sends 4 here instead of 2.
        intent.putExtra( "FunctionType", 2 );
        adapter.context.startActivity( intent ); 
    }
}
