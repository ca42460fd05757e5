/*
 * Turns any Throwable into a ResultJsonBean with result -1112 and the fail_to_request text. A
 * failed cabinet request then arrives as an ordinary non-zero result instead of an error. The
 * throwable itself is never inspected.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class CabinetConfigErrorMapper implements Function<Throwable, ResultJsonBean> {
    private final CabinetConfigActivity activity;
    private final Context context;

    CabinetConfigErrorMapper(CabinetConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean de = new ResultJsonBean();
        de.result = -1112;
        de.desc = context.getString(R.string.fail_to_request);
        return de;
    }
}
