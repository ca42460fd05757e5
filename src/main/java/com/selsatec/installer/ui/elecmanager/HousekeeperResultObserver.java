/*
 * Applies the integer result of an alert query to the housekeeper activity. On 0 it takes the
 * parsed alerts from the AlertParser singleton, merges them into the activity's alertList by page,
 * pushes the list to the adapter and advances pageIndex. On any other code it shows a failure
 * toast built from the code. Every path past the finishing check hides the progress and ends the
 * pull-to-refresh. pageIndex, alertList and adapter are activity state that this observer reads
 * and changes.
 */
package com.selsatec.installer.ui.elecmanager;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.AlertMessageBean;
import com.selsatec.installer.e.base.AlertParser;
import com.selsatec.installer.util.ResourceUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class HousekeeperResultObserver implements Observer<Integer> {
    private final ElecHousekeeperActivity activity;

    HousekeeperResultObserver(ElecHousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * 接收查询结果，更新报警List
     */
    @Override
    public void onNext(Integer ret) {
        // Refresh is ended before the finishing check, so the pull-to-refresh indicator is
        // released even when the activity is closing and the rest is skipped.
        activity.completeRefreshDelayed();
        if (activity.isFinishing()) {
            return;
        }


        if (0 == ret) {
            //先刷新列表
            List<AlertMessageBean> serverAlertList = AlertParser.getInstance().getManagerAlerts();

            // Page 1 is a fresh load, so old entries are cleared before the new ones are added,
            // while later pages append. Example: with 10 alerts shown and pageIndex 2, a page of
            // 10 makes 20.
            if (activity.pageIndex == 1) {
                if (activity.alertList != null && activity.alertList.size() > 0) {
                    activity.alertList.clear();
                }
                if (null != serverAlertList && null != activity.alertList) {
                    activity.alertList.addAll(serverAlertList);
                }

            } else {
                if (null != serverAlertList && null != activity.alertList) {
                    activity.alertList.addAll(serverAlertList);
                }
            }

            // pageIndex only moves on when the server returned at least one alert, so an empty
            // page is asked for again next time instead of being skipped. On page 1 the adapter is
            // still given the list, so a cleared list shows as empty.
            if ((null != serverAlertList) && serverAlertList.size() > 0) {
                activity.adapter.setData(activity.alertList);
                activity.pageIndex++;
            } else if (activity.pageIndex == 1) {
                activity.adapter.setData(activity.alertList);
            }
            // A non-null empty list gives the no-more-data toast, and a null list falls to the
            // second branch and gives the read-failure toast.
            if (null != serverAlertList && (serverAlertList.size() == 0)) {
                activity.showToast(activity.context.getString(R.string.no_more_data), "");
            } else if (null == serverAlertList || (serverAlertList.size() <= 0)) {
                activity.showToast(activity.context.getString(R.string.read_data_fail), "");
            }
            activity.dismissProgress();
            activity.completeRefreshDelayed();
        } else {
            activity.showToast(activity.context.getString(R.string.fail_description) +
                    ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, ret), "");
            activity.dismissProgress();
            activity.completeRefreshDelayed();
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissProgress();
        activity.completeRefreshDelayed();
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {

    }

}
