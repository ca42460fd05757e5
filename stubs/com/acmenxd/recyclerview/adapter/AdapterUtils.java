package com.acmenxd.recyclerview.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for the acmenxd RecyclerView library's AdapterUtils: notifies an adapter safely, i.e. after the
 * current layout pass when the RecyclerView is in the middle of one (notifying then would throw).
 */
public final class AdapterUtils {

    private AdapterUtils() {
    }

    public static void notifyDataSetChanged(@NonNull RecyclerView recyclerView, @NonNull final RecyclerView.Adapter adapter) {
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
