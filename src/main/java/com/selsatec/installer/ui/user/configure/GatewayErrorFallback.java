/*
 * Error mapper for the gateway stream of the cabinet configuration screen. Any Throwable becomes a
 * GatewayBean with result -1112 and the network-timeout prompt as desc. The stream then ends with
 * a failure value rather than an error, and the throwable is not inspected.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.GatewayBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class GatewayErrorFallback implements Function<Throwable, GatewayBean> {
        final CabinetConfigActivity activity;
        final Context context;

        GatewayErrorFallback(CabinetConfigActivity activity, Context context) {
            this.activity = activity;
            this.context = context;
        }

        @Override
        public GatewayBean apply(@NonNull Throwable throwable) {
            GatewayBean gatewayBean = new GatewayBean();
            gatewayBean.result = -1112;
            gatewayBean.desc = context.getString(R.string.network_error_timeout_prompt);
            return gatewayBean;
        }
    }
