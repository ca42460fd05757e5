/*
 * RecyclerView holder parent that only hands the row view to the base class; it adds no fields or
 * behaviour of its own.
 */
package com.selsatec.installer.base.holder.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder base of the grouped swipe rows (group headers and value rows); the subclasses look
 * up their own views.
 */
public abstract class ValueItemHolder extends RecyclerView.ViewHolder {

    public ValueItemHolder(View itemView) {
        super(itemView);
    }
}
