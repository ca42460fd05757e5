/*
 * Error mapper for the threshold stream. Any Throwable becomes a ThresholdBean with result -1112
 * and the timeout prompt as desc. StationThresholdCallback then passes that result to
 * showFetchError instead of receiving an error.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ThresholdBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class StationThresholdErrorFallback implements Function<Throwable, ThresholdBean> {
        final StationSettingActivity activity;
        final Context context;

        StationThresholdErrorFallback(StationSettingActivity activity, Context context) {
            this.activity = activity;
            this.context = context;
        }

        @Override
        public ThresholdBean apply(@NonNull Throwable throwable) {
            ThresholdBean thresholdBean = new ThresholdBean();
            thresholdBean.result = -1112;
            thresholdBean.desc = context.getString(R.string.network_error_timeout_prompt);
            return thresholdBean;
        }
    }
