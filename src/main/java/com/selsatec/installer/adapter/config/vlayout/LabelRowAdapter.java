/*
 * Shows DataRowBean rows as "name : value" labels in one vlayout section, inflated from
 * row_label_layout. Binding shows the bean's first value as the label and maps its second value to
 * display text, replacing any value that contains "-99" with a fixed string. setRows swaps the
 * held list and posts size changes; the list reference is kept as given, not copied.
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
 * describe : 数据标签列表
 */

public class LabelRowAdapter extends DelegateAdapter.Adapter<LabelRowAdapter.LabelRowViewHolder>{
    private List<DataRowBean> rows = null;
    private RecyclerView.LayoutParams layoutParams = null;
    private LayoutHelper layoutHelper = null;
    private Context context = null;
    private LabelRowAdapter.LabelRowListener rowListener = null;

    public interface LabelRowListener {}

    public LabelRowAdapter(Context context, LayoutHelper layoutHelper, int itemCount, List<DataRowBean> rows) {
        // Chains to the full constructor with full-width params 300 pixels high.
        this(context,layoutHelper,itemCount,new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300),rows);
    }

    public LabelRowAdapter(Context context, LayoutHelper layoutHelper, int itemCount, @NonNull RecyclerView.LayoutParams layoutParams, List<DataRowBean> rows) {
        this.context = 	context;
        this.layoutHelper = 	layoutHelper;
        this.layoutParams = 	layoutParams;
        this.rows = rows;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout uses the helper supplied at construction to place this section.
        return layoutHelper;
    }

    @Override
    public LabelRowAdapter.LabelRowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_label_layout, viewGroup, false);
        return new LabelRowAdapter.LabelRowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LabelRowAdapter.LabelRowViewHolder viewHolder, int position) {
        DataRowBean bean = null;
        if(rows != null) {
            // A null list or out-of-range position leaves bean null, and the row is then hidden
            // instead of throwing.
            if (position >= 0 && position < rows.size()) {
                bean = rows.get(position);
            }
        }
        if(bean == null || context == null){
            viewHolder.rootView.setVisibility(View.GONE);
        }else{
            // Set back to VISIBLE because a recycled holder may have been hidden during an earlier
            // bind.
            viewHolder.rootView.setVisibility(View.VISIBLE);
            // String concatenation turns a null first value into "null : "; "Temp" becomes "Temp :
            // ".
            String dataName = bean.getValueA() + " : ";
            viewHolder.nameView.setText(dataName);
            String dataValue = bean.getValueB();
            // Value text: a non-empty value without "-99" is shown as is (e.g. "25"), one
            // containing "-99" shows "未启用", and null or "" clears the field so an old recycled
            // value does not remain.
            if(!TextUtils.isEmpty(dataValue) && !dataValue.contains("-99")){
                viewHolder.valueView.setText(dataValue);
            }else if(!TextUtils.isEmpty(dataValue) && dataValue.contains("-99")){
                viewHolder.valueView.setText("未启用");
            }else{
                viewHolder.valueView.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero rows while the list is null.
        return rows == null ? 0 : rows.size();
    }

    public void setRows(List<DataRowBean> beanList) {
        // Captures the old size before the swap so the notifier sees, for example, 5 then 2.
        int count = rows == null ? 0 : rows.size();
        try{
            rows = beanList;
            int size = rows == null ? 0 : rows.size();
            RowCountNotifier.notifyResized(this, count, size);
            // A null or empty new list additionally posts removal of every old position.
            if(size < 1){
                if(rows != null){
                    rows.clear();
                }
                notifyItemRangeRemoved(0,count);
            }
        }catch (Exception e){
            // Exceptions are printed and swallowed, so the caller gets no signal and rows may
            // already be updated.
            e.printStackTrace();
        }
    }

    /**
     * Resolves the label's name and value views once when the holder is created.
     */
    protected class LabelRowViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView nameView = null;
        private TextView valueView = null;
        public LabelRowViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.dataLabelRowName);
            valueView = (TextView) itemView.findViewById(R.id.dataLabelRowValue);
        }
    }
}
