/*
 * Looks up the local gateway record by gatewayId and emits a status code: 0 when the lookup
 * returns normally and -1100 when it throws. The record itself is not emitted, and each path emits
 * exactly one value before completing.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.dao.GatewayDbHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 网关配置界面
 * 按网关标识查询本地数据
 */
class GatewaySaveSubscriber implements ObservableOnSubscribe<Integer> {
    final GatewayCabinetModuleActivity activity;
    final Context context;
    final String gatewayId;

    GatewaySaveSubscriber(GatewayCabinetModuleActivity activity,
                          Context context, String gatewayId) {
        this.activity = activity;
        this.context = context;
        this.gatewayId = gatewayId;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        try {
            GatewayDbHelper.getInstance(context).selectByProductId(gatewayId);
            e.onNext(0);
            e.onComplete();
        } catch (Exception exception) {
            activity.dismissLoading();
            exception.printStackTrace();
            // The stream still completes normally, so subscribers see a failure only as the -1100
            // value.
            e.onNext(-1100);
            e.onComplete();
        }
    }
}
