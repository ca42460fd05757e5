/*
 * Opens ProjectEditActivity with FunctionType 1 and a ProjectBean built from three empty strings,
 * so the editor starts with no project data; NEW_TASK lets the start work from a context that is
 * not an Activity.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.ui.user.manager.ProjectEditActivity;

class NewProjectClickListener implements View.OnClickListener{
	final MainFragmentAdapter owner;

	NewProjectClickListener(MainFragmentAdapter owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(owner.context, ProjectEditActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("FunctionType", 1);
		intent.putExtra("ProjectBean", new ProjectBean("", "", ""));
		owner.context.startActivity(intent);
	}
}
