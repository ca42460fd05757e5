/*
 * Turns any stream error into a UserBean with result -1112 and the localized parsing-error text as
 * desc. An observer that checks result, such as GroupUserSearchCallback, then sees a nonzero code
 * and takes its failure path with that text.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.UserBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class GroupUserErrorResultMapper implements Function<Throwable, UserBean> {
    final Context context;
    final GroupUserSearchActivity activity;

    GroupUserErrorResultMapper(GroupUserSearchActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public UserBean apply(@NonNull Throwable th) throws Exception {
        UserBean userBean = new UserBean();
        userBean.result = -1112;
        userBean.desc = this.context.getString(R.string.error_in_parsing_data);
        return userBean;
    }
}
