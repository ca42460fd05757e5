/*
 * Lists ThresholdBean items in one vlayout section, each row showing a shortened name, a formatted
 * value and a unit from item_threshold_layout. Every bind attaches a ThresholdBClickListener to
 * the value view, which reports code 20 with the bind-time position to actionListener when tapped.
 * setItems replaces the contents and posts removal followed by insertion, and refresh rebinds each
 * row. actionListener has package access so the click listener can read it.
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
import com.selsatec.installer.entity.ThresholdBean;
import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * packageName：com.selsatec.installer.adapter.config.vlayout
 * describe : 阈值列表
 */

public class ThresholdAdapter extends DelegateAdapter.Adapter<ThresholdAdapter.ThresholdViewHolder>{
    private List<ThresholdBean> rows = null;
    private RecyclerView.LayoutParams layoutParams = null;
    private LayoutHelper layoutHelper = null;
    private Context context = null;
    private ThresholdAdapter.ThresholdListener rowListener = null;
    /**
     * Read on each tap by ThresholdBClickListener, so it can be set before or after rows are
     * bound.
     */
    ItemActionListener actionListener;//事件

    public interface ThresholdListener {}

    public ThresholdAdapter(Context context, LayoutHelper layoutHelper, int itemCount, List<ThresholdBean> rows) {
        // Builds default params that fill the width and are 300 pixels high.
        this(context,layoutHelper,itemCount,new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300),rows);
    }

    public ThresholdAdapter(Context context, LayoutHelper layoutHelper, int itemCount, @NonNull RecyclerView.LayoutParams layoutParams, List<ThresholdBean> rows) {
        this.context = 	context;
        this.layoutHelper = 	layoutHelper;
        this.layoutParams = 	layoutParams;
        this.rows = rows;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given by the caller, which decides this section's layout.
        return layoutHelper;
    }

    @Override
    public ThresholdAdapter.ThresholdViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_threshold_layout, viewGroup, false);
        return new ThresholdAdapter.ThresholdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThresholdAdapter.ThresholdViewHolder viewHolder, int i) {
        ThresholdBean bean = null;
        if(rows != null) {
            // A null list or out-of-range index leaves bean null.
            if (i >= 0 && i < rows.size()) {
                bean = rows.get(i);
            }
        }
        if(bean == null){
            // Returns without touching the holder, so its views keep the text from any earlier
            // bind.
            return;
        }
        String name = bean.getName();
        //名称含 & 时只显示第一段
        if(!TextUtils.isEmpty(name) && name.contains("&")){
            // "A&B" shows "A"; "&B" splits to ["","B"] and shows ""; "A&" splits to ["A"] because
            // trailing empty parts are dropped, so the name stays "A&".
            String[] resArray = name.split("&");
            if(resArray != null && resArray.length >= 2){
                name = resArray[0];
            }
        }
        viewHolder.nameView.setText(name);
        float val = bean.getValue();
        // The float is turned into text first (e.g. 3.0f into "3.0") and then passed through
        // NetworkUtils' format.
        String value = NetworkUtils.getInstance(context).format(String.valueOf(val));
        viewHolder.valueView.setText(value);
        // String.valueOf shows a null unit as "null" rather than throwing.
        viewHolder.unitView.setText(String.valueOf(bean.getUnit()));
        // Each bind installs a fresh listener, replacing the one a recycled holder had, with this
        // bind's index and bean.
        viewHolder.valueView.setOnClickListener(new ThresholdBClickListener(this,viewHolder,i,bean));
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    //刷新适配器
    public void refresh() {
        try{
            // Posts a change for each index so every row rebinds against the current bean
            // contents.
            int size = getItemCount();
            for(int i=0; i<size; i++){
                notifyItemChanged(i);
            }
            // An empty list is cleared and a removal over range (0, 0) is posted.
            if(size < 1){
                if(rows != null){
                    rows.clear();
                }
                notifyItemRangeRemoved(0,0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected class ThresholdViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView nameView = null;
        /**
         * Package access lets ThresholdBClickListener report this view.
         */
        TextView valueView = null;
        private TextView unitView = null;

        public ThresholdViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.thresholdName);
            valueView = (TextView) itemView.findViewById(R.id.thresholdValue);
            unitView = (TextView) itemView.findViewById(R.id.thresholdUnit);
        }
    }
    //添加监听
    public void setActionListener(ItemActionListener listener){
        // Overwrites any earlier listener; null stops taps being reported.
        actionListener = listener;
    }

    /**
     * 替换列表数据
     * @param beans 新数据, 为 null 时清空列表
     */
    public void setItems(List<ThresholdBean> beans){
        try{
            // A non-null list first removes and notifies all old rows, then appends and inserts
            // the new ones, e.g. remove(0,2) then insert(0,4).
            if(beans != null){
                if(rows != null){
                    int len = rows.size();
                    // Clears the held list in place, which also empties a list the caller passed
                    // to the constructor.
                    rows.clear();
                    notifyItemRangeRemoved(0,len);

                    this.rows.addAll(beans);
                    this.notifyItemRangeInserted(0,rows.size());
                }else{
                    // If no list was held, a fresh ArrayList is made and owned by the adapter.
                    rows = new ArrayList<ThresholdBean>();;
                    this.rows.addAll(beans);
                    this.notifyItemRangeInserted(0,rows.size());
                }
            }else{
                // A null argument removes all old rows and notifies their range; with no list held
                // nothing happens.
                if(rows != null){
                    int len = rows.size();
                    rows.clear();
                    notifyItemRangeRemoved(0,len);
                }
            }
        }catch (Exception e){
            // Exceptions are printed only, which can leave the list part-way replaced.
            e.printStackTrace();
        }
    }
}
