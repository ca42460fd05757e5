/*
 * Handles the result of an image upload started from the home list. It stops if the activity is
 * finishing and shows a toast for a null result or a failing code. On success with attribute 1031
 * it stores the new image path for the current station, reloads stations and refreshes that
 * station in the adapter. The loading indicator is dismissed on every path that passes the
 * finishing check.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.manager.SettingKeys;
import com.selsatec.installer.dao.StationManager;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.util.Logger;

class AvatarUploadObserver extends BaseObserver<ResultJsonBean> {

    final HomeListActivity activity;
    final Context context;
    final int attrId;
    final String imagePath;

    AvatarUploadObserver(HomeListActivity activity, Context context, int attrId, String imagePath) {
        this.activity = activity;
        this.context = context;
        this.attrId = attrId;
        this.imagePath = imagePath;
    }

    @Override
    public void onResult(ResultJsonBean result) {
        if (activity.handleFinishing()) {
            return;
        }
        if (result == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            activity.dismissLoading();
        } else {
            Logger.logInfo(Logger.getCallerTag(), "--上传头像打印测试--->attrId=" + attrId);
            // Any nonzero result counts as failure, and the bean's desc is appended to the failure
            // text.
            if (result.result != 0) {
                activity.showToast(context.getString(R.string.fail_description) + " " + result.desc, "");
            } else {
                if (attrId == 1031) {
                    // Without a current station, the path is stored under the literal key "sid".
                    String stationId = activity.station == null ? "sid" : activity.station.getStationID();
                    StationManager.getInstance(context).updateStationPath(stationId, imagePath);
                    String url = SettingKeys.getThingsPictureUrl() + imagePath;
                    Logger.logError(Logger.getCallerTag(), "---修改站点头像--->url=" + url);
                    activity.showToast(context.getString(R.string.toast_operation_show_success), "");
                    StationManager.getInstance(context).getAllStations();
                    if (activity.stationAdapter != null) {
                        activity.stationAdapter.updateStation(activity.station);
                    }
                }
                // Every successful result reaches this toast, including attribute 1031, which has
                // already shown the same toast above.
                activity.showToast(context.getString(R.string.toast_operation_show_success), "");
            }
            activity.dismissLoading();
        }
    }
}
