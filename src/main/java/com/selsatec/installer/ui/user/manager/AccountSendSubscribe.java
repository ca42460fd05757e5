/*
 * Builds and sends an account request. PacketEncoder encodes the user string with an add code, and
 * the bytes go with the emitter to ProjectService.reportBytes under code 7003, so emission is up
 * to that service.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.config.PacketEncoder;
import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class AccountSendSubscribe implements ObservableOnSubscribe<Integer> {
    private final AccountActivity activity;
    private final int type;
    private final String user;

    AccountSendSubscribe(AccountActivity activity, int type, String user) {
        this.activity = activity;
        this.type = type;
        this.user = user;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) throws Exception {
        // addCode and subType always match: type 0 gives 5 for both and any other type gives 3,
        // the same split AccountSaveObserver uses.
        int addCode;
        if (type != 0) {
            addCode = 3;
        } else {
            addCode = 5;
        }
        int subType;
        if (type == 0) {
            subType = 5;
        } else {
            subType = 3;
        }
        byte[] userByte = PacketEncoder.encodeEntity(this.activity.context,
                addCode, 1, user);
        new ProjectService().reportBytes(this.activity.context, e, 7003, subType, userByte);
    }
}
