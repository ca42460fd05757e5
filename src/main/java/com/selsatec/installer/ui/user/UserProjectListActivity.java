/*
 * Lists the user's projects in a pull-to-refresh list, above an expandable list of projects with
 * their stations. Taps, swipe actions and popup choices lead to property screens or to delete
 * requests. initViews builds both adapters from ProjectParser's cached data, registers one
 * listener on four EventBus topics and starts fetchProjects; onDestroy unregisters that listener.
 * Network work runs as RxJava tasks on the IO scheduler, with observers on the main thread, and
 * the shared progress dialog is shown before each one starts. selectedProjectId and
 * selectedProject carry the current choice into onOperation and handlePopup.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.adapter.ProjectStationExpandableAdapter;
import com.selsatec.installer.project.adapter.ProjectAdapter;
import com.selsatec.installer.e.base.ProjectParser;
import com.selsatec.installer.config.ProjectHelper;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.SettingKeys;
import com.selsatec.installer.service.EditCallback;
import com.selsatec.installer.service.PopupCallback;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.service.event.EventBus;
import com.selsatec.installer.service.event.EventListener;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.DateUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshHZWCListView;
import com.handmark.pulltorefresh.library.R;
import com.handmark.pulltorefresh.library.listview.HZWCListView;
import com.jm.swipe_lib.SwipeLayoutManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;

public class UserProjectListActivity extends BaseActivity implements View.OnClickListener,
PullToRefreshBase.OnRefreshListener2<HZWCListView>, ProjectAdapter.OperationListener, PullToRefreshBase
.OnRefreshListener<ExpandableListView>, ProjectStationExpandableAdapter.StationViewBinder, ProjectStationExpandableAdapter
        .ChildActionListener, ProjectStationExpandableAdapter.ItemClickListener,
        ProjectStationExpandableAdapter.ItemLongClickListener, EditCallback, PopupCallback {

    /**
     * This is the application context set in initViews, which is why every Intent started through
     * it carries FLAG_ACTIVITY_NEW_TASK.
     */
    Context context = null;
    private EProgressDialog progressDialog = null;
    PullToRefreshHZWCListView listView = null;
    PullToRefreshExpandableListView expandableListView = null;
    /**
     * Group beans shown by the flat project list; they are reloaded from ProjectParser on each
     * loadProjects.
     */
    private List<ProjectBean> projectList = null;
    /**
     * projects and stationLists are built together in initViews and always passed together to the
     * expandable adapter, stationLists being derived from projects.
     */
    List<ProjectBean> projects = new ArrayList<>();
    List<List<StationBean>> stationLists = new ArrayList<>();
    ProjectStationExpandableAdapter expandAdapter = null;
    /**
     * Group and child of the last child action or edit callback; project-level child actions
     * update only groupPosition.
     */
    int groupPosition;
    int childPosition = 0;
    /**
     * The ID of the current project; an empty value lets loadProjects pick a default.
     */
    String selectedProjectId = null;
    private ProjectBean selectedProject = null;
    private ProjectAdapter listAdapter = null;

    private Runnable refreshListTask = new ProjectSwipeRefreshTask(this);
    private Runnable refreshExpandTask = new ProjectListRefreshTask(this);
    /**
     * The same instance must be passed to registerListeners and unregisterListeners for the bus to
     * remove it.
     */
    private EventListener dataListener = new UserProjectListUpdateReceiver(this);

    /**
     * Defaults the selection to the first group bean, and only when no project is selected yet. If
     * the first bean is null or has an empty ID, nothing is selected and later beans are not
     * tried.
     */
    final void loadProjects() {
        projectList = ProjectParser.getInstance().getGroupBeans();
        if (TextUtils.isEmpty(selectedProjectId)) {
            if (projectList != null && projectList.size() > 0) {
                ProjectBean bean = projectList.get(0);
                if (bean != null) {
                    String projectID = bean.getProjectID();
                    if (!TextUtils.isEmpty(projectID)) {
                        selectedProjectId = projectID;
                        selectedProject = bean;
                    }
                }
            }
        }
        // listAdapter is still null during initViews' first call, so there the adapter gets the
        // list through its constructor instead.
        if (listAdapter != null) {
            listAdapter.setData(projectList);
        }
    }

    /**
     * Posts refreshListTask with a one-second delay on the list's own view, so it runs on the UI
     * thread.
     */
    final void scheduleListRefresh() {
        if (listView != null) {
            HZWCListView refreshableView = listView.getRefreshableView();
            refreshableView.postDelayed(refreshListTask, 1000L);
        }
    }

    private void scheduleExpandRefresh() {
        if (expandableListView != null) {
            ExpandableListView refreshableView = expandableListView
                    .getRefreshableView();
            refreshableView.postDelayed(refreshExpandTask, 1000L);
        }
    }

    /**
     * Unlike TermsActivity, this shows the dialog without an isShowing check.
     */
    private void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeftLayout:
                finish();
                break;
            // Opens the add popup anchored under the right title button; the user's choice comes
            // back through handlePopup, since this activity is the PopupCallback passed last.
            case R.id.imgRightLayout:
                RelativeLayout rightLayout = (RelativeLayout) findViewById(R.id.imgRightLayout);
                DialogFactory factory = new DialogFactory();
                int
                        iconId = R.drawable.new_actionbar_icon_add;
                String langString = context.getString(R.string.language_title_key8);
                factory.createPopupWindow(this, R.layout.popup_add, rightLayout, langString, iconId, this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also dismisses the dialog so it does not outlive the activity's window.
        this.hideProgress();
        this.unregisterListeners(this.dataListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_list;
    }

    /**
     * A pull-down runs a real fetch and stamps the header with the current time; a pull-up only
     * schedules the delayed list task.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<HZWCListView> refreshBase) {
        fetchProjects();
        if (refreshBase != null) {
            String label = DateUtils.nowDateTime();
            refreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<HZWCListView> refreshBase) {
        scheduleListRefresh();
    }

    /**
     * The expandable list has a single refresh callback; it only schedules the delayed task and
     * updates the label.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ExpandableListView> refreshBase) {
        scheduleExpandRefresh();
        if (refreshBase != null) {
            String label = DateUtils.nowDateTime();
            refreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        }
    }

    final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the dialog, then bails out with the dialog hidden again when checkNetworkUnavailable
     * reports no network. Otherwise ProjectListLoadTask runs on the IO scheduler and
     * ProjectListObserver receives its output on the main thread.
     */
    private void fetchProjects() {
        this.showProgress();
        if (checkNetworkUnavailable()) {
            this.hideProgress();
            return;
        }
        Observable.create
                (new ProjectListLoadTask(this)).subscribeOn(Schedulers.io()).unsubscribeOn
                        (Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new ProjectListObserver(this));
    }

    /**
     * Reloads data for the newly selected project. Unlike fetchProjects it does no network check
     * first, and it pairs ProjectListQueryTask with ProjectListLoadObserver.
     */
    final void fetchRemoteData() {
        this.showProgress();
        Observable.create(new ProjectListQueryTask(this)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProjectListLoadObserver(this));
    }

    /**
     * The group count is read after setData, and every group is expanded so newly loaded
     * stations are visible.
     */
    final void refreshAdapter() {
        // Without an adapter nothing is refreshed and no group is expanded.
        if (expandAdapter != null) {
            expandAdapter.setData(projects, stationLists);

            for (int group = 0; group < expandAdapter.getGroupCount(); ++group) {
                if (expandableListView != null) {
                    ExpandableListView refreshableView = expandableListView
                            .getRefreshableView();
                    refreshableView.expandGroup(group);
                }
            }
        }
    }

    @Override
    protected void initViews() {
        // The context must be set first; both adapters and the click callbacks read it.
        context = EApplication.getInstance().getApplicationContext();
        RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.imgLeftLayout);
        RelativeLayout rightLayout = (RelativeLayout) findViewById(R.id.imgRightLayout);
        leftLayout.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        TextView titleDirTextView = (TextView) findViewById(R.id.titleDirTextView);
        titleDirTextView.setVisibility(View.GONE);
        TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
        Resources resources = EApplication.getInstance().getResources();
        String title = resources.getString(R.string.mine_project_list_title);
        titleTextView.setText(title);
        this.progressDialog = new EProgressDialog(this, "", false, true);
        this.showProgress();
        this.listView = (PullToRefreshHZWCListView) this.findViewById(R.id.projectListView);
        // Both lists are set up with pull-up refreshing turned off.
        this.listView.isPullUpRefreshing(false);
        // This class implements both OnRefreshListener2 and OnRefreshListener, so the casts select
        // which overload of setOnRefreshListener each list gets.
        this.listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener2) this);
        this.expandableListView = (PullToRefreshExpandableListView) this.findViewById(R.id
                .projectStationListView);
        this.expandableListView.isPullUpRefreshing(false);
        this.expandableListView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener) this);
        // A null group indicator removes the default expand arrow, matching the groups being kept
        // expanded.
        this.expandableListView.getRefreshableView().setGroupIndicator(null);
        this.expandableListView.getRefreshableView().setOnGroupClickListener
                (new UserProjectGroupClickListener(this));
        // loadProjects runs before listAdapter exists, so it only sets the default selection here;
        // projectList is then fetched again and handed to the adapter constructor.
        this.loadProjects();
        this.projectList = ProjectParser.getInstance().getGroupBeans();
        int
                layoutId = R.layout.project_group_layout;
        this.listAdapter = new ProjectAdapter(this.context, layoutId, this.projectList);
        this.listAdapter.setOperationListener(this);
        this.listView.setAdapter(this.listAdapter);
        List<ProjectBean> allProjects = ProjectParser.getInstance().getProjects();
        List<List<StationBean>> stationGroups = ProjectParser.getInstance().getStationGroups();
        // The expandable list shows only the projects that filterProjects keeps, with their
        // stations grouped against that filtered list.
        projects = ProjectHelper.filterProjects(allProjects);
        stationLists = ProjectHelper.groupStationsByProject(projects, stationGroups);
        expandAdapter = new ProjectStationExpandableAdapter(context, projects, stationLists);
        expandAdapter.setItemClickListener(this);
        expandAdapter.setItemLongClickListener(this);
        expandAdapter.setActionListener(this);
        expandAdapter.setStationViewBinder(this);
        expandableListView.getRefreshableView().setAdapter(expandAdapter);

        // Every group starts expanded.
        for (int group = 0; group < expandAdapter.getGroupCount(); ++group) {
            expandableListView.getRefreshableView().expandGroup(group);
        }

        // The listener is registered before the first fetch starts.
        registerListeners(dataListener);
        fetchProjects();
    }

    /**
     * The topic strings must stay identical to those in registerListeners, or the listener stays
     * registered after the activity is destroyed.
     */
    private void unregisterListeners(EventListener listener) {
        EventBus.getInstance().unregister("ontech.smart.cloud.system.station.modify", listener);
        EventBus.getInstance().unregister("ontech.smart.cloud.system.station.create", listener);
        EventBus.getInstance().unregister("ontech.smart.cloud.system.project.create", listener);
        EventBus.getInstance().unregister("ontech.smart.cloud.system.project.modify", listener);
    }

    @Override
    public void onOperation(int type, int position, ProjectBean project) {
        // Only operation type 1 with a non-null project is handled; every other call is ignored.
        if (project != null) {
            if (type == 1) {
                String projectID = project.getProjectID();
                // A project without an ID cannot be loaded, so the user only gets an error toast.
                if (TextUtils.isEmpty(projectID)) {
                    String error = this.context.getString(R.string.project_error_key4);
                    this.showToast(error, "");
                    return;
                }

                // Tapping the project that is already selected does nothing, which avoids a
                // refetch.
                if (!TextUtils.isEmpty(this.selectedProjectId) && this.selectedProjectId.equals
                        (projectID)) {
                    return;
                }

                if (this.listView != null) {
                    HZWCListView refreshableView = this.listView.getRefreshableView();
                    // Scrolls the row at position + 1 of the flat list to its top.
                    refreshableView.smoothScrollToPositionFromTop(position + 1, 0);
                }

                if (this.expandableListView != null) {
                    ExpandableListView refreshableView = this.expandableListView
                            .getRefreshableView();
                    // The expandable list jumps back to its first row before the new project's
                    // data arrives.
                    refreshableView.setSelection(0);
                }
                selectedProjectId = projectID;
                selectedProject = project;
                // The selection fields are updated before fetchRemoteData starts, so its task sees
                // the new project.
                fetchRemoteData();
            }
        }
    }

    @Override
    public void onChildAction(int type, int action, int groupIndex, List<ProjectBean> projectBeans, ProjectBean
            project, int childIndex, List<List<StationBean>> stationGroups, StationBean station) {
        // Type 1 actions come from a project row and type 2 actions from a station row.
        if (type == 1) {
            Intent intent;
            switch (action) {
                // Action 0 opens the station screen in FunctionType 7 with a fresh StationBean
                // whose ID is empty, alongside the owning project.
                case 0:
                    groupPosition = groupIndex;
                    StationBean newStation = new StationBean();
                    newStation.setStationID("");
                    intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("FunctionType", 7);
                    intent.putExtra("ProjectBean", project);
                    intent.putExtra("StationBean", newStation);
                    intent.setClass(this.context, StationPropertyActivity.class);
                    this.context.startActivity(intent);
                    break;
                // Action 1 opens the project screen in FunctionType 10 for editing the given
                // project.
                case 1:
                    groupPosition = groupIndex;
                    intent = new Intent();
                    intent.setClass(this.context, ProjectPropertyActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("FunctionType", 10);
                    intent.putExtra("ProjectBean", project);
                    intent.putExtra("isMainActivity", false);
                    this.context.startActivity(intent);
                    break;
                // Action 2 asks for confirmation. The message joins the confirm and delete strings
                // with the project name wrapped on both sides by value_key10, followed by a
                // question mark. Dialog type 2 and the project go to the dialog with this activity
                // as its EditCallback, and handleEdit's case 2 is the branch that acts on a
                // ProjectBean.
                case 2:
                    if (project != null) {
                        String projectName = project.getProjectName();
                        String message = this.context.getString(R.string.dialog_confirm)
                                + this.context.getString(R.string.delete)
                                + this.context.getString(R.string.value_key10) + projectName
                                + this.context.getString(R.string.value_key10)
                                + this.context.getString(R.string.problem_mark);
                        com.selsatec.installer.service.DialogFactory factory = new DialogFactory();
                        String deleteTitle = this.context.getString(R.string.delete);
                        factory
                                .createAlertDialog
                                (this, 2, true, true, "", "", true, deleteTitle,
                                        message, groupIndex, childIndex, project, this);
                    }
            }
        } else if (type == 2) {
            switch (action) {
                // For a station, action 1 opens the station screen in FunctionType 8 with both the
                // project and the station, and records both positions.
                case 1:
                    groupPosition = groupIndex;
                    childPosition = childIndex;
                    Intent
                            intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("FunctionType", 8);
                    intent.putExtra("ProjectBean", project);
                    intent.putExtra("StationBean", station);
                    intent.setClass(this.context, StationPropertyActivity.class);
                    this.context.startActivity(intent);
                    break;
                // Station deletion builds the same confirmation text and uses dialog type 4, which
                // handleEdit's case 4 handles for a StationBean.
                case 2:
                    if (station != null) {
                        String stationName = station.getStationName();
                        String message = this.context.getString(R.string.dialog_confirm)
                                + this.context.getString(R.string.delete)
                                + this.context.getString(R.string.value_key10) + stationName
                                + this.context.getString(R.string.value_key10)
                                + this.context.getString(R.string.problem_mark);
                        com.selsatec.installer.service.DialogFactory factory = new DialogFactory();
                        String deleteTitle = this.context.getString(R.string.delete);
                        factory.createAlertDialog(this, 4, true, true, "", "", true, deleteTitle, message,
                                groupIndex, childIndex, station, this);
                    }
            }
        }
    }

    @Override
    public void onItemClick(int type, int position, boolean expanded, ProjectBean project, int childIndex, boolean
            isLastChild, StationBean station) {
        // Group taps re-expand every group, so collapsing is undone, and close any swiped-open
        // row.
        if (type == 1) {
            if (this.expandAdapter != null) {
                int
                        group = 0;
                while (group < this.expandAdapter.getGroupCount()) {
                    this.expandableListView.getRefreshableView().expandGroup(group);
                    ++group;
                }
            }
            SwipeLayoutManager.getInstance().quickClose();
        } else if (type == 2) {
            SwipeLayoutManager.getInstance().quickClose();
            if (station == null) {
                String error = this.context.getString(R.string.project_error_key4);
                this.showToast(error, "");
            } else {
                String stationName = station.getStationName();
                this.showToast(stationName, "");
            }
        }
    }

    /**
     * Long presses do nothing for either row type.
     */
    @Override
    public void onItemLongClick(int type, int position, boolean expanded, ProjectBean project, int childIndex,
            boolean isLastChild, StationBean station) {
    }

    /**
     * Only ImageView targets get an image; any other view, or a null view, is left alone.
     */
    @Override
    public void bindStationView(StationBean station, View view) {
        if (view != null) {
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                // The URL is the picture base followed by the station path; for a null station the
                // suffix is ".jpg". For example, base "B" with path "s/1.jpg" gives "Bs/1.jpg",
                // and a station whose path is null yields "Bnull", because StringBuilder appends
                // the text "null".
                String pictureUrl = SettingKeys.getThingsPictureUrl();
                StringBuilder
                        builder = new StringBuilder();
                builder = builder.append(pictureUrl);
                String path = ".jpg";
                if (station != null) {
                    path = station.getStationPath();
                }

                builder = builder.append(path);
                String url = builder.toString();
                loadImage(url, imageView);
            }
        }
    }

    @Override
    public <T> void handleEdit(Context ctx, int type, int groupIndex, int childIndex, T item, EditText editText,
            boolean confirmed) {
        // Positions are recorded on every callback, including a cancelled one.
        groupPosition = groupIndex;
        childPosition = childIndex;
        String text;
        // Only confirmed callbacks of types 2 (project) and 4 (station) send a request; types 1, 3
        // and any others are ignored.
        switch (type) {
            case 1:
            default:
                break;
            case 2:
                if (confirmed) {
                    // The instanceof check also rejects null, so a missing or mistyped item only
                    // raises the error toast.
                    if (item != null && item instanceof ProjectBean) {
                        ProjectBean project = (ProjectBean) item;
                        text = project.getProjectID();
                        String projectName = project.getProjectName();
                        this.showToast(projectName, "");
                        // Projects are deleted by ID with request type 101, and stations with 104,
                        // both under command 1028.
                        this.sendRequest(1028, 101, text);
                    } else {
                        text = ctx.getString(R.string.project_error_key4);
                        this.showToast(text, "");
                    }
                }
                break;
            case 3:
                break;
            case 4:
                if (confirmed) {
                    if (item != null && item instanceof StationBean) {
                        StationBean station = (StationBean) item;
                        text = station.getStationID();
                        String stationName = station.getStationName();
                        this.showToast(stationName, "");
                        this.sendRequest(1028, 104, text);
                    } else {
                        text = ctx.getString(R.string.project_error_key4);
                        this.showToast(text, "");
                    }
                }
        }
    }

    /**
     * The same requestType goes to both ProjectCreateTask and ProjectDeleteObserver; the task runs
     * on the IO scheduler and its result is observed on the main thread.
     */
    private void sendRequest(int command, int requestType, String id) {
        this.showProgress();
        Observable.create(new ProjectCreateTask(this, command, requestType, id)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProjectDeleteObserver(this, requestType));
    }

    @Override
    public void handlePopup(Context ctx, PopupWindow window, int viewId) {
        // The popup is closed before the new screen starts, whichever action was picked.
        if (window != null) {
            if (window.isShowing()) {
                window.dismiss();
            }
        }

        Intent
                intent = new Intent();
        intent.setClass(ctx, ProjectPropertyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isMainActivity", false);
        String projectId;
        ProjectBean
                project = this.selectedProject;
        switch (viewId) {
            // Add uses FunctionType 11 with the selected project. When none has been chosen, a
            // placeholder is built that uses selectedProjectId for both of its first two
            // constructor arguments.
            case R.id.actionAdd:
                if (project == null) {
                    projectId = this.selectedProjectId;
                    project = new ProjectBean(projectId, projectId, "");
                }

                intent.putExtra("FunctionType", 11);
                intent.putExtra("ProjectBean", project);
                ctx.startActivity(intent);
                return;
            // Import uses FunctionType 12 with the first filtered project rather than the selected
            // one, falling back to a placeholder that holds only selectedProjectId.
            case R.id.actionImport:
                if (this.projects != null && this.projects.size() > 0) {
                    project = this.projects.get(0);
                } else {
                    project = new ProjectBean(this.selectedProjectId, "", "");
                }
                intent.putExtra("FunctionType", 12);
                intent.putExtra("ProjectBean", project);
                ctx.startActivity(intent);
                return;
            // The project action opens FunctionType 10 with the same selected-or-placeholder rule
            // as add; any other view ID starts nothing.
            case R.id.actionProject:
                if (project == null) {
                    projectId = this.selectedProjectId;
                    project = new ProjectBean(projectId, projectId, "");
                }
                intent.putExtra("FunctionType", 10);
                intent.putExtra("ProjectBean", project);
                ctx.startActivity(intent);
        }
    }

    /**
     * One listener covers station and project create and modify events on the bus.
     */
    private void registerListeners(EventListener listener) {
        EventBus.getInstance().register("ontech.smart.cloud.system.station.modify", listener);
        EventBus.getInstance().register("ontech.smart.cloud.system.station.create", listener);
        EventBus.getInstance().register("ontech.smart.cloud.system.project.create", listener);
        EventBus.getInstance().register("ontech.smart.cloud.system.project.modify", listener);
    }
}
