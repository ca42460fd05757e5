/*
 * Error mapper for the subentry-name stream. Any Throwable becomes a SubentryNameBean with result
 * -1112 and the timeout prompt as desc. StationSubentryCallback then shows an error toast instead
 * of receiving an error, and the throwable is not inspected.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.stationconfig.SubentryNameBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class StationSubentryErrorFallback implements Function<Throwable, SubentryNameBean> {
        final StationSettingActivity activity;
        final Context context;

        StationSubentryErrorFallback(StationSettingActivity activity, Context context) {
            this.activity = activity;
            this.context = context;
        }

        @Override
        public SubentryNameBean apply(@NonNull Throwable throwable) {
            SubentryNameBean subentryNameBean = new SubentryNameBean();
            subentryNameBean.result = -1112;
            subentryNameBean.desc = context.getString(R.string.network_error_timeout_prompt);
            return subentryNameBean;
        }
    }
