/*
 * Supplies the Integer stream for authority changes started by AccountGroupSunProjectActivity. On
 * subscription it encodes the action type, sub type and project copy with PacketEncoder using the
 * activity's context, and then passes the encoded packet, 7003 and the action type to
 * ProjectService.reportBytes together with the emitter. Because the caller subscribes on the io
 * scheduler, both the encoding and the send run off the main thread.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.config.PacketEncoder;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ProjectActionSource implements ObservableOnSubscribe<Integer> {
    final AccountGroupSunProjectActivity activity;
    final int actionType, subType;
    final ProjectBean project;

    ProjectActionSource(AccountGroupSunProjectActivity activity,int actionType,int subType, ProjectBean project) {
        this.activity = activity;
        this.actionType = actionType;
        this.subType = subType;
        this.project = project;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        ProjectService service = new ProjectService();
        service.reportBytes(this.activity.context, emitter,
                7003, this.actionType,
                PacketEncoder.encodeEntity(this.activity.context,
                        this.actionType,
                        this.subType,
                        this.project));
    }
}
