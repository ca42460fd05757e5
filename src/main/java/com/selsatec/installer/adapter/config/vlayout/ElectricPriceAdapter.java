/*
 * Shows a list of ThresholdBean entries as vlayout DelegateAdapter rows, one inflated
 * item_threshold row per bean with its name, formatted value and unit. The constructor keeps the
 * caller's list object. updateThresholds copies new data into the held list, while setThresholds
 * takes the new list object itself; both report the change to RecyclerView with item range
 * notifications. refreshAll rebinds every row. Binding reads the held list by position and gives
 * each value view a ThresholdClickListener built from this adapter, the holder, the position and
 * the bean.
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

/**
 * Row count and content come only from thresholds; placing the rows is left to the LayoutHelper
 * given at construction.
 */
public class ElectricPriceAdapter extends DelegateAdapter.Adapter<ElectricPriceAdapter.ThresholdViewHolder> {
    /**
     * May be null: getItemCount and onBindViewHolder both treat null as no rows.
     */
    private List<ThresholdBean> thresholds = null;
    private RecyclerView.LayoutParams layoutParams = null;
    private LayoutHelper layoutHelper = null;
    private Context context = null;
    private ThresholdCallback callback = null;

    ItemActionListener listener;

    /**
     * Delegates with row LayoutParams of full width and a height of 300 pixels.
     */
    public ElectricPriceAdapter(Context context, final LayoutHelper layoutHelper, int count, final List<ThresholdBean> thresholds) {
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), thresholds);
    }

    /**
     * When a list is already held, that same object is cleared and refilled, so a list passed to
     * the constructor is emptied and refilled too. A null argument removes all rows and leaves the
     * held list empty but not null. Any exception is printed and swallowed, leaving the list in
     * whatever state it had reached.
     */
    public void updateThresholds(List<ThresholdBean> thresholds) {
        try {
            if (thresholds != null) {
                if (this.thresholds != null) {
                    // The size must be read before clear(), because it is the count the removal
                    // reports: with 3 old rows and 5 new ones, RecyclerView sees a removal of 0 to
                    // 3 and then an insertion of 0 to 5.
                    int size = this.thresholds.size();
                    this.thresholds.clear();

                    // Old rows are reported removed before the refill, and then the new range is
                    // reported as inserted.
                    notifyItemRangeRemoved(0, size);

                    this.thresholds.addAll(thresholds);
                    notifyItemRangeInserted(0, this.thresholds.size());

                } else {
                    // With no held list yet, a fresh ArrayList is made, so on this path the
                    // argument itself is not stored.
                    this.thresholds = new ArrayList<>();
                    this.thresholds.addAll(thresholds);
                    notifyItemRangeInserted(0, this.thresholds.size());
                }
            } else {
                if (this.thresholds != null) {
                    int size = this.thresholds.size();
                    this.thresholds.clear();
                    notifyItemRangeRemoved(0, size);
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return thresholds == null ? 0 : thresholds.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // DelegateAdapter asks each sub-adapter for its LayoutHelper to place its rows; this
        // returns the helper given to the constructor.
        return layoutHelper;
    }

    /**
     * Stores the list reference as given, without copying, so changes the caller makes to that
     * list change the rows shown once a notification follows.
     */
    public ElectricPriceAdapter(Context context, final LayoutHelper layoutHelper, final int count, @NonNull RecyclerView.LayoutParams layoutParams, List<ThresholdBean> thresholds) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.thresholds = thresholds;
    }

    @Override
    public void onBindViewHolder(ThresholdViewHolder holder, final int position) {
        ThresholdBean bean = null;
        // The bounds check makes an out-of-range position bind nothing instead of throwing, and
        // the recycled row then keeps the texts of its previous binding.
        if (thresholds != null && position >= 0 && position < thresholds.size()) {
            bean = thresholds.get(position);
        }
        if (bean == null) {
            return;
        }
        String name = bean.getName();
        // Only the part before the first '&' is shown when split gives at least two parts.
        // "Peak&Tarif" shows "Peak" and "&Peak" shows an empty name. "Peak&" stays "Peak&",
        // because split drops the trailing empty part and leaves one element.
        if (!TextUtils.isEmpty(name) && name.contains("&")) {
            String[] array = name.split("&");
            if (array != null && array.length >= 2)
                name = array[0];
        }
        holder.nameView.setText(name);
        float value = bean.getValue();

        // The float reaches formatThreshold as text from String.valueOf, so 0.5f is passed as
        // "0.5" and 12f as "12.0".
        String str = NetworkUtils.getInstance(context).formatThreshold(String.valueOf(value));
        holder.valueView.setText(str);
        holder.unitView.setText(String.valueOf(bean.getUnit()));
        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a recycled row reports the position and bean it was last bound with.
        holder.valueView.setOnClickListener(new ThresholdClickListener(this, holder, position, bean));
    }

    @Override
    public ThresholdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row layout params suited to
        // the RecyclerView while leaving the attaching to RecyclerView, as its adapters require.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_threshold, parent, false);
        return new ThresholdViewHolder(rootView);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public interface ThresholdCallback {

    }

    /**
     * Finds the three text views once per inflated row, so each bind only sets their text.
     */
    protected class ThresholdViewHolder extends RecyclerView.ViewHolder {
        private View rootView = null;
        private TextView nameView = null;
        TextView valueView = null;
        private TextView unitView = null;

        public ThresholdViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;

            nameView = (TextView) rootView.findViewById(R.id.name_view);
            valueView = (TextView) rootView.findViewById(R.id.value_view);
            unitView = (TextView) rootView.findViewById(R.id.unit_view);

        }
    }

    public void setThresholds(List<ThresholdBean> thresholds) {
        // The old size is taken before the reference is replaced, because afterwards the old list
        // can no longer be reached from here.
        int oldSize = this.thresholds == null ? 0 : this.thresholds.size();
        try {
            // Unlike updateThresholds, the caller's list object itself becomes the held list.
            this.thresholds = thresholds;
            int newSize = thresholds == null ? 0 : thresholds.size();
            RowCountNotifier.notifyResized(this, oldSize, newSize);

            // When the new size is zero, all oldSize previous rows are reported removed from
            // position 0; clear() runs only when the argument is non-null.
            if (newSize < 1) {
                if (this.thresholds != null) {
                    this.thresholds.clear();
                }
                notifyItemRangeRemoved(0, oldSize);
            }

        } catch (Exception ex) {
            // Exceptions from the notifications are printed, and the method returns normally.
            ex.printStackTrace();
        }
    }

    public void refreshAll() {
        try {
            // Each row gets its own notifyItemChanged, so with 5 rows RecyclerView rebinds
            // positions 0 to 4 one by one.
            int count = getItemCount();
            for (int i = 0; i < count; i++) {
                notifyItemChanged(i);
            }

            if (count < 1) {
                if (thresholds != null) {
                    thresholds.clear();
                }
                notifyItemRangeRemoved(0, 0);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
