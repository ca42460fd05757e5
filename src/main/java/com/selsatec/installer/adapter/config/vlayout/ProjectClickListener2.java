/*
 * Relays a tap on a project row to the adapter's itemClickListener with the bound position, the
 * row view and the project.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.selsatec.installer.entity.ProjectBean;

class ProjectClickListener2 implements View.OnClickListener {

    final int position;
    final ProjectAdapter2.ProjectViewHolder holder;
    final ProjectBean project;
    final ProjectAdapter2 adapter;

    ProjectClickListener2(ProjectAdapter2 adapter, int position, ProjectAdapter2.ProjectViewHolder holder, ProjectBean project) {
        this.adapter = adapter;
        this.position = position ;
        this.holder = holder ;
        this.project = project ;
    }

    @Override
    public void onClick(View view) {
        // Checked at click time, so a listener set after binding still works; the position goes in
        // both the first and the third argument.
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemAction(this.position, this.holder.rootView, position, project);
        }
    }
}
