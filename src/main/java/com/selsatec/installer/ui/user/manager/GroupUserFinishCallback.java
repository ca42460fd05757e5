/*
 * Closes GroupUserSearchActivity when the stream delivers its value, logging that value, and then
 * hides the loading view.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.Logger;

class GroupUserFinishCallback extends BaseObserver<Integer> {
    final GroupUserSearchActivity activity;

    GroupUserFinishCallback(GroupUserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Integer num) {
        Logger.logInfo(Logger.getCallerTag(), "--- on finish delay-- result=" + num);
        // hideLoading still runs after finish, because finish only requests that the activity
        // close.
        this.activity.finish();
        this.activity.hideLoading();
    }
}
