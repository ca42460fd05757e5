/*
 * Reports a tap on a user row's authority text to the UserListAdapter's action listener as
 * operation 2. It passes the holder's position, read at tap time, and the bound user.
 */
package com.selsatec.installer.adapter3;

import android.view.View;

import com.selsatec.installer.entity.UserBean;

class UserActionTwoClickListener implements View.OnClickListener {
    final UserListAdapter adapter;
    final com.selsatec.installer.base.adapter.ViewHolder2 holder;
    final UserBean user;

    UserActionTwoClickListener( UserListAdapter parent, com.selsatec.installer.base.adapter.ViewHolder2 viewHolder, UserBean bean ) {
        adapter = parent;
        holder = viewHolder;
        user = bean;
    }

    @Override public void onClick( View view ) {
        // Taps are dropped until setActionListener has supplied a listener.
        if ( adapter.actionListener != null ) {
            adapter.actionListener.onAction( 2, holder.getPosition( ), user );
        }
    }
}
