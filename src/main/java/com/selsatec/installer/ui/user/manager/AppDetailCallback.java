/*
 * Callback from the permission library for returning from the app's detail settings screen; its
 * handler is empty, so coming back triggers nothing here.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Intent;

import com.qw.soul.permission.callbcak.GoAppDetailCallBack;

class AppDetailCallback implements GoAppDetailCallBack {

    final HomeListActivity activity;

    AppDetailCallback(HomeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackFromAppDetail(Intent intent) {
    }
}
