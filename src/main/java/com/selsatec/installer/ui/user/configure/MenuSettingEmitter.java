/*
 * Observable source that, on each subscription, emits the single Integer 0 and completes at once,
 * giving later steps a plain trigger to react to.
 */
package com.selsatec.installer.ui.user.configure;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class MenuSettingEmitter implements ObservableOnSubscribe<Integer> {
        final MenuSettingActivity activity;

        MenuSettingEmitter(MenuSettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void subscribe(ObservableEmitter<Integer> e) {
            e.onNext(0);
            e.onComplete();
        }
    }
