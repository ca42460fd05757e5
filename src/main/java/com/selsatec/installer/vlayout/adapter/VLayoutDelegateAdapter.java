package com.selsatec.installer.vlayout.adapter;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

/**
 * @Description: DelegateAdapter
 */
public abstract class VLayoutDelegateAdapter<T> extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

}
