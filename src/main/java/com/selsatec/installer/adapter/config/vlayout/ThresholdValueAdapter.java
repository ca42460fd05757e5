/*
 * Supplies a vlayout section in which each ThresholdBean row shows a name, a formatted value and a
 * unit, and a tap on the value is reported through ThresholdValueClickListener as action 10.
 * Unlike the sibling adapters, setItems copies the incoming beans into the list already held, or
 * into a new ArrayList when there is none, and sends full removal and insertion notices, so later
 * changes to the caller's list do not reach the rows. refresh rebinds every row after beans change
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
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.selsatec.installer.R;
import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.entity.ThresholdBean;
import com.selsatec.installer.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class ThresholdValueAdapter extends DelegateAdapter.Adapter<ThresholdValueAdapter.ThresholdValueViewHolder> {

    public interface ThresholdValueCallback {

    }

    private List<ThresholdBean> items = null;
    private RecyclerView.LayoutParams layoutParams = null;
    private LayoutHelper layoutHelper = null;
    private Context context = null;
    /**
     * Package-visible so ThresholdValueClickListener can read it on tap; while null, taps do
     * nothing.
     */
    ItemActionListener listener;

    private ThresholdValueCallback callback = null;

    public ThresholdValueAdapter(Context context, LayoutHelper helper, int count, List<ThresholdBean> list) {
        this(context, helper, count, new RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 300), list);
    }

    public ThresholdValueAdapter(Context context, LayoutHelper layoutHelper, int count,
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
    public void onBindViewHolder(@NonNull ThresholdValueViewHolder holder, int position) {
        ThresholdBean entity = null;
        // A null list, a position outside 0..size-1 or a null element leave entity null.
        if (null != items && position >= 0 && position < items.size()) {
            entity = items.get(position);
        }

        if (null == entity) {
            // Returning early leaves a recycled holder's texts and value listener from its last
            // bind.
            return;
        }

        String title = entity.getName();
        // Only the text before the first '&' is shown: "Flow&Inlet" shows "Flow", while "Flow&"
        // splits into one element and stays whole.
        if(!TextUtils.isEmpty(title) && title.contains("&")) {
           String[] names = title.split("&");
           if(null != names && names.length >= 2) {
               title = names[0];
           }
        }
        holder.nameView.setText(title);

        // The float reaches format as the text from String.valueOf, so 5.0f arrives as "5.0" and
        // 0.0001f as "1.0E-4".
        float stair = entity.getValue();
        String stairValue = NetworkUtils.getInstance(context).format(String.valueOf(stair));
        holder.valueView.setText(stairValue);

        // getUnit returns a String, so a null unit shows as the text "null" rather than an empty
        // field.
        holder.unitView.setText(String.valueOf(entity.getUnit()));

        // The listener carries the bind-time position together with the bean and valueView.
        holder.valueView.setOnClickListener(new ThresholdValueClickListener(this, holder,
            position, entity));
    }

    @Override
    public ThresholdValueViewHolder onCreateViewHolder(ViewGroup group, int position) {
        // attachToRoot is false so RecyclerView attaches the inflated row itself.
        return new ThresholdValueViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_threshold_value, group, false));
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * For a non-null list the held rows are cleared and reported removed, then the new elements
     * are appended and reported inserted, so 3 old and 5 new rows give removed(0, 3) then
     * inserted(0, 5). clear() and addAll act on the held list object, which may be the one given
     * to the constructor. With no held list only the insertion is sent, and a null argument
     * empties the held list but keeps the field non-null.
     */
    public void setItems(List<ThresholdBean> list) {
        try {
            if(null != list) {
                if(null != items) {
                    final int count = items.size();
                    items.clear();
                    notifyItemRangeRemoved(0, count);
                    items.addAll(list);
                    notifyItemRangeInserted(0, items.size());
                } else {
                    items = new ArrayList<>();
                    items.addAll(list);
                    notifyItemRangeInserted(0, items.size());
                }
            } else { // list == null
                if(null != items) {
                    final int count = items.size();
                    items.clear();
                    notifyItemRangeRemoved(0, count);
                }
            }
        } catch (Exception e){
            // Exceptions from the notices are printed and swallowed, leaving whatever the list
            // held at that point.
            e.printStackTrace();
        }
    }

    /**
     * 刷新数据列表
     */
    public void refresh() {
        // Each row from 0 to count-1 is marked changed so it rebinds, which picks up edits made to
        // the beans in place; with no rows the list is cleared and a removal of zero rows is sent.
        try {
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
     * valueView is package-visible because ThresholdValueClickListener passes it on as the
     * action's view.
     */
    protected class ThresholdValueViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView nameView;
        TextView valueView;
        private TextView unitView = null;

        public ThresholdValueViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = itemView.findViewById(R.id.item_title);
            valueView = itemView.findViewById(R.id.item_value);
            unitView = itemView.findViewById(R.id.item_unit);
        }
    }
}
