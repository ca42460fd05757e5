package com.selsatec.installer.ui.user.manager;

import android.view.View;

import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.entity.ProjectBean;

class HomeProjectClickListener implements ItemActionListener {
    final HomeListActivity activity;

    HomeProjectClickListener(HomeListActivity activity) {
        this.activity = activity;
    }

    /**
     * Skips null items and items that are not ProjectBean, then forwards the project with 0 to
     * operateAccounts.
     */
    @Override
    public <T> void onItemAction(int actionType, View view, int position, T t) {
        if (null == t) {
            return;
        }
        if (!(t instanceof ProjectBean)) return;
        ProjectBean projectBean = (ProjectBean) t;
        projectBean.getProjectID();
        this.activity.operateAccounts(projectBean, 0);
    }
}
