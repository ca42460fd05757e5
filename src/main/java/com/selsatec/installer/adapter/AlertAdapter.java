/*
 * Binds alert messages into list rows with loop name, start time and an expandable comment, and
 * tracks which rows are expanded. Expansion is kept in two places. Each bean's expand flag is
 * flipped by AlertExpandListener on click. expandedIds holds the warn note ids of the rows that
 * convert draws expanded. While expandedPosition is -1, every row is drawn collapsed; any other
 * value, set by refreshData or by a click, makes rows follow their beans.
 */
package com.selsatec.installer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.base.adapter.ViewHolder2;
import com.selsatec.installer.entity.AlertMessageBean;
import com.selsatec.installer.widget.MoreTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 告警消息列表适配器
 */
public class AlertAdapter extends BaseListAdapter<AlertMessageBean> {
    List<String> expandedIds = null;
    int expandedPosition = -1;
    public AlertAdapter(Context context, int layoutId, List<AlertMessageBean> alerts) {
        super(context, layoutId, alerts);
        if(expandedIds == null) {
            expandedIds = new ArrayList<>();
        }
    }
    @Override
    protected void convert(ViewHolder2 holder, final AlertMessageBean item) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.tv_time);
        MoreTextView textView = holder.getView(R.id.tv_more_msg);
        String warnNoteId = item.getWarnNoteID();
        tvName.setText(item.getLoopName());
        tvTime.setText(item.getStartTime());
        textView.setText(item.getComment());

        textView.setContentViewMaxLines(1);
        textView.setContentViewLetterSpacing(6.0f);
        boolean isExpanded = item.isExpand();
        if (expandedPosition != -1) {//刷新
            textView.setContentViewExpand(isExpanded);
            // Removing and then adding keeps each id at most once and moves it to the end. The
            // listener collapses a row only when it finds the id here, so a row with an empty id
            // is never recorded and every click on it sets it expanded.
            if (isExpanded && expandedIds != null && !TextUtils.isEmpty(warnNoteId)) {
                if(expandedIds.contains(warnNoteId)) {
                    expandedIds.remove(warnNoteId);
                }
                expandedIds.add(warnNoteId);//重新添加一次，记录最新状态
            }
        } else {
            textView.setContentViewExpand(false);//首次进行刷新
        }
        textView.setOnClickListener(new AlertExpandListener(this, warnNoteId, item));
    }
    /**
     * Empties only the id list; the beans keep their expand flags and nothing is redrawn.
     */
    public void clearExpanded() {
        if(expandedIds != null) {
            int old = expandedIds.size();
            if(old > 0) {
                expandedIds.clear();
            }
        }
    }

    /**
     * Passing -1 puts the adapter back into the all-collapsed mode for the new list.
     */
    public void refreshData(int expandedPosition, List<AlertMessageBean> newList) {
        this.expandedPosition = expandedPosition;
        setData(newList);
    }
}
