/*
 * Forwards clicks on the home page project list to HomeListActivity by passing the clicked
 * ProjectBean to operateAccounts with the value 2.
 */
package com.selsatec.installer.ui.user.manager;

import android.view.View;

import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.entity.ProjectBean;

/**
 * 主页面项目列表的事件监听器
 *
 */
class ProjectItemClickListener implements ItemActionListener {

    final HomeListActivity activity;

    ProjectItemClickListener(HomeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onItemAction(int action, View contextView, int groupOrChildPosition, T item) {

        if (item == null) {
            return;
        }
        // Null items and anything that is not a ProjectBean are ignored; the action, view and
        // position arguments are never read.
        if (!(item instanceof ProjectBean)) {
            return;
        }
        ProjectBean bean = (ProjectBean) item;
        bean.getProjectID();
        activity.operateAccounts(bean, 2);
    }
}
