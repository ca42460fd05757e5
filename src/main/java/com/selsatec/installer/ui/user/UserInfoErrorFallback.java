/*
 * Maps any error to the code -1100, so the stream ends with a value instead of an error.
 */
package com.selsatec.installer.ui.user;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class UserInfoErrorFallback implements Function<Throwable, Integer> {
    final UserInfoActivity activity;

    UserInfoErrorFallback(UserInfoActivity internalActivity) {
        this.activity = internalActivity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
