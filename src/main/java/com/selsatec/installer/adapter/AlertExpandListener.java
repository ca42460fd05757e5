/*
 * Toggles one alert row on click. If convert has recorded its id, the alert is collapsed and the
 * id removed; otherwise it is expanded. Setting expandedPosition to 1 leaves the all-collapsed
 * mode, and notifyDataSetChanged redraws so that convert records a newly expanded id.
 */
package com.selsatec.installer.adapter;

import android.text.TextUtils;
import android.view.View;

import com.selsatec.installer.entity.AlertMessageBean;

/**
 * 点击展开/收起告警内容
 */
class AlertExpandListener implements View.OnClickListener {
    final AlertAdapter adapter;
    final String warnNoteId;
    final AlertMessageBean alertBean;

    AlertExpandListener(AlertAdapter adapter, String noteId, AlertMessageBean bean) {
        this.adapter = adapter;
        this.warnNoteId = noteId;
        this.alertBean = bean;
    }
    @Override
    public void onClick(View view) {
        if (adapter.expandedIds != null && !TextUtils.isEmpty(warnNoteId) && adapter.expandedIds.contains(warnNoteId)) {
            alertBean.setExpand(false);
            adapter.expandedIds.remove(warnNoteId);
        } else {
            alertBean.setExpand(true);
        }
        adapter.expandedPosition = 1;//刷新需要
        adapter.notifyDataSetChanged();
    }
}
