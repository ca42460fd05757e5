/*
 * Turns any error from the version request into a failed VersionBean, so the result handler gets a
 * value and not an error.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.VersionBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class VersionErrorFallback implements Function<Throwable, VersionBean> {
    final AboutActivity activity;
    final Context context;

    VersionErrorFallback(AboutActivity internalActivity, Context internalContext) {
        this.activity = internalActivity;
        this.context = internalContext;
    }

    @Override
    public VersionBean apply(@NonNull Throwable throwable) {
        VersionBean errorBean = new VersionBean();
        // -1112 is non-zero, so VersionResultHandler takes its failure branch and shows this
        // internal-error text if the check was manual.
        errorBean.result = -1112;
        errorBean.desc = context.getString(R.string.internal_error);
        return errorBean;
    }
}
