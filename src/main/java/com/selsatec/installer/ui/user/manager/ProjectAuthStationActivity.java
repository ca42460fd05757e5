/*
 * Lists the stations of the project passed in the "ProjectBean" extra. On open, it fills the list
 * straight from the bean's station list without a request. A pull-down reloads through an RxJava
 * chain whose helper classes receive only this activity and act through its package-private fields
 * and methods. The right bar opens the station screen with a new StationBean seeded with the
 * project ID. A missing project shows an error dialog both on open and on pull-down, and blocks
 * any request.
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
import com.selsatec.installer.adapter3.StationAdapter;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.ResourceUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;

public class ProjectAuthStationActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * The application context, set in initViews. The strings, the error dialog text and the
     * station intent all read it.
     */
    Context context = null;
    /**
     * Can be null if the extra is missing. initViews and onPullDownToRefresh both test for that
     * before using it.
     */
    ProjectBean project = null;
    private EProgressDialog progressDialog = null;
    PullToRefreshListView listView = null;
    StationAdapter adapter = null;
    /**
     * Reset to 1 on each pull-down, and never advanced here.
     */
    int page = 1;
    private final int maxValue = 1000000;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_station_manager_ui;
    }

    final void dismissProgress(){
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }
    /**
     * Posted one second after completeRefreshDelayed is called, whether from a no-network exit or
     * a pull-up.
     */
    private Runnable refreshTask = new ProjectAuthStationRefreshTask(this);
    /**
     * Called only from pull-down here, after the project null check, so a load always has a
     * project. With no network it schedules refreshTask and hides the dialog.
     */
    final void loadData(){
        boolean networkUnavailable = checkNetworkUnavailable();
        if (networkUnavailable){
            showToast(context.getString(R.string.no_network_data), "");
            completeRefreshDelayed();
            dismissProgress();
            return;
        }
        // The subscriber, mapper and observer get only the activity. The work runs on io and the
        // result is delivered on the main thread, with errors turned into values.
        Observable.create(new ProjectAuthGroupSubscriber(this))
                .onErrorReturn(new ProjectAuthErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProjectAuthStationObserver(this));
    }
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
            // Opens the station screen with type 0 and a new StationBean holding the project ID,
            // or "" when there is none, with the other fields fixed as written.
            case R.id.item_right_layout:{
                Intent stationIntent = new Intent(context, StationActivity.class);
                stationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                stationIntent.putExtra("type", 0);
                StationBean station =  new StationBean(project == null ? "" : project.getProjectID(), "", "",
                        2015, 0);
                stationIntent.putExtra("StationBean", station);
                startActivity(stationIntent);
                break;
            }
        }
    }

    /**
     * The progress dialog is shown first and then hidden again if the project is null. That case
     * shows the same error dialog as initViews and sends no request.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        showProgress();

        if (project == null){
            dismissProgress();
            // Joins the failure text with the message ResourceUtils returns for code -1.
            String msgInfo = context.getString(R.string.server_failure_txt) +
                    ResourceUtils.getInstance(context).getErrorMessage(context, -1);
            DialogFactory factory = new DialogFactory();
            factory.createScrollDialog(this, true, false, true, false, context.getString(R.string.hint_txt),
                    context.getString(R.string.explain_txt), "", msgInfo, false);
            return;
        }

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

    /**
     * No request is made on open: the adapter is built from the bean's own station list and the
     * dialog is hidden right away.
     */
    @Override
    protected void initViews() {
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

        progressDialog = new EProgressDialog(this, "", false, true);
        showProgress();

        listView = (PullToRefreshListView)findViewById(R.id.main_listview);
        listView.setOnRefreshListener(this);
        // With no project, it returns before any adapter is set. The refresh listener is already
        // attached, so a pull-down will then show the error dialog again.
        if (project == null){
            dismissProgress();
            String msgInfo = context.getString(R.string.server_failure_txt) +
                    ResourceUtils.getInstance(context).getErrorMessage(context, -1);
            DialogFactory factory = new DialogFactory();
            factory.createScrollDialog(this, true, false, true, false, context.getString(R.string.hint_txt),
                    context.getString(R.string.explain_txt), "", msgInfo, false);
            return;
        }
        // Whatever list the bean holds, null included, goes to the adapter as its data.
        List<StationBean> beanList = project.getStationBeanList();
        adapter = new StationAdapter(context, R.layout.project_item, beanList);
        listView.setAdapter(adapter);

        dismissProgress();
    }




}
