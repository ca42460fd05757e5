/*
 * Binds notes into rows with station id, time, an optional manager name and an expandable comment,
 * and keeps expansion state as the alert list does. Beans carry the expand flag that
 * NoteExpandListener flips, and expandedIds records the custom-time ids of rows drawn expanded.
 * While expandedPosition is -1, every row is drawn collapsed; any other value, set by refreshData
 * or by a click, lets rows follow their beans.
 */
package com.selsatec.installer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.base.adapter.ViewHolder2;
import com.selsatec.installer.entity.NoteBean;
import com.selsatec.installer.widget.MoreTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录列表适配器
 */
public class NoteAdapter extends BaseListAdapter<NoteBean> {
    List<String> expandedIds = null;
    int expandedPosition = -1;

    public NoteAdapter(Context context, int layoutId, List<NoteBean> listLabels) {
        super(context, layoutId, listLabels);
        if(expandedIds == null) {
            expandedIds = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    protected void convert(ViewHolder2 holder, final NoteBean item) {
        TextView settingName = holder.getView(R.id.tv_name);
        TextView settingTime = holder.getView(R.id.tv_time);
        TextView settingManager = holder.getView(R.id.tv_manager);
        LinearLayout linearLayout = holder.getView(R.id.ll_container);
        MoreTextView textView = holder.getView(R.id.tv_more_msg);
        holder.getPosition();
        // getCustomTime is the row's key in expandedIds, so two notes with equal strings share one
        // entry.
        String id = item.getCustomTime();//自定义唯一标识
        settingName.setText(item.getStationId());
        settingTime.setText(item.getTime());
        textView.setText(item.getComment());
        int optCode = item.getNoteType();
        // Only note types 1 and 7 set and show the manager name. Other types hide the manager
        // view.
        switch (optCode) {
            case 1:
            case 7: {
                settingManager.setText(item.getName());
                settingManager.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                settingManager.setVisibility(View.GONE);
                break;
            }
        }
        boolean isExpanded = item.isExpand();
        // Removing and then adding keeps each id once, at the end of the list. NoteExpandListener
        // collapses a row only if its id is found here, so a note with an empty id never collapses
        // on click.
        if (expandedPosition != -1) {//刷新
            textView.setContentViewExpand(isExpanded);
            if (isExpanded && expandedIds != null && !TextUtils.isEmpty(id)) {
                if(expandedIds.contains(id)) {
                    expandedIds.remove(id);
                }
                expandedIds.add(id);//重新添加一次，记录最新状态
            }
        } else {
            textView.setContentViewExpand(false);//首次进行刷新
        }
        textView.setOnClickListener(new NoteExpandListener(this, id, item));
    }
    /**
     * Empties only the id list; bean flags and the drawn rows are left as they are.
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
     * -1 restores the all-collapsed mode for the new list; any other value keeps rows following
     * their beans.
     */
    public void refreshData(int expandedPosition, List<NoteBean> newList) {
        this.expandedPosition = expandedPosition;
        setData(newList);
    }
}
