/*
 * Runs the ATS request on the subscribing thread, passing the emitter to DeviceRequestService so
 * the service delivers the result code.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.service.callback.DeviceRequestService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 后台发送ATS模块请求
 **/
class AtsSubscriber implements ObservableOnSubscribe<Integer>{
    final MDATSActivity activity;

    AtsSubscriber(MDATSActivity activity){
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter){
        // A null electricBean is sent as an empty serial number and address -1; stationId and
        // cmdFlag are read from the activity at subscribe time.
        new DeviceRequestService()
                .reportStatus(activity.context, emitter, 1028, 66, activity.stationId, activity.electricBean == null ? "" : activity.electricBean.getElectricSerialNum(),
                        activity.electricBean == null ? -1 : activity.electricBean.getElectricAddress(), 5, activity.cmdFlag,
                        1);
    }
}
