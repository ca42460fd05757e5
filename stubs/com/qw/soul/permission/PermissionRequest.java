package com.qw.soul.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.qw.soul.permission.callbcak.GoAppDetailCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for SoulPermission (internal part): one pending question to Android (a permission request or a visit to
 * the app settings screen) and how its answer is handed to the caller's callback. Held by the
 * invisible fragment that receives the answer.
 */
final class PermissionRequest {

    static final int REQUEST_PERMISSIONS = 0x53;
    static final int REQUEST_APP_DETAIL = 0x54;

    private String[] asked;
    private String[] missing;
    private CheckRequestPermissionsListener permissionListener;
    private GoAppDetailCallBack detailCallBack;

    void prepare(String[] all, String[] missing, CheckRequestPermissionsListener listener) {
        this.asked = all;
        this.missing = missing;
        this.permissionListener = listener;
    }

    void prepare(GoAppDetailCallBack callBack) {
        this.detailCallBack = callBack;
    }

    /** Hands Android's answer to the listener: all permissions, or the refused ones. */
    void onPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        CheckRequestPermissionsListener listener = permissionListener;
        permissionListener = null;
        if (listener == null) {
            return;
        }
        List<Permission> refused = new ArrayList<Permission>();
        for (int i = 0; i < permissions.length; i++) {
            // an interrupted request comes back without results: count it as refused
            int result = i < grantResults.length ? grantResults[i] : PackageManager.PERMISSION_DENIED;
            if (result != PackageManager.PERMISSION_GRANTED) {
                boolean rationale = activity != null
                        && ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                refused.add(new Permission(permissions[i], PackageManager.PERMISSION_DENIED, rationale));
            }
        }
        if (permissions.length == 0) {
            for (String name : missing) {
                refused.add(new Permission(name, PackageManager.PERMISSION_DENIED, false));
            }
        }
        if (refused.isEmpty()) {
            Permission[] all = new Permission[asked.length];
            for (int i = 0; i < asked.length; i++) {
                all[i] = new Permission(asked[i], PackageManager.PERMISSION_GRANTED, false);
            }
            listener.onAllPermissionOk(all);
        } else {
            listener.onPermissionDenied(refused.toArray(new Permission[0]));
        }
    }

    void onAppDetailResult(Intent data) {
        GoAppDetailCallBack callBack = detailCallBack;
        detailCallBack = null;
        if (callBack != null) {
            callBack.onBackFromAppDetail(data);
        }
    }
}
