/*
 * Shows the user's projects in a pull-to-refresh list that loads one page at a time. Pulling down
 * clears projects, resets pageIndex to 1 and loads; pulling up loads the current pageIndex again.
 * loadProjects checks the network, runs ProjectFetchSubscribe on the io scheduler and delivers its
 * result code on the main thread to ProjectListObserver. The observer fills projects, advances
 * pageIndex and ends the refresh through finishRefreshDelayed and hideProgress. The title bar
 * buttons and the popup menu open the project, search and station screens.
 */
package com.selsatec.installer.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.adapter3.ProjectLeafAdapter;
import com.selsatec.installer.e.base.ProjectParser;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.service.PopupCallback;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.ui.MainActivity;
import com.selsatec.installer.ui.user.ProjectPropertyActivity;
import com.selsatec.installer.ui.user.StationPropertyActivity;
import com.selsatec.installer.ui.user.manager.ProjectEditActivity;
import com.selsatec.installer.ui.user.manager.SearchActivity;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;

public class ProjectListFragment extends BaseFragment2 implements View.OnClickListener, PopupCallback, PullToRefreshBase.OnRefreshListener2<ListView>, BaseActivity.TitleChangeListener {

    /**
     * Application context set in initViews; intents started from it need FLAG_ACTIVITY_NEW_TASK,
     * because a non-activity context cannot start an activity without it.
     */
    Context context = null;
    ProjectLeafAdapter adapter = null;
    PullToRefreshListView refreshList = null;
    private EProgressDialog progressDialog = null;
    /**
     * One-based number of the next page to request. ProjectFetchSubscribe reads it,
     * ProjectListObserver raises it only after a non-empty page, and a pull-down resets it to 1.
     */
    int pageIndex = 1;
    private final int pageSize = 20;
    /**
     * Pages gathered so far; shared with ProjectListObserver, which replaces or extends it and
     * passes the whole list to the adapter.
     */
    List<ProjectBean> projects = new ArrayList<>();
    /**
     * True until loadProjects first runs, so a tab selection starts at most that first load.
     */
    private boolean autoLoad = true;
    /**
     * One shared instance, posted with a delay by finishRefreshDelayed to end the pull indicator.
     */
    private Runnable refreshTask = new RefreshCompleteTask2(this);

    public ProjectListFragment() {
    }

    @Override
    public void onClick(View view) {

        // Handles the two title bar entries set up in initViews.
        switch (view.getId()) {
            case R.id.rl_add:
                Intent intent = new Intent();
                intent.setClass(context, ProjectEditActivity.class);
                intent.putExtra("FunctionType", 1);
                ProjectBean projectBean = new ProjectBean("", "", "");
                intent.putExtra("ProjectBean", projectBean);
                // context is the application context, so this flag is required here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case R.id.rl_search:
                Intent intent1 = new Intent();
                intent1.setClass(context, SearchActivity.class);
                // CLEAR_TOP reuses a SearchActivity already in the task instead of stacking a
                // second one.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Errors during layout, listener registration or initViews are only printed, so
        // refreshList or progressDialog may stay null; the null checks in the helpers cover that.
        try {
            setContentView(R.layout.fragment_project);
            ((MainActivity) getActivity()).setTitleChangeListener(this);

            // initial the views
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Dismisses the dialog so it does not outlive the fragment's view.
        hideProgress();
    }

    /*
     * Callback method to be invoked when the list should
     * be refreshed by pulling down by the user.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The dialog stays up until ProjectListObserver or the no-network branch of loadProjects
        // hides it.
        showProgress();
        // clear old data.
        if (projects != null && projects.size() > 0)
            projects.clear();

        // reset the index of page before load data.
        pageIndex = 1;

        // load data.
        loadProjects();

        // refreshView may be null; the label shows when this refresh happened.
        if (refreshView != null)
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.nowDateTime());
    }

    /*
     * Callback method to be invoked when the list should
     * be refreshed by pulling up by the user.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up requests the next page at the current pageIndex.
        loadProjects();
    }

    /**
     * Builds the title bar and the list. It must run before any load, because loadProjects and
     * ProjectListObserver use context, adapter and refreshList.
     */
    private void initViews() {
        context = EApplication.getInstance().getApplicationContext();
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.rl_title_layout);
        RelativeLayout rlAdd = (RelativeLayout) findViewById(R.id.rl_add);
        titleLayout.setVisibility(View.VISIBLE);
        ImageView imgSearch = (ImageView) findViewById(R.id.img_search);
        imgSearch.setImageResource(R.drawable.border_search);
        imgSearch.setVisibility(View.VISIBLE);
        findViewById(R.id.rl_search).setOnClickListener(this);
        // The search icon becomes an x28 square with an x8 left margin; the add icon below keeps
        // its own size with an x12 margin.
        int x28 = (int) context.getResources().getDimension(mivania.libdialog.R.dimen.x28);
        int searchMargin = (int) context.getResources().getDimension(mivania.libdialog.R.dimen.x8);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(x28, x28);
        layoutParams.setMargins(searchMargin, 0, 0, 0);
        imgSearch.setLayoutParams(layoutParams);

        rlAdd.setVisibility(View.VISIBLE);
        rlAdd.setOnClickListener(this);
        RelativeLayout.LayoutParams addLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int addMargin = (int) context.getResources().getDimension(mivania.libdialog.R.dimen.x12);
        addLayoutParams.setMargins(addMargin, 0, 0, 0);

        ImageView imgAdd = (ImageView) findViewById(R.id.img_add);
        imgAdd.setImageResource(R.drawable.border_add);
        imgAdd.setVisibility(View.VISIBLE);
        imgAdd.setLayoutParams(addLayoutParams);
        TextView rightTextView = (TextView) findViewById(R.id.tv_edit);
        rightTextView.setVisibility(View.GONE);
        TextView titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText(context.getString(R.string.found_project));

        // The dialog is shown and hidden within this method. After setup it shows only while a
        // refresh runs.
        progressDialog = new EProgressDialog(getActivity(), "", false, true);
        showProgress();

        // initial the list.
        refreshList = (PullToRefreshListView) findViewById(R.id.pull_list_view);
        // Routes pull-down and pull-up gestures to onPullDownToRefresh and onPullUpToRefresh.
        refreshList.setOnRefreshListener(this);

        // Starts with null data; ProjectListObserver fills it through setData.
        adapter = new ProjectLeafAdapter(context, R.layout.layout_list_project_leaf, null);
        refreshList.setAdapter(adapter);

        hideProgress();
    }

    // initial data.
    private void loadProjects() {
        // Cleared before the network check, so even a failed first attempt stops onTabSelected
        // from loading again.
        autoLoad = false;

        // check available network condition.
        if (((MainActivity) getActivity()).checkNetworkUnavailable()) {
            ((MainActivity) getActivity()).showToast(this.context.getString(R.string.network_not_available), "");

            // finish refreshing the list.
            finishRefreshDelayed();
            // With no network, the request is skipped but the pull indicator and dialog are still
            // closed, so the list does not stay in the refreshing state.
            hideProgress();
            return;
        }

        // The fetch runs on the io scheduler, and ProjectListObserver runs on the main thread,
        // where it may touch views.
        Observable.create(new ProjectFetchSubscribe(this))
                .subscribeOn(Schedulers.io())//该方法的作用是：指定被观察者，也就是这个方法的调用方；在指定的线程中提交这个事件
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//后面的方法执行在主线程
                .subscribe(new ProjectListObserver(this));
    }

    /*
     * Completes the pull-to-refresh after a delay of one second.
     */
    final void finishRefreshDelayed() {
        // Local copy with a null check, since refreshList is null if initViews never completed.
        PullToRefreshBase refreshList = this.refreshList;
        if (refreshList != null)
            ((ListView) refreshList.getRefreshableView()).postDelayed(refreshTask, 1000L);
    }

    private void showProgress() {
        if (progressDialog != null)
            progressDialog.show();
    }

    final void hideProgress() {
        // Same null-guarded local copy as above; also called from ProjectListObserver and
        // onDestroyViewLazy.
        Dialog progressDialog = this.progressDialog;
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onTabSelected(int position) {

        // Logs every tab change before the position check.
        Logger.logError(Logger.getCallerTag(), "OperationFragment--选中的位置-->position=" + position);

        // load data if it's necessary to refresh data.
        if (position == 1 && autoLoad)
            loadProjects();
    }

    /**
     * Popup menu callback. The window is dismissed first, then resId picks the screen to start
     * from the passed context c.
     */
    @Override
    public void handlePopup(Context c, PopupWindow popupWindow, int resId) {

        // dismiss the selected popup menu window.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();

        switch (resId) {
            case R.id.menu_pop_project_create:
                Intent intent1 = new Intent();
                intent1.setClass(c, ProjectPropertyActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The create and flow entries differ only in this FunctionType value; both pass an
                // empty ProjectBean and isMainActivity true.
                intent1.putExtra("FunctionType", 11);
                ProjectBean bean = new ProjectBean("", "", "");
                intent1.putExtra("ProjectBean", bean);
                intent1.putExtra("isMainActivity", true);
                c.startActivity(intent1);
                break;
            case R.id.menu_pop_project_flow:
                Intent intent2 = new Intent();
                intent2.setClass(c, ProjectPropertyActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.putExtra("FunctionType", 12);
                ProjectBean bean2 = new ProjectBean("", "", "");
                intent2.putExtra("ProjectBean", bean2);
                intent2.putExtra("isMainActivity", true);
                c.startActivity(intent2);
                break;
            case R.id.menu_pop_station_create:
                ProjectBean beanTemp = ProjectParser.getInstance().getCurrentProject();
                // A station needs a current project with a non-empty ID from ProjectParser;
                // otherwise the method shows a toast and returns without starting anything.
                if (beanTemp == null || TextUtils.isEmpty(beanTemp.getProjectID())) {
                    ((MainActivity) getActivity()).showToast("当前没有项目,请先创建项目,才可以创建站点!", "");
                    return;
                }

                StationBean stationBean = new StationBean();
                // An empty station ID together with the current project is what
                // StationPropertyActivity receives for this entry.
                stationBean.setStationID("");

                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("FunctionType", 7);

                intent.putExtra("ProjectBean", beanTemp);
                intent.putExtra("StationBean", stationBean);
                intent.setClass(c, StationPropertyActivity.class);
                c.startActivity(intent);
                break;
        }
    }
}
