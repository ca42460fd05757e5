/*
 * Applies the result code of a project list request to ProjectAuthLeafProjectActivity. On success
 * it reads the projects from InstallerDataCache, not from the code, shows them and advances the
 * page; other codes show a toast or trigger a reload. Every path past the finishing check ends by
 * scheduling the refresh completion and dismissing progress.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.cache.InstallerDataCache;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.util.ResourceUtils;

import java.util.List;

class ProjectAuthLeafObserver extends BaseObserver<Integer> {
    private final ProjectAuthLeafProjectActivity activity;

    ProjectAuthLeafObserver(ProjectAuthLeafProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer value) {
        if (this.activity.isFinishing()) {
            return;
        }
        // Example: -1112 goes to default and shows fail_description followed by ResourceUtils'
        // text for -1112.
        switch (value) {
            case -1100:
            default: {
                String alertString = String.valueOf(this.activity.context
                        .getString(R.string.fail_description)
                        + ResourceUtils
                        .getInstance(this.activity.context)
                        .getErrorMessage(
                                this.activity.context,
                                value));
                this.activity.showToast(alertString, "");
                break;
            }
            // -1111 calls loadData again. -1100, the value ProjectAuthLeafErrorMapper
            // returns for any error, shows the error message instead.
            case -1111: {
                this.activity.loadData();
                break;
            }
            case 0: {
                List<ProjectBean> data = InstallerDataCache.getInstance().getProjects();
                // Only a non-empty list replaces the adapter data and moves page forward, so an
                // empty reply leaves the shown rows in place.
                if (data != null && data.size() > 0) {
                    this.activity.adapter.setData(data);
                    this.activity.page++;
                }

                // An empty list shows no_more_data; the else branch only fires for null, because
                // size() is never negative.
                if (data != null && data.size() == 0) {
                    this.activity
                            .showToast(
                                    this.activity.context
                                            .getString(R.string.no_more_data),
                                    "");
                } else if (data == null || data.size() <= 0) {
                    this.activity
                            .showToast(
                                    this.activity.context
                                            .getString(R.string.read_data_fail),
                                    "");
                }
                break;
            }
        }
        this.activity.completeRefreshDelayed();
        this.activity.dismissProgress();
    }
}
