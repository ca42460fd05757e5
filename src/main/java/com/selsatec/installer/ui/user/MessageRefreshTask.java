/*
 * Runnable that tells the message activity's pull-to-refresh view to end its refresh animation,
 * and does nothing when that view is null.
 */
package com.selsatec.installer.ui.user;

class MessageRefreshTask implements Runnable {

    final MessageSettingActivity activity;

    MessageRefreshTask(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.refreshView != null) {
            activity.refreshView.onRefreshComplete();
        }
    }
}
