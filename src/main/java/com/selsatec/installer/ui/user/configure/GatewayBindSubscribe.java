/*
 * Starts the gateway request with service code 1072 when subscribed, passing the emitter to
 * ServiceRequestImpl.requestData so that whatever that call emits reaches the subscriber. The
 * gateway's device product id is the request argument, so the gateway must be non-null.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.service.callback.ServiceRequestImpl;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class GatewayBindSubscribe implements ObservableOnSubscribe<Integer> {

    private final StationConfigureActivity activity;
    private final Context context;
    private final GatewayBean gateway;

    GatewayBindSubscribe(StationConfigureActivity activity, Context context, GatewayBean gateway) {
        this.activity = activity;
        this.context = context;
        this.gateway = gateway;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) throws Exception {
        new ServiceRequestImpl().requestData(context, e, 1072,
                gateway.getDeviceProductID(), 0);
    }
}
