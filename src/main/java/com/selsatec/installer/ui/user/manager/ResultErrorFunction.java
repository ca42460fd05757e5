/*
 * Replaces any error in the save chain with a ResultJsonBean carrying code -1112 and the network
 * error text, ignoring the Throwable, so ProjectSaveCallback receives a normal value and shows the
 * save-failure message.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ResultErrorFunction implements Function<Throwable, ResultJsonBean> {
    final SaveClickListener owner;
    final Context context;

    ResultErrorFunction(SaveClickListener owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable t) {
        ResultJsonBean result = new ResultJsonBean();
        result.result = -1112;
        result.desc = context.getString(mivania.libdialog.R.string.network_error);
        return result;
    }
}
