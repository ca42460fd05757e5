/*
 * Error mapper for the menu screen's Integer stream. Every Throwable becomes -1100, so a check for
 * 0 sees a failure.
 */
package com.selsatec.installer.ui.user.configure;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class MenuErrorFallback implements Function<Throwable, Integer> {
        final MenuSettingActivity activity;

        MenuErrorFallback(MenuSettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public Integer apply(@NonNull Throwable throwable) {
            return -1100;
        }
    }
