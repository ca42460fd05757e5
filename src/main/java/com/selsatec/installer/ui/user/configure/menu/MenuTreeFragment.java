/*
 * Shows a pull-to-refresh tree list of menu items and connects it to station push events. Once the
 * lazy view exists, initView reads the fragment arguments, registers the shared ItemEventListener
 * with StationHandlers, and then starts either a network load or a delayed adapter rebuild. Each
 * load does its work on the io scheduler and delivers the result to a callback on the main thread;
 * the callback is given this fragment and can call back into bindAdapter, loadChildren or
 * dismissLoading. dismissLoading closes the shared dialog and posts refreshTask on the list one
 * second later. The host activity must be a MenuOptionActivity, since several paths cast
 * getActivity() to it.
 */
package com.selsatec.installer.ui.user.configure.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.selsatec.installer.R;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.entity.treenode.menu.MenuBeanTree;
import com.selsatec.installer.entity.treenode.menu.MenuBeanTreeSuper;
import com.selsatec.installer.menutree.BaseTreeAdapter;
import com.selsatec.installer.menutree.MenuTreeAdapter;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.ui.fragment.BaseFragment2;
import com.selsatec.installer.ui.user.configure.MenuOptionActivity;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.dialog.LoadProgressDialog;

public class MenuTreeFragment extends BaseFragment2 implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, BaseTreeAdapter.ItemClickListener {

    /**
     * Tab index from the "position" argument: 0 registers the listener as the alert handler, and
     * any other value registers it as the event handler.
     */
    int position = 0;

    private LoadProgressDialog loadingDialog = null;
    PullToRefreshListView listView = null;

    List<MenuBeanTreeSuper> items = new ArrayList<>();

    MenuTreeAdapter<MenuBeanTreeSuper> adapter = null;
    /**
     * A pull-down resets this to 0 before reloading; bindAdapter only logs it.
     */
    int page = 0;
    int pagerType = 0;

    UserBean user = null;
    private String titleName = "";
    int distanceHeight = 0;

    /**
     * Posted by postRefresh through the list view, so it runs on the main thread one second after
     * each dismissLoading.
     */
    private Runnable refreshTask = new RefreshCompleteRunnable(this);


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // An exception from inflating or initialising is caught and printed here rather than
        // passed to the caller.
        try {
            setContentView(R.layout.menu_list_layout);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Closing the dialog here and in onPauseLazy keeps it from staying on screen once the
        // fragment is no longer active.
        dismissLoading();
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        dismissLoading();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down restarts from the first page and reloads the whole menu list, while a
        // pull-up fetches nothing.
        page = 0;//回到第一页
        loadData();
        if (refreshView != null) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.nowDateTime());
            refreshView.getLoadingLayoutProxy().setTextHeaderSize(2, 10);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView != null) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.nowDateTime());
            refreshView.getLoadingLayoutProxy().setTextHeaderSize(2, 10);
        }
        // A pull-up only dismisses the dialog, and that call also posts refreshTask.
        dismissLoading();
    }


    private void postRefresh() {
        // Does nothing until initView has looked up the list view.
        if (listView != null) {
            listView.getRefreshableView().postDelayed(refreshTask, 1000);
        }
    }

    private void showLoading() {
        // If the host is gone or finishing, or the fragment is detached, the dialog is dismissed
        // instead of shown, so it never opens without a live window.
        if (getActivity() == null || getActivity().isFinishing()) {
            dismissLoading();
            return;
        }
        if (isDetached()) {
            dismissLoading();
            return;
        }
        // Null until initView creates it, so a call made before then shows nothing.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * 绑定适配器
     */
    final void bindAdapter(int index) {

        Context context = getApplicationContext();
        // The adapter is built by a load callback; if none exists yet, a loading-failed toast is
        // shown and nothing is bound.
        if (adapter != null) {

            listView.setAdapter(adapter);
            // Tree item clicks come back to this fragment's onItemClick, and the shared
            // ItemEventListener is attached as well.
            adapter.setItemClickListener(this);
            adapter.setListener(this.listener);
            Logger.logInfo(Logger.getCallerTag(), "-->print-->position=" + page + "-->distanceHeight=" + distanceHeight);
        } else {
            ((MenuOptionActivity) getActivity()).showToast(context.getString(R.string.loading_failed), "");
        }
    }

    private void initView() {

        ((MenuOptionActivity) getActivity()).getApplicationContext();
        // Arguments are optional; without them position and pagerType stay 0, titleName stays
        // empty and user stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position", 0);
            titleName = bundle.getString("titleName");
            pagerType = bundle.getInt("PagerType", 0);
            user = (UserBean) bundle.getSerializable("UserBean");
        }

        // Created before the first showLoading call so that call can display it.
        loadingDialog = new LoadProgressDialog(getActivity(), 3, false, false);
        showLoading();

        listView = (PullToRefreshListView) findViewById(R.id.listView);
        listView.setOnRefreshListener(this);

        // Position decides whether this fragment takes the alert slot or the event slot; the note
        // handler is set in either case.
        if(position==0){
            StationHandlers.setAlertHandler(listener);
        }else{
            StationHandlers.setEventHandler(listener);
        }
        StationHandlers.setNoteHandler(listener);

        // Items is not filled anywhere in this class, so a new fragment loads from the network;
        // when items already has entries, only the adapter is rebuilt after a short delay.
        if (items == null || items.size() < 1) {
            loadData();
        } else {
            loadDelayed(0);
        }
    }


    /**
     * Load menu list.
     */
    private void loadData() {

        showLoading();
        Context context = getApplicationContext();
        // Without a network the load stops with a toast, and dismissLoading still runs, so
        // refreshTask is still posted.
        if (((MenuOptionActivity) getActivity()).checkNetworkUnavailable()) {
            ((MenuOptionActivity) getActivity()).showToast(context.getString(R.string.text_system_toast_1), "");
            dismissLoading();
            return;
        }

        // MenuListSubscriber produces the list on the io thread; MenuErrorMapper turns an error
        // into a normal value, so MenuLoadCallback on the main thread handles both success and
        // failure.
        Observable.create(new MenuListSubscriber(this, context))
                .onErrorReturn(new MenuErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MenuLoadCallback(MenuTreeFragment.this, context));
    }


    /**
     * Saves a tree node's nickname; type, Tag, nickName and treeBean go to both the io-side
     * MenuTreeSaveSubscriber and the main-thread TreeNicknameCallback, so the callback knows which
     * node and value the result belongs to.
     */
    final void loadChildren(int type, int Tag, String nickName, MenuBeanTree treeBean) {

        showLoading();
        Context context = getApplicationContext();
        if (((MenuOptionActivity) getActivity()).checkNetworkUnavailable()) {
            ((MenuOptionActivity) getActivity()).showToast(context.getString(R.string.text_system_toast_1), "");
            dismissLoading();
            return;
        }

        Observable.create(new MenuTreeSaveSubscriber(this, treeBean, type, Tag, nickName, context))
                .onErrorReturn(new ResultErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TreeNicknameCallback(MenuTreeFragment.this, context, type, treeBean, Tag, nickName));

    }


    /**
     * DismissLoading.
     */
    final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        postRefresh();
    }


    /**
     * Estimates the scrolled distance in pixels, assuming every row is as tall as the first
     * visible child; returns 0 while the list or its first child does not exist.
     */
    public int getScrollDistance() {

        ListView listView = (this.listView == null ? null : this.listView.getRefreshableView());
        if (listView == null) {
            return 0;
        }
        // 如果第一个条目是不可见的，则取得其负值
        View firstChildView = listView.getChildAt(0);
        if (firstChildView == null) {
            return 0;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        // Example: first visible position 3, row height 100 and top -40 give 3 * 100 - (-40) =
        // 340.
        return firstVisiblePosition * firstChildView.getHeight() - firstChildView.getTop();
    }


    /**
     * Load adapter with loading delayed.
     */
    final void loadDelayed(final int index) {

        // Rebuilds the adapter from the existing items without a network call: SuccessEmitter's
        // value arrives on the main thread 300 ms later, and PagedAdapterCallback receives the
        // index; ErrorCodeMapper turns an error into a code.
        showLoading();
        Context context = getApplicationContext();
        Observable.create(new SuccessEmitter(this))
                .delay(300, TimeUnit.MILLISECONDS)
                .onErrorReturn(new ErrorCodeMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PagedAdapterCallback(MenuTreeFragment.this, context, index));
    }


    /**
     * Field initialisers run during construction, so this listener already exists when initView
     * passes it to StationHandlers and bindAdapter passes it to the adapter.
     */
    private ItemEventListener listener = new TreeItemClickListener(this);


    @Override
    public void onItemClick(View view, MenuBeanTreeSuper item, int position) {

    }

}
