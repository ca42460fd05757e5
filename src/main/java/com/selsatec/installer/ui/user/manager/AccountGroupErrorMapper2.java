/*
 * Maps any error from an account-group request to the fixed code -1100, so the stream continues
 * with an integer instead of an error.
 */
package com.selsatec.installer.ui.user.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class AccountGroupErrorMapper2 implements Function<Throwable, Integer> {

    final AccountGroupActivity activity;

    AccountGroupErrorMapper2(AccountGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
