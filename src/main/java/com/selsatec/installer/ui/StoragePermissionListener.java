/*
 * Handles the storage permission check made before login on LoginActivity. If all permissions are
 * granted it calls doLogin. If any is refused, it scans the refused list for a storage label and
 * picks between the request-again dialog (code 101) and the settings dialog (code 102). The code
 * 101 dialog is skipped while rationaleDialogState is -1.
 */
package com.selsatec.installer.ui;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.util.Logger;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import mivania.libdialog.R;

class StoragePermissionListener implements CheckRequestPermissionsListener {
    private final LoginActivity activity;


    StoragePermissionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllPermissionOk(Permission[] allPermissions) {
        Logger.logInfo(Logger.getCallerTag(),
                "-->allPermissions=" + allPermissions.length + "permissions is ok \n  you can do your operations");
        activity.doLogin();
    }

    @Override
    public void onPermissionDenied(Permission[] refusedPermissions) {
        Logger.logInfo(Logger.getCallerTag(),
                "-->refusedPermissions=" + refusedPermissions[0].toString()
                        + " \n is refused you can not do next things");
        int length = refusedPermissions.length;
        // Strings are resolved through the application context.
        Context context = activity.getApplicationContext();
        boolean shouldRationale = true;
        String permissionRefuse = context.getString(R.string.this_permission);
        for (int index = 0; index < length; index++) {
            Permission permission = refusedPermissions[index];
            if (permission != null) {
                // Holds the value of the last non-null entry reached; a break leaves it false.
                shouldRationale = permission.shouldRationale();
                String permissionName = permission.permissionName;
                // Read and write storage share one label; any other permission leaves the default
                // this_permission text.
                if (!TextUtils.isEmpty(permissionName)){
                    if (permissionName.equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
                        permissionRefuse = "【" + context.getString(R.string.permissions_save) + "】";
                    } else if (permissionName.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        permissionRefuse = "【" + context.getString(R.string.permissions_save) + "】";
                    }
                }
                // a permission denied for good ends the scan
                if (!shouldRationale) {
                    break;
                }
            }
            Logger.logInfo(Logger.getCallerTag(),
                    "-->refusedPermissions=" + (permission == null ? "" : permission.toString()));
        }
        // Example: the first denial with rationale allowed and the state not yet -1 shows 101 and
        // sets the state to -1. A repeat denial of that kind then shows 102, and a denial without
        // rationale always shows 102.
        if (shouldRationale && activity.rationaleDialogState != -1) {
            activity.rationaleDialogState = -1;
            String title = context.getString(R.string.allow);
            String message = context.getString(R.string.refuse);
            // Unlike ImportPermissionListener, the rationale text here also carries the permission
            // label.
            String button = permissionRefuse + context.getString(R.string.permissions_must);
            activity.showPermissionDialog(101, title, message, button);
        }else {
            activity.settingsDialogState = -1;
            String title = context.getString(R.string.to_set);
            String message = context.getString(R.string.negative);
            String button = permissionRefuse + context.getString(R.string.permissions_must_can_setting);
            activity.showPermissionDialog(102, title, message, button);
        }
    }
}
