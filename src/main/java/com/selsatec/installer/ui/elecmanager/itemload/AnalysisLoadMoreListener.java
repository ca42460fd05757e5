/*
 * Load-more listener whose automatic and tap callbacks both only hide the load-more view through
 * the fragment, so reaching the end or tapping the footer never asks for another page.
 */
package com.selsatec.installer.ui.elecmanager.itemload;

import android.view.View;

import com.acmenxd.recyclerview.listener.OnLoadMoreListener;

class AnalysisLoadMoreListener extends OnLoadMoreListener {
    private final ItemLoadFragment fragment;

    AnalysisLoadMoreListener(ItemLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        fragment.hideLoadMoreLayout(loadMoreView);
    }

    @Override
    public void onLoadMoreClick(View loadMoreView) {
        fragment.hideLoadMoreLayout(loadMoreView);
    }
}
