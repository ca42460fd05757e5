/*
 * Replaces any error in a ResultJsonBean stream with a bean whose result is -1112 and whose desc
 * is the parsing-error text. The observer then shows it as an ordinary failure with that text
 * instead of receiving an error; the throwable is not read.
 */
package com.selsatec.installer.ui.user.configure.menu;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ResultErrorMapper implements Function<Throwable, ResultJsonBean> {

    final MenuTreeFragment fragment;
    final Context context;

    ResultErrorMapper(MenuTreeFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean bean = new ResultJsonBean();
        bean.result = -1112;
        bean.desc = this.context.getString(R.string.error_in_parsing_data);
        return bean;
    }
}
