/*
 * Abstract adapter base that adds only a public, writable headerCount, starting at 0, which
 * wrapping code raises and which nothing here resets.
 */
package com.selsatec.installer.recycler.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView adapter that knows how many header rows a wrapping HeaderFooterAdapter shows in
 * front of it; HeaderFooterAdapter counts them up in addHeaderView.
 */
public abstract class HeaderCountAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public int headerCount = 0;
}
