/*
 * Runnable that UserEventListener posts to the main looper; it loads the given URL into the user
 * fragment's avatarView through MainActivity.loadImageWithFade, passing false.
 */
package com.selsatec.installer.ui.fragment;

import com.selsatec.installer.ui.MainActivity;

class AvatarUpdateTask implements Runnable {

    final UserEventListener fragment;
    final String url;

    AvatarUpdateTask(UserEventListener fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        ((MainActivity) fragment.fragment.getActivity()).loadImageWithFade(url, fragment.fragment.avatarView, false);
    }
}
