package com.acmenxd.recyclerview.listener;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for the acmenxd RecyclerView library's ItemCallback: what a tap or a long press on a data row
 * does. position is the row's index in the data (header rows not counted).
 */
public abstract class ItemCallback {

    public void onClick(@NonNull RecyclerView.ViewHolder viewHolder, @IntRange(from = 0) int dataPosition) {
    }

    /** Return true when the long press was handled. */
    public boolean onLongClick(@NonNull RecyclerView.ViewHolder viewHolder, @IntRange(from = 0) int dataPosition) {
        return false;
    }
}
