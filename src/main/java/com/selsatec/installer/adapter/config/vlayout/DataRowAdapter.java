/*
 * Shows DataRowBean rows as one vlayout delegate section, each row a name and a status icon picked
 * from the bean's second value. vlayout gets back the layout helper passed in, rows are inflated
 * from row_data_layout, and setRows swaps the list and posts change notices. The adapter keeps the
 * list reference it is given and does not copy it, so later changes to that list show up on the
 * next bind.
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
import com.selsatec.installer.entity.DataRowBean;

import java.util.List;

/**
 * packageName：com.selsatec.installer.adapter.config.vlayout
 * describe : 数据行状态列表
 */

public class DataRowAdapter extends DelegateAdapter.Adapter<DataRowAdapter.DataRowViewHolder>{
    private List<DataRowBean> rows = null;
    private RecyclerView.LayoutParams layoutParams = null;
    private LayoutHelper layoutHelper = null;
    private Context context = null;
    private RowListener rowListener = null;

    public interface RowListener {}

    public DataRowAdapter(Context context, LayoutHelper layoutHelper, int itemCount, List<DataRowBean> rows) {
        // Delegates to the full constructor with full-width layout params 300 pixels high.
        this(context,layoutHelper,itemCount,new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300),rows);
    }

    public DataRowAdapter(Context context, LayoutHelper layoutHelper, int itemCount, @NonNull RecyclerView.LayoutParams layoutParams, List<DataRowBean> rows) {
        this.context = 	context;
        this.layoutHelper = 	layoutHelper;
        this.layoutParams = 	layoutParams;
        this.rows = rows;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given at construction, so the caller chooses how this section is laid
        // out.
        return layoutHelper;
    }

    @Override
    public DataRowAdapter.DataRowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_data_layout, viewGroup, false);
        return new DataRowAdapter.DataRowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataRowAdapter.DataRowViewHolder viewHolder, int position) {
        DataRowBean bean = null;
        // A null list or an out-of-range position leaves bean null, which hides the row instead of
        // throwing.
        if(rows != null) {
            if (position >= 0 && position < rows.size()) {
                bean = rows.get(position);
            }
        }
        if(bean == null || context == null){
            viewHolder.rootView.setVisibility(View.GONE);
        }else{
            // Visibility is set back to VISIBLE because a recycled holder may have been hidden by
            // an earlier bind.
            viewHolder.rootView.setVisibility(View.VISIBLE);
            String eventName = bean.getValueA();
            viewHolder.nameView.setText(eventName);
            String value = bean.getValueB();
            // Icon choice: exactly "1" gives the sound image, any value containing "-99" (such as
            // "-99" or "x-99") gives the wifi image, and anything else, including null, "" or "0",
            // gives the default; isEmpty guards against null before equals and contains.
            if(!TextUtils.isEmpty(value) && value.equals("1")){
                viewHolder.statusView.setBackgroundResource(R.drawable.status_sound_img);
            }else if(!TextUtils.isEmpty(value) && value.contains("-99")){
                viewHolder.statusView.setBackgroundResource(R.drawable.status_wifi_img);
            }else{
                viewHolder.statusView.setBackgroundResource(R.drawable.status_default_img);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return rows == null ? 0 : rows.size();
    }

    public void setRows(List<DataRowBean> beanList) {
        // The old size is taken before the field is replaced, so the notifier gets both sizes, for
        // example 4 then 0.
        int count = rows == null ? 0 : rows.size();
        try{
            rows = beanList;
            int size = rows == null ? 0 : rows.size();
            RowCountNotifier.notifyResized(this, count, size);
            // A null or empty new list also posts removal of every old row; clear on an already
            // empty list changes nothing.
            if(size < 1){
                if(rows != null){
                    rows.clear();
                }
                notifyItemRangeRemoved(0,count);
            }
        }catch (Exception e){
            // Exceptions are printed and swallowed, and by then rows may already point at the new
            // list.
            e.printStackTrace();
        }
    }

    /**
     * Finds the name and status views once per holder, so binding does not search the view tree
     * again.
     */
    protected class DataRowViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView nameView = null;
        private TextView statusView = null;
        public DataRowViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.dataRowName);
            statusView = (TextView) itemView.findViewById(R.id.dataRowStatus);
        }
    }
}
