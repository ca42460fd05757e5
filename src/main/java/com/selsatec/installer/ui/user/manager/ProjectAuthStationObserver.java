/*
 * Applies the result code of a station list request to ProjectAuthStationActivity. On success it
 * scans the projects cached in InstallerDataCache for the one whose id matches the activity's
 * project, shows that project's stations, and advances the page when there are any. -1111 reloads,
 * and other codes show a failure toast. Every path past the finishing check ends by scheduling the
 * refresh completion and dismissing progress.
 */
package com.selsatec.installer.ui.user.manager;

import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.cache.InstallerDataCache;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.util.ResourceUtils;

import java.util.List;

class ProjectAuthStationObserver extends BaseObserver<Integer> {
    private final ProjectAuthStationActivity activity;

    ProjectAuthStationObserver(ProjectAuthStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer value) {
        if (this.activity.isFinishing()) {
            return;
        }
        switch (value) {
            case -1100:
            default: {
                String alertString = String.valueOf(this.activity.context
                        .getString(R.string.fail_description)
                        + ResourceUtils
                        .getInstance(this.activity.context)
                        .getErrorMessage(
                                this.activity.context, value));
                this.activity.showToast(alertString, "");
                break;
            }
            // -1111 reloads. -1100, the value ProjectAuthErrorMapper returns for any error, and
            // other non-zero codes show their error message.
            case -1111: {
                this.activity.loadData();
                break;
            }
            case 0: {
                List<ProjectBean> data = InstallerDataCache.getInstance().getProjects();
                // Linear scan by project id. Both ids must be non-empty, so a project with an
                // empty id never matches. Example: cached ids A and B with activity project B
                // shows B's stations.
                for (int i = 0; i < data.size(); i++) {
                    ProjectBean temp = data.get(i);
                    String projectId = temp.getProjectID();
                    String tempProjectId = this.activity.project.getProjectID();
                    if (!TextUtils.isEmpty(tempProjectId) && !TextUtils.isEmpty(projectId)) {
                        if (projectId.equals(tempProjectId)) {
                            List<StationBean> stationBeans = temp.getStationBeanList();
                            // A non-empty station list replaces the adapter data and moves page
                            // on; an empty one leaves the shown rows.
                            if (stationBeans != null && stationBeans.size() > 0) {
                                this.activity.adapter.setData(stationBeans);
                                this.activity.page++;
                            }
                            // An empty list shows no_more_data; the else branch only catches null,
                            // since size() is never negative.
                            if (stationBeans != null && stationBeans.size() == 0) {
                                this.activity
                                        .showToast(
                                                this.activity.context
                                                        .getString(R.string.no_more_data),
                                                "");
                            } else if (stationBeans == null || stationBeans.size() <= 0) {
                                this.activity
                                        .showToast(
                                                this.activity.context
                                                        .getString(R.string.read_data_fail),
                                                "");
                            }
                            // This break leaves only the for loop, not the switch, so the
                            // list-level checks below still run.
                            break;
                        }
                    }
                }

                // These checks look at the project list, not the stations: an empty cache adds
                // no_more_data, and a non-empty cache with no matching id shows no message at all.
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
