/*
 * Replaces any error in a stream of result codes with the fixed code -1100; neither the throwable
 * nor the fragment is read.
 */
package com.selsatec.installer.ui.user.configure.menu;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ErrorCodeMapper implements Function<Throwable, Integer> {

    final MenuTreeFragment fragment;

    ErrorCodeMapper(MenuTreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
