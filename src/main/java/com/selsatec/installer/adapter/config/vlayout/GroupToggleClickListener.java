/*
 * Toggles one CabinetAdapter group on tap: an expanded group is collapsed, otherwise the other
 * groups are collapsed first and this one is expanded.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.jm.swipe_lib.SwipeLayoutManager;
import com.selsatec.installer.util.Logger;

// 点击监听器
class GroupToggleClickListener implements View.OnClickListener {
    final CabinetAdapter group;
    final int position;

    GroupToggleClickListener(CabinetAdapter group, int position) {
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Logger.logInfo(Logger.getCallerTag(), "点击--:position=" + position);
        if(group.isGroupExpanded(position)){
            group.collapseGroup(position);
        } else {
            group.collapseOtherGroups();
            group.expandGroup(position);
        }
        // The adapter's listener is optional and is only told to redraw when set. quickClose on
        // the shared SwipeLayoutManager runs on every tap, whether the group opened or closed.
        if (null != group.listener) group.listener.notifyDataSetChanged();
        SwipeLayoutManager.getInstance().quickClose();
    }
}
