/*
 * Replaces any error in the user query chain with a UserBean carrying code -1112 and the network
 * error text. UserInfoCallback only logs that code, so a failed query still goes on to the header
 * update and reloadAllData.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.entity.UserBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class UserErrorFunction implements Function<Throwable, UserBean> {
    final HomeListActivity activity;
    final Context context;

    UserErrorFunction(HomeListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public UserBean apply(@NonNull Throwable t) {
        UserBean result = new UserBean();
        result.result = -1112;
        result.desc = context.getString(mivania.libdialog.R.string.network_error);
        return result;
    }
}
