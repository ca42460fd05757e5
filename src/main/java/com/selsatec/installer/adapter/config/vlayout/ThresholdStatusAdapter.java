/*
 * Supplies a vlayout section where each ThresholdBean row shows a name with optional unit, three
 * threshold values as whole numbers and three status buttons. A status of 1 enables the matching
 * value view, gives it a click listener and highlights its status button, and any other status
 * disables the value and clears its listener. The status buttons get listeners on every bind
 * whatever the status. setItems swaps the list with change notices, and refresh rebinds every row
 * in place.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.selsatec.installer.R;
import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.entity.ThresholdBean;

import java.util.List;

/**
 * 阈值状态适配器
 */

public class ThresholdStatusAdapter extends DelegateAdapter.Adapter<ThresholdStatusAdapter.ThresholdStatusViewHolder> {

    public interface ThresholdStatusCallback {

    }

    private List<ThresholdBean> items = null;
    private RecyclerView.LayoutParams layoutParams = null;
    private LayoutHelper layoutHelper = null;
    private Context context = null;
    /**
     * Package-visible for the listeners in this package; may stay null.
     */
    ItemActionListener listener;

    private ThresholdStatusCallback callback = null;

    public ThresholdStatusAdapter(Context context, LayoutHelper helper, int count, List<ThresholdBean> list) {
        this(context, helper, count, new RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 300), list);
    }

    public ThresholdStatusAdapter(Context context, LayoutHelper layoutHelper, int count,
                                  @NonNull RecyclerView.LayoutParams layoutParams, List<ThresholdBean> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the section has no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull ThresholdStatusViewHolder holder, int position) {
        ThresholdBean entity = null;
        // A null list, a position outside 0..size-1 or a null element leave entity null.
        if (null != items && position >= 0 && position < items.size()) {
            entity = items.get(position);
        }

        if (null == entity) {
            // A row without data returns before any view is touched, so a recycled holder keeps
            // the texts, listeners and backgrounds of its last bind.
            return;
        }

        // The unit is appended only when both parts are non-empty: name "Temp" and unit "°C" give
        // "Temp (°C) " with a trailing space, an empty unit gives just "Temp", and an empty name
        // gives "" even when a unit exists.
        String title = entity.getName(), unit = entity.getUnit(),
            text = TextUtils.isEmpty(title) ? "" : (title + (TextUtils.isEmpty(unit) ? "" : " (" + unit + ") "));
        holder.nameView.setText(text);

        float stair = entity.getFv1();
        float level2 = entity.getFv2();
        float level3 = entity.getFv3();
        // The int cast drops the fraction toward zero, so 12.9 shows as 12 and -3.7 as -3.
        holder.firstValueView.setText(String.valueOf((int) stair));
        holder.secondValueView.setText(String.valueOf((int) level2));
        holder.thirdValueView.setText(String.valueOf((int) level3));

        int status1 = entity.getStatus1();
        int status2 = entity.getStatus2();
        int status3 = entity.getStatus3();
        entity.getType();
        // All three status checks use the same rule: only exactly 1 counts as enabled, so 0, 2 or
        // a negative status disable the value view. Clearing the listener and disabling both run
        // because a recycled holder may carry a listener from an enabled row.
        if (status1 != 1) { // 已禁用
            holder.firstValueView.setOnClickListener(null);
            holder.firstValueView.setEnabled(false);
            holder.firstStatusView.setBackgroundResource(R.drawable.btn_sv_bg);
        } else {
            // Each enabled value gets a new listener holding this adapter, the holder and the
            // bean, replacing whatever an earlier bind left.
            holder.firstValueView.setOnClickListener(new CardBClickListener(this, holder, entity));
            holder.firstValueView.setEnabled(true);
            holder.firstStatusView.setBackgroundResource(R.drawable.btn_st_bg);
        }

        if (status2 != 1) { // 已禁用
            holder.secondValueView.setOnClickListener(null);
            holder.secondValueView.setEnabled(false);
            holder.secondStatusView.setBackgroundResource(R.drawable.btn_sv_bg);
        } else {
            holder.secondValueView.setOnClickListener(new CardCClickListener(this, holder, entity));
            holder.secondValueView.setEnabled(true);
            holder.secondStatusView.setBackgroundResource(R.drawable.btn_st_bg);
        }

        if (status3 != 1) { // 已禁用
            holder.thirdValueView.setOnClickListener(null);
            holder.thirdValueView.setEnabled(false);
            holder.thirdStatusView.setBackgroundResource(R.drawable.btn_sv_bg);
        } else {
            holder.thirdValueView.setOnClickListener(new CardDClickListener(this, holder, entity));
            holder.thirdValueView.setEnabled(true);
            holder.thirdStatusView.setBackgroundResource(R.drawable.btn_st_bg);
        }

        // Status buttons get listeners even when their value is disabled, so they stay tappable in
        // every state; each bind makes new instances tied to this row's bean.
        holder.firstStatusView.setOnClickListener(new CardEClickListener(this, holder, entity));
        holder.secondStatusView.setOnClickListener(new CardFClickListener(this, holder, entity));
        holder.thirdStatusView.setOnClickListener(new CardGClickListener(this, holder, entity));
    }

    @Override
    public ThresholdStatusViewHolder onCreateViewHolder(ViewGroup group, int position) {
        // attachToRoot is false so RecyclerView attaches the inflated row itself.
        return new ThresholdStatusViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_curve_status, group, false));
    }

    public void setListener(ItemActionListener listener) {
        // Listeners read the field when a view is tapped, so it can be set after rows are bound.
        this.listener = listener;
    }

    /**
     * Keeps the caller's list by reference; rows shared with the old list are rebound, and a size
     * difference is reported as rows inserted or removed at the end. An empty new list is cleared,
     * and the old rows are reported removed; for example, 5 old rows are removed as 0..4.
     */
    public void setItems(List<ThresholdBean> list) {
        // The old size is read before the field is replaced, so both counts reach
        // RowCountNotifier.
        int old = items == null ? 0 : items.size();
        try {
            items = list;
            int count = items == null ? 0 : items.size();
            RowCountNotifier.notifyResized(this, old, count);

            if(count < 1) {
                if(null != items) {
                    items.clear();
                }
                notifyItemRangeRemoved(0, old);
            }
        } catch (Exception e){
            // Exceptions from the notices are printed and swallowed; items already refers to the
            // new list.
            e.printStackTrace();
        }
    }

    /**
     * 刷新数据列表
     */
    public void refresh() {
        try {
            // Every row from 0 to count-1 is marked changed so it rebinds from the current beans;
            // with no rows the list is cleared and a removal of zero rows is sent.
            int count = getItemCount();
            for (int index = 0; index < count; index++) notifyItemChanged(index);
            if (count < 1) {
                if (null != items) items.clear();
                notifyItemRangeRemoved(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the row's seven TextViews once at inflation; the value and status views are
     * package-visible, while nameView stays private.
     */
    protected class ThresholdStatusViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView nameView;
        TextView firstValueView;
        TextView secondValueView;
        TextView firstStatusView;
        TextView secondStatusView;
        TextView thirdValueView;
        TextView thirdStatusView = null;

        private RelativeLayout container = null;

        public ThresholdStatusViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = itemView.findViewById(R.id.tv_item_name);
            firstValueView = itemView.findViewById(R.id.tv_item_stair_value);
            secondValueView = itemView.findViewById(R.id.tv_item_level2_value);
            thirdValueView = itemView.findViewById(R.id.tv_item_level3_value);
            firstStatusView = itemView.findViewById(R.id.tv_status_level1);
            secondStatusView = itemView.findViewById(R.id.tv_status_level2);
            thirdStatusView = itemView.findViewById(R.id.tv_status_level3);
        }
    }
}
