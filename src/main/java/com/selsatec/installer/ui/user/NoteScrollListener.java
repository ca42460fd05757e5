/*
 * Scroll listener for the note list that shows the back-to-top view once the first visible row is
 * beyond index 10, and hides it otherwise. Scroll-state changes are ignored.
 */
package com.selsatec.installer.ui.user;

import android.widget.AbsListView;
import android.widget.TextView;

import com.selsatec.installer.R;

class NoteScrollListener implements AbsListView.OnScrollListener {

    final NoteActivity activity;

    NoteScrollListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: a firstVisibleItem of 11 shows the view, while 10 or less hides it.
        if (firstVisibleItem > 10) {
            if (activity.backToTopView != null) {
                activity.backToTopView.setVisibility(android.view.View.VISIBLE);
            }
        } else if (firstVisibleItem <= 10) {
            if (activity.backToTopView != null) {
                activity.backToTopView.setVisibility(android.view.View.GONE);
            } else {
                // When no back-to-top view is set, the floating header view is looked up by its ID
                // and hidden instead.
                TextView floatHeaderView = (TextView) activity.findViewById(R.id.float_header_view);
                floatHeaderView.setVisibility(android.view.View.GONE);
            }
        }
    }
}
