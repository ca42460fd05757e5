/*
 * Acts on the result of a permission request for choosing a profile picture. Once every permission
 * is granted, request code 111 opens the system image picker and 112 opens the camera. The two
 * flows return to the activity under request codes 4 and 6. On refusal, each refused permission
 * may make the activity show a denial dialog.
 */
package com.selsatec.installer.ui.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import com.selsatec.installer.util.ImageTools;
import com.selsatec.installer.util.Logger;

class ImagePickPermissionListener implements CheckRequestPermissionsListener {
    final UserInfoActivity activity;
    final int requestCode;

    ImagePickPermissionListener(UserInfoActivity internalActivity, int internalRequestCode) {
        this.activity = internalActivity;
        this.requestCode = internalRequestCode;
    }

    @Override
    public void onAllPermissionOk(Permission[] allPermissions) {
        // Codes other than 111 and 112 do nothing even when every permission is granted.
        switch (requestCode) {
            case 111:
                Intent getAlbum = new Intent();
                getAlbum.setAction("android.intent.action.PICK");
                getAlbum.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                getAlbum.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getAlbum.setType("image/*");
                // The picker result comes back to UserInfoActivity.onActivityResult with request
                // code 4.
                activity.startActivityForResult(getAlbum, 4);
                break;
            case 112:
                Intent cameraIntent = ImageTools.createCaptureIntent("userPic");
                cameraIntent.putExtra("return-data", false);
                cameraIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                cameraIntent.putExtra("noFaceDetection", true);
                // The camera result comes back with request code 6 and is written to the target
                // prepared by ImageTools under the name "userPic".
                activity.startActivityForResult(cameraIntent, 6);
                break;
        }
    }

    @Override
    public void onPermissionDenied(Permission[] refusedPermissions) {
        Logger.logInfo(Logger.getCallerTag(), "-->refusedPermissions=" + refusedPermissions[0].toString() +
                " \n is refused you can not do next things");
        // A null array counts as zero permissions, so the loop below is skipped.
        int size = refusedPermissions == null ? 0 : refusedPermissions.length;
        Permission permission;
        for (int i = 0; i < size; i++) {
            permission = refusedPermissions[i];
            if (permission == null) continue;

            // A permission that can still show a rationale reuses the original request code, so
            // the dialog can retry the same flow.
            if (permission != null && permission.shouldRationale()) {
                activity.showPermissionDenied(permission, requestCode);
            } else if (permission != null && Manifest.permission.CAMERA.equals(permission.permissionName)) {
                // A camera permission that can no longer show a rationale gets code 1011 instead.
                // Any other refused permission in that state shows nothing.
                activity.showPermissionDenied(permission, 1011);
            }
        }
    }
}
