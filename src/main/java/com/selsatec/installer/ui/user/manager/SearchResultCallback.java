/*
 * Handles the result code of a user search for SearchActivity. Code 0 reads the found users from
 * the UserParser singleton, -1111 runs the search again with the current input text, and any other
 * code clears the list and shows the code's error text. Unless the activity is finishing, every
 * branch ends with finishRefresh and dismissLoading.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.e.base.UserParser;
import com.selsatec.installer.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

class SearchResultCallback extends BaseObserver<Integer> {
    final SearchActivity activity;

    SearchResultCallback(SearchActivity context) {
        this.activity = context;
    }

    @Override
    public void onResult(Integer result) {
        if (this.activity.isFinishing())
            return;
        switch (result) {
            // For -1111, searchUsers is repeated with the text now in the input, and refresh and
            // loading are still ended below.
            case -1111:
                String userName = this.activity.searchInput.getText().toString();
                this.activity.searchUsers(userName);
                break;
            case 0:
                List<UserBean> mList = UserParser.getInstance().getAuthority();
                // Only a non-empty list replaces the adapter data, so an empty or null result
                // keeps the previous rows.
                if (mList != null && mList.size() > 0)
                    this.activity.adapter.setData(mList);
                // An empty list shows the no-more-data toast, and a null list shows the
                // read-failure toast.
                if (mList != null && mList.size() == 0) {
                    this.activity.showToast(this.activity.appContext.getString(R.string.no_more_data), "");
                } else if (mList == null || mList.size() <= 0) {
                    this.activity.showToast(this.activity.appContext.getString(R.string.read_data_fail), "");
                }
                break;
            // Any other code empties the adapter before showing the fail text plus the code's
            // message.
            default:
                this.activity.adapter.setData(new ArrayList());
                this.activity.showToast(this.activity.appContext.getString(R.string.fail_description) + ResourceUtils.getInstance(this.activity.appContext)
                        .getErrorMessage(this.activity.appContext, result), "");
                break;
        }
        this.activity.finishRefresh();
        this.activity.dismissLoading();
    }
}
