/*
 * Turns any error from the meter configuration request stream into a ModuleConfigBean with result
 * -1112 and the request-timeout text, letting onErrorReturn deliver a normal item. The throwable
 * itself is neither inspected nor logged.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ModuleConfigBean;

import io.reactivex.functions.Function;

/**
 * 电表配置
 */
class ModuleConfigErrorMapper implements Function<Throwable, ModuleConfigBean> {

    final ModuleConfigActivity activity;
    final Context context;

    ModuleConfigErrorMapper(ModuleConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ModuleConfigBean apply(@NonNull Throwable throwable) throws Exception {
        ModuleConfigBean bean = new ModuleConfigBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.request_timeout);
        return bean;
    }
}
