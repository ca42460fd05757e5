/*
 * Merges one page of user results into UserListFragment on the main thread. On result 0 it reads
 * the list from the UserParser singleton: page 1 replaces users, later pages append, and the
 * adapter is updated for page 1 or any non-empty page. page advances only when rows arrived, so an
 * empty or unreadable page is requested again on the next pull-up. The refresh animation and
 * progress dialog are ended on every path except a missing or finishing activity.
 */
package com.selsatec.installer.ui.fragment;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.e.base.UserParser;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.ui.MainActivity;
import com.selsatec.installer.util.ResourceUtils;

import java.util.List;

class UserListObserver extends BaseObserver<Integer> {

    final UserListFragment fragment;

    UserListObserver(UserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Integer result) {

        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return;

        if (result == 0) {

            List<UserBean> arrays = UserParser.getInstance().getAuthority();

            if (fragment.page == 1) {

                if (fragment.users != null && fragment.users.size() > 0) fragment.users.clear();

                if (arrays != null && fragment.users != null) fragment.users.addAll(arrays);

            } else {
                if (arrays != null && fragment.users != null) fragment.users.addAll(arrays);
            }

            // Example: if page 3 returns an empty list, users and the adapter stay as they were,
            // page stays at 3 and the no-content toast is shown.
            if (fragment.page == 1 || (arrays != null && arrays.size() > 0)) {
                fragment.adapter.setData(fragment.users);
            }
            if (arrays != null && arrays.size() > 0) {
                fragment.page++;
            }

            if (arrays != null && arrays.size() == 0) {
                ((MainActivity) fragment.getActivity()).showToast(fragment.context.getString(R.string.device_no_content), "");
            } else if (arrays != null && arrays.size() > 0) {

            } else {
                ((MainActivity) fragment.getActivity()).showToast(fragment.context.getString(R.string.station_overview_error), "");
            }
        } else {

            String error = fragment.context.getString(R.string.device_config_result) + ResourceUtils.getInstance(fragment.context).getErrorMessage(fragment.context, result);
            ((MainActivity) fragment.getActivity()).showToast(error, "");
        }

        fragment.postRefreshComplete();

        fragment.dismissProgress();
    }
}
