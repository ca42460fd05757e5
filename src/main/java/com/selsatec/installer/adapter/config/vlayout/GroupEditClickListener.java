/*
 * Opens ProjectEditActivity with FunctionType 3 for the last project of type 2 held by
 * ProjectDbHelper. If none is found, selectFirstByType(2) is called and the lookup repeats; if
 * there is still none, a toast is shown and nothing starts. The ProjectBean sent carries only the
 * project, group and area ids, with an empty name and blank, zero, -1 or null for the rest.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.ui.user.manager.ProjectEditActivity;

class GroupEditClickListener implements View.OnClickListener{
	final MainFragmentAdapter owner;

	GroupEditClickListener(MainFragmentAdapter owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ProjectBean lastProject = ProjectDbHelper.getInstance(owner.context).findLastByType(2);

		if(lastProject == null){
			ProjectDbHelper.getInstance(owner.context).selectFirstByType(2);
		}
		// Looked up again so that a project chosen by the selectFirstByType call is seen.
		lastProject = ProjectDbHelper.getInstance(owner.context).findLastByType(2);
		if(lastProject == null){
			Toast.makeText(EApplication.g(), "当前没有选中集团,请先选中一个集团!如果没有集团,可先进行创建一个集团!", Toast.LENGTH_SHORT).show();
			return;
		}

		String projectId = lastProject.getProjectID();
		ProjectBean project = new ProjectBean(projectId,
				"",
				lastProject.getGroupID(),
				lastProject.getAreaID(),
				0,"","","", -1, null);

		Intent intent = new Intent();
		intent.setClass(owner.context, ProjectEditActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("FunctionType", 3);
		intent.putExtra("ProjectBean", project);
		owner.context.startActivity(intent);
	}
}
