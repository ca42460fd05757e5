package com.qw.soul.permission.callbcak;

import android.content.Intent;

/**
 * Stand-in for SoulPermission's callback for the app settings screen: runs when the user comes back
 * from it, with whatever result intent the settings screen returned (usually null).
 */
public interface GoAppDetailCallBack {

    void onBackFromAppDetail(Intent data);
}
