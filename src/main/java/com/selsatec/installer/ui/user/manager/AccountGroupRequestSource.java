/*
 * On subscribe, encodes the bean, type and id into bytes with PacketEncoder.encodeEntity, then
 * passes the bytes, the type and code 7003 to ProjectService.reportBytes together with the emitter
 * that delivers the integer result.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.config.PacketEncoder;
import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class AccountGroupRequestSource implements ObservableOnSubscribe<Integer> {

    final AccountGroupActivity activity;
    final int type;
    final int id;
    final ProjectBean bean;

    AccountGroupRequestSource(AccountGroupActivity activity, int type, int id, ProjectBean bean) {
        this.activity = activity;
        this.type = type;
        this.id = id;
        this.bean = bean;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        ProjectService service = new ProjectService();
        // Encoding runs each time the observable is subscribed, so the bean's state at that moment
        // is what gets sent.
        byte[] data = PacketEncoder.encodeEntity(activity.context, type, id, bean);
        service.reportBytes(activity.context, e,
            7003,
            type,
            data);
    }
}
