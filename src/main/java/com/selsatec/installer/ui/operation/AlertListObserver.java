/*
 * Handles the result code of one alert-list request on the main thread and merges the parsed page
 * into the fragment's shared list. Code 0 reads the AlertParser list that matches noteType,
 * replaces the list on page 1 or appends to it on later pages, and advances pageIndex only when
 * the page had items. Any other code shows an operation-failure toast with that code's error text.
 * Every path that finishes, and onError, dismisses the dialog and schedules the end of the refresh
 * animation.
 */
package com.selsatec.installer.ui.operation;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.AlertMessageBean;
import com.selsatec.installer.e.base.AlertParser;
import com.selsatec.installer.util.ResourceUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class AlertListObserver implements Observer<Integer> {

    final AlertMessageFragment fragment;

    AlertListObserver(AlertMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Integer value) {
        // This is scheduled before the activity check, so the refresh animation still ends when
        // the host is gone and the rest is skipped.
        fragment.postRefreshComplete();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if (value.intValue() == 0) {
            List<AlertMessageBean> beans = null;
            // noteType was set by AlertListSubscriber. A value other than 4, 5 or 6 leaves beans
            // null and ends in the update-failed toast.
            switch (fragment.noteType) {
                case 4:
                    beans = AlertParser.getInstance().getNoteAlerts();
                    break;
                case 5:
                    beans = AlertParser.getInstance().getCabinetAlerts();
                    break;
                case 6:
                    beans = AlertParser.getInstance().getStatusAlerts();
                    break;
                default:break;
            }
            if (fragment.pageIndex == 1) {
                if (fragment.alertList != null && fragment.alertList.size() > 0) {
                    fragment.alertList.clear();
                }
                if (beans != null && fragment.alertList != null) {
                    fragment.alertList.addAll(beans);
                }
            } else {
                if (beans != null && fragment.alertList != null) {
                    fragment.alertList.addAll(beans);
                }
            }
            // Example: page 1 returns 10 items, so the list holds 10 and pageIndex becomes 2. A
            // later pull-up that returns 0 items keeps those 10, leaves pageIndex at 2 and shows
            // the no-data toast.
            if (beans != null && beans.size() > 0) {
                fragment.adapter.setData(fragment.alertList);
                fragment.pageIndex++;
            } else if (fragment.pageIndex == 1) {
                fragment.adapter.setData(fragment.alertList);
            }
            if (beans != null && beans.size() == 0) {//如果表示没有数据了
                ((AlertMessageActivity) fragment.getActivity()).showToast(fragment.context.getString(R.string.string_no_data), "");
            } else if (beans == null || beans.size() <= 0) {
                ((AlertMessageActivity) fragment.getActivity()).showToast(fragment.context.getString(R.string.string_update_failed), "");
            }
        } else {
            ((AlertMessageActivity) fragment.getActivity()).showToast(fragment.context.getString(R.string.string_operation_failure) + ResourceUtils.getInstance(fragment.context).getErrorMessage(fragment.context, value.intValue()), "");
        }
        fragment.dismissProgress();
        fragment.postRefreshComplete();
    }

    @Override
    public void onError(Throwable e) {
        fragment.dismissProgress();
        fragment.postRefreshComplete();
        if (null != e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {

    }
}
