/*
 * Reports a tap on a project row to the ProjectAdapter's ItemActionListener, with the row view,
 * the position from bind time and the project; nothing happens when no listener is set.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.selsatec.installer.entity.ProjectBean;

class ProjectClickListener implements View.OnClickListener{
	final ProjectAdapter adapter;
	final int position;
	final ProjectBean project;
	final ProjectAdapter.ProjectViewHolder holder;
	ProjectClickListener(ProjectAdapter adapter, int position, ProjectAdapter.ProjectViewHolder holder, ProjectBean project){
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
		this.project = project;
	}
	@Override
	public void onClick(View v) {
		if(adapter.listener != null){
			// The position is passed both as the action code and as the position.
			adapter.listener.onItemAction(position, holder.rootView, position, project);	
		}
	}
}
