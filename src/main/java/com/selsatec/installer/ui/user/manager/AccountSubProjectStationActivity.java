/*
 * Lists the stations of the project passed in the intent in a pull-to-refresh list backed by
 * StationListAdapter. Loads run as RxJava streams on the io scheduler, with results delivered on
 * the main thread to helper classes constructed with this activity. initViews always does a full
 * station load. Adapter operations open a bottom MoreDialog or a delete confirmation, and
 * authority changes go through updateStationAuthority, which sends a modified copy of the station.
 * Each request shows the progress dialog first, and every early exit hides it and posts the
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
import com.selsatec.installer.adapter3.StationListAdapter;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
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

public class AccountSubProjectStationActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>,StationListAdapter.OperationListener, EditCallback {
    /**
     * Application context set in initViews and used for strings, resources and the adapter. It is
     * package-visible, so the helper classes built with this activity can read it.
     */
    Context context = null;
    /**
     * Null until initViews creates it, so showProgress and dismissProgress do nothing before then.
     */
    private LoadProgressDialog progressDialog = null;
    PullToRefreshListView listView = null;
    int pageIndex = 1;
    private final int pageLimit = 1000 * 1000;
    StationListAdapter adapter = null;
    /**
     * Emptied by clearStations before a pull-down reload.
     */
    List<StationBean> stations = new ArrayList<>();
    /**
     * Read from the same "ProjectBean" and "UserBean" extras the project screen puts into its
     * intent. A null project stops loadStations with a toast, and a null user makes authority
     * changes send an empty user id.
     */
    ProjectBean project = null;
    UserBean user = null;
    /**
     * One Runnable reused by every scheduleRefreshComplete call.
     */
    private Runnable refreshTask = new RefreshCompleteRunnable2(this);


    @Override
    protected int getLayoutId() {
        // Layout resource of this screen.
        return R.layout.activity_account_sub_project_station;
    }


    final void dismissProgress() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }


    /**
     * Reloads the list.
     */
    private void loadStations() {
        showProgress();
        // The network is checked before the project. Either failure shows a toast, posts the
        // refresh-complete task and hides the dialog just shown.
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
        // AccountStationSubscriber runs on the io scheduler, StationErrorFunction turns errors
        // into a value, and StationListCallback takes the result on the main thread.
        Observable.create(new AccountStationSubscriber(this)).
                // Just for error handling.
                        onErrorReturn(new StationErrorFunction(this)).subscribeOn(Schedulers.io()).
                        unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new StationListCallback(this));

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

    private void showProgress() {
        if (null != progressDialog) {
            progressDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * A pull-down always does a full reload. The last-updated label is stamped when the pull
     * starts, not when the data arrives.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        showProgress();
        clearStations();
        pageIndex = 1;
        loadStations();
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
     * Package-level hook that lets another class in this package reach the private
     * handleAuthorityAction.
     */
    static void access$4900(AccountSubProjectStationActivity activity, int operation, StationBean bean) {
        activity.handleAuthorityAction(operation, bean);
    }

    private void handleAuthorityAction(final int operation, StationBean item) {
        if (null == item) {
            showToast(context.getString(R.string.str_project_unavailable), "");
            return;
        }
        // Operation 0 targets authority 0 and operation 1 targets authority 1. A station that
        // already has that value only gets a toast. For example, authority 0 with operation 1
        // calls updateStationAuthority(1, item). Other operations are ignored.
        switch (operation) {
            case 0: // When user clicks 公开, show prompt toast.
                if (item.getAuthority() == 0) {
                    showToast(context.getString(R.string.str_mgt_public), "");
                } else {
                    updateStationAuthority(0, item);
                }
                break;
            case 1: // When user clicks 授权, show prompt toast.
                if (item.getAuthority() == 1) {
                    showToast(context.getString(R.string.str_mgt_private), "");
                } else {
                    updateStationAuthority(1, item);
                }
                break;
        }
    }

    /**
     * The null and size checks make this a no-op when there is nothing to clear.
     */
    final void clearStations() {
        if (null != stations && stations.size() > 0) {
            stations.clear();
        }
    }


    /**
     * There is no cache check here, so the first load is always the full loadStations.
     */
    @Override
    protected void initViews() {
        context = EApplication.getInstance().getApplicationContext();
        Intent intent = getIntent();
        project = (ProjectBean) intent.getSerializableExtra("ProjectBean");
        user = (UserBean) intent.getSerializableExtra("UserBean");
        RelativeLayout btnBack = (RelativeLayout) findViewById(R.id.rl_back);
        RelativeLayout btnRight = (RelativeLayout) findViewById(R.id.rl_right);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        ImageView backIcon = (ImageView) findViewById(R.id.iv_back);
        backIcon.setImageResource(R.drawable.icon_back);
        backIcon.setVisibility(View.VISIBLE);
        // The right button is hidden but keeps the click listener. onClick reacts only to rl_back.
        btnRight.setVisibility(View.INVISIBLE);
        btnRight.setOnClickListener(this);
        ImageView imageViewRight = (ImageView) findViewById(R.id.iv_right);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left margin is the x12 dimension in pixels, truncated by the int cast.
        layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.x12), 0, 0, 0);
        imageViewRight.setImageResource(R.drawable.icon_add);
        imageViewRight.setVisibility(View.VISIBLE);

        imageViewRight.setLayoutParams(layoutParams);
        TextView textViewRight = (TextView) findViewById(R.id.tv_right);
        textViewRight.setVisibility(View.GONE);
        TextView textViewTitle = (TextView) findViewById(R.id.tv_title);
        textViewTitle.setText(context.getString(R.string.str_authorization));

        progressDialog = new LoadProgressDialog(this, 3, false, false);
        showProgress();

        listView = (PullToRefreshListView) findViewById(R.id.ptr_list);
        listView.setOnRefreshListener(this);
        adapter = new StationListAdapter(context, R.layout.item_project_list, null);
        listView.setAdapter(adapter);
        adapter.setOperationListener(this);
        loadStations();
    }

    /**
     * Only StationBean items are acted on. A null item shows a toast, and operations other than 2
     * and 3 do nothing.
     */
    @Override
    public <T> void onOperation(int operation, int type, T t) {
        if (t == null) {
            showToast(context.getString(R.string.str_project_unavailable), "");
            return;
        }
        if (t instanceof StationBean) {
            StationBean item = (StationBean) t;
            switch (operation) {
                case 2: // Remove authority of the current sub project.
                    showMoreDialog(item);
                    break;
                // The prompt is str_remove_sure_station followed by "[ station name ]?". This
                // activity is passed as the callback, and handleEdit turns a confirmation carrying
                // a StationBean into updateStationAuthority(2, item).
                case 3:
                    // Show delete operation dialog.
                    String message = context.getString(R.string.str_remove_sure_station) + "[ " + item.getStationName() + " ]?";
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
                            item, this);
                    break;
            }
        }
    }

    /**
     * Opens a bottom MoreDialog for one station with cancel and delete labels, and gives
     * MoreDialogClickListener2 this activity and the station.
     */
    private void showMoreDialog(final StationBean stationBean) {
        final int moreDialogStyle = R.style.bottomDialog;
        final int moreDialogOperation = 2;
        MoreDialog moreDialog = new MoreDialog(AccountSubProjectStationActivity.this,
                moreDialogStyle, moreDialogOperation,
                new MoreDialogClickListener2(this,stationBean),
                context.getString(R.string.str_cancel),
                context.getString(R.string.str_project_delete));

        moreDialog.setContentView(R.layout.layout_user_more);
        Window window = moreDialog.getWindow();

        window.setWindowAnimations(R.style.bottomDialogAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width at content height, offset down by the full display height so the sheet sits
        // against the bottom edge.
        params.x = 0;
        params.y = getWindowManager().getDefaultDisplay().getHeight();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        moreDialog.onWindowAttributesChanged(params);
        moreDialog.setCanceledOnTouchOutside(true);
        moreDialog.show();
    }

    /**
     * Changes the authority of the given station.
     */
    private void updateStationAuthority(final int operation, StationBean itemBean) {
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
        // The request is built on a copy, so the new authority and user id do not touch the list
        // item. The original itemBean is what StationAuthCallback receives.
        final StationBean stationBeanWrapper = new StationBean(itemBean.getStationName(),
                itemBean.getStationID(),
                itemBean.getProjectID(),
                itemBean.getStartAnalyze(),
                itemBean.getCarbonCoefficient(),
                itemBean.getLanguage(),
                itemBean.getStationElectricType(),
                itemBean.getElectricIndustry(),
                itemBean.getStructureArea(),
                itemBean.getHaveCoilIn(),
                itemBean.getLongitude(),
                itemBean.getLatitude(),
                itemBean.getStationAddress(),
                itemBean.getStationPath(),
                itemBean.getComment(),
                itemBean.getStationState(),
                itemBean.getAlarm(),
                itemBean.getAuthority());
        // 0 or 1 sends 24/4 with the new authority and the user's id. 2 sends 8/5. Other
        // values keep 24/2.
        int subType = 2, actionType = 24;
        switch (operation) {
            case 0:
            case 1:
                stationBeanWrapper.setAuthority(operation);
                // An empty string is sent when no user came with the intent.
                stationBeanWrapper.setUserId(null != user ? user.getUserID() : "");
                subType = 4;
                break;
            case 2: // Remove the authority.
                actionType = 8;
                subType = 5;
                break;
        }
        // Action consumer for authority management operation.
        Observable.create(new AccountStationSubscriber2(this,actionType,subType, stationBeanWrapper)).
                onErrorReturn(new ErrorCodeMapper2(this)).subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new StationAuthCallback(this,operation,itemBean));
    }

    /**
     * Only operation 1 with clicked true and a StationBean leads to removal (operation 2).
     * Anything else is ignored. The context parameter hides the field of the same name.
     */
    @Override
    public <T> void handleEdit(Context context, int operation, int type, int position, T t, EditText content, boolean clicked) {
        if (operation == 1 && clicked) {// Delete dialog confirmed.
            if (t instanceof StationBean) {
                updateStationAuthority(2, (StationBean) t);
            }
        }
    }
}
