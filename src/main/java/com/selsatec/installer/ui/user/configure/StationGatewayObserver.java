/*
 * Handles the integer result of a gateway operation on the station configuration screen. On 0 it
 * loads the gateways from the local database into the adapter, refreshes the adapter and reloads
 * the station. Any other code shows operation-failed followed by the text ResourceUtils gives for
 * that code, then hides loading. When the activity is finishing, only loading is hidden.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.GatewayDbHelper;
import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.util.ResourceUtils;

import java.util.List;

class StationGatewayObserver extends BaseObserver<Integer> {
    final StationConfigureActivity activity;
    final Context context;

    StationGatewayObserver(StationConfigureActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(Integer result_) {
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }
        if (result_.intValue() == 0) {
            //重新读取本地网关列表
            GatewayDbHelper.getInstance(context).selectFirst();
            // The adapter shows whatever loadAll returns now, so it reflects every change the
            // operation made to the local table.
            List<GatewayBean> gatewayList = GatewayDbHelper.getInstance(context).loadAll();
            if (activity.gatewayAdapter != null) {
                activity.gatewayAdapter.setData(gatewayList);
            }
            if (activity.gatewayAdapter != null) {
                activity.gatewayAdapter.notifyDataSetChanged();
            }
            // Loading is not hidden on this path within this method.
            activity.loadStation();
        } else {
            String message = context.getString(R.string.operation_failed)
                    + ResourceUtils.getInstance(context).getErrorMessage(context, result_.intValue());
            activity.showMessage("", message);
            activity.hideLoading();
        }
    }
}
