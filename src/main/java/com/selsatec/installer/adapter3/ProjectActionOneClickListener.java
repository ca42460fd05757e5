/*
 * Reports a tap on a whole project authority row to the owning adapter's action listener as
 * operation 1. It passes the holder's position, read at tap time, and the project the row was
 * bound with.
 */
package com.selsatec.installer.adapter3;

import android.view.View;

import com.selsatec.installer.entity.ProjectBean;

class ProjectActionOneClickListener implements View.OnClickListener {
    final ProjectAuthAdapter adapter;
    final com.selsatec.installer.base.adapter.ViewHolder2 holder;
    final ProjectBean project;

    ProjectActionOneClickListener( ProjectAuthAdapter parent, com.selsatec.installer.base.adapter.ViewHolder2 viewHolder, ProjectBean bean ) {
        adapter = parent;
        holder = viewHolder;
        project = bean;
    }

    @Override public void onClick( View view ) {
        // Taps are dropped until setActionListener has supplied a listener.
        if ( adapter.actionListener != null ) {
            adapter.actionListener.onAction( 1, holder.getPosition( ), project );
        }
    }
}
