/*
 * Shows the entries under one project, passed in the "ProjectBean" extra, in a pull-to-refresh
 * list backed by ProjectStationAdapter. initViews builds the title bar and list, shows a progress
 * dialog, and calls loadData. loadData checks the network and then runs an RxJava chain whose
 * subscriber, error mapper and observer receive only this activity. They therefore work through
 * its package-private fields and through dismissProgress and completeRefreshDelayed. The right bar
 * opens the project edit screen for the same project.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.adapter3.ProjectStationAdapter;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.DateUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mivania.libdialog.dialog.EProgressDialog;

public class ProjectAuthLeafProjectActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * The application context, set in initViews and used for strings, resources and intents. It is
     * null until then, so nothing that reads it may run earlier.
     */
    Context context = null;
    /**
     * May be null when the extra is missing. The title then stays empty and the edit screen still
     * receives null.
     */
    ProjectBean project = null;
    private EProgressDialog progressDialog = null;
    PullToRefreshListView listView = null;
    ProjectStationAdapter adapter = null;
    /**
     * Reset to 1 on pull-down. Pull-up never advances it.
     */
    int page = 1;
    private final int maxValue = 1000000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leaf_project_manager_ui;
    }

    /**
     * Only hides the dialog. Unlike the account screen, refreshTask is scheduled separately
     * through completeRefreshDelayed.
     */
    final void dismissProgress(){
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }
    /**
     * Created with this activity. completeRefreshDelayed posts it one second after a load ends or
     * a pull-up happens.
     */
    private Runnable refreshTask = new ProjectAuthLeafRefreshTask(this);
    /**
     * With no network, it shows a toast, schedules refreshTask and hides the dialog without
     * sending a request. This screen does no null check on the project before querying.
     */
    final void loadData(){
        boolean networkUnavailable = checkNetworkUnavailable();
        if (networkUnavailable){
            showToast(context.getString(R.string.no_network_data), "");
            completeRefreshDelayed();
            dismissProgress();
            return;
        }
        // The work runs on the io scheduler. onErrorReturn turns failures into a value, so the
        // observer is called on the main thread either way.
        Observable.create(new ProjectAuthLeafListSubscribe(this))
                .onErrorReturn(new ProjectAuthLeafErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProjectAuthLeafObserver(this));
    }
    /**
     * Package-private so the helper classes can call it. It does nothing before listView is
     * assigned.
     */
    final void completeRefreshDelayed(){
        if (listView != null) {
            listView.getRefreshableView().postDelayed(refreshTask, 1000);
        }
    }
    private void showProgress() {
        if (progressDialog != null){
            progressDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.item_left_layout:{
                finish();
                break;
            }
            // Opens the project edit screen with function type 3 and the current project. The
            // new-task flag is required because it starts from the application context.
            case R.id.item_right_layout:{
                Intent intent = new Intent();
                intent.setClass(context, ProjectEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("FunctionType", 3);
                intent.putExtra("ProjectBean", project);
                context.startActivity(intent);

                break;
            }
        }
    }

    /**
     * Hides the progress dialog when the activity is destroyed, so it is not left showing after
     * the activity's window is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
    }

    /**
     * Unlike the account screen, the adapter's list is not cleared here. Only the page is reset
     * before reloading.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        showProgress();

        page = 1;
        loadData();
        if (refreshView != null) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.nowDateTime());
        }
    }

    /**
     * Pull-up loads nothing and only schedules refreshTask.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        completeRefreshDelayed();
    }

    @Override
    protected void initViews() {
        // Uses the application-wide context, not the activity, for resources and for the intents
        // started in onClick.
        context = EApplication.getInstance().getApplicationContext();
        project = (ProjectBean)getIntent().getSerializableExtra("ProjectBean");

        RelativeLayout back_ll = (RelativeLayout) findViewById(R.id.item_left_layout);
        RelativeLayout right_ll = (RelativeLayout) findViewById(R.id.item_right_layout);
        back_ll.setVisibility(View.VISIBLE);
        back_ll.setOnClickListener(this);

        ImageView rightImg = (ImageView)findViewById(R.id.item_right_img);
        rightImg.setImageResource(R.drawable.configuration_switch);
        rightImg.setVisibility(View.VISIBLE);
        right_ll.setVisibility(View.VISIBLE);
        right_ll.setOnClickListener(this);

        int margin_right = (int) context.getResources().getDimension(mivania.libdialog.R.dimen.x12);
        // Fresh parameters replace the back icon's own layout parameters, with a left margin of
        // the library dimension.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin_right, 0, 0, 0);
        ImageView backImg = (ImageView)findViewById(R.id.item_left_img);
        backImg.setImageResource(R.drawable.back_listview);
        backImg.setVisibility(View.VISIBLE);
        backImg.setLayoutParams(params);

        TextView stationNameText = (TextView) findViewById(R.id.item_left_txt);
        stationNameText.setVisibility(View.GONE);
        TextView titleText = (TextView) findViewById(R.id.item_center_txt);
        titleText.setText(this.project == null ? "" : this.project.getProjectName());

        // Shown right away. loadData's no-network exit or its observer is left to hide it.
        progressDialog = new EProgressDialog(this, "", false, true);
        showProgress();

        listView = (PullToRefreshListView)findViewById(R.id.main_listview);
        listView.setOnRefreshListener(this);
        // The adapter starts with no data list, so rows appear only after a load result arrives.
        adapter = new ProjectStationAdapter(context, R.layout.layout_list_project_leaf, null);
        listView.setAdapter(adapter);

        loadData();
    }

}
