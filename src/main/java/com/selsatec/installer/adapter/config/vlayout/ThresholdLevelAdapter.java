/*
 * Supplies a vlayout section in which each ThresholdBean row shows a name and three level buttons,
 * with the bean's level choosing which button gets the btn_st_bg background. Taps on the three
 * containers go through LevelFirstClickListener, LevelSecondClickListener and
 * LevelThirdClickListener to the package-visible ItemActionListener, each carrying the level its
 * button stands for. setItems swaps the held list and sends change notices, while refresh asks
 * every current row to rebind, as after beans are edited in place.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.selsatec.installer.R;
import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.entity.ThresholdBean;

import java.util.List;

public class ThresholdLevelAdapter extends DelegateAdapter.Adapter<ThresholdLevelAdapter.ThresholdLevelViewHolder> {

    public interface ThresholdLevelCallback {

    }

    private List<ThresholdBean> items = null;
    private RecyclerView.LayoutParams layoutParams = null;
    private LayoutHelper layoutHelper = null;
    private Context context = null;
    /**
     * Package-visible so the level listeners can read it on each tap; while null, taps do nothing.
     */
    ItemActionListener listener;

    private ThresholdLevelCallback callback = null;

    public ThresholdLevelAdapter(Context context, LayoutHelper helper, int count, List<ThresholdBean> list) {
        // The short constructor supplies full-width layout params 300 pixels high.
        this(context, helper, count, new RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 300), list);
    }

    public ThresholdLevelAdapter(Context context, LayoutHelper layoutHelper, int count,
                                 @NonNull RecyclerView.LayoutParams layoutParams, List<ThresholdBean> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving the section no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull ThresholdLevelViewHolder holder, int position) {
        ThresholdBean entity = null;
        // A null list, a position outside 0..size-1 or a null element leave entity null.
        if (null != items && position >= 0 && position < items.size()) {
            entity = items.get(position);
        }

        if (null == entity){
            // A row without data keeps its place and has its four texts blanked; backgrounds and
            // click listeners set by an earlier bind stay as they were.
            holder.nameView.setText("");
            holder.level1View.setText("");
            holder.level2View.setText("");
            holder.level3View.setText("");
            return;
        }

        String name = entity.getName();
        holder.nameView.setText(name);

        // Level and highlighted button run in reverse: level 3 highlights level1View, level 2
        // level2View and level 1 level3View, while any other value such as 0 leaves all three on
        // btn_sv_bg. Every branch sets all three backgrounds, so a recycled row never keeps the
        // previous bean's highlight.
        int level = entity.getLevel();
        switch (level) {
            case 3:
                holder.level1View.setBackgroundResource(R.drawable.btn_st_bg);
                holder.level2View.setBackgroundResource(R.drawable.btn_sv_bg);
                holder.level3View.setBackgroundResource(R.drawable.btn_sv_bg);
                break;
            case 2:
                holder.level1View.setBackgroundResource(R.drawable.btn_sv_bg);
                holder.level2View.setBackgroundResource(R.drawable.btn_st_bg);
                holder.level3View.setBackgroundResource(R.drawable.btn_sv_bg);
                break;
            case 1:
                holder.level1View.setBackgroundResource(R.drawable.btn_sv_bg);
                holder.level2View.setBackgroundResource(R.drawable.btn_sv_bg);
                holder.level3View.setBackgroundResource(R.drawable.btn_st_bg);
                break;
            default:
                holder.level1View.setBackgroundResource(R.drawable.btn_sv_bg);
                holder.level2View.setBackgroundResource(R.drawable.btn_sv_bg);
                holder.level3View.setBackgroundResource(R.drawable.btn_sv_bg);
                break;
        }

        // Each container reports the level under which its button is highlighted: first container
        // 3, second 2, third 1. New listeners replace those from the previous bind.
        holder.level1Container.setOnClickListener(new LevelFirstClickListener(this, holder, entity));

        holder.level2Container.setOnClickListener(new LevelSecondClickListener(this, holder, entity));

        holder.level3Container.setOnClickListener(new LevelThirdClickListener(this, holder, entity));
    }

    @Override
    public ThresholdLevelViewHolder onCreateViewHolder(ViewGroup group, int position) {
        // attachToRoot is false so RecyclerView attaches the inflated row itself.
        return new ThresholdLevelViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_curve_level, group, false));
    }

    public void setListener(ItemActionListener listener) {
        // Can be set before or after binding, since listeners read the field on each tap.
        this.listener = listener;
    }

    /**
     * Keeps the caller's list by reference; rows shared with the old list are rebound, and a size
     * difference is reported as rows inserted or removed at the end. An empty new list is cleared,
     * and all old rows are reported removed.
     */
    public void setItems(List<ThresholdBean> list) {
        // The old size is read before the field is replaced, so both counts reach the notifier.
        int old = items == null ? 0 : items.size();
        try {
            items = list;
            int count = items == null ? 0 : items.size();
            RowCountNotifier.notifyResized(this, old, count);
            // For an empty list clear() removes nothing, and the removal notice spans the old
            // range, so 3 old rows give notifyItemRangeRemoved(0, 3).
            if(count < 1) {
                if(null != items) {
                    items.clear();
                }
                notifyItemRangeRemoved(0, old);
            }
        } catch (Exception e){
            // Exceptions from the notices are printed and swallowed; items already holds the new
            // list.
            e.printStackTrace();
        }
    }

    /**
     * 刷新数据列表
     */
    public void refresh() {
        // notifyItemChanged for each index makes every row rebind from the current list, so 3 rows
        // give calls for 0, 1 and 2. With no rows the list is cleared and a removal of zero rows
        // is sent.
        try {
            int count = getItemCount();
            for (int index = 0; index < count; index++) notifyItemChanged(index);
            if (count < 1) {
                if (null != items) items.clear();
                notifyItemRangeRemoved(0, 0);
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failed refresh leaves the rows as drawn.
            e.printStackTrace();
        }
    }

    /**
     * The level containers are package-visible because the level listeners pass them to the
     * ItemActionListener; the private TextViews are set only from onBindViewHolder.
     */
    protected class ThresholdLevelViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView nameView;
        private TextView level1View;
        private TextView level2View;
        private TextView level3View = null;

        LinearLayout level1Container;
        LinearLayout level2Container;
        LinearLayout level3Container = null;

        private RelativeLayout headerLayout = null;

        public ThresholdLevelViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = itemView.findViewById(R.id.tv_item_name);
            level1View = itemView.findViewById(R.id.tv_status_level1);
            level2View = itemView.findViewById(R.id.tv_status_level2);
            level3View = itemView.findViewById(R.id.tv_status_level3);

            level1Container = itemView.findViewById(R.id.level1_container);
            level2Container = itemView.findViewById(R.id.level2_container);
            level3Container = itemView.findViewById(R.id.level3_container);
        }
    }
}
