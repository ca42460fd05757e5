/*
 * Group click listener that always returns true. This tells ExpandableListView the click was
 * handled, so tapping a group header never collapses or expands it.
 */
package com.selsatec.installer.ui.user;

import android.view.View;
import android.widget.ExpandableListView;

class UserProjectGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final UserProjectListActivity activity;

    UserProjectGroupClickListener(UserProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
