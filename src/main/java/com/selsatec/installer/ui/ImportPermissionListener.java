/*
 * Receives the result of a permission check started from LoginActivity for an import. When every
 * permission is granted it starts the download for the stored title. When any permission is
 * refused it scans the refused list to pick a label and to choose between a rationale dialog (code
 * 1001) and a settings dialog (code 1002). As each dialog is shown, the activity's matching
 * rationaleDialogState or settingsDialogState is set to -1.
 */
package com.selsatec.installer.ui;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.util.Logger;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import mivania.libdialog.R;

class ImportPermissionListener implements CheckRequestPermissionsListener {
    private final LoginActivity activity;
    /**
     * Passed unchanged to LoginActivity.startDownload once all permissions are granted.
     */
    private final String title;
    private final Context context;


    ImportPermissionListener(LoginActivity activity, String title, Context context) {
        this.activity = activity;
        this.title = title;
        this.context = context;
    }

    @Override
    public void onAllPermissionOk(Permission[] allPermissions) {
        Logger.logInfo(Logger.getCallerTag(),
                "-->allPermissions=" + allPermissions.length + "permissions is ok \n  you can do your operations");
        activity.startDownload(title);
    }

    @Override
    public void onPermissionDenied(Permission[] refusedPermissions) {
        Logger.logInfo(Logger.getCallerTag(),
                "-->refusedPermissions=" + refusedPermissions[0].toString()
                        + " \n is refused you can not do next things");
        int length = refusedPermissions.length;
        // Starts true, so an array holding only null entries leads to the rationale branch.
        boolean shouldRationale = true;
        // Default label, replaced by the storage label when a storage permission is met before the
        // scan stops.
        String permissionRefuse = context.getString(R.string.this_permission);
        for (int index = 0; index < length; index++) {
            Permission permission = refusedPermissions[index];
            if (permission != null) {
                // Overwritten on each pass, so after the loop it holds the value of the last
                // non-null entry reached; a break leaves it false.
                shouldRationale = permission.shouldRationale();
                String permissionName = permission.permissionName;
                if ((!TextUtils.isEmpty(permissionName) && permissionName.equals(Manifest.permission.READ_EXTERNAL_STORAGE))
                        || (!TextUtils.isEmpty(permissionName) && permissionName.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                    // Read and write storage share this one label, so either of them selects it.
                    permissionRefuse = "【存储权限】";
                }
                // a permission denied for good ends the scan
                if (!shouldRationale) {
                    break;
                }
            }
            Logger.logInfo(Logger.getCallerTag(),
                    "-->refusedPermissions=" + (permission == null ? "" : permission.toString()));
        }
        // Once rationaleDialogState is -1, a later denial goes to the settings dialog even if a
        // rationale is still possible, unless the activity resets that field. Example: on the
        // first denial with rationale allowed, 1001 is shown and the state becomes -1; an
        // identical second denial shows 1002.
        if (shouldRationale && activity.rationaleDialogState != -1) {
            activity.rationaleDialogState = -1;
            String title = context.getString(R.string.allow);
            String message = context.getString(R.string.refuse);
            String button = context.getString(R.string.must_storage_permission_description);
            activity.showPermissionDialog(1001, title, message, button);
        } else {
            activity.settingsDialogState = -1;
            String title = context.getString(R.string.to_set);
            String message = context.getString(R.string.negative);
            // The chosen permission label is put in front of the permissions_must_can_setting
            // text.
            String button = permissionRefuse + context.getString(R.string.permissions_must_can_setting);
            activity.showPermissionDialog(1002, title,
                    message, button);
        }
    }
}
