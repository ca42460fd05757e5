/*
 * Handles the reply to a cabinet request. On result 0 it rebuilds the cabinet, attaches the first
 * stored gateway to it and loads the config items; on any other result it only hides the loading
 * indicator. It reads and writes fields of the activity it was given.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.GatewayDbHelper;
import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.util.Logger;

import java.util.List;

class CabinetConfigCallback3 extends BaseObserver<GatewayBean> {
    private final CabinetConfigActivity activity;
    private final Context context;

    CabinetConfigCallback3(CabinetConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onSuccess(GatewayBean gatewayBean) {
        // A finishing activity gets no UI work beyond hiding the loader, and the reply is ignored.
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }
        if (gatewayBean == null) {
            activity.showToast(context.getString(R.string.fail_to_request), "");
            activity.hideLoading();
            return;
        }
        int result = gatewayBean.result;
        Logger.logInfo(Logger.getCallerTag(), "---response result = " + result);
        if (result == 0) {
            activity.initCabinet();
            // Only the first stored gateway is used. An empty table, a null first entry, a gateway
            // with an empty product ID or a null cabinet all leave the cabinet unchanged.
            List<GatewayBean> gatewayBeen = GatewayDbHelper.getInstance(context).loadAll();
            if (gatewayBeen != null && gatewayBeen.size() > 0) {
                GatewayBean gatewayBean1 = gatewayBeen.get(0);
                if (gatewayBean1 != null) {
                    String gatewayId = gatewayBean1.getDeviceProductID();
                    if (!TextUtils.isEmpty(gatewayId) && activity.cabinet != null) {
                        activity.cabinet.setGatewayBean(gatewayBean1);
                        activity.cabinet.setGatewayId(gatewayId);
                    }
                }
            }
            // Runs whether or not a gateway was attached.
            activity.loadConfigItems();
        } else {
            activity.hideLoading();
        }
    }
}
