/*
 * Handles the server reply to a single gateway field change made from GatewayConfigureActivity.
 * type selects which field changed, and value is the text that was sent. A non-zero result shows
 * configure_failed, a space and desc. Result 0 applies the change for the four known types and
 * then shows the success message.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.GatewayDbHelper;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.ui.user.configure.version.VersionHelper;
import com.selsatec.installer.util.NetworkUtils;

/**
 * Applies one gateway field write after the server confirms it. It updates the visible text, sets
 * both the field and its Init copy to the new value, and stores the change through
 * GatewayDbHelper. dismissLoading runs on every path past the finishing check.
 */
class GatewayConfigResultObserver extends BaseObserver<ResultJsonBean> {
    final GatewayConfigureActivity activity;
    final Context context;
    /**
     * type is matched against 1042, 1043, 1053 and 1052. Any other value changes nothing but still
     * leads to the success message.
     */
    final int type;
    /**
     * value is shown as text for 1042 and 1043, and is parsed to an int for 1053 and 1052.
     */
    final String value;

    GatewayConfigResultObserver(GatewayConfigureActivity activity, Context context, int type, String value) {
        this.activity = activity;
        this.context = context;
        this.type = type;
        this.value = value;
    }

    @Override
    public void onResponse(ResultJsonBean resultBean) {
        // When dismissLoadingIfFinishing returns true, handling stops before any view is touched.
        if (activity.dismissLoadingIfFinishing()) return;
        // A null reply still calls dismissLoading.
        if (resultBean == null) {
            String dataException = context.getString(R.string.data_exception);
            activity.showMessage(dataException, "");
            activity.dismissLoading();
            return;
        }
        int result = resultBean.result;
        if (result != 0) {
            String desc = resultBean.desc;
            String failedDesc = context.getString(R.string.configure_failed);
            // This failure message puts a space between the failure text and desc, unlike
            // GatewayConfigSaveObserver.
            String failedMessage = failedDesc + " " + desc;
            activity.showMessage(failedMessage, "");
        } else {
            switch (type) {
                case 1042:
                    activity.serialNumText.setText(value);
                    if (activity.gateway != null) {
                        activity.gateway.setDeviceSerialNum(value);
                        activity.gateway.setDeviceSerialNumInit(value);
                    }
                    //更新数据库信息
                    String gatewayId = activity.gateway == null ? "" : activity.gateway.getDeviceProductID();
                    // Case 1042 writes the whole gateway object through updateGateway, keyed by
                    // product ID, and only then notifies the station handler. With no gateway, the
                    // key falls back to "".
                    GatewayDbHelper.getInstance(context).updateGateway(gatewayId, activity.gateway);
                    //通知视图刷新
                    ItemEventListener stationHandler = StationHandlers.getStationHandler();
                    if (stationHandler != null) {
                        // The handler receives event 1201, the field code 1042 as its second
                        // argument, and the gateway itself.
                        stationHandler.onItemEvent(1201, 1042, activity.gateway);
                    }
                    break;
                // Case 1043 differs from 1042: it notifies the handler before the database write,
                // and it stores only the name, through updateDeviceName, instead of the whole
                // gateway.
                case 1043:
                    activity.deviceNameText.setText(value);
                    if (activity.gateway != null) {
                        activity.gateway.setDeviceName(value);
                        activity.gateway.setDeviceNameInit(value);
                    }
                    //通知视图刷新
                    ItemEventListener stationHandler1 = StationHandlers.getStationHandler();
                    if (stationHandler1 != null) {
                        stationHandler1.onItemEvent(1201, 1043, activity.gateway);
                    }
                    //更新数据库信息
                    String gatewayId1 = activity.gateway == null ? "" : activity.gateway.getDeviceProductID();
                    GatewayDbHelper.getInstance(context).updateDeviceName(gatewayId1, value);
                    break;
                case 1053:
                    // A value that fails isNumeric leaves electricType at 0. For example, "abc"
                    // gives 0 and "5" gives 5. VersionHelper then maps that number to the name
                    // shown instead of the raw value.
                    int electricType = 0;
                    if (NetworkUtils.getInstance(context).isNumeric(value)) {
                        electricType = Integer.parseInt(value);
                    }
                    //显示设备类型
                    String electricTypeName = VersionHelper.getGatewayName(context, electricType);
                    activity.elecTypeText.setText(electricTypeName);
                    if (activity.gateway != null) {
                        activity.gateway.setDeviceElecType(electricType);
                        activity.gateway.setDeviceElecTypeInit(electricType);
                    }
                    //更新数据库信息
                    String gatewayId3 = activity.gateway == null ? "" : activity.gateway.getDeviceProductID();
                    // Cases 1053 and 1052 update the database but send no station handler event.
                    GatewayDbHelper.getInstance(context).updateGateway(gatewayId3, activity.gateway);
                    break;
                case 1052:
                    // Parsed the same way as 1053, with a fallback of 0. The label comes from
                    // VersionHelper.getVersionName rather than getGatewayName.
                    int protocolType = 0;
                    if (NetworkUtils.getInstance(context).isNumeric(value)) {
                        protocolType = Integer.parseInt(value);
                    }
                    //显示协议版本类型
                    String versionName = VersionHelper.getVersionName(context, protocolType);
                    activity.protocolVersionText.setText(versionName);
                    if (activity.gateway != null) {
                        activity.gateway.setProtocolVersion(protocolType);
                        activity.gateway.setProtocolVersionInit(protocolType);
                    }
                    //更新数据库信息
                    String gatewayId4 = activity.gateway == null ? "" : activity.gateway.getDeviceProductID();
                    GatewayDbHelper.getInstance(context).updateGateway(gatewayId4, activity.gateway);
                    break;
                default:
                    break;
            }
            //显示对话框
            String messageSuccess = context.getString(R.string.configure_success_message);
            activity.showMessage(messageSuccess, "");
        }
        // Reached after both the failure branch and the success branch.
        activity.dismissLoading();
    }
}
