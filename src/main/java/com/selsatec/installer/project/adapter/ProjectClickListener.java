/*
 * Handles a tap on a project row. It first makes the bean the adapter's only selected project and
 * refreshes the rows. Then, if a listener is set, it reports action 1 with the position captured
 * when the row was bound.
 */
package com.selsatec.installer.project.adapter;

import android.view.View;

import com.selsatec.installer.entity.ProjectBean;

class ProjectClickListener implements View.OnClickListener {
    final ProjectAdapter adapter;
    final ProjectBean bean;
    final int position;

    ProjectClickListener(ProjectAdapter adapter, ProjectBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectProject(bean);
        if (null != adapter.itemListener) {
            adapter.itemListener.onOperation(1, position, bean);
        }
    }
}
