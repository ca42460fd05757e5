/*
 * Handles the project-list result code on the main thread. It merges the parsed page into the
 * fragment's list, updates the adapter and pageIndex, and closes the refresh.
 */
package com.selsatec.installer.ui.fragment;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.cache.ResponseParser;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.ui.MainActivity;
import com.selsatec.installer.util.ResourceUtils;

import java.util.List;

class ProjectListObserver extends BaseObserver<Integer> {

    final ProjectListFragment fragment;

    ProjectListObserver(ProjectListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns at once if the activity is gone or finishing, and then skips closing the refresh.
     * Code 0 merges the page. After the adapter update, an empty non-null page toasts
     * message_no_data on any page, and a null list toasts message_no_more_data. Any other code
     * toasts the error text that ResourceUtils gives for it.
     */
    @Override
    public void onResult(Integer result) {

        // notify this fragment show the returned informations.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return;

        // parse the projects which attained by cloud server.
        if (result == 0) {
            // The page comes from the ResponseParser singleton, not from the emitted value, and
            // may be null.
            List<ProjectBean> list = ResponseParser.getInstance().getDbProjects();
            // Page 1 replaces the list; later pages append. Example: 20 items at page 1 give 20
            // rows and pageIndex 2; another 20 give 40 rows and pageIndex 3; an empty page leaves
            // 40 rows and pageIndex 3, so the next pull-up asks for page 3 again.
            if (fragment.pageIndex == 1) {
                if (fragment.projects != null && fragment.projects.size() > 0)
                    fragment.projects.clear();
                if (list != null && fragment.projects != null)
                    fragment.projects.addAll(list);
            } else {
                if (list != null && fragment.projects != null)
                    fragment.projects.addAll(list);
            }

            // update the adapter for new data.
            if (list != null && list.size() > 0) {
                // The adapter always receives the whole list gathered so far, not just the new
                // page.
                fragment.adapter.setData(fragment.projects);

                fragment.pageIndex++;
            } else if (fragment.pageIndex == 1) {
                // An empty or null first page still reaches the adapter, so rows cleared by a
                // pull-down disappear from the screen.
                fragment.adapter.setData(fragment.projects);
            }

            // tips is there any projects.
            if (list != null && list.size() == 0)
                ((MainActivity) fragment.getActivity()).showToast(fragment.context.getString(R.string.message_no_data), "");
            else if (list == null || list.size() <= 0)
                ((MainActivity) fragment.getActivity()).showToast(fragment.context.getString(R.string.message_no_more_data), "");
        } else
            ((MainActivity) fragment.getActivity()).showToast(fragment.context.getString(R.string.number_retrieve_data_error) + ResourceUtils.getInstance(fragment.context).getErrorMessage(fragment.context, result), "");

        // finish refreshing the list.
        fragment.finishRefreshDelayed();
        // Every path after the activity check reaches these two calls, success or error.
        fragment.hideProgress();
    }
}
