/*
 * Error mapper for the cabinet stream. It replaces any Throwable with a CabinetBean whose result
 * is -1112 and whose desc is the network-timeout prompt. Observers then receive a non-zero failure
 * result instead of an error.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.CabinetBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class CabinetErrorFallback implements Function<Throwable, CabinetBean> {
        final GatewayCabinetModuleActivity activity;
        final Context context;

        CabinetErrorFallback(GatewayCabinetModuleActivity activity, Context context) {
            this.activity = activity;
            this.context = context;
        }

        @Override
        public CabinetBean apply(@NonNull Throwable throwable) {
             CabinetBean cb = new CabinetBean();
             cb.result = -1112;
             // The prompt is looked up only when a failure occurs, so context has to be non-null
             // at that point.
             cb.desc = context.getString(R.string.network_error_timeout_prompt);
             return cb;
        }
    }
