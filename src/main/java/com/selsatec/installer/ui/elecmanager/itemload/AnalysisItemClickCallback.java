/*
 * Handles taps on the fragment's module list by looking up the tapped ModuleAnalysisBean in
 * mModuleList and starting an activity from the fragment's context. When the list is null or
 * empty, or the entry is null, it shows the read-failure toast through the host activity instead.
 */
package com.selsatec.installer.ui.elecmanager.itemload;

import android.content.Intent;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.acmenxd.recyclerview.listener.ItemCallback;
import com.selsatec.installer.R;
import com.selsatec.installer.entity.ModuleAnalysisBean;
import com.selsatec.installer.ui.elecmanager.LoadAnalysisActivity;

/**
 * Starts an Intent with no target class for the clicked module, with the bean, a caller flag and
 * the picked time.
 */
class AnalysisItemClickCallback extends ItemCallback {
    private final ItemLoadFragment fragment;

    AnalysisItemClickCallback(ItemLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull RecyclerView.ViewHolder holder, @IntRange(from = 0L) int position) {
        if ((fragment.mModuleList != null) && (fragment.mModuleList.size() >= 1)) {
            int size = fragment.mModuleList.size();
            // A position past the end is clamped to the last entry: with 4 modules, position 6
            // reads index 3.
            ModuleAnalysisBean bean = fragment.mModuleList.get((position >= size) ? (size - 1) : position);

            // The fragment must be hosted by LoadAnalysisActivity, because the cast on the toast
            // paths fails otherwise.
            if (null == bean) {
                ((LoadAnalysisActivity) fragment.getActivity()).showToast(fragment.mContext.getString(R.string.read_data_fail), "");
            } else {
                Intent intent = new Intent();
                // Android requires NEW_TASK when the context starting the activity is not an
                // Activity, and CLEAR_TOP removes activities above an existing instance of the
                // target.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("ModuleAnalysisBean", bean);
                // These extra names are string keys that the receiving screen has to read with
                // exactly the same spelling.
                intent.putExtra("ActivityFlag", "LoadAnalysisActivity");
                intent.putExtra("timePick", fragment.mTimePicked);
                fragment.mContext.startActivity(intent);
            }
        } else {
            ((LoadAnalysisActivity) fragment.getActivity()).showToast(fragment.mContext.getString(R.string.read_data_fail), "");
        }
    }

}
