/*
 * An error fallback for a chain that emits ResultJsonBean. Any Throwable becomes a bean with
 * result -1112 and the localized parsing-error text, so the observer sees an ordinary non-zero
 * result rather than an error. The text is read through the Context passed in, and the listener is
 * only held.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ErrorResultFunction implements Function<Throwable, ResultJsonBean> {

  final StationSubmitClickListener activity;
  final Context context;

  ErrorResultFunction(StationSubmitClickListener activity, Context context) {
    this.activity = activity;
    this.context = context;
  }

  @Override
  public ResultJsonBean apply(@NonNull Throwable e) {
    ResultJsonBean result = new ResultJsonBean();
    result.result = -1112;
    result.desc = context.getString(R.string.error_in_parsing_data);
    return result;
  }

}
