/*
 * Hooks that BaseListAdapter calls per row to pick its view type and layout; getViewTypeCount
 * tells ListView how many recycling pools to keep.
 */
package com.selsatec.installer.base.adapter;

/**
 * Chooses the row type and row layout of a multi-layout {@link BaseListAdapter}, per position
 * and item.
 */
public interface ActionCallback<T> {

    /** View type of the row, in [0, getViewTypeCount()), or -1 for a row that is never recycled. */
    int getViewType(int position, T item);

    /** Layout the row is inflated from. */
    int getLayoutId(int position, T item);

    int getViewTypeCount();
}
