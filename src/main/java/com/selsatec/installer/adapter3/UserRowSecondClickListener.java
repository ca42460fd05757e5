/*
 * Reports a tap on a user management row's second area to the adapter's action listener as
 * operation 2. It passes the position captured at bind time and the bound user, and does nothing
 * without a listener.
 */
package com.selsatec.installer.adapter3;

import android.view.View;

import com.selsatec.installer.entity.UserBean;

class UserRowSecondClickListener implements View.OnClickListener {
    final UserManageAdapter adapter;
    final int position;
    final UserBean user;

    UserRowSecondClickListener( UserManageAdapter parent, int index, UserBean bean ) {
        adapter = parent;
        position = index;
        user = bean;
    }

    @Override public void onClick( View view ) {
        if ( adapter.actionListener != null ) {
            adapter.actionListener.onAction( 2, position, user );
        }
    }
}
