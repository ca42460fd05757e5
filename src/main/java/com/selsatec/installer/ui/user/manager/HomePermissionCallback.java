/*
 * Permission-result listener for the home list. Once every requested permission is granted, it
 * starts the action chosen by requestCode: 101 opens an image picker for result code 4, and 102
 * starts a camera capture for result code 6. On denial, it walks the refused permissions and asks
 * the activity for a permission dialog for each one needing a rationale, or for the camera
 * permission under code 1011.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Intent;
import android.graphics.Bitmap;

import com.selsatec.installer.util.ImageTools;
import com.selsatec.installer.util.Logger;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

class HomePermissionCallback implements CheckRequestPermissionsListener {

    final HomeListActivity activity;
    final int requestCode;

    HomePermissionCallback(HomeListActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onAllPermissionOk(Permission[] allPermissions) {
        Logger.logInfo(Logger.getCallerTag(), "-->allPermissions=" + allPermissions.length + "permissions is ok \n  you can do your operations");
        // Request codes other than 101 and 102 do nothing after the log.
        switch (requestCode) {
            case 101: {
                Intent intent = new Intent();
                // The picker grants read and write URI permission and accepts any image MIME type.
                intent.setAction(Intent.ACTION_PICK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setType("image/*");
                activity.startActivityForResult(intent, 4);
                break;
            }
            case 102: {
                // The capture intent comes from ImageTools under the name stationPic, with JPEG as
                // the requested output format.
                Intent intent = ImageTools.createCaptureIntent("stationPic");
                intent.putExtra("return-data", false);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true);
                activity.startActivityForResult(intent, 6);
                break;
            }
        }
    }

    @Override
    public void onPermissionDenied(Permission[] refusedPermissions) {
        Logger.logInfo(Logger.getCallerTag(), "-->refusedPermissions=" + refusedPermissions[0].toString() + " \n is refused you can not do next things");
        // count is 0 for a null array, so the loop body never runs in that case.
        int count = refusedPermissions == null ? 0 : refusedPermissions.length;
        for (int i = 0; i < count; i++) {
            Permission permission = refusedPermissions[i];

            // A permission needing rationale gets the dialog with the original requestCode. A
            // camera permission needing none gets code 1011 instead, and any other refusal is
            // ignored.
            if (permission != null && permission.shouldRationale()) {
                // 弹窗提示用户必须去开启该权限
                activity.showPermissionDialog(permission, requestCode);
            } else if (permission != null && ("android.permission.CAMERA").equals(permission.permissionName)) {
                activity.showPermissionDialog(permission, 1011);
            }
        }
    }
}
