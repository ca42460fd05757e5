/*
 * An error fallback for an Rx chain that turns any Throwable into the fixed code -1100, so
 * downstream receives a value instead of an error.
 */
package com.selsatec.installer.ui.user.manager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ErrorCodeFunction2 implements Function<Throwable, Integer> {

  final MeActivity activity;

  ErrorCodeFunction2(MeActivity activity) {
    this.activity = activity;
  }

  @Override
  public Integer apply(@NonNull Throwable e) {
    return -1100;
  }

}
