/*
 * Shows the outcome of a single-user lookup in GroupUserSearchActivity. A null bean shows a
 * parsing-error toast. A nonzero result clears the list and passes the failure text to
 * showUserPicker. Result 0 wraps the bean in a one-item list, normalizes its authority and hands
 * the list to the adapter. Every path hides the loading view.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class GroupUserSearchCallback extends BaseObserver<UserBean> {
    final GroupUserSearchActivity activity;
    final Context context;

    GroupUserSearchCallback(GroupUserSearchActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResponse(UserBean userBean) {
        // A finishing activity only hides loading, so the dialog is not left open.
        if (this.activity.isFinishing()) {
            this.activity.hideLoading();
            return;
        }
        String string;
        if (userBean == null) {
            this.activity.showToast(this.context.getString(R.string.error_in_parsing_data), "");
            this.activity.hideLoading();
            return;
        }
        int i = userBean.result;
        Logger.logInfo(Logger.getCallerTag(), "---response result = " + i);
        // On failure the list is emptied so no earlier result stays visible, and the prefix plus
        // desc goes to showUserPicker.
        if (i != 0) {
            this.activity.adapter.setData(new ArrayList());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.activity.context.getString(R.string.fail_description));
            stringBuilder.append(userBean.desc);
            string = stringBuilder.toString();
            this.activity.showUserPicker(string);
        } else {
            // The adapter takes a list, so the single returned user is wrapped in one.
            List arrayList = new ArrayList();
            arrayList.add(userBean);
            int size = arrayList.size();
            if (size > 0) {
                // Authority 3 and above is shown as 1, everything else as 0
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    UserBean userBean2 = (UserBean) it.next();
                    if (userBean2 != null) {
                        // The value is overwritten on the bean itself. For example, authority 4
                        // becomes 1 and authority 2 becomes 0.
                        if (userBean2.getAdministrationAuthority() >= 3) {
                            userBean2.setAdministrationAuthority(1);
                        } else {
                            userBean2.setAdministrationAuthority(0);
                        }
                    }
                }
            }
            if (size > 0) {
                this.activity.adapter.setData(arrayList);
            }
            if (size == 0) {
                this.activity.showToast(this.activity.context.getString(R.string.no_more_data), "");
            } else if (size <= 0) {
                this.activity.showToast(this.activity.context.getString(R.string.read_data_fail), "");
            }
        }
        // Reached from both the failure and the success branch; the early returns above call
        // hideLoading themselves.
        this.activity.hideLoading();
    }
}
