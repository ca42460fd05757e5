/*
 * Reports a long press on a project row as action 2, with the bind-time position and bean, without
 * changing the selection. It returns true so the press is consumed and no click follows.
 */
package com.selsatec.installer.project.adapter;

import android.view.View;

import com.selsatec.installer.entity.ProjectBean;

class ProjectLongClickListener implements View.OnLongClickListener {
    final ProjectAdapter adapter;
    final int position;
    final ProjectBean bean;

    ProjectLongClickListener(ProjectAdapter adapter, int position, ProjectBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public boolean onLongClick(View v) {
        if (null != adapter.itemListener) {
            adapter.itemListener.onOperation(2, position, bean);
        }
        return true;
    }
}
