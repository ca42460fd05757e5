/*
 * Reports a tap on a user management row's main area to the adapter's action listener as operation
 * 1. It passes the position captured at bind time and the bound user, and does nothing without a
 * listener.
 */
package com.selsatec.installer.adapter3;

import android.view.View;

import com.selsatec.installer.entity.UserBean;

class UserRowClickListener implements View.OnClickListener {
    final UserManageAdapter adapter;
    final int position;
    final UserBean user;

    UserRowClickListener( UserManageAdapter parent, int index, UserBean bean ) {
        adapter = parent;
        position = index;
        user = bean;
    }

    @Override public void onClick( View view ) {
        if ( adapter.actionListener != null ) {
            adapter.actionListener.onAction( 1, position, user );
        }
    }
}
