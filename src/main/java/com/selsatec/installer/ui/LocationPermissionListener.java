package com.selsatec.installer.ui;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.util.Logger;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

/**
 * All granted starts locating. Otherwise one of two dialogs is shown: 101 when asking again is
 * allowed, 102 when a permission was denied for good.
 */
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

        // Reads index 0 unguarded, so the refused array must be non-empty.
        Logger.logInfo(Logger.getCallerTag(),
                "-->refusedPermissions=" + refusedPermissions[0].toString()
                        + " \n is refused you can not do next things");
        int length = refusedPermissions.length;
        Context context = activity.getApplicationContext();
        // Holds the flag of the last non-null permission checked. A loop with only null entries
        // leaves it true.
        boolean shouldRationale = true;
        String permissionRefuse = context.getString(2131624835);
        for (int index = 0; index < length; index++) {
            Permission permission = refusedPermissions[index];
            if (permission != null) {
                shouldRationale = permission.shouldRationale();
                String permissionName = permission.permissionName;
                if (!TextUtils.isEmpty(permissionName) && permissionName.equals(Manifest.permission.READ_PHONE_STATE)) {
                    // Later matches overwrite earlier ones, so the label names the last matched
                    // permission before the loop stopped. For example, [READ_PHONE_STATE asked
                    // again, ACCESS_FINE_LOCATION denied for good] gives the location label and
                    // dialog 102.
                    permissionRefuse = "【" + context.getString(2131624588) + "】";
                } else if (!TextUtils.isEmpty(permissionName) && permissionName.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    permissionRefuse = "【" + context.getString(2131624589) + "】";
                } else if (!TextUtils.isEmpty(permissionName) && permissionName.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    permissionRefuse = "【" + context.getString(2131624590) + "】";
                } else if (!TextUtils.isEmpty(permissionName) && permissionName.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permissionRefuse = "【" + context.getString(2131624590) + "】";
                }
                // a permission denied for good ends the scan
                if (!shouldRationale) {
                    break;
                }
            }
            Logger.logInfo(Logger.getCallerTag(),
                    "-->refusedPermissions=" + (permission == null ? "" : permission.toString()));
        }
        // The rationale dialog's button carries no permission label. Only the settings dialog
        // prefixes it.
        if (shouldRationale) {
            String title = context.getString(2131624007);
            String message = context.getString(2131624685);
            String button = context.getString(2131624586);
            activity.showPermissionDialog(101, title, message, button);
        } else {
            String title = context.getString(2131624849);
            String message = context.getString(2131624182);
            String button = permissionRefuse + context.getString(2131624587);
            activity.showPermissionDialog(102, title, message, button);
        }
    }
}
