/*
 * Handles the result of a permission request for the location picker screen. When every permission
 * is granted it starts location and then search. When some are refused it walks the refused list,
 * labelling the header with the last recognized permission, and stops at the first entry whose
 * rationale flag is false. It then opens dialog 101 to ask again, or dialog 102, whose third text
 * starts with that header and points to the settings page.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.util.Logger;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

class LocationPermissionListener implements CheckRequestPermissionsListener {
    final LatLngLocationActivity activity;

    LocationPermissionListener(LatLngLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllPermissionOk(Permission[] allPermissions) {
        Logger.logInfo(Logger.getCallerTag(), "-->allPermissions=" + allPermissions.length + "permissions is ok \n  you can do your operations");
        activity.initLocation();
        activity.initSearch();
    }

    @Override
    public void onPermissionDenied(Permission[] refusedPermissions) {
        Logger.logInfo(Logger.getCallerTag(), "-->refusedPermissions=" + refusedPermissions[0].toString() + " \n is refused you can not do next things");
        int length = refusedPermissions.length;
        // Starts true, so a list holding only null entries leads to the ask-again dialog 101.
        boolean isGoNext = true;
        Context context = activity.getApplicationContext();
        // This generic text stays the header unless one of the four permissions below is seen;
        // both storage permissions share the file label.
        String header = context.getString(R.string.request_permission_normal);
        for (int i = 0; i < length; i++) {
            Permission peim = refusedPermissions[i];
            String permissionName = null;
            if (peim != null) {
                // Each non-null entry overwrites the flag, so the choice of dialog follows the
                // entry where the loop stops.
                isGoNext = peim.shouldRationale();
                permissionName = peim.permissionName;
                if (!TextUtils.isEmpty(permissionName) && permissionName.equals("android.permission.READ_PHONE_STATE")) {
                    header = "【" + context.getString(R.string.permission_phone) + "】";
                } else if (!TextUtils.isEmpty(permissionName) && permissionName.equals("android.permission.ACCESS_FINE_LOCATION")) {
                    header = "【" + context.getString(R.string.permission_location) + "】";
                } else if (!TextUtils.isEmpty(permissionName) && permissionName.equals("android.permission.READ_EXTERNAL_STORAGE")) {
                    header = "【" + context.getString(R.string.permission_file) + "】";
                } else if (!TextUtils.isEmpty(permissionName) && permissionName.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    header = "【" + context.getString(R.string.permission_file) + "】";
                }
                // A false flag ends the loop with this permission's header in place and leads to
                // the settings dialog below.
                if (isGoNext == false) {
                    // 直接到设置页打开权限.
                    break;
                }
            }
            Logger.logInfo(Logger.getCallerTag(), "-->refusedPermissions=" + (peim == null ? "" : peim.toString()));
        }
        // Example: one refused ACCESS_FINE_LOCATION with rationale true gives dialog 101; with
        // rationale false it gives dialog 102, whose third text starts with the bracketed location
        // label.
        if (isGoNext) {
            // 直接进入下一步.
            String s1 = context.getString(R.string.common_authorization);
            String s2 = context.getString(R.string.request_permission);
            String s3 = context.getString(R.string.request_permission_cancel);
            activity.showCodeDialog(101, s1, s2, s3);
        } else {
            // 去设置页.
            String s1 = context.getString(R.string.dialog_title_common_hint);
            String s2 =  context.getString(R.string.location_permission_ask);
            String s3 = header + context.getString(R.string.common_open_authorization);
            activity.showCodeDialog(102, s1, s2, s3);
        }
    }
}
