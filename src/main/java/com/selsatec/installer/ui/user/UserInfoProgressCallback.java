/*
 * Passes each image-processing result from ImageTools to the activity's handlePicture.
 */
package com.selsatec.installer.ui.user;

import com.selsatec.installer.util.ImageTools;

class UserInfoProgressCallback implements ImageTools.ImageListener {
    final UserInfoActivity activity;

    UserInfoProgressCallback(UserInfoActivity internalActivity) {
        this.activity = internalActivity;
    }

    @Override
    public void onResult(int result) {
        activity.handlePicture(result);
    }
}
