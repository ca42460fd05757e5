/*
 * Error mapper for an Integer stream. It turns any Throwable into -1100, so the stream delivers a
 * value instead of an error. The throwable itself is discarded.
 */
package com.selsatec.installer.ui.user.configure;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class CabinetConfigErrorFallback implements Function<Throwable, Integer> {
        final CabinetConfigActivity activity;

        CabinetConfigErrorFallback(CabinetConfigActivity activity) {
            this.activity = activity;
        }

        @Override
        public Integer apply(@NonNull Throwable throwable) {
            int result;
            result = -1100;
            return result;
        }
    }
