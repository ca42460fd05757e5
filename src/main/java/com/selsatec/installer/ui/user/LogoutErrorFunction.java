/*
 * Maps any Throwable from the logout stream to the fixed code -1100, ignoring both the error and
 * the stored activity.
 */
package com.selsatec.installer.ui.user;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class LogoutErrorFunction implements Function<Throwable, Integer> {

    final UserInfoActivity activity;

    LogoutErrorFunction(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable error)
    {
        return -1100;
    }
}
