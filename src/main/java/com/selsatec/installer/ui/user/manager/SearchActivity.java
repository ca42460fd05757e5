/*
 * Screen for searching users by id. initViews sets up the header, a pull-to-refresh list backed by
 * a UserAdapter, and a search-bar header row. Tapping the search text calls searchUsers, which
 * checks the network and then runs SearchSubscriber on the io scheduler, delivering to
 * SearchResultCallback on the main thread. Pull gestures load nothing: they set the last-updated
 * label and post refreshTask a second later to end the animation.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.adapter3.UserAdapter;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.NetworkUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mivania.libdialog.R;
import mivania.libdialog.dialog.LoadProgressDialog;

public class SearchActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Application context, set in initViews and used for strings, dimensions, the adapter and the
     * inflated header.
     */
    Context appContext = null;
    private LoadProgressDialog loadingDialog = null;
    PullToRefreshListView listView = null;
    UserAdapter adapter = null;
    EditText searchInput = null;
    /**
     * Posted by finishRefresh to close the list's refresh indicator.
     */
    private Runnable refreshTask = new SearchRefreshRunnable(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        this.appContext = EApplication.getInstance().getApplicationContext();
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.header_back_layout);
        RelativeLayout relativeLayout2 = (RelativeLayout) findViewById(R.id.header_alert_layout);
        relativeLayout.setVisibility(View.VISIBLE);
        relativeLayout.setOnClickListener(this);
        ImageView imageView = (ImageView) findViewById(R.id.image_view);
        imageView.setImageResource(R.drawable.ic_title_add);
        imageView.setVisibility(View.VISIBLE);
        relativeLayout2.setVisibility(View.INVISIBLE);
        relativeLayout2.setOnClickListener(this);
        // -2 is WRAP_CONTENT for both width and height; the left margin spaces the second title
        // icon from the first.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.setMargins((int) this.appContext.getResources().getDimension(R.dimen.x12), 0, 0, 0);
        ImageView imageView2 = (ImageView) findViewById(R.id.image_view2);
        imageView2.setImageResource(R.drawable.ic_title_more);
        imageView2.setVisibility(View.VISIBLE);
        imageView2.setLayoutParams(layoutParams);
        TextView hiddenView = (TextView) findViewById(R.id.hidden_view);
        hiddenView.setVisibility(View.GONE);
        TextView textView = (TextView) findViewById(R.id.header_title);
        textView.setText(this.appContext.getString(R.string.search));
        // The dialog is created before showLoading, which does nothing while the field is still
        // null.
        this.loadingDialog = new LoadProgressDialog(this, 3, false, false);
        showLoading();
        this.listView = (PullToRefreshListView) findViewById(R.id.list_view);
        this.listView.setOnRefreshListener(this);
        this.adapter = new UserAdapter(this.appContext, R.layout.item_user_search, null, 2);
        this.listView.isPullUpRefreshing(false);
        this.listView.getRefreshableView().setLayoutAnimation(NetworkUtils.getInstance(this.appContext).getLayoutAnimation(this.appContext));
        this.listView.getRefreshableView().startLayoutAnimation();
        this.listView.setOnRefreshListener(this);
        this.listView.setAdapter(this.adapter);
        // Search bar header placed above the result list
        View inflate = View.inflate(this.appContext, R.layout.search_header, null);
        TextView textView2 = (TextView) inflate.findViewById(R.id.text_view2);
        textView2.setVisibility(View.GONE);
        textView2.setOnClickListener(this);
        TextView textView3 = (TextView) inflate.findViewById(R.id.text_view3);
        textView3.setOnClickListener(this);
        textView3.setVisibility(View.VISIBLE);
        this.searchInput = (EditText) inflate.findViewById(R.id.search_input);
        this.searchInput.setVisibility(View.VISIBLE);
        this.searchInput.setCompoundDrawables(null, null, null, null);
        float dimension = this.appContext.getResources().getDimension(R.dimen.x40);
        this.searchInput.setText("");
        this.searchInput.setHint(this.appContext.getString(R.string.enter_user_id));
        this.searchInput.setLayoutParams(new RelativeLayout.LayoutParams(-1, (int) dimension));
        // Added as the list's first row, with the Integer 1 as its data and marked selectable.
        this.listView.getRefreshableView().addHeaderView(inflate, Integer.valueOf(1), true);
        // Setup runs synchronously, so the dialog shown above is dismissed before initViews
        // returns.
        dismissLoading();
    }

    private void showLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.show();
        }
    }

    final void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    final void finishRefresh() {
        if (this.listView != null) {
            // The 1000 ms delay keeps the refresh indicator visible for about a second before
            // refreshTask ends it.
            this.listView.getRefreshableView().postDelayed(this.refreshTask, 1000);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back_layout:
                showKeyboard(this.appContext, this.searchInput);
                finish();
                return;
            case R.id.text_view3:
                // Empty input shows a toast and sends no request; otherwise the text is searched
                // exactly as typed, without trimming.
                String obj = this.searchInput.getText().toString();
                if (TextUtils.isEmpty(obj)) {
                    showToast(this.appContext.getString(R.string.input_nothing), "");
                    return;
                }
                searchUsers(obj);
                showKeyboard(this.appContext, this.searchInput);
                return;
            default:
                return;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // The last-updated label is set only when a view is passed, but finishRefresh runs either
        // way.
        if (pullToRefreshBase != null) {
            pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.nowDateTime());
        }
        finishRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        finishRefresh();
    }

    /**
     * Loading is shown first. With no network, a toast appears and both the refresh and the
     * loading are ended without creating the stream.
     */
    void searchUsers(String str) {
        showLoading();
        if (checkNetworkUnavailable()) {
            showToast(this.appContext.getString(R.string.network_invailable), "");
            finishRefresh();
            dismissLoading();
            return;
        }
        // The request runs on the io scheduler, and results are observed on the main thread, where
        // views can be updated.
        Observable.create(new SearchSubscriber(this, str)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchResultCallback(this));
    }
}
