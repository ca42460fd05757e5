/*
 * Shows news alerts in a pull-to-refresh list inside a window sized to 90% of the screen height,
 * closed by the back header or a touch outside it. initViews fills the list from the alerts
 * AlertParser already holds and starts a fetch; each pull, up or down, calls loadNews again.
 * loadNews shows the progress dialog and checks the network. It then runs the fetch on the io
 * scheduler, and HomeNewsLoadCallback receives the results on the main thread.
 */
package com.selsatec.installer.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.adapter.AlertAdapter;
import com.selsatec.installer.e.base.AlertParser;
import com.selsatec.installer.entity.AlertMessageBean;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.NetworkUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

public class HomeNewsActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    Context appContext = null;
    PullToRefreshListView newsListView = null;
    AlertAdapter newsAdapter = null;
    List<AlertMessageBean> alertMessages = new ArrayList<>();
    /**
     * Regenerated, together with lastUpdateTime, when the views are set up and on each pull-down.
     */
    String requestNonce = "";
    String lastUpdateTime = "";
    /**
     * Reset to 1 on pull-down; pull-up leaves the current value unchanged.
     */
    int pageIndex = 1;
    private EProgressDialog progressDialog = null;
    private final int pageSize = 10;
    private Runnable refreshRunnable = new HomeNewsRefreshRunnable(this);

    public HomeNewsActivity() {
    }

    /**
     * Null-safe, so it can run from onDestroy and the offline path even if the dialog was never
     * created.
     */
    void dismissProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

    }

    /**
     * When offline, no request starts: the refresh runnable is scheduled and the dialog closes.
     * Otherwise onErrorReturn turns a failure into a value from HomeNewsErrorMapper, so the
     * callback receives an item instead of an error.
     */
    private void loadNews() {
        this.showProgress();
        if (this.checkNetworkUnavailable()) {
            this.delayStopRefresh();
            this.dismissProgress();
        } else {
            Observable.create(new HomeNewsFetchSubscriber(this)).onErrorReturn(new HomeNewsErrorMapper(this)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HomeNewsLoadCallback(this));
        }
    }

    /**
     * Posts refreshRunnable on the list view with a 1000 ms delay; nothing is posted before
     * initViews sets newsListView.
     */
    void delayStopRefresh() {
        if (this.newsListView != null) {
            this.newsListView.getRefreshableView().postDelayed(this.refreshRunnable, 1000L);
        }

    }

    /**
     * Shows the dialog only if it exists and is not already showing, so the call in loadNews,
     * right after the one in initViews, does nothing.
     */
    private void showProgress() {
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_back_layout) {
            this.finish();
            // The exit animation is set right after finish so it replaces the default transition.
            this.overridePendingTransition(R.anim.push_down_out, R.anim.push_up_in);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.dismissProgress();
        if (this.newsAdapter != null) {
            this.newsAdapter.clearExpanded();
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down starts over, with page 1, a fresh nonce and a new update time, before
        // loading.
        this.pageIndex = 1;
        this.requestNonce = NetworkUtils.createNonce(100);
        this.lastUpdateTime = DateUtils.nowDateTime();
        this.loadNews();
        if (refreshView != null) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.nowDateTime());
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.loadNews();
        if (refreshView != null) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.nowDateTime());
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // a touch outside the dialog-styled window closes it
        if (4 == event.getAction()) {
            this.finish();
            this.overridePendingTransition(R.anim.push_down_out, R.anim.push_up_in);
            // The touch is consumed here, so super.onTouchEvent does not see it.
            return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    protected void initViews() {
        this.appContext = EApplication.getInstance().getApplicationContext();
        RelativeLayout headerBackLayout = (RelativeLayout) this.findViewById(R.id.header_back_layout);
        RelativeLayout headerAlertLayout = (RelativeLayout) this.findViewById(R.id.header_alert_layout);
        headerBackLayout.setVisibility(View.VISIBLE);
        headerBackLayout.setOnClickListener(this);
        headerAlertLayout.setVisibility(View.INVISIBLE);
        TextView headerTitle = (TextView) this.findViewById(R.id.header_title);
        headerTitle.setText(EApplication.getInstance().getResources().getString(R.string.news));
        // Created before the first showProgress, which does nothing while this field is null.
        this.progressDialog = new EProgressDialog(this, "", false, true);
        this.showProgress();
        LinearLayout alertContainer = (LinearLayout) this.findViewById(R.id.alert_container);
        WindowManager wm = (WindowManager) this.appContext.getSystemService("window");
        Display d = wm.getDefaultDisplay();
        // Both the container and the window get 90% of the display height, truncated to int; a
        // 1920 px display gives 1728 px.
        alertContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) ((double) d.getHeight() * 0.9D)));
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.AlertDialogStyle3);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = -1;
        lp.height = (int) ((double) d.getHeight() * 0.9D);
        lp.gravity = 48;
        window.setAttributes(lp);
        // Lets a touch outside the window finish the activity, alongside the check in
        // onTouchEvent.
        this.setFinishOnTouchOutside(true);
        this.newsListView = (PullToRefreshListView) this.findViewById(R.id.news_list_view);
        this.newsListView.setOnRefreshListener(this);
        Context context = this.appContext;
        // The adapter starts with a copy of what AlertParser holds now, so the list has content
        // before the fetch finishes; the parser refills its own list on the io thread.
        List<AlertMessageBean> note = new ArrayList<>(AlertParser.getInstance().getWarnAlerts());
        this.newsAdapter = new AlertAdapter(context, R.layout.item_home_news, note);
        this.newsListView.setAdapter(this.newsAdapter);
        this.requestNonce = NetworkUtils.createNonce(100);
        this.lastUpdateTime = DateUtils.nowDateTime();
        this.loadNews();
    }

    @Override
    protected int getLayoutId() {
        // Called by BaseActivity.onCreate after the base layout is set, so these window flags are
        // applied on every creation, before initViews runs.
        this.getWindow().setFlags(32, 32);
        this.getWindow().setFlags(262144, 262144);
        return R.layout.activity_home_news;
    }
}
