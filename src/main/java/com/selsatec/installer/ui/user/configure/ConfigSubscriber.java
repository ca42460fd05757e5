/*
 * Serves as the source of an RxJava Observable that sends one module configuration. On each
 * subscription it encodes the activity's context and bean with PacketEncoder under type 37, then
 * passes the bytes, code 1028 and the emitter to ProjectService.reportBytes. Nothing is emitted
 * here directly.
 */
package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.entity.ModuleConfigBean;
import com.selsatec.installer.config.PacketEncoder;
import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ConfigSubscriber implements ObservableOnSubscribe<Integer> {

    final ModuleConfigActivity activity;
    final ModuleConfigBean bean;

    ConfigSubscriber(ModuleConfigActivity activity, ModuleConfigBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void subscribe( ObservableEmitter<Integer> observableEmitter) {
        byte[] data = PacketEncoder.encodeDeviceConfig(activity.context, 37, 0, bean, null);
        new ProjectService().reportBytes(activity.context, observableEmitter, 1028, 37, data);
    }
}
