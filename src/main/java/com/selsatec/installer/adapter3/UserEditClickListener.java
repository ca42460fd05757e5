/*
 * Opens AccountActivity to edit the user a row's edit button was bound to, after closing the swipe
 * menu. It first stores that user as the owner's selectedUser, so the result handlers know which
 * row to update or remove.
 */
package com.selsatec.installer.adapter3;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.ui.user.manager.AccountActivity;
import com.jm.swipe_lib.SwipeLayoutManager;

class UserEditClickListener implements View.OnClickListener {
    final UserAdapter owner;
    final UserBean user;

    UserEditClickListener(UserAdapter owner, UserBean user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        SwipeLayoutManager.getInstance().quickClose();
        owner.selectedUser = user;
        Intent mIntent = new Intent();
        mIntent.setClass(owner.context, AccountActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Adapter type 1 sends 1; every other type, including values that registered no handler,
        // sends 2.
        mIntent.putExtra("type", (owner.type == 1) ? 1 : 2);
        mIntent.putExtra("UserBean", user);
        owner.context.startActivity(mIntent);
    }
}
