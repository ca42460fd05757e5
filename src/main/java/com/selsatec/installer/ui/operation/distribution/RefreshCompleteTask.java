/*
 * Runnable, posted with a delay, that ends the pull-to-refresh animation on the fragment's
 * refreshLayout.
 */
package com.selsatec.installer.ui.operation.distribution;

class RefreshCompleteTask implements Runnable {
  final TransformerListFragment fragment;

  RefreshCompleteTask(TransformerListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.refreshLayout.refreshComplete();
  }
}
