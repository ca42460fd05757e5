/*
 * Shows one tab of alert messages as a paged pull-to-refresh list. Each load runs
 * AlertListSubscriber on an io thread and delivers its result code to AlertListObserver on the
 * main thread. Both helpers read and write this fragment's package-private fields (noteType,
 * pageIndex, alertList, startTime, endTime, adapter), so those fields are the shared state of one
 * request. Pull-down and resume reset to page 1 with a fresh time window, while pull-up asks for
 * the page after the last non-empty one. The host must implement
 * OnNotifyActivityReadMessageListener and is cast to AlertMessageActivity for loading and toasts.
 */
package com.selsatec.installer.ui.operation;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.adapter.AlertMessageAdapter;
import com.selsatec.installer.manager.AppConfig;
import com.selsatec.installer.push.StationCallbacks;
import com.selsatec.installer.entity.AlertMessageBean;
import com.selsatec.installer.entity.PushMessageBean;
import com.selsatec.installer.ui.fragment.BaseFragment2;
import com.selsatec.installer.util.DateUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;

/**
 * 告警消息Fragment
 */
public class AlertMessageFragment extends BaseFragment2 implements PullToRefreshBase.OnRefreshListener2<ListView>, AlertMessageAdapter.AlertMessageListener {
    /**
     * Application context, set in initViews; it is null before the view is created.
     */
    Context context = null;
    /**
     * Read from the "position" argument. It decides noteType and is reported to the host on
     * destroy.
     */
    int position = 0; //当前页的位置
    private EProgressDialog progressDialog = null;
    PullToRefreshListView listView = null;
    AlertMessageAdapter adapter = null;
    /**
     * The 1-based page to request next. AlertListObserver increments it only after a non-empty
     * page.
     */
    int pageIndex = 1;
    private final int pageSize = 10;

    String startTime = "";//开始时间
    String endTime = "";//结束时间
    /**
     * The same list instance is handed to the adapter and refilled in place by the observer.
     */
    List<AlertMessageBean> alertList = new ArrayList<>();
    /**
     * AlertListSubscriber overwrites this from position before each request.
     */
    int noteType = 4;

    private OnNotifyActivityReadMessageListener listener = null;
    private PushMessageBean pushMessage = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time rather than when onDestroyViewLazy first calls the listener.
        try {
            listener = (OnNotifyActivityReadMessageListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnNotifyActivityReadMessageListener");
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        try {
            setContentView(R.layout.fragment_alert_message_layout);
            initViews();
            // Installs a callback that ignores every result. PageRefreshRunnable sends to whatever
            // ComCallback is installed at that time, so afterwards its call reaches this no-op.
            StationCallbacks.getInstance().setComCallback(new EmptyEventListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Tells the host this tab was read. It then reports to the progress callback with position
        // + 1, position, the last noteType and the push message from the arguments.
        if (listener != null) {
            listener.onReadMessage(position);
        }
        StationCallbacks.ProgressCallback progressCallback = StationCallbacks.getInstance().getProgressCallback();
        if (progressCallback != null) {
            progressCallback.onResult(position + 1, position, noteType, pushMessage);
        }
        dismissProgress();
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        dismissProgress();
    }

    /**
     * 下拉刷新
     *
     * @param refreshView PullToRefreshBase
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        showProgress();
        if (alertList.size() > 0) {
            alertList.clear();
        }
        // Going back to page 1 makes AlertListObserver replace the list instead of appending to
        // it.
        pageIndex = 1;
        startTime = DateUtils.daysAgo(100);//从100天前开始查询
        endTime = DateUtils.nowDateTime();
        loadAlertMessages();
        if (refreshView != null) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.nowDateTime());
        }
    }

    /**
     * 上拉刷新
     *
     * @param refreshView PullToRefreshBase
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Keeps pageIndex and the time window, so this requests the page after the last one that
        // returned items.
        showProgress();
        loadAlertMessages();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // The detail screen sets needRefresh after solving an alert; the reload starts at page 1.
        // The flag is taken here, so a page shown for the first time later loads once (initViews).
        if (AppConfig.needRefresh) {
            AppConfig.needRefresh = false;
            showProgress();
            if (alertList.size() > 0) {
                alertList.clear();
            }
            pageIndex = 1;
            // Uses defaultStartTime here, while pull-down and the first load start 100 days back.
            startTime = DateUtils.defaultStartTime();
            endTime = DateUtils.nowDateTime();
            loadAlertMessages();
        }
        // Runs on every resume, not only when reloading.
        cancelNotification();
    }

    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void initViews() {
        context = EApplication.getInstance().getApplicationContext();
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            position = mBundle.getInt("position");
            pushMessage = (PushMessageBean) mBundle.getSerializable("PushMessageBean");
        }
        progressDialog = new EProgressDialog(getActivity(), "", false, false);
        showProgress();
        listView = (PullToRefreshListView) findViewById(R.id.alert_list);
        listView.setOnRefreshListener(this);
        adapter = new AlertMessageAdapter(context, R.layout.fragment_alert_message_item_layout, alertList);
        adapter.setAlertMessageListener(this);
        listView.setAdapter(adapter);
        //清除通知栏消息
        cancelNotification();
        startTime = DateUtils.daysAgo(100);//从100天前开始查询
        endTime = DateUtils.nowDateTime();
        loadAlertMessages();
    }

    /**
     * 根据不同页面类型加载告警数据
     */
    private void loadAlertMessages() {
        showProgress();
        //如果网络不可用，直接返回
        if (((AlertMessageActivity) getActivity()).checkNetworkUnavailable()) {
            postRefreshComplete();
            dismissProgress();
            return;
        }
        //使用RxJava在后台线程里获取数据
        Observable
                .create(new AlertListSubscriber(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlertListObserver(this));
    }

    final void postRefreshComplete() {
        if (listView != null) {
            // Delays the end of the refresh by one second. Posting the same Runnable again queues
            // it again.
            listView.getRefreshableView().postDelayed(refreshRunnable, 1000);
        }
    }

    private Runnable refreshRunnable = new AlertRefreshRunnable(this);

    private void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    private void cancelNotification() {
        EApplication application = EApplication.getInstance();
        if (application != null) {
            NotificationManager notificationManager = application.getNotificationManager();
            if (notificationManager != null) {
                // Cancels only the notification with id 0.
                notificationManager.cancel(0);
            }
        }
    }

    /**
     * 点击了告警项列表中的某一项
     *
     * @param alertBean：告警数据
     * @param noteType：告警信息类型
     */
    @Override
    public void onAlertMessageClick(AlertMessageBean alertBean, int noteType) {
        // The detail screen gets the bean and noteType under these extra keys. When it solves the
        // alert it sets AppConfig.needRefresh, which onResumeLazy picks up.
        if (alertBean != null) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, AlertMessageDetailActivity.class);
            intent.putExtra("AlertMessageBean", alertBean);
            intent.putExtra("noteType", noteType);
            startActivity(intent);
        } else {
            ((AlertMessageActivity) getActivity()).showToast(context.getString(R.string.string_update_failed), "");
        }
    }

    /**
     * 通知Activity读消息
     */
    public interface OnNotifyActivityReadMessageListener {
        /**
         * Called with this tab's position when its view is destroyed.
         */
        void onReadMessage(int position);
    }
}
