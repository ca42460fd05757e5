package com.acmenxd.recyclerview.listener;

import android.support.annotation.NonNull;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.acmenxd.recyclerview.wrapper.WrapperAdapter;

/**
 * Stand-in for the acmenxd RecyclerView library's AddItemListener: creating one makes taps and long presses
 * on the RecyclerView's data rows go to the {@link ItemCallback}, with the row's position in the
 * innermost adapter's data (rows added by wrappers, such as headers and the load-more row, are not
 * reported). It only watches the touches, so the rows' own click listeners still work.
 */
public class AddItemListener {

    private final RecyclerView recyclerView;
    private final ItemCallback callback;

    public AddItemListener(@NonNull final RecyclerView recyclerView, @NonNull final ItemCallback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
        final GestureDetectorCompat detector = new GestureDetectorCompat(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        RecyclerView.ViewHolder holder = holderUnder(e);
                        int dataPosition = dataPosition(holder);
                        if (dataPosition >= 0) {
                            callback.onClick(holder, dataPosition);
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        RecyclerView.ViewHolder holder = holderUnder(e);
                        int dataPosition = dataPosition(holder);
                        if (dataPosition >= 0) {
                            callback.onLongClick(holder, dataPosition);
                        }
                    }
                });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        });
    }

    private RecyclerView.ViewHolder holderUnder(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        return child == null ? null : recyclerView.getChildViewHolder(child);
    }

    private int dataPosition(RecyclerView.ViewHolder holder) {
        if (holder == null) {
            return -1;
        }
        int position = holder.getAdapterPosition();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        while (position >= 0 && adapter instanceof WrapperAdapter) {
            WrapperAdapter wrapper = (WrapperAdapter) adapter;
            position = wrapper.toInnerPosition(position);
            adapter = wrapper.getInnerAdapter();
        }
        return position;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
