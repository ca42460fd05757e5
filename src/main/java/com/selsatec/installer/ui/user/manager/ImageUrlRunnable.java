/*
 * Loads the given image URL into MeActivity's avatar view with a fade, passing false as the third
 * flag; UserHeaderReceiver posts it to the main looper.
 */
package com.selsatec.installer.ui.user.manager;

class ImageUrlRunnable implements Runnable {
    final UserHeaderReceiver owner;

    final String imageUrl;

    ImageUrlRunnable(UserHeaderReceiver context, String url) {
        this.owner = context;
        this.imageUrl = url;
    }

    @Override
    public void run() {
        MeActivity activity = this.owner.activity;
        activity.loadImageWithFade(this.imageUrl, activity.avatarView, false);
    }
}
