/*
 * Reports a tap on a user management row's arrow to the adapter's action listener. The position
 * was captured at bind time, and the operation code depends on the adapter's function type.
 */
package com.selsatec.installer.adapter3;

import android.view.View;

import com.selsatec.installer.entity.UserBean;

class UserRowToggleClickListener implements View.OnClickListener {
    final UserManageAdapter adapter;
    final int position;
    final UserBean user;

    UserRowToggleClickListener( UserManageAdapter parent, int index, UserBean bean ) {
        adapter = parent;
        position = index;
        user = bean;
    }

    @Override public void onClick( View view ) {
        if ( adapter.actionListener != null ) {
            // Example: functionType 2 or 4 gives operation 3, while functionType 1 or 3 gives 4.
            int opearation = adapter.functionType == 2 || adapter.functionType == 4 ? 3 : 4;
            adapter.actionListener.onAction( opearation, position, user );
        }
    }
}
