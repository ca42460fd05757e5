/*
 * Supplies one vlayout DelegateAdapter section that lists subentries by name and id. Its layout
 * comes from the LayoutHelper given to the constructor, rows are inflated from
 * item_curve_subentry, and each bind attaches new SubentryClickListener and
 * SubentryLongClickListener objects that read the listener field when a gesture happens. The list
 * is held by reference, so row changes go through setItems, which also sends the change notices.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.selsatec.installer.R;
import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.entity.stationconfig.SubentryNameBean;

import java.util.List;

public class SubentryNameAdapter extends DelegateAdapter.Adapter<SubentryNameAdapter.SubentryNameViewHolder> {

    public interface SubentryNameCallback {

    }

    private List<SubentryNameBean> items = null;
    private RecyclerView.LayoutParams layoutParams = null;
    private LayoutHelper layoutHelper = null;
    private Context context = null;
    /**
     * Package-visible so the row listeners can read it; it may stay null, and gestures are then
     * ignored. Because it is read at gesture time, setListener also affects rows already bound.
     */
    ItemActionListener listener;

    private SubentryNameCallback callback = null;

    public SubentryNameAdapter(Context context, LayoutHelper helper, int count, List<SubentryNameBean> list) {
        // The short constructor supplies full-width layout params 300 pixels high.
        this(context, helper, count, new RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 300), list);
    }

    public SubentryNameAdapter(Context context, LayoutHelper layoutHelper, int count,
                               @NonNull RecyclerView.LayoutParams layoutParams, List<SubentryNameBean> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the section takes no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull SubentryNameViewHolder holder, int position) {
        SubentryNameBean entity = null;
        // A null list, a position outside 0..size-1 or a null element all leave entity null.
        if (null != items && position >= 0 && position < items.size()) {
            entity = items.get(position);
        }

        if (null == entity) {
            // A row without data is hidden with GONE and gets no listeners.
            holder.itemView.setVisibility(View.GONE);
            return;
        }

        String cName = entity.getItemName();
        // Only the text before the first '&' is shown: "Pump&Motor" splits into ["Pump", "Motor"]
        // and shows "Pump", "&Pump" shows an empty name, and "Pump&" splits into one element
        // because trailing empty strings drop, so it stays whole.
        if(!TextUtils.isEmpty(cName) && cName.contains("&")) {
            String[] names = cName.split("&");
            if(null != names && names.length >= 2) {
                cName = names[0];
            }
        }
        holder.nameView.setText(cName);

        // The id label reads "Id:" plus getItemId, for example "Id:17".
        String idText = "Id:" + entity.getItemId();
        holder.idView.setText(String.valueOf(idText));

        // New listener objects replace the earlier ones on each bind, so the captured position and
        // entity belong to the latest bind.
        holder.itemView.setOnClickListener(new SubentryClickListener(this, holder, position, entity));
        holder.itemView.setOnLongClickListener(new SubentryLongClickListener(this, holder, position, entity));
    }

    @Override
    public SubentryNameViewHolder onCreateViewHolder(ViewGroup group, int position) {
        // attachToRoot is false so RecyclerView attaches the view itself; group only supplies
        // layout params.
        return new SubentryNameViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_curve_subentry, group, false));
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list by reference; rows shared with the old list are rebound, and a size
     * difference is reported as rows inserted or removed at the end. An empty new list is cleared,
     * and the old rows are reported removed.
     */
    public void setItems(List<SubentryNameBean> list) {
        // The old size is read before the field is replaced, so the notifier gets both counts.
        int old = items == null ? 0 : items.size();
        try {
            items = list;
            int count = items == null ? 0 : items.size();
            RowCountNotifier.notifyResized(this, old, count);

            // For an empty list clear() drops nothing; the removal notice spans the whole old
            // range, so 4 old rows give notifyItemRangeRemoved(0, 4).
            if(count < 1) {
                if(null != items) {
                    items.clear();
                }
                notifyItemRangeRemoved(0, old);
            }
        } catch (Exception e){
            // Exceptions from the notices are printed and swallowed; by then items already refers
            // to the new list.
            e.printStackTrace();
        }
    }

    /**
     * Finds the row's views once at inflation; nameView is package-visible because the row
     * listeners pass it on.
     */
    protected class SubentryNameViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView iconView = null;
        TextView nameView;
        private TextView idView = null;

        public SubentryNameViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iconView = itemView.findViewById(R.id.item_icon);
            nameView = itemView.findViewById(R.id.tv_subentry_name);
            idView = itemView.findViewById(R.id.tv_subentry_id);
        }
    }
}
