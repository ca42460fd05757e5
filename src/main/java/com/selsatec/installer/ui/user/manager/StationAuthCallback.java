/*
 * Reports the outcome of a station authority change back to AccountSubProjectStationActivity. On
 * result 0 it applies the change to the activity's station list, otherwise it builds a failure
 * message that includes the text mapped from the code; either way it then shows the message in a
 * dialog and dismisses the progress view.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.util.ResourceUtils;

class StationAuthCallback extends BaseObserver<Integer> {
    final AccountSubProjectStationActivity activity;
    final int authority;
    final StationBean station;

    StationAuthCallback(AccountSubProjectStationActivity activity,
                               final int authValue,
                               final StationBean stationRef) {
        this.activity = activity;
        authority = authValue;
        station = stationRef;
    }

    @Override
    public void onResult(Integer result) {
        // A result arriving after the activity started finishing is dropped entirely, including
        // the progress dismissal.
        if (activity.isFinishing()) {
            return;
        }
        // 根据返回结果生成提示内容。
        String content = activity.context.getString(R.string.toast_operation_show_success);
        // Any non-zero code appends the ResourceUtils message for that code to the failure text.
        if (result != 0) {
            content = activity.context.getString(R.string.toast_operation_show_fail);
            content += ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, result);
        } else {
            // On success the requested authority picks the list update: 0 and 1 are stored on the
            // station and the adapter refreshed, 2 removes the station from the list, and any
            // other value changes nothing. Example: authority 2 with three stations listed leaves
            // two.
            switch (authority) {
                case 0:
                case 1: {
                    station.setAuthority(authority);
                    activity.adapter.notifyDataSetChanged();
                    break;
                }
                case 2: {
                    // 如果是移除操作，则需要删除列表中的对应项
                    if (activity.stations != null && activity.stations.size() > 0) {
                        activity.stations.remove(station);
                        activity.adapter.notifyDataSetChanged();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        // 显示提示框
        DialogFactory dialogFactory = new DialogFactory();
        dialogFactory.createScrollDialog(activity, true, false, true, false, activity.context.getString(R.string.dialog_hint),
                activity.context.getString(R.string.dialog_confirm), "", content, false);

        // 隐藏处理过程。
        activity.dismissProgress();
    }
}
