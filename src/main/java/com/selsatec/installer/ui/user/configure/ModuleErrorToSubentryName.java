/*
 * Converts any error in the subentry-name stream into a SubentryNameBean with result -1112 and the
 * SocketError text. A subscriber such as ModuleConfigCallback2 then handles it through its
 * non-zero result branch.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.stationconfig.SubentryNameBean;

import io.reactivex.functions.Function;

class ModuleErrorToSubentryName implements Function<Throwable, SubentryNameBean> {
    final ModuleConfigActivity activity;
    final Context context;

    ModuleErrorToSubentryName(ModuleConfigActivity activity, Context context) {
        this.activity = activity;

        this.context = context;
    }

    @Override
    public SubentryNameBean apply(@NonNull Throwable throwable) {
        SubentryNameBean error = new SubentryNameBean();

        error.result = -1112;

        error.desc = this.context.getString(R.string.SocketError);

        return error;
    }
}
