/*
 * Loads the image named by the stored value into both avatarView and photoView, passing false as
 * the third argument to loadImageWithFade each time.
 */
package com.selsatec.installer.ui.user;

class ReloadRunnable implements Runnable {

    final UserInfoActivity activity;
    final String value;

    ReloadRunnable(UserInfoActivity activity, String value)
    {
        this.activity = activity;
        this.value = value;
    }
    @Override
    public void run()
    {
        activity.loadImageWithFade(value, activity.avatarView, false);
        activity.loadImageWithFade(value, activity.photoView, false);
    }
}
