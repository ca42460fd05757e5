package com.selsatec.installer.ui.user.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 错误映射器
 *
 */
class ErrorCodeMapper implements Function<Throwable, Integer> {

    /**
     * Kept for the owner, but apply never reads it.
     */
    final AccountGroupSunProjectActivity activity;

    /**
     * Instantiates a new error code mapper.
     *
     * @param activity the owning activity
     */
    ErrorCodeMapper(AccountGroupSunProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        // Every error becomes -1100, so subscribers always receive a code instead of onError.
        return -1100;
    }
}
