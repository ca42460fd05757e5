/*
 * The fragment is found by TAG or added and run at once, and its one PermissionRequest holds the
 * pending callback. Below API 23 it answers straight away with a zero-filled result array, and
 * zero equals PERMISSION_GRANTED.
 */
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;

import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.qw.soul.permission.callbcak.GoAppDetailCallBack;

/**
 * Stand-in for SoulPermission (internal part): a view-less framework fragment added to an activity that is not a
 * FragmentActivity, which asks Android for permissions (or opens the app settings screen) and
 * receives the answer.
 */
public class PermissionFragment extends Fragment {

    static final String TAG = "com.qw.soul.permission.PermissionFragment";

    private final PermissionRequest request = new PermissionRequest();

    static PermissionFragment attach(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        Fragment found = manager.findFragmentByTag(TAG);
        if (found instanceof PermissionFragment) {
            return (PermissionFragment) found;
        }
        PermissionFragment fragment = new PermissionFragment();
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        manager.executePendingTransactions();
        return fragment;
    }

    void requestPermissions(String[] all, String[] missing, CheckRequestPermissionsListener listener) {
        request.prepare(all, missing, listener);
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(missing, PermissionRequest.REQUEST_PERMISSIONS);
        } else {
            request.onPermissionsResult(getActivity(), missing, new int[missing.length]);
        }
    }

    void goAppDetail(Intent intent, GoAppDetailCallBack callBack) {
        request.prepare(callBack);
        startActivityForResult(intent, PermissionRequest.REQUEST_APP_DETAIL);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PermissionRequest.REQUEST_PERMISSIONS) {
            request.onPermissionsResult(getActivity(), permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PermissionRequest.REQUEST_APP_DETAIL) {
            request.onAppDetailResult(data);
        }
    }
}
