/*
 * Handles the reply to a cabinet configuration request. If the page is still open and the reply
 * parses with result 0, it reloads the cabinet info for the same cabinet and names. Otherwise it
 * shows a parse or failure dialog and hides the loading indicator.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.entity.ResultJsonBean;

class CabinetConfigCallback2 extends BaseObserver<ResultJsonBean> {
    final CabinetConfigActivity activity;
    final Context context;
    final CabinetBean cabinet;
    final String[] cabinetNames;

    CabinetConfigCallback2(CabinetConfigActivity activity, Context context,
                           CabinetBean cabinet, String[] cabinetNames){
        this.activity = activity;
        this.context = context;
        this.cabinet = cabinet;
        this.cabinetNames = cabinetNames;
    }

    @Override
    public void onSuccess(ResultJsonBean resultJson) {
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }
        if (null == resultJson) {
            activity.showDialog(context.getString(R.string.error_in_parsing_data), "");
            activity.hideLoading();
            return;
        }
        int errCode = resultJson.result;
        if (errCode == 0) {
            // The loading indicator is not hidden on this path, so it stays up while
            // fetchCabinetInfo runs.
            activity.fetchCabinetInfo(cabinet, cabinetNames);
        }else{
            String msg = resultJson.desc;
            activity.showDialog("", context.getString(R.string.toast_operation_show_fail)+msg);
            activity.hideLoading();
        }
    }
}
