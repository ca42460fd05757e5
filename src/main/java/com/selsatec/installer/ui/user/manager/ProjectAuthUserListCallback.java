/*
 * Applies a paged user-list result to ProjectAuthAccountActivity. On code 0 the users are read
 * from InstallerDataCache, not from the emitted value, and appended to the activity's list; page 1
 * clears that list first. A non-empty page is shown and advances the page counter, so the next
 * request fetches the following page. Nonzero codes show a toast with the mapped error text.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.cache.InstallerDataCache;
import com.selsatec.installer.util.ResourceUtils;

import java.util.List;

class ProjectAuthUserListCallback extends BaseObserver<Integer> {
    final ProjectAuthAccountActivity activity;
    final Context context;

    ProjectAuthUserListCallback(ProjectAuthAccountActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResponse(Integer num) {
        if (this.activity.isFinishing()) {
            return;
        }
        if (num.intValue() == -1111) {
            // -1111 triggers a reload of the data
            this.activity.loadData();
        } else if (num.intValue() != 0) {
            String errorMessage = ResourceUtils.getInstance(this.context).getErrorMessage(this.context, num.intValue());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.context.getString(R.string.fail_description));
            stringBuilder.append(errorMessage);
            this.activity.showToast(stringBuilder.toString(), "");
        } else {
            List users = InstallerDataCache.getInstance().getUsers();
            // Page 1 is a fresh load, so old entries are cleared before adding; later pages only
            // append.
            if (this.activity.page == 1) {
                this.activity.clearUsers();
                if (!(users == null || this.activity.users == null)) {
                    this.activity.users.addAll(users);
                }
            } else if (!(users == null || this.activity.users == null)) {
                this.activity.users.addAll(users);
            }
            // For example, page 1 with 5 users shows them and sets page to 2. An empty later page
            // leaves page and the shown list unchanged.
            if (users != null && users.size() > 0) {
                this.activity.adapter.setData(this.activity.users);
                ProjectAuthAccountActivity projectAuthAccountActivity = this.activity;
                projectAuthAccountActivity.page++;
            } else if (this.activity.page == 1) {
                this.activity.adapter.setData(this.activity.users);
            }
            // An empty result gives the no-more-data toast; a null one gives the read-failure
            // toast.
            if (users != null && users.size() == 0) {
                this.activity.showToast(this.context.getString(R.string.no_more_data), "");
            } else if (users == null || users.size() <= 0) {
                this.activity.showToast(this.context.getString(R.string.read_data_fail), "");
            }
        }
        // Runs on every path except the finishing-activity return, including the reload branch.
        this.activity.dismissLoading();
    }
}
