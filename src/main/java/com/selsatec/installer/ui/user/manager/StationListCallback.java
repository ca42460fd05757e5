/*
 * Handles one page of a paged station query for AccountSubProjectStationActivity. On code 0 the
 * page is read from InstallerDataCache's station list: page 1 replaces the stations gathered so
 * far, and later pages are appended. pageIndex advances only when the page held stations, so the
 * next request asks for the following page. Unless the activity is finishing, each result
 * schedules refresh completion and dismisses progress.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.cache.InstallerDataCache;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.util.ResourceUtils;

import java.util.List;

class StationListCallback extends BaseObserver<Integer> {
    final AccountSubProjectStationActivity activity;

    StationListCallback(AccountSubProjectStationActivity context) {
        this.activity = context;
    }

    @Override
    public void onResult(Integer result) {
        if (this.activity.isFinishing())
            return;
        if (result == 0) {
            List<StationBean> stationBeans = InstallerDataCache.getInstance().getStations();
            // Page 1 clears the list first, so a refresh starts over instead of duplicating rows.
            if (this.activity.pageIndex == 1) {
                this.activity.clearStations();
                if (stationBeans != null && this.activity.stations != null)
                    this.activity.stations.addAll(stationBeans);
            } else {
                if (stationBeans != null && this.activity.stations != null)
                    this.activity.stations.addAll(stationBeans);
            }
            // A non-empty page gives the adapter the full gathered list and moves on a page, e.g.
            // pageIndex 1 becomes 2.
            if (stationBeans != null && stationBeans.size() > 0) {
                this.activity.adapter.setData(this.activity.stations);
                this.activity.pageIndex++;
            } else if (this.activity.pageIndex == 1) {
                this.activity.adapter.setData(this.activity.stations);
            }
            // An empty page shows the no-more-data toast, and a null cache list shows the
            // read-failure toast.
            if (stationBeans != null && stationBeans.size() == 0) {
                this.activity.showToast(this.activity.context
                        .getString(R.string.no_more_data), "");
            } else if (stationBeans == null || stationBeans.size() <= 0) {
                this.activity.showToast(this.activity.context
                        .getString(R.string.read_data_fail), "");
            }
        } else {
            this.activity.showToast(this.activity.context
                    .getString(R.string.fail_description) + ResourceUtils.getInstance(this.activity.context).getErrorMessage(this.activity.context, result), "");
        }
        this.activity.scheduleRefreshComplete();
        this.activity.dismissProgress();
    }
}
