/*
 * The position equal to innerAdapter.getItemCount() is the single extra row. With 5 inner rows,
 * positions 0 to 4 go to the inner adapter unchanged, and position 5 is the load-more row with
 * view type 300000. Inner notifications are passed on at the same positions, since no rows sit in
 * front of them. One LoadMoreLayout is created on first use and reused for every holder, after
 * being taken out of any previous parent, and in a grid it spans all columns.
 */
package com.acmenxd.recyclerview.wrapper;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.acmenxd.recyclerview.LoadMoreLayout;
import com.acmenxd.recyclerview.delegate.ViewHolder;
import com.acmenxd.recyclerview.listener.OnLoadMoreListener;

/**
 * Stand-in for the acmenxd RecyclerView library's LoadMoreWrapper: adds a {@link LoadMoreLayout} as the last
 * row under the wrapped adapter. Each time that row is shown while the layout is enabled, it shows
 * "loading" and the listener's onLoadMore runs (posted, after the layout pass); a tap on the
 * enabled row calls onLoadMoreClick. Disabling the layout (setEnabled(false)) stops both.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements WrapperAdapter {

    private static final int TYPE_LOAD_MORE = 300000;

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter innerAdapter;
    private final OnLoadMoreListener listener;
    private LoadMoreLayout loadMoreLayout;

    public LoadMoreWrapper(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.Adapter adapter, @NonNull OnLoadMoreListener listener) {
        this.recyclerView = recyclerView;
        this.innerAdapter = adapter;
        this.listener = listener;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public LoadMoreLayout getLoadMoreLayout() {
        if (loadMoreLayout == null) {
            loadMoreLayout = new LoadMoreLayout(recyclerView.getContext());
            loadMoreLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            loadMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.isEnabled()) {
                        loadMoreLayout.showLoading();
                        listener.onLoadMoreClick(v);
                    }
                }
            });
        }
        return loadMoreLayout;
    }

    private boolean isLoadMore(int position) {
        return position == innerAdapter.getItemCount();
    }

    @Override
    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    @Override
    public int toInnerPosition(int position) {
        return position < 0 || isLoadMore(position) ? -1 : position;
    }

    @Override
    public int getItemViewType(int position) {
        return isLoadMore(position) ? TYPE_LOAD_MORE : innerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            LoadMoreLayout layout = getLoadMoreLayout();
            if (layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            return ViewHolder.createViewHolder(parent.getContext(), layout);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isLoadMore(position)) {
            innerAdapter.onBindViewHolder(holder, position);
            return;
        }
        final LoadMoreLayout layout = getLoadMoreLayout();
        if (layout.isEnabled()) {
            layout.showLoading();
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (layout.isEnabled()) {
                        listener.onLoadMore(layout);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        innerAdapter.onAttachedToRecyclerView(rv);
        RecyclerView.LayoutManager manager = rv.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isLoadMore(position)) {
                        return grid.getSpanCount();
                    }
                    return old == null ? 1 : old.getSpanSize(position);
                }
            });
        }
    }
}
