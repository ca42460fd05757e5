/*
 * Runnable that ends the pull-to-refresh state of NoteActivity's list view, and does nothing when
 * the view is null.
 */
package com.selsatec.installer.ui.user;

class NoteRefreshTask implements Runnable {

    final NoteActivity activity;

    NoteRefreshTask(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.listView != null) {
            activity.listView.onRefreshComplete();
        }
    }
}
