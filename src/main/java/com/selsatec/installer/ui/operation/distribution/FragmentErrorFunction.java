/*
 * Error-mapping function for an Rx chain. It turns any Throwable into the fixed result -1100 and
 * ignores both the throwable and the held fragment.
 */
package com.selsatec.installer.ui.operation.distribution;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class FragmentErrorFunction implements Function<Throwable, Integer> {
  final DistributionListFragment fragment;

  FragmentErrorFunction(DistributionListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public Integer apply(@NonNull Throwable throwable) {
    return -1100;
  }
}
