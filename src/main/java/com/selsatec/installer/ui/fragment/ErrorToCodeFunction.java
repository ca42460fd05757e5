/*
 * Used as the onErrorReturn mapper in the logout chain, it turns any Throwable into the code
 * -1100, so LogoutObserver gets a value instead of an error.
 */
package com.selsatec.installer.ui.fragment;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ErrorToCodeFunction implements Function<Throwable, Integer> {

    final UserFragment fragment;

    ErrorToCodeFunction(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {

        // tell the error number.
        return -1100;
    }
}
