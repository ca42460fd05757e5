/*
 * Opens AccountGroupActivity for the user a row's first swipe button was bound to, passing the
 * bean under the "UserBean" extra after closing the swipe menu. It leaves the owner's selectedUser
 * unchanged.
 */
package com.selsatec.installer.adapter3;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.ui.user.manager.AccountGroupActivity;
import com.jm.swipe_lib.SwipeLayoutManager;

class UserGroupClickListener implements View.OnClickListener {
    final UserAdapter owner;
    final UserBean user;

    UserGroupClickListener(UserAdapter owner, UserBean user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        SwipeLayoutManager.getInstance().quickClose();
        Intent mIntent = new Intent(owner.context, AccountGroupActivity.class);
        mIntent.putExtra("UserBean", user);
        // NEW_TASK allows the start from the adapter's context, which need not be an Activity.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.context.startActivity(mIntent);
    }
}
