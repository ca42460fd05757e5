/*
 * Decides which dialog to show after a storage request is refused. It scans the refused
 * permissions for whether a rationale can still be shown and builds a label for the message. The
 * activity's progress and maxProgress fields serve as one-shot markers, and -1 means that dialog
 * has already been shown.
 */
package com.selsatec.installer.ui.user;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import com.selsatec.installer.R;
import com.selsatec.installer.util.Logger;

/**
 * Storage permission result for downloading the update apk. A grant starts the download, and a
 * refusal shows one of two dialogs.
 */
class PermissionCheckListener implements CheckRequestPermissionsListener {
    final AboutActivity activity;
    final String path;
    final Context context;

    PermissionCheckListener(AboutActivity internalActivity, String internalPath, Context internalContext) {
        this.activity = internalActivity;
        this.path = internalPath;
        this.context = internalContext;
    }

    @Override
    public void onAllPermissionOk(Permission[] allPermissions) {
        Logger.logInfo(Logger.getCallerTag(), "-->allPermissions=" + allPermissions.length +
                "permissions is ok \n  you can do your operations");
        activity.startDownload(path);
    }

    @Override
    public void onPermissionDenied(Permission[] refusedPermissions) {
        Logger.logInfo(Logger.getCallerTag(), "-->refusedPermissions=" + refusedPermissions[0].toString() +
                " \n is refused you can not do next things");
        // Starts true, so an array with only null entries behaves like a denial that can still
        // show a rationale.
        boolean isRationale = true;
        int size = refusedPermissions.length;
        Permission permission;
        String permissionName;
        String str = context.getString(R.string.storage);
        // The loop stops at the first permission that cannot show a rationale, so isRationale ends
        // up false if any non-null entry refuses it.
        for (int i = 0; i < size; i++) {
            permission = refusedPermissions[i];
            if (permission != null) {
                isRationale = permission.shouldRationale();
                permissionName = permission.permissionName;
                if (!TextUtils.isEmpty(permissionName)) {
                    // Read and write storage both give the same bracketed label. Any other name
                    // keeps the plain storage string.
                    if (permissionName.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        str = "【" + context.getString(R.string.write_exter_storage) + "】";
                    } else if (permissionName.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        str = "【" + context.getString(R.string.write_exter_storage) + "】";
                    }
                }
                // The break comes after the label is set, so the permission that ends the loop
                // still names the message.
                if (!isRationale) break;
            }
            Logger.logInfo(Logger.getCallerTag(), "-->refusedPermissions=" +
                    (permission == null ? "" : permission.toString()));
        }
        Logger.logInfo(Logger.getCallerTag(), "-->isRationale=" + isRationale + "-->isDialogFlag1=" +
                activity.progress + "-->isDialogFlag2=" + activity.maxProgress);
        // The first rationale denial shows dialog 1001 once. For example, progress 40 becomes -1,
        // so a second rationale denial skips this branch.
        if (isRationale && activity.progress != -1) {
            activity.progress = -1;
            String title = context.getString(R.string.mobile_user);
            String message = context.getString(R.string.cancel);
            String size1 = context.getString(R.string.ok);
            activity.showMessageDialog(1001, title, message, size1);
        } else if ((!isRationale && activity.maxProgress != -1)
                || (isRationale && activity.maxProgress == 0)
                || (isRationale && activity.maxProgress == -1)) {
            // This branch covers a permanent refusal not yet shown, or a rationale denial while
            // maxProgress is 0 or -1. Its dialog tells the user to grant the permission in
            // settings.
            activity.maxProgress = -1;
            String title1 = context.getString(R.string.work_load_version_tip);
            String negativeText = context.getString(mivania.libdialog.R.string.negative);
            String message1 = str + context.getString(R.string.reset_setting_permission);
            activity.showMessageDialog(102, title1, negativeText, message1);
        }
    }
}
