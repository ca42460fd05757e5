/*
 * Handles the gateway list reply for GatewayCabinetModuleActivity. On result 0 it calls
 * selectFirst on GatewayDbHelper, then reloads every gateway from it into the activity's adapter
 * and goes on to loadElectrics, without dismissing loading here. A null bean or a nonzero result
 * reports the problem and dismisses loading.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.GatewayDbHelper;
import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.util.Logger;

import java.util.List;

class GatewayListCallback extends BaseObserver<GatewayBean> {

    final GatewayCabinetModuleActivity activity;
    final Context context;

    GatewayListCallback(GatewayCabinetModuleActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResponse(GatewayBean bean) {
        // Unlike CabinetConfigCallback, this dismisses loading even when the activity is
        // finishing.
        if (activity.isFinishing()) {
            activity.dismissLoading();
            return;
        }

        if (bean == null) {
            activity.showToast(context.getString(R.string.request_timeout), "");
            activity.dismissLoading();
            return;
        }

        int errorCode = bean.result;
        Logger.logInfo(Logger.getCallerTag(), "---response result = " + errorCode);
        if (errorCode == 0) {
            // selectFirst runs before loadAll, so the list read back reflects whatever it changed.
            GatewayDbHelper.getInstance(context).selectFirst();

            //重新从数据库加载网关数据
            List<GatewayBean> data = GatewayDbHelper.getInstance(context).loadAll();

            if (activity.gatewayAdapter != null) {
                activity.gatewayAdapter.setGateways(data);
            }
            // Called only on success; on that path the loading indicator is still showing when
            // this call is made.
            activity.loadElectrics();
        } else {
            // desc is appended with no separator and shown in a message dialog rather than a
            // toast.
            String message = context.getString(R.string.alert_set_gateway_result_failed) + bean.desc;
            activity.showMessage("", message);
            activity.dismissLoading();
        }
    }
}
