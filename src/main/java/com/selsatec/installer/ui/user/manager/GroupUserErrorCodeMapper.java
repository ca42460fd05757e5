/*
 * Maps any throwable in the stream to the fixed code -1100, so the observer receives a result code
 * instead of an error.
 */
package com.selsatec.installer.ui.user.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class GroupUserErrorCodeMapper implements Function<Throwable, Integer> {
    final GroupUserSearchActivity activity;

    GroupUserErrorCodeMapper(GroupUserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable th) throws Exception {
        return -1100;
    }
}
