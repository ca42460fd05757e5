/*
 * Handles the permission check that StationLocationOffLineActivity runs before locating. When all
 * permissions are granted it calls startLocating. On a denial it walks the refused permissions to
 * build a bracketed label for phone, location or storage, then shows a request-again dialog (code
 * 101) or a settings dialog (code 102). Unlike the login listeners it keeps no dialog state, so
 * the choice rests only on shouldRationale.
 */
package com.selsatec.installer.ui;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.util.Logger;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

class LocationPermissionListener implements CheckRequestPermissionsListener {
    private final StationLocationOffLineActivity activity;

    LocationPermissionListener(StationLocationOffLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllPermissionOk(Permission[] allPermissions) {
        Logger.logInfo(Logger.getCallerTag(),
                "-->allPermissions=" + allPermissions.length + "permissions is ok \n  you can do your operations");
        activity.startLocating();
    }

    @Override
    public void onPermissionDenied(Permission[] refusedPermissions) {

        Logger.logInfo(Logger.getCallerTag(),
                "-->refusedPermissions=" + refusedPermissions[0].toString()
                        + " \n is refused you can not do next things");
        int length = refusedPermissions.length;
        // All strings here are resolved through the application context rather than the activity.
        Context context = activity.getApplicationContext();
        // Stays true if every entry is null, which selects the code 101 dialog.
        boolean shouldRationale = true;
        String permissionRefuse = context.getString(R.string.this_permission);
        // The label follows the last matching permission reached before the loop stops. Example:
        // for refused [ACCESS_FINE_LOCATION with rationale, READ_PHONE_STATE without], the label
        // becomes the location label, then the phone label, and the loop breaks with
        // shouldRationale false. Dialog 102 is then shown with the phone label.
        for (int index = 0; index < length; index++) {
            Permission permission = refusedPermissions[index];
            if (permission != null) {
                shouldRationale = permission.shouldRationale();
                String permissionName = permission.permissionName;
                if (!TextUtils.isEmpty(permissionName) && permissionName.equals(Manifest.permission.READ_PHONE_STATE)) {
                    permissionRefuse = "【" + context.getString(R.string.permissions_phone) + "】";
                } else if (!TextUtils.isEmpty(permissionName) && permissionName.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    permissionRefuse = "【" + context.getString(R.string.permissions_position) + "】";
                } else if (!TextUtils.isEmpty(permissionName) && permissionName.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Read and write storage both map to the same permissions_save label.
                    permissionRefuse = "【" + context.getString(R.string.permissions_save) + "】";
                } else if (!TextUtils.isEmpty(permissionName) && permissionName.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permissionRefuse = "【" + context.getString(R.string.permissions_save) + "】";
                }
                // a permission denied for good ends the scan
                if (!shouldRationale) {
                    break;
                }
            }
            Logger.logInfo(Logger.getCallerTag(),
                    "-->refusedPermissions=" + (permission == null ? "" : permission.toString()));
        }
        // True only when the last non-null permission inspected may still show a rationale. Code
        // 102 uses the to_set title and puts the label in front of its text.
        if (shouldRationale) {
            String title = context.getString(R.string.allow);
            String message = context.getString(R.string.refuse);
            String button = context.getString(R.string.permissions_must);
            activity.showPermissionDialog(101, title, message, button);
        } else {
            String title = context.getString(R.string.to_set);
            String message = context.getString(R.string.dialog_cancle);
            String button = permissionRefuse + context.getString(R.string.permissions_must_can_setting);
            activity.showPermissionDialog(102, title, message, button);
        }
    }
}
