/*
 * Handles the result code of a news page load. On 0 it merges the parsed warning alerts into the
 * activity's list, replacing the list on page 1 and appending on later pages, then refreshes the
 * adapter and advances pageIndex. Any other code shows a failure toast with a message looked up
 * for that code. Progress and pull-to-refresh are stopped afterwards.
 */
package com.selsatec.installer.ui;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.AlertMessageBean;
import com.selsatec.installer.e.base.AlertParser;
import com.selsatec.installer.util.ResourceUtils;

import java.util.List;

class HomeNewsLoadCallback extends BaseObserver<Integer> {
    final HomeNewsActivity activity;

    HomeNewsLoadCallback(HomeNewsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(Integer value) {
        activity.delayStopRefresh();
        // A finishing activity returns here, after refresh was stopped but before dismissProgress.
        if (activity.isFinishing()) return;
        if (value.intValue() == 0) {
            // Only the code travels in value; the alerts themselves are read from the AlertParser
            // singleton.
            List<AlertMessageBean> list1 = AlertParser.getInstance().getWarnAlerts();
            if (activity.pageIndex == 1) {
                if (activity.alertMessages != null && activity.alertMessages.size() > 0) {
                    activity.alertMessages.clear();
                }
                if (activity.alertMessages != null && list1 != null) {
                    activity.alertMessages.addAll(list1);
                }
            } else {
                if (activity.alertMessages != null && list1 != null) {
                    activity.alertMessages.addAll(list1);
                }
            }
            if (activity.alertMessages != null && activity.alertMessages.size() > 0) {
                // First argument is -1 on page 1 and 1 otherwise, e.g. pageIndex 1 gives -1 and
                // pageIndex 3 gives 1. pageIndex advances only when the list is non-empty, so an
                // empty first page is requested again as page 1.
                activity.newsAdapter.refreshData(activity.pageIndex == 1 ? -1 : 1, activity.alertMessages);
                activity.pageIndex++;
            } else if (activity.alertMessages != null && activity.pageIndex == 1) {
                activity.newsAdapter.refreshData(-1, activity.alertMessages);
            }
            // A non-null empty list means nothing more was loaded; the else branch is reached only
            // when list1 is null, since the empty case is caught first.
            if (list1 != null && list1.size() == 0) {
                activity.showToast(activity.appContext.getString(R.string.v5_load_data_all_finish), "");
            } else if (list1 == null || list1.size() <= 0) {
                activity.showToast(activity.appContext.getString(R.string.v5_warnalert_string2), "");
            }
        } else {
            // For a nonzero code such as -1100, the toast is the generic failure text followed by
            // the per-code text from ResourceUtils.
            activity.showToast(activity.appContext.getString(R.string.v5_load_fail_help) +
                    ResourceUtils.getInstance(activity.appContext).getErrorMessage(activity.appContext, value.intValue()), "");
        }
        activity.dismissProgress();
        activity.delayStopRefresh();
    }
}
