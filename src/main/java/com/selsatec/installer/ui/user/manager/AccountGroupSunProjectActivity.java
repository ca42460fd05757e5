/*
 * Shows the projects of the account passed in the intent as a pull-to-refresh list, and lets the
 * user open a project's stations, change its authority or remove it. initViews reads the
 * ProjectBean and UserBean extras, builds the title bar, progress dialog and ProjectAuthAdapter,
 * and then starts the first load. Loads and updates run as RxJava streams. The work runs on the io
 * scheduler, errors are mapped to values, and package-level helper classes built with this
 * activity take the result on the main thread and call back into its fields and access$ methods.
 * Every request shows the progress dialog first, and each early exit hides it and posts the
 * refresh-complete task.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.adapter3.ProjectAuthAdapter;
import com.selsatec.installer.cache.InstallerDataCache;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.service.EditCallback;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.DateUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.LoadProgressDialog;
import mivania.libdialog.dialog.MoreDialog;

/**
 * Lists the projects of a sub account and manages their authority.
 */
public class AccountGroupSunProjectActivity extends BaseActivity
        implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, ProjectAuthAdapter.OnActionListener,EditCallback {

    /**
     * Application context from EApplication, set in initViews. It is used for strings, resources
     * and the adapter, and helper classes such as ProjectActionSource and
     * ProjectGroupResultObserver read it directly because it is package-visible.
     */
    Context context = null;
    /**
     * Null until initViews creates it, so showProgress and dismissProgress do nothing if they are
     * called before then.
     */
    private LoadProgressDialog progressDialog = null;
    PullToRefreshListView listView = null;
    int pageIndex = 1;
    private final int pageLimit = 1000 * 1000;
    ProjectAuthAdapter adapter = null;
    /**
     * Emptied by clearProjects before a pull-down reload.
     */
    List<ProjectBean> projects = new ArrayList<>();
    /**
     * Filled from the intent extras "ProjectBean" and "UserBean". A null project stops
     * loadProjects and loadProject with a toast, and a null user makes authority updates send an
     * empty user id.
     */
    ProjectBean project = null;
    UserBean user = null;
    /**
     * Created once and reused, so every scheduleRefreshComplete call posts the same Runnable
     * instance.
     */
    private Runnable refreshTask = new RefreshCompleteRunnable(this);


    private void clearProjects() {
        if (null != projects && projects.size() > 0) {
            projects.clear();
        }
    }

    private void showProgress() {
        if (null != progressDialog) {
            progressDialog.show();
        }
    }

    final void dismissProgress() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    /**
     * Loads the projects.
     */
    private void loadProjects() {
        showProgress();
        // The network is checked before the project. Either failure shows a toast, posts the
        // refresh-complete task and hides the dialog that was just shown, so no exit path leaves
        // it open.
        if (checkNetworkUnavailable()) {
            showToast(context.getString(R.string.str_network_unavailable), "");
            scheduleRefreshComplete();
            dismissProgress();
            return;
        }
        if (null == project) {
            showToast(context.getString(R.string.str_project_unavailable), "");
            scheduleRefreshComplete();
            dismissProgress();
            return;
        }
        // ProjectListSubscriber runs on the io scheduler, and any error becomes the code -1100
        // through ProjectGroupErrorMapper. ProjectGroupResultObserver gets the Integer on the main
        // thread, shows a toast for a non-zero code, and then calls loadProject for the current
        // project.
        Observable.create(new ProjectListSubscriber(this)).
                // Just for error handling.
                onErrorReturn(new ProjectGroupErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProjectGroupResultObserver(this));
    }

    /**
     * Posts refreshTask to the list's inner ListView with a one-second delay. It does nothing
     * until initViews has set listView.
     */
    final void scheduleRefreshComplete() {
        if (null != listView) {
            listView.getRefreshableView().postDelayed(this.refreshTask, 1000);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }


    /**
     * A pull-down always does a full reload through loadProjects, even when cached projects exist.
     * The last-updated label is stamped when the pull starts, before any data arrives.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        showProgress();
        clearProjects();
        pageIndex = 1;
        loadProjects();
        if (null != refreshView) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.nowDateTime());
        }
    }

    /**
     * A pull-up fetches nothing and only posts the refresh-complete task after one second.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        scheduleRefreshComplete();
    }

    /**
     * Package-level hook that lets ProjectGroupResultObserver, a separate class, call the private
     * loadProject.
     */
    static void access$4800(AccountGroupSunProjectActivity activity, ProjectBean bean) {
        activity.loadProject(bean);
    }

    /**
     * Opens a bottom MoreDialog for one project with cancel and delete labels. Its
     * MoreDialogClickListener is given this activity and the project.
     */
    private void showMoreDialog(final ProjectBean projectBean) {
        final int moreDialogStyle = R.style.bottomDialog;
        final int moreDialogOperation = 2;
        MoreDialog moreDialog = new MoreDialog(AccountGroupSunProjectActivity.this,
                moreDialogStyle, moreDialogOperation,
                new MoreDialogClickListener(this,projectBean),
                context.getString(R.string.str_cancel),
                context.getString(R.string.str_project_delete));

        moreDialog.setContentView(R.layout.layout_user_more);
        Window window = moreDialog.getWindow();

        window.setWindowAnimations(R.style.bottomDialogAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window spans the full width at content height and is offset down by the full display
        // height, which places the sheet against the bottom edge.
        params.x = 0;
        params.y = getWindowManager().getDefaultDisplay().getHeight();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        moreDialog.onWindowAttributesChanged(params);
        moreDialog.setCanceledOnTouchOutside(true);
        moreDialog.show();
    }


    /**
     * Runs the whole setup: the title bar, the progress dialog, which is shown before the list
     * exists, the list and adapter, and then a first load whose path depends on the shared cache.
     */
    @Override
    protected void initViews() {
        context = EApplication.getInstance().getApplicationContext();
        Intent intent = getIntent();
        // These keys match the extras onAction puts into the intent for
        // AccountSubProjectStationActivity.
        project = (ProjectBean) intent.getSerializableExtra("ProjectBean");
        user = (UserBean) intent.getSerializableExtra("UserBean");
        RelativeLayout btnBack = (RelativeLayout) findViewById(R.id.rl_back);
        RelativeLayout btnRight = (RelativeLayout) findViewById(R.id.rl_right);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        ImageView backIcon = (ImageView) findViewById(R.id.iv_back);
        backIcon.setImageResource(R.drawable.icon_back);
        backIcon.setVisibility(View.VISIBLE);
        // The right button is invisible but still gets the click listener. onClick reacts only to
        // rl_back.
        btnRight.setVisibility(View.INVISIBLE);
        btnRight.setOnClickListener(this);
        ImageView imageViewRight = (ImageView) findViewById(R.id.iv_right);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left margin is the x12 dimension in pixels, truncated to a whole number by the int
        // cast.
        layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.x12), 0, 0, 0);
        imageViewRight.setImageResource(R.drawable.icon_add);
        imageViewRight.setVisibility(View.VISIBLE);

        imageViewRight.setLayoutParams(layoutParams);
        TextView textViewRight = (TextView) findViewById(R.id.tv_right);
        textViewRight.setVisibility(View.GONE);
        TextView textViewTitle = (TextView) findViewById(R.id.tv_title);
        textViewTitle.setText(context.getString(R.string.str_email_authorization));

        progressDialog = new LoadProgressDialog(this, 3, false, false);
        showProgress();

        listView = (PullToRefreshListView) findViewById(R.id.ptr_list);
        listView.setOnRefreshListener(this);
        adapter = new ProjectAuthAdapter(context, R.layout.item_project_auth, null);
        listView.setAdapter(adapter);
        adapter.setActionListener(this);
        // With cached projects, only the current project is refreshed. With an empty or missing
        // cache, loadProjects runs and its observer then calls loadProject as well, so both paths
        // end in loadProject.
        List<ProjectBean> cachedProjects = InstallerDataCache.getInstance().getProjects();
        if (cachedProjects != null && cachedProjects.size() > 0) {
            // Projects are cached: refresh the current one only.
            loadProject(project);
        } else {
            // Cache is empty.
            loadProjects();
        }
    }

    /**
     * Package-level hook that lets another class in this package reach the private
     * handleAuthorityAction.
     */
    static void access$4900(AccountGroupSunProjectActivity activity, int operation, ProjectBean bean) {
        activity.handleAuthorityAction(operation, bean);
    }

    /**
     * Just refresh data for one project.
     */
    private void loadProject(ProjectBean proj){
        // Same guards as loadProjects except that there is no network check. A null project stops
        // here with a toast and the refresh-complete task.
        showProgress();
        if (null == proj) {
            showToast(context.getString(R.string.str_project_unavailable), "");
            scheduleRefreshComplete();
            dismissProgress();
            return;
        }
        // ProjectQuerySubscriber queries the given project on the io scheduler,
        // ProjectListErrorFunction turns errors into a value, and ProjectListCallback takes the
        // result on the main thread.
        Observable.create(new ProjectQuerySubscriber(this,proj)).
                onErrorReturn(new ProjectListErrorFunction(this)).subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ProjectListCallback(this));
    }


    /**
     * Only ProjectBean items are acted on. A null item shows a toast, and action types other than
     * 1, 2 and 3 do nothing.
     */
    @Override
    public <T> void onAction(int actionType, int operation, T t) {
        if (null == t) {
            showToast(context.getString(R.string.str_project_unavailable), "");
            return;
        }
        if (t instanceof ProjectBean) {
            ProjectBean item = (ProjectBean) t;
            switch (actionType) {
                case 1: // Common operation.
                    Intent intent = new Intent(context, AccountSubProjectStationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("ProjectBean", item);
                    intent.putExtra("UserBean", user);
                    startActivity(intent);
                    break;
                case 2: // Remove authority of the sub project.
                    showMoreDialog(item);
                    break;
                // The prompt is str_remove_sure followed by "[ name ]?". The item and this
                // activity are passed as the callback, and handleEdit turns a confirmation
                // carrying a ProjectBean into updateProjectAuthority(2, item).
                case 3:
                    // Show delete operation dialog.
                    String message = context.getString(R.string.str_remove_sure) + "[ " + item.getProjectName() + " ]?";
                    DialogFactory factory = new DialogFactory();
                    factory.createAlertDialog(this,
                            1,
                            true,
                            true,
                            "",
                            "",
                            true,
                            context.getString(R.string.str_authority_delete),
                            message,
                            -1,
                            -1,
                            item,this);
                    break;
            }
        }
    }

    /**
     * Handle action for authority management.
     */
    private void handleAuthorityAction(final int operation, ProjectBean item) {
        if (null == item) {
            showToast(context.getString(R.string.str_project_unavailable), "");
            return;
        }
        // Operation 0 targets authority 0 and operation 1 targets authority 1. If the project
        // already has that value, only a toast is shown and no request is sent. For example, a
        // project with authority 1 and operation 0 calls updateProjectAuthority(0, item). Other
        // operations are ignored.
        switch (operation) {
            case 0: // When user clicks 公开, show prompt toast.
                if (item.getAuthority() == 0) {
                    showToast(context.getString(R.string.str_mgt_public), "");
                } else {
                    updateProjectAuthority(0, item);
                }
                break;
            case 1: // When user clicks 授权, show prompt toast.
                if (item.getAuthority() == 1) {
                    showToast(context.getString(R.string.str_mgt_private), "");
                } else {
                    updateProjectAuthority(1, item);
                }
                break;
        }
    }

    /**
     * Authorize to current project.
     */
    private void updateProjectAuthority(final int operation, ProjectBean itemBean) {
        // The network is checked first, then the item. Each early return hides the dialog shown
        // here and posts the refresh-complete task.
        showProgress();
        if (checkNetworkUnavailable()) {
            showToast(context.getString(R.string.str_network_unavailable), "");
            scheduleRefreshComplete();
            dismissProgress();
            return;
        }
        if (null == itemBean) {
            showToast(context.getString(R.string.str_project_unavailable), "");
            scheduleRefreshComplete();
            dismissProgress();
            return;
        }
        // The request is built on a copy, so setting the authority and user id leaves the list
        // item unchanged. The untouched original goes to GroupAuthorityCallback.
        final ProjectBean itemWrapper = new ProjectBean(itemBean.getProjectID(),
                itemBean.getProjectName(),
                itemBean.getGroupID(),
                itemBean.getAreaID(),
                itemBean.getNode(),
                itemBean.getCreateTime(),
                itemBean.getAddress(),
                itemBean.getComment(),
                itemBean.getAuthority(),
                itemBean.getStationBeanList());
        // Operation 1 sends action 24, sub type 2, authority 1 and the user's id. Operation 2
        // sends 8/3 with the copy's authority left as it was. Any other operation keeps 24/2, but
        // then neither the authority nor the user id is set on the copy.
        int subType = 2,actionType = 24;
        switch (operation) {
            case 0:
            case 1:
                itemWrapper.setAuthority(operation);
                itemWrapper.setUserId(null != user ? user.getUserID() : "");
                actionType = 24;
                subType = 2;
                break;
            case 2: // Remove the authority.
                actionType = 8;
                subType = 3;
                break;
        }
        // Action consumer for authority management operation.
        Observable.create(new ProjectActionSource(this,actionType,subType, itemWrapper)).
                onErrorReturn(new ErrorCodeMapper(this)).subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new GroupAuthorityCallback(this,operation,itemBean));
    }

    /**
     * Acts only on operation 1 with clicked true and a ProjectBean, and ignores everything else,
     * including clicked false. The context parameter hides the field of the same name.
     */
    @Override
    public <T> void handleEdit(Context context, int operation, int type, int position, T t, EditText content, boolean clicked) {
        if (operation == 1 && clicked) {// Delete dialog confirmed.
            if (t instanceof ProjectBean) {
                updateProjectAuthority(2, (ProjectBean) t);
            }
        }
    }
}
