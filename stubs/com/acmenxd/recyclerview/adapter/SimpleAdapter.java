package com.acmenxd.recyclerview.adapter;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.acmenxd.recyclerview.delegate.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the acmenxd RecyclerView library's SimpleAdapter: one row layout for every item of a list;
 * subclasses fill a row in {@link #convert}. {@link #setDatas(List)} only swaps the list, the
 * caller notifies (for wrapped adapters through {@link AdapterUtils}).
 */
public abstract class SimpleAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected RecyclerView mRecyclerView;
    protected int mItemLayoutId;
    protected List<T> mDatas;

    public SimpleAdapter(@NonNull Context context, @NonNull RecyclerView recyclerView,
                         @LayoutRes int itemLayoutId, @NonNull List<T> dataList) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.mItemLayoutId = itemLayoutId;
        this.mDatas = dataList == null ? new ArrayList<T>() : dataList;
    }

    public abstract void convert(@NonNull ViewHolder holder, @NonNull T itemData, @IntRange(from = 0) int itemPosition);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, mItemLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setDatas(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }
}
