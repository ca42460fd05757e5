/*
 * Handles the reply to saving the whole gateway from GatewayConfigureActivity. On result 0 it
 * copies each current value into its Init counterpart, then saves the gateway with GatewayDbHelper
 * and logs the return value. When a station handler is registered, it reports the activity's
 * createType and this observer's type and calls delayedSubmit(1500L). Any other result shows
 * configure_failed followed by desc. dismissLoading runs on every path.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.GatewayDbHelper;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.util.Logger;

class GatewayConfigSaveObserver extends BaseObserver<ResultJsonBean> {
    final GatewayConfigureActivity activity;
    final Context context;
    /**
     * type is passed through as the second argument of the station handler event.
     */
    final int type;

    GatewayConfigSaveObserver(GatewayConfigureActivity activity, Context context, int type) {
        this.activity = activity;
        this.context = context;
        this.type = type;
    }

    @Override
    public void onResponse(ResultJsonBean resultBean) {
        // A closing screen only has its loading dialog dismissed.
        if (activity.isFinishing()) {
            activity.dismissLoading();
            return;
        }
        if (resultBean == null) {
            activity.showMessage(context.getString(R.string.data_exception), "");
            activity.dismissLoading();
            return;
        }
        int result = resultBean.result;
        String configureSuccessMessage = context.getString(R.string.configure_success_message);
        if (result != 0) {
            String desc = resultBean.desc;
            String failedMessage = String.valueOf(context.getString(R.string.configure_failed) + desc);
            // The failure text is the second showMessage argument with an empty first one, the
            // reverse of GatewayConfigResultObserver.
            activity.showMessage("", failedMessage);
        } else {
            // Copies name, electric type, protocol version and serial number into their Init
            // fields before saving, so the stored record has each pair equal.
            if (activity.gateway != null) {
                activity.gateway.setDeviceNameInit(activity.gateway.getDeviceName());
                activity.gateway.setDeviceElecTypeInit(activity.gateway.getDeviceElecType());
                activity.gateway.setProtocolVersionInit(activity.gateway.getProtocolVersion());
                activity.gateway.setDeviceSerialNumInit(activity.gateway.getDeviceSerialNum());
            }

            // saveLong is only logged; its value does not change what happens next.
            long saveLong = GatewayDbHelper.getInstance(context).save(activity.gateway);
            Logger.logInfo(Logger.getCallerTag(),"--保存网关数据结果-->saveLong="+saveLong);
            ItemEventListener stationHandler = StationHandlers.getStationHandler();
            if (stationHandler != null) {
                stationHandler.onItemEvent(activity.createType, type, activity.gateway);
                // delayedSubmit runs only when a station handler exists. Without one the gateway
                // is still saved, but nothing is scheduled.
                activity.delayedSubmit(1500L);
            }
        }
        activity.dismissLoading();
    }
}
