/*
 * On a long press, opens ProjectEditActivity with FunctionType 2 and a fresh ProjectBean copied
 * field by field from the pressed project, with -1 and null as its last two arguments.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.ui.user.manager.ProjectEditActivity;

class ProjectLongClickListener implements View.OnLongClickListener{
	final ProjectAdapter adapter;
	final ProjectBean project;

	ProjectLongClickListener(ProjectAdapter adapter, ProjectBean project){
		this.adapter = adapter;
		this.project = project;
	}

	@Override
	public boolean onLongClick(View v) {

		ProjectBean bean = new ProjectBean(project.getProjectID(),
				project.getProjectName(),
				project.getGroupID(),
				project.getAreaID(),
				project.getNode(),
				project.getCreateTime(),
				project.getAddress(),
				project.getComment(),
				-1, null);

		Intent intent = new Intent();
		intent.setClass(adapter.context, ProjectEditActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("FunctionType", 2);
		intent.putExtra("ProjectBean", bean);
		adapter.context.startActivity(intent);
		// Returning true consumes the long press, so the row's click listener does not also fire
		// when the finger lifts.
		return true;
	}
}
