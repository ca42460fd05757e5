/*
 * Shows a paged, pull-to-refresh list of users under a title bar with search and create entries,
 * and handles a popup menu that opens project or station property screens. All loading goes
 * through loadUsers. UserListSource runs the request on an IO thread using the current page, and
 * UserListObserver, on the main thread, merges the result into users, advances page and ends the
 * refresh. The fragment, source and observer share page, users, adapter and the context field. The
 * host activity must be a MainActivity, because loadUsers and the observer cast to it.
 */
package com.selsatec.installer.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.adapter3.UserAdapter;
import com.selsatec.installer.e.base.ProjectParser;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.service.PopupCallback;
import com.selsatec.installer.ui.MainActivity;
import com.selsatec.installer.ui.user.ProjectPropertyActivity;
import com.selsatec.installer.ui.user.StationPropertyActivity;
import com.selsatec.installer.ui.user.manager.AccountActivity;
import com.selsatec.installer.ui.user.manager.SearchActivity;
import com.selsatec.installer.util.DateUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;

public class UserListFragment extends BaseFragment2 implements View.OnClickListener, PopupCallback, PullToRefreshBase.OnRefreshListener2<ListView> {


    /**
     * The application context, set in initViews and used for starting activities, which is why
     * each Intent here carries FLAG_ACTIVITY_NEW_TASK.
     */
    Context context = null;

    UserAdapter adapter = null;

    /**
     * Package-visible; RefreshCompleteTask and UserListObserver read it directly.
     */
    PullToRefreshListView listView = null;
    private EProgressDialog progressDialog = null;

    /**
     * The next page to request, starting at 1. A pull-down resets it to 1, and the observer
     * increments it only after a non-empty page arrives.
     */
    int page = 1;
    private final int pageSize = 20;

    /**
     * Rows from all loaded pages; the observer hands this same list to the adapter.
     */
    List<UserBean> users = new ArrayList<UserBean>();

    /**
     * A single shared instance, so every delayed post schedules the same task object.
     */
    private Runnable refreshTask = new RefreshCompleteTask(this);

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.search_layout) {

            Intent intent = new Intent();
            intent.setClass(context, SearchActivity.class);
            // NEW_TASK is required because context is the application context, not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);

        } else if (id == R.id.create_layout) {

            Intent intent = new Intent();

            intent.setClass(context, AccountActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The account screen receives type 0 and a freshly built UserBean, not a row from the
            // list.
            intent.putExtra("type", 0);

            intent.putExtra("UserBean", new UserBean());

            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        try {

            // Must run before initViews, whose findViewById calls search the view this sets. Any
            // exception is only printed, leaving the fragment without its list.
            setContentView(R.layout.layout_user_list);

            initViews();

        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        showProgress();

        // Rows are cleared before the request is sent, so a failed reload leaves users empty.
        if (users != null && users.size() > 0) users.clear();

        // The reset makes the observer treat the reply as a first page and replace rows instead of
        // appending them.
        page = 1;

        loadUsers();

        // 更新一下时间
        if (refreshView != null)
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.nowDateTime());
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        // Requests the current page, which already points past the last non-empty page loaded.
        showProgress();

        loadUsers();
    }

    private void initViews() {

        // Must be set before loadUsers or the click handlers run, since they all read it.
        context = EApplication.getInstance().getApplicationContext();

        RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.back_layout);
        RelativeLayout rightLayout = (RelativeLayout) findViewById(R.id.create_layout);

        leftLayout.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(this);

        ImageView backImg = (ImageView) findViewById(R.id.titlebar_back_imageview);
        backImg.setImageResource(R.mipmap.geese_icon_analog_data_normal);
        backImg.setVisibility(View.VISIBLE);

        // The back icon becomes a square of dimension x28 with a left margin of x8, both taken
        // from the dialog library's resources.
        int width = (int) context.getResources().getDimension(mivania.libdialog.R.dimen.x28);
        int offset = (int) context.getResources().getDimension(mivania.libdialog.R.dimen.x8);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(width, width);
        lp3.setMargins(offset, 0, 0, 0);
        backImg.setLayoutParams(lp3);

        // addImage
        rightLayout.setVisibility(View.VISIBLE);
        rightLayout.setOnClickListener(this);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.setMargins((int) context.getResources().getDimension(mivania.libdialog.R.dimen.x12), 0, 0, 0);
        ImageView addImg = (ImageView) findViewById(R.id.titlebar_add_imageview);
        addImg.setImageResource(R.mipmap.addicon);
        addImg.setVisibility(View.VISIBLE);
        addImg.setLayoutParams(lp2);

        // sub title
        TextView subTitle = (TextView) findViewById(R.id.next_train_layout);
        subTitle.setVisibility(View.GONE);

        // title
        TextView title = (TextView) findViewById(R.id.titlebar_title_textview);
        title.setText(context.getString(R.string.main_left_item8));

        // Created before the first showProgress call so the dialog exists; the first load starts
        // at the end of this method.
        progressDialog = new EProgressDialog(getActivity(), "", false, true);
        showProgress();

        listView = (PullToRefreshListView) findViewById(R.id.user_listview);
        listView.setOnRefreshListener(this);

        // Starts with no data; rows arrive later through setData in UserListObserver.
        adapter = new UserAdapter(context, R.layout.item_user, null, 1);
        listView.setAdapter(adapter);

        View headerView = View.inflate(context, R.layout.include_header_user, null);

        EditText editText = (EditText) headerView.findViewById(R.id.query_text);
        editText.setVisibility(View.GONE);

        RelativeLayout searchLayout = (RelativeLayout) headerView.findViewById(R.id.search_layout);
        searchLayout.setOnClickListener(this);
        // The header holds the search entry whose clicks reach onClick; its text field is hidden
        // above.
        listView.getRefreshableView().addHeaderView(headerView, 1, true);

        loadUsers();
    }

    private void loadUsers() {

        // With no network, the spinner and pull animation are stopped here, because no observer
        // will run to stop them.
        if (((MainActivity) getActivity()).checkNetworkUnavailable()) {

            ((MainActivity) getActivity()).showToast(context.getString(R.string.device_no_network), "");

            dismissProgress();

            postRefreshComplete();

            return;
        }

        // The request runs on an IO thread, and the result is delivered on the main thread, where
        // UserListObserver updates views.
        Observable.create(new UserListSource(this))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserListObserver(this));
    }

    /**
     * Package-visible for UserListObserver. It runs refreshTask one second later on the list's UI
     * thread and does nothing if the list was never created.
     */
    final void postRefreshComplete() {

        if (listView != null) {

            ListView view = listView.getRefreshableView();
            view.postDelayed(refreshTask, 1000);
        }
    }

    private void showProgress() {

        if (progressDialog != null) progressDialog.show();
    }

    @Override
    public void handlePopup(Context context, PopupWindow window, int id) {


        // The popup is closed before any branch runs, so it is dismissed even for ids that fall
        // through to default.
        if (window != null && window.isShowing()) window.dismiss();

        switch (id) {

            case R.id.menu_group_leaf:  // add-leaf
            case R.id.menu_group_branch:  // add-branch

                Intent intent = new Intent();

                intent.setClass(context, ProjectPropertyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                int projectFunctionType = 11;  // leaf-project

                if (id == R.id.menu_group_branch)  // branch-project

                    projectFunctionType = 12;

                intent.putExtra("FunctionType", projectFunctionType);

                intent.putExtra("ProjectBean", new ProjectBean("", "", ""));
                intent.putExtra("isMainActivity", true);
                context.startActivity(intent);
                break;

            case R.id.menu_group_station:

                ProjectBean projectBean = ProjectParser.getInstance().getCurrentProject();

                // Without a current project that has an ID, the station entry returns here, and
                // the popup stays closed.
                if (projectBean == null || TextUtils.isEmpty(projectBean.getProjectID())) return;

                StationBean stationBean = new StationBean();
                stationBean.setStationID("");

                Intent intent1 = new Intent();

                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                int functionType = 7;

                intent1.putExtra("FunctionType", functionType);

                intent1.putExtra("ProjectBean", projectBean);

                intent1.putExtra("StationBean", stationBean);
                intent1.setClass(context, StationPropertyActivity.class);
                context.startActivity(intent1);
                break;

            default:
                break;
        }
    }

    /**
     * Package-visible for UserListObserver; it does nothing if the dialog was never created.
     */
    final void dismissProgress() {

        Dialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
