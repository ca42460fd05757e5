/*
 * Sends a user entity for ProjectAuthAccountActivity. PacketEncoder encodes the mode, level and
 * user into bytes. ProjectService.reportBytes sends them with request code 7003 and the mode, and
 * the integer result comes back through the emitter.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.config.PacketEncoder;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ProjectAuthUserSubscriber implements ObservableOnSubscribe<Integer> {
    final ProjectAuthAccountActivity activity;
    final Context context;
    final int mode;
    final int level;
    final UserBean user;

    ProjectAuthUserSubscriber(ProjectAuthAccountActivity activity, Context context, int i, int i2, UserBean bean) {
        this.activity = activity;
        this.context = context;
        this.mode = i;
        this.level = i2;
        this.user = bean;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> observableEmitter) throws Exception {
        new ProjectService().reportBytes(context, observableEmitter, 7003, mode, PacketEncoder.encodeEntity(context, mode, level, user));
    }
}
