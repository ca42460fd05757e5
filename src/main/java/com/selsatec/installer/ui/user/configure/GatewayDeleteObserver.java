/*
 * Handles the server reply to a gateway delete request. A non-zero result opens a scroll dialog
 * with the delete-failure text for that code. A zero result with createType 9 deletes the
 * gateway's rows from the local gateway database by product id. If a station handler is
 * registered, that handler is then notified with event 21 and a delayed submit with 1500 is
 * scheduled. For any other createType a successful reply only closes the loading indicator.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.GatewayDbHelper;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

/**
 * BaseObserver for gateway delete.
 */
class GatewayDeleteObserver extends BaseObserver<ResultJsonBean> {
    final GatewayConfigureActivity activity;
    final Context context;

    GatewayDeleteObserver(GatewayConfigureActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Both result branches call dismissLoading, and it runs once more at the end. It therefore has
     * to tolerate repeated calls.
     */
    @Override
    public void onSuccess(ResultJsonBean resultJsonBean) {
        // A finishing screen only dismisses loading and returns.
        if (activity.isFinishing()) {
            activity.dismissLoading();
            return;
        } else if (resultJsonBean == null) {
            // A null reply is treated as a network failure and shown with the network-request
            // error text.
            activity.showMessage(context.getString(R.string.error_network_request), "");
            activity.dismissLoading();
            return;
        }

        String title = context.getString(R.string.hint_delete_successfully);
        int result = resultJsonBean.result;
        if (result != 0) {
            String errorMsg = context.getString(R.string.hint_delete_device_server_fail) + ResourceUtils.getInstance(context).getErrorMessage(context, result);
            DialogFactory factory = new DialogFactory();
            factory.createScrollDialog(activity, true, false,
                    true, false, context.getString(R.string.common_ok),
                    context.getString(R.string.common_cancel),
                    "", errorMsg, false);
            activity.dismissLoading();
        } else {
            if (activity.createType == 9) {
                // Without a gateway the id falls back to "-1", and that value is passed to the
                // delete and logged as it is.
                String productId = activity.gateway == null ? "-1" : activity.gateway.getDeviceProductID();
                Logger.logInfo(Logger.getCallerTag(), "----打印项目--删除的项目ID-->finalUserId=" + productId);
                // The local delete runs before the handler check, so it happens even when no
                // station handler is registered.
                GatewayDbHelper.getInstance(context).deleteByProductId(productId);
                ItemEventListener handler = StationHandlers.getStationHandler();
                if (handler != null) {
                    handler.onItemEvent(activity.createType, 21, activity.gateway);
                    // Scheduled only inside the handler check, so without a handler the screen
                    // stays open after the delete.
                    activity.delayedSubmit(1500L);
                }
            }
            activity.dismissLoading();
        }
        activity.dismissLoading();
    }
}
