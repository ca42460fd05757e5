/*
 * Receives heat callbacks from the StationCallbacks singleton for a ProjectStationAdapter and
 * applies them to its list. Only operation 7003 is handled; arg2 chooses the change, and arg1 is
 * not read. An added project goes to the top of the adapter's projects list, while edits and
 * removals act on the adapter's selectedProject. Those two cases therefore depend on
 * ProjectStationEditClickListener having set selectedProject beforehand.
 */
package com.selsatec.installer.adapter3;

import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.push.StationCallbacks;

class ProjectEventListener implements StationCallbacks.HeatCallback {
    final ProjectStationAdapter adapter;

    ProjectEventListener( ProjectStationAdapter parent ) {
        adapter = parent;
    }

    // Keeps the list in step with a project that was added (6), edited (7) or removed (8)
    @Override public <T> void onResult( int operate, int arg1, int arg2, T data ) {
        switch ( operate ) {
            case 7003:
                switch ( arg2 ) {
                    case 6:
                        if ( data != null && data instanceof ProjectBean ) {
                            ProjectBean proj = (ProjectBean) data;

                            // The do/while(false) block lets break skip the insert while projects
                            // is still null, which holds until the adapter's setData has run.
                            do {
                                if ( adapter.projects == null ) {
                                    break;
                                }

                                // Index 0 puts the new project first. The same list is then handed
                                // back through setData, which also refreshes the projects field.
                                adapter.projects.add( 0, proj );
                                adapter.setData( adapter.projects );
                            } while ( false );
                        }
                        break;
                    case 7:
                        if ( data != null && data instanceof ProjectBean ) {
                            ProjectBean proj = (ProjectBean) data;

                            do {
                                // Without a selected project, the edit is dropped.
                                if ( adapter.selectedProject == null )
                                    break;

                                // Fields are copied onto the existing object rather than replacing
                                // it, so the list keeps the same element and a redraw is enough.
                                adapter.selectedProject.setGroupID( proj.getGroupID( ) );
                                adapter.selectedProject.setAreaID( proj.getAreaID( ) );
                                adapter.selectedProject.setProjectID( proj.getProjectID( ) );
                                adapter.selectedProject.setProjectName( proj.getProjectName( ) );
                                adapter.selectedProject.setCreateTime( proj.getCreateTime( ) );
                                adapter.selectedProject.setNode( proj.getNode( ) );
                                adapter.selectedProject.setAddress( proj.getAddress( ) );
                                adapter.selectedProject.setComment( proj.getComment( ) );

                                adapter.notifyDataSetChanged( );
                            } while ( false );
                        }
                        break;
                    case 8:
                        do {
                            // Without a selected project, nothing is removed.
                            if ( adapter.selectedProject == null )
                                break;

                            // Removes the project last chosen through the station edit action.
                            adapter.remove( adapter.selectedProject );
                            adapter.notifyDataSetChanged( );
                        } while ( false );
                        break;
                }
                break;
        }

    }
}
