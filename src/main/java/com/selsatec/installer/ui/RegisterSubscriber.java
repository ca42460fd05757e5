/*
 * Sends the sign-up fields when the stream is subscribed. The account, verification code,
 * birthday, name and ID are read from the activity's views at subscribe time, the password is
 * replaced by its MD5 digest, and the type, nickname and referrer come from construction.
 */
package com.selsatec.installer.ui;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.selsatec.installer.service.callback.ConnectionService;

import mivania.libdialog.dialog.util.MD5Util;

class RegisterSubscriber implements ObservableOnSubscribe<Integer> {
    final RegisterActivity activity;
    final int type;
    final String password ;
    final String nickname ;
    final String referrer ;

    RegisterSubscriber(RegisterActivity activity, int type, String password, String nickname, String referrer) {
        this.activity = activity;
        this.type = type;
        this.password = password;
        this.nickname = nickname;
        this.referrer = referrer;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        String account = activity.accountInput.getText().toString();
        ConnectionService connectionService = new ConnectionService();
        // Integer.parseInt throws NumberFormatException when agreeFlag is not a decimal integer,
        // which ends the subscribe call before reportResult runs. Otherwise the values go to
        // reportResult in this fixed order, along with the emitter that receives its result.
        connectionService.reportResult(activity.context, e, 1007, type, account, MD5Util.getMessageDigest(password.getBytes()), activity.verificationCodeInput.getText().toString(), Integer.parseInt(activity.agreeFlag), activity.birthdayText.getText().toString(), activity.nameInput.getText().toString(), nickname, referrer, activity.idInput.getText().toString());
    }
}
