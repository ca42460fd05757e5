/*
 * Toggles one note row on click. If convert has recorded its id, the note is collapsed and the id
 * removed; otherwise it is expanded. expandedPosition 1 ends the all-collapsed mode, and
 * notifyDataSetChanged redraws so that convert records a newly expanded id.
 */
package com.selsatec.installer.adapter;

import android.text.TextUtils;
import android.view.View;

import com.selsatec.installer.entity.NoteBean;

/**
 * 点击展开/收起记录内容
 */
class NoteExpandListener implements View.OnClickListener {
    final NoteAdapter adapter;
    final String noteId;
    final NoteBean noteBean;

    NoteExpandListener(NoteAdapter adapter, String noteId, NoteBean noteBean) {
        this.adapter = adapter;
        this.noteId = noteId;
        this.noteBean = noteBean;
    }
    @Override
    public void onClick(View view) {
        if (adapter.expandedIds != null && !TextUtils.isEmpty(noteId) && adapter.expandedIds.contains(noteId)) {
            noteBean.setExpand(false);
            adapter.expandedIds.remove(noteId);
        } else {
            noteBean.setExpand(true);
        }
        adapter.expandedPosition = 1;//刷新需要
        adapter.notifyDataSetChanged();
    }
}
