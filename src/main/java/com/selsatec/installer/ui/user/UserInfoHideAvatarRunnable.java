/*
 * Hides the large photo view; GONE also removes it from the layout.
 */
package com.selsatec.installer.ui.user;

import android.view.View;

class UserInfoHideAvatarRunnable implements Runnable {
    final UserInfoActivity activity;

    UserInfoHideAvatarRunnable(UserInfoActivity internalActivity) {
        this.activity = internalActivity;
    }

    @Override
    public void run() {
        activity.photoView.setVisibility(View.GONE);
    }
}
