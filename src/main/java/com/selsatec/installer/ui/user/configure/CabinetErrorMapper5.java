/*
 * Maps any Throwable from the cabinet request to a new CabinetBean with result -1112 and the
 * localized service_request_error text. The throwable's type and message are never read, so every
 * failure yields the same bean.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.CabinetBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class CabinetErrorMapper5 implements Function<Throwable, CabinetBean> {
    final CabinetConfigActivity activity;
    final Context context;

    CabinetErrorMapper5(CabinetConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public CabinetBean apply(@NonNull Throwable throwable) {
        CabinetBean bean = new CabinetBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.service_request_error);
        return bean;
    }
}
