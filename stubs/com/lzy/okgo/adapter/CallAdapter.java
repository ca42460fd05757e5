package com.lzy.okgo.adapter;

import com.lzy.okgo.request.PostRequest;

/**
 * Stand-in for OkGo's call adapter: turns a prepared request into another form (for example an Rx stream).
 */
public interface CallAdapter<T, R> {

    /**
     * OkGo's CallAdapter adapts a Call together with an AdapterParam. This stub hands the adapter
     * the PostRequest itself.
     */
    R adapt(PostRequest<T> request);
}
