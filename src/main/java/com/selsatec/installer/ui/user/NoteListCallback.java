/*
 * Applies one page of note query results to NoteActivity. A null response or a failed response
 * only shows a toast. A successful response stamps each note with the response type and a time,
 * then replaces the activity's note list on page 1 or appends to it on later pages. It then pushes
 * the list to the adapter and advances pageNumber only when the page had items. The progress
 * dialog is dismissed on every path.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.NoteBean;
import com.selsatec.installer.entity.stationconfig.NoteJsonBean;
import com.selsatec.installer.util.DateUtils;

import java.util.List;

class NoteListCallback extends BaseObserver<NoteJsonBean> {

    final NoteActivity activity;
    final Context context;

    NoteListCallback(NoteActivity activity, Context appContext) {
        this.activity = activity;
        context = appContext;
    }

    @Override
    public void onResult(NoteJsonBean noteJsonBean) {
        // A closing activity still gets its progress dismissed, but its list and toasts are left
        // untouched.
        if (activity.isFinishing()) {
            activity.dismissProgress();
            return;
        }
        if (noteJsonBean == null) {
            activity.showToast(context.getString(R.string.prompt4), "");
            activity.dismissProgress();
            return;
        }
        if (noteJsonBean.result != 0) {
            String string = String.valueOf(context.getString(R.string.prompt19) + noteJsonBean.desc);
            activity.showToast(string, "");
        } else {
            List<NoteBean> data = noteJsonBean.data;
            int size = (data == null ? 0 : data.size());
            /** 自定义时间轴 **/
            if (size > 0) {
                for (NoteBean bean : data) {
                    if (bean != null) {
                        // Copies the response-level type and the current compact time onto every
                        // non-null note; null entries stay in the list unchanged.
                        bean.noteType = noteJsonBean.type;
                        bean.customTime = DateUtils.compactNowMillis();
                    }
                }
            }
            // Page 1 is a fresh load, so existing notes are cleared before adding; later pages
            // append. Example: on pageNumber 3, a list of 40 notes plus a page of 20 becomes 60.
            if (activity.pageNumber == 1) {
                if (activity.notes != null) {
                    activity.notes.clear();
                }
                if (activity.notes != null && data != null) {
                    activity.notes.addAll(data);
                }
            } else {
                if (activity.notes != null && data != null) {
                    activity.notes.addAll(data);
                }
            }
            if (size > 0) {
                // The first argument is -1 for a first page and 1 for a later one. pageNumber
                // grows only when items arrived, so an empty page is asked for again on the next
                // load.
                activity.noteAdapter.refreshData((activity.pageNumber == 1 ? -1 : 1), activity.notes);
                activity.pageNumber++;
            } else if (activity.pageNumber == 1) {
                // An empty first page still refreshes the adapter, so the cleared list is shown.
                activity.noteAdapter.refreshData(-1, activity.notes);
            }
            // An empty or null data list shows the list-empty toast.
            if (size == 0) {
                activity.showToast(context.getString(R.string.list_empty), "");
            } else if (size <= 0) {
                activity.showToast(context.getString(R.string.noDataTips), "");
            }
        }
        activity.dismissProgress();
    }
}
