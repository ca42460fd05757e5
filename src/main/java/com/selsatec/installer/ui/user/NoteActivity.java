/*
 * Shows a pull-to-refresh list of notes of one type, chosen by the noteType intent extra, which
 * also picks the title. loadNotes checks the network, then runs NoteQueryTask on an io thread,
 * turns any stream error into a value through NoteErrorMapper, and hands the result to
 * NoteListCallback on the main thread. The package-private fields notes, startDate, endDate,
 * pageSize and pageNumber can be reached by those helpers, which receive this activity. A
 * pull-down resets the page and the dates, while a pull-up loads again with the current values.
 * dismissProgress also schedules the end of the refresh animation.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.adapter.NoteAdapter;
import com.selsatec.installer.entity.NoteBean;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.NetworkUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.LoadProgressDialog;

public class NoteActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private Context context;
    /**
     * The same list instance is handed to NoteAdapter, so changes to it are what the list
     * displays.
     */
    List<NoteBean> notes = new ArrayList<>();
    private LoadProgressDialog progressDialog = null;
    TextView backToTopView = null;
    PullToRefreshListView listView = null;
    NoteAdapter noteAdapter = null;
    String startDate = "";
    String endDate = "";
    /**
     * Page size of 10; pageNumber starts at 1 and is set back to 1 on pull-down.
     */
    int pageSize = 10;
    int pageNumber = 1;

    //消息类型
    int noteType = 1;

    /**
     * Posted by finishRefresh, 1000 ms after each dismissProgress call.
     */
    private Runnable refreshDoneTask = new NoteRefreshTask(this);

    /**
     * Offline, the method shows a toast and calls dismissProgress, which also ends the refresh
     * state; no request is made.
     */
    private void loadNotes() {
        showProgress();

        Context context = getApplicationContext();

        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(context.getString(R.string.network_not_connected), "");
            dismissProgress();
            return;
        }

        // onErrorReturn still applies to errors thrown by the task on the io thread, so
        // NoteListCallback receives a value rather than an error.
        Observable.create(new NoteQueryTask(this, context))
                .onErrorReturn(new NoteErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoteListCallback(this, context));

    }

    private void finishRefresh() {
        if (null != listView) {
            listView.getRefreshableView().postDelayed(refreshDoneTask, 1000);
        }
    }

    /**
     * The isShowing check keeps repeated calls harmless; for example, initViews shows the dialog
     * and loadNotes then calls show again.
     */
    private void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private AbsListView.OnScrollListener scrollListener = new NoteScrollListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //标题布局
            case R.id.layout_back:
                finish();
                break;

            // setSelection(0) acts on the inner ListView that the pull-to-refresh wrapper holds.
            case R.id.back_to_top:
                //回到顶部
                if (listView != null) {
                    listView.getRefreshableView().setSelection(0);
                }
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note;
    }

    @Override
    protected void initViews() {
        context = EApplication.getInstance().getApplicationContext();

        Intent intent = getIntent();

        // When the extra is missing, the default of 1 applies.
        noteType = intent.getIntExtra("noteType", 1);

        //标题布局
        RelativeLayout headBackLayout = (RelativeLayout) findViewById(R.id.layout_back);
        RelativeLayout headRightLayout = (RelativeLayout) findViewById(R.id.layout_right);

        headBackLayout.setVisibility(View.VISIBLE);
        //设置返回按钮的监听
        headBackLayout.setOnClickListener(this);

        headRightLayout.setVisibility(View.INVISIBLE);

        //设置标题
        TextView headTitleLabel = (TextView) findViewById(R.id.label_center_title);
        //名称
        String titleText = context.getString(R.string.gateway);
        // Code 1 gives the setting_bluetooth title, 3 gives gateway and 7 gives
        // user_center_note_elock; any other value keeps the gateway title set above.
        switch (noteType) {
            case 1:
                titleText = context.getResources().getString(
                        R.string.setting_bluetooth);
                break;
            case 3:
                titleText = context.getString(R.string.gateway);
                break;
            case 7:
                titleText = context.getResources().getString(
                        R.string.user_center_note_elock);
                break;
        }
        //设置名称
        headTitleLabel.setText(titleText);

        // Arguments 3, false, false; the dialog is shown before the list is set up and the first
        // load starts.
        progressDialog = new LoadProgressDialog(this,
                3, false, false);
        showProgress();

        backToTopView = (TextView) findViewById(R.id.back_to_top);
        backToTopView.setOnClickListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.device_note_list);
        // The list gets both the scroll listener and this activity as its refresh listener.
        listView.setOnScrollListener(scrollListener);
        listView.setOnRefreshListener(this);
        noteAdapter = new NoteAdapter(context,
                R.layout.item_note, notes);

        listView.setAdapter(noteAdapter);

        // The first load uses getPastDate(200) as the start and the current time as the end.
        startDate = NetworkUtils.getPastDate(200); // 之前
        endDate = DateUtils.nowDateTime();// 然后
        loadNotes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        dismissProgress();
        if (noteAdapter != null) {
            // Clears the adapter's expanded state when the screen is torn down.
            noteAdapter.clearExpanded();
        }

    }

    /**
     * Sets pageNumber back to 1 and starts the window at getPastDate(100), a different argument
     * from the 200 used in initViews.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 刷新
        pageNumber = 1; //重置为第一页
        startDate = NetworkUtils.getPastDate(100); // 之前
        endDate = DateUtils.nowDateTime();// 然后
        loadNotes();

        if (refreshView != null) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                    DateUtils.nowDateTime());
        }
    }

    /**
     * pageNumber and the dates are not changed here, so the load uses whatever values they
     * currently hold.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 加载更多
        loadNotes();

        if (refreshView != null) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                    DateUtils.nowDateTime());
        }

    }

    /**
     * Always schedules finishRefresh too, so each call also ends a running pull state 1000 ms
     * later.
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        finishRefresh();
    }
}
