/*
 * Opens ProjectEditActivity for the long-pressed project, passing FunctionType 4 and the
 * ProjectBean as extras.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.ui.user.manager.ProjectEditActivity;

class ProjectLongClickListener2 implements View.OnLongClickListener {

    final ProjectBean project;
    final ProjectAdapter2 adapter;

    ProjectLongClickListener2(ProjectAdapter2 adapter, ProjectBean project) {
        this.adapter = adapter;
        this.project = project ;
    }

    @Override
    public boolean onLongClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.adapter.context, ProjectEditActivity.class);
        // NEW_TASK lets the adapter's context start the activity even when it is not an Activity;
        // CLEAR_TOP removes activities above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("FunctionType", 4);
        intent.putExtra("ProjectBean", this.project);
        this.adapter.context.startActivity(intent);
        // Consumes the long press.
        return true;
    }
}
