/*
 * Error mapper for a ResultJsonBean stream on the menu screen. Any Throwable becomes a bean with
 * result -1112 and the timeout prompt as desc. MenuOperationCallback then shows that desc after
 * the post-error text instead of receiving an error.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class MenuResultErrorFallback implements Function<Throwable, ResultJsonBean> {
        final MenuSettingActivity activity;
        final Context context;

        MenuResultErrorFallback(MenuSettingActivity activity, Context context) {
            this.activity = activity;
            this.context = context;
        }

        @Override
        public ResultJsonBean apply(@NonNull Throwable throwable) {
            ResultJsonBean bean = new ResultJsonBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.network_error_timeout_prompt);
            return bean;
        }
    }
