/*
 * Observer for the station's subentry-name response. If the activity is finishing, or the bean is
 * null, it dismisses the loading dialog; the null case also shows the timeout toast. A non-zero
 * result dismisses the dialog and shows a toast. On result 0 it ignores the bean's own content: it
 * reads names from SubentryNameManager, loads them into userSubentryAdapter, then calls
 * getEnergyParam.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.SubentryNameManager;
import com.selsatec.installer.entity.stationconfig.SubentryNameBean;
import com.selsatec.installer.util.Logger;

import java.util.List;

class StationSubentryCallback extends BaseObserver<SubentryNameBean> {
        final StationSettingActivity activity;
        final Context context;

        StationSubentryCallback(StationSettingActivity activity, Context context) {
            this.activity = activity;
            this.context = context;
        }

        @Override
        public void onResult(SubentryNameBean subentryNameBean) {
            if (activity.isFinishing()) {
                activity.dismissLoadingDialog();
                return;
            }
            if (subentryNameBean == null) {
                activity.showToast(context.getString(R.string.network_error_timeout_prompt), "");
                activity.dismissLoadingDialog();
                return;
            }
            int result = subentryNameBean.result;
            Logger.logInfo(Logger.getCallerTag(), "---response result = " + result);
            if (result != 0) {
                activity.dismissLoadingDialog();
                String error_description = context.getString(R.string.setting_my_user_msg_post_error);
                String errorInfo = error_description + subentryNameBean.desc;
                // The toast starts with a fixed Chinese label, followed directly by the post-error
                // text and desc, with no separators between them.
                String message = String.valueOf("获取用户分项" + errorInfo);
                activity.showToast(message, "");
            } else {
                // Argument 3 selects which subentry names are read. getEnergyParam follows the
                // adapter update.
                List<SubentryNameBean> data_subentry_temp = SubentryNameManager
                        .getInstance(context)
                        .getSubentryNames(3);
                // A null adapter skips only the list update.
                if (activity.userSubentryAdapter != null) {
                    activity.userSubentryAdapter.setItems(data_subentry_temp);
                }
                // getEnergyParam is reached only on result 0. A failed or null response ends the
                // chain at this callback.
                activity.getEnergyParam();
            }
        }
    }
