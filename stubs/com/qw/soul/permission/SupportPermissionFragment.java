package com.qw.soul.permission;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.qw.soul.permission.callbcak.GoAppDetailCallBack;

/**
 * Stand-in for SoulPermission (internal part): the same invisible fragment as {@link PermissionFragment}, as a
 * support-library fragment for FragmentActivity (AppCompatActivity) hosts, which route permission
 * answers back to their fragments.
 */
public class SupportPermissionFragment extends Fragment {

    static final String TAG = "com.qw.soul.permission.SupportPermissionFragment";

    private final PermissionRequest request = new PermissionRequest();

    static SupportPermissionFragment attach(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment found = manager.findFragmentByTag(TAG);
        if (found instanceof SupportPermissionFragment) {
            return (SupportPermissionFragment) found;
        }
        SupportPermissionFragment fragment = new SupportPermissionFragment();
        manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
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
