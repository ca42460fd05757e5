/*
 * Supplies placeholder rows for a vlayout section: one row inflated from row_data_hidden_layout
 * for each DataRowBean, with no bean data written into it. A row is visible only when its position
 * maps to a bean and a context is set. setRows replaces the held list and posts size changes in
 * the same way as the other row adapters in this package. The list passed in is kept by reference,
 * not copied.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.selsatec.installer.R;
import com.selsatec.installer.entity.DataRowBean;

import java.util.List;

/**
 * packageName：com.selsatec.installer.adapter.config.vlayout
 * describe : 隐藏行
 */

public class HiddenRowAdapter extends DelegateAdapter.Adapter<HiddenRowAdapter.HiddenRowViewHolder>{
    private List<DataRowBean> rows = null;
    private RecyclerView.LayoutParams layoutParams = null;
    private LayoutHelper layoutHelper = null;
    private Context context = null;
    private HiddenRowAdapter.HiddenRowListener rowListener = null;

    public interface HiddenRowListener {}

    public HiddenRowAdapter(Context context, LayoutHelper layoutHelper, int itemCount, List<DataRowBean> rows) {
        // Uses default params that fill the width and are 300 pixels high.
        this(context,layoutHelper,itemCount,new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300),rows);
    }

    public HiddenRowAdapter(Context context, LayoutHelper layoutHelper, int itemCount, @NonNull RecyclerView.LayoutParams layoutParams, List<DataRowBean> rows) {
        this.context = 	context;
        this.layoutHelper = 	layoutHelper;
        this.layoutParams = 	layoutParams;
        this.rows = rows;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Gives vlayout the helper supplied by the caller, without building a new one.
        return layoutHelper;
    }

    @Override
    public HiddenRowAdapter.HiddenRowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false; the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_data_hidden_layout, viewGroup, false);
        return new HiddenRowAdapter.HiddenRowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HiddenRowAdapter.HiddenRowViewHolder viewHolder, int position) {
        // A missing bean (null list or position out of range) or a null context hides the row.
        // Otherwise the row is shown again, but no text is written, so it shows the layout as
        // inflated.
        DataRowBean bean = null;
        if(rows != null) {
            if (position >= 0 && position < rows.size()) {
                bean = rows.get(position);
            }
        }
        if(bean == null || context == null){
            viewHolder.rootView.setVisibility(View.GONE);
        }else{
            viewHolder.rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts a null list as zero, so no binds are requested until a list is set.
        return rows == null ? 0 : rows.size();
    }

    public void setRows(List<DataRowBean> beanList) {
        // The old count must be read before rows is reassigned, because the notifier needs the
        // size before and after.
        int count = rows == null ? 0 : rows.size();
        try{
            rows = beanList;
            int size = rows == null ? 0 : rows.size();
            RowCountNotifier.notifyResized(this, count, size);
            // When the new list is null or empty, removal of all the old positions is posted too,
            // for example a range (0, 3) after 3 rows.
            if(size < 1){
                if(rows != null){
                    rows.clear();
                }
                notifyItemRangeRemoved(0,count);
            }
        }catch (Exception e){
            // Failures are only printed; the new list may already be stored when one occurs.
            e.printStackTrace();
        }
    }

    /**
     * Looks up the name and value views once per holder; the bind shown here does not write to
     * them.
     */
    protected class HiddenRowViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView nameView = null;
        private TextView valueView = null;
        public HiddenRowViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.dataRowHiddenName);
            valueView = (TextView) itemView.findViewById(R.id.dataRowHiddenValue);
        }
    }
}
