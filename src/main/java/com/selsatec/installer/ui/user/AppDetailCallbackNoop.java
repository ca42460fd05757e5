/*
 * Return callback for the app-details screen that deliberately does nothing when the user comes
 * back.
 */
package com.selsatec.installer.ui.user;

import android.content.Intent;

import com.qw.soul.permission.callbcak.GoAppDetailCallBack;

class AppDetailCallbackNoop implements GoAppDetailCallBack {
    final UserInfoActivity activity;

    AppDetailCallbackNoop(UserInfoActivity internalActivity) {
        this.activity = internalActivity;
    }

    @Override
    public void onBackFromAppDetail(Intent data) {
    }
}
