/*
 * Lists users for group project authorization, lets the operator search them, and lets the
 * operator change a chosen user's authority. initViews builds the title bar, a progress dialog, a
 * pull-to-refresh list fed by UserManageAdapter and a search header above the rows. The adapter
 * reports row actions back through onAction, which records the user and either opens a bottom
 * dialog or starts an authorization request. Each request runs as an RxJava chain: a helper does
 * the work on the io scheduler, an error mapper turns a failure into an ordinary value, and a
 * callback receives it on the main thread. searchUsers and handleUserAction show the progress
 * dialog first, and hideLoading both dismisses it and closes the list's refresh state one second
 * later.
 */
package com.selsatec.installer.ui.user.manager;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.adapter3.UserManageAdapter;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.NetworkUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.dialog.MoreDialog;

/**
 * 组项目授权页面
 */
public class GroupUserSearchActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, UserManageAdapter.UserManageActionListener {

    /**
     * Application context assigned in initViews and used for strings and resources, so it is null
     * until initViews runs.
     */
    Context context = null;
    /**
     * Created in initViews; showLoading and hideLoading check for null because they can run before
     * it exists.
     */
    private EProgressDialog progressDialog = null;
    PullToRefreshListView listView = null;
    UserManageAdapter adapter = null;
    private EditText searchEdit = null;

    /**
     * Read from the starting intent's "ProjectBean" and "StationBean" extras; getSerializableExtra
     * gives null when an extra is absent.
     */
    ProjectBean project = null;
    StationBean station = null;
    /**
     * Set in onAction to the row's user before any dialog or request for that user starts.
     */
    UserBean user = null;

    /**
     * Starts at 2 and is overwritten from the "FunctionType" extra, which also falls back to 2; it
     * is passed to UserManageAdapter.
     */
    int functionType = 2;

    /**
     * One instance is reused for every delayed post made by scheduleListRefresh.
     */
    private Runnable refreshTask = new RefreshCompleteTask(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_list;
    }

    /**
     * Package-private so the callback classes can end a request. It schedules the refresh
     * completion even when there is no dialog, which is how pull gestures get closed.
     */
    final void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        scheduleListRefresh();
    }

    /**
     * 手动触发列表刷新完成操作
     */
    private void scheduleListRefresh() {
        if (listView != null) {
            ListView item = listView.getRefreshableView();
            // The ListView runs the task on the main thread after 1000 ms; nothing is scheduled
            // while listView is still null.
            item.postDelayed(refreshTask, 1000);
        }
    }

    private void showLoading() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_layout:
                showKeyboard(context, searchEdit);

                this.finish();
                break;
            case R.id.show_search:
                String keyword = searchEdit.getText().toString();
                // TextUtils.isEmpty only rejects null or "", so a keyword of three spaces still
                // starts a search.
                if (TextUtils.isEmpty(keyword)) {
                    showToast(context.getString(R.string.input_nothing), "");
                    return;
                }
                searchUsers(keyword);
                showKeyboard(context, searchEdit);
                break;
            // filterTxt and rightLayout also use this listener, but their ids reach this branch
            // and do nothing.
            default:
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView != null) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                    DateUtils.nowDateTime());
        }

        // No data is reloaded here; the pull indicator simply closes one second later through
        // hideLoading.
        hideLoading();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        hideLoading();
    }

    private void searchUsers(String keyword) {
        // This local application context shadows the field for the rest of the method.
        final Context context = getApplicationContext();
        // The dialog is shown before the network check, so the no-network branch has to hide it
        // again.
        showLoading();
        if (checkNetworkUnavailable()) {
            showToast(context.getString(R.string.conncet_host_error), "");
            hideLoading();
            return;
        }

        // GroupUserSearchSubscriber runs the search on the io scheduler,
        // GroupUserErrorResultMapper turns any error into a normal value, and
        // GroupUserSearchCallback receives either outcome on the main thread.
        Observable.create(new GroupUserSearchSubscriber(this, keyword, context))
                .onErrorReturn(new GroupUserErrorResultMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupUserSearchCallback(this, context));
    }

    @Override
    public <T> void onAction(int action, int postion, T object) {
        // A null row object is ignored; any other object must be a UserBean or the cast throws
        // ClassCastException.
        if (object == null) {
            return;
        }
        UserBean user = (UserBean) object;
        this.user = user;
        switch (action) {
            // Action 1 opens the options dialog, 2 opens the further-authority dialog, 3 and 4
            // send the request without asking, and other values do nothing.
            case 1 :
                showUserOptionsDialog(user);
                break;
            case 2 :
                showUserActionDialog(user);
                break;
            case 3 :
            case 4 :
                handleUserAction(user);
                break;
            default :
                break;
        }
    }

    /**
     * 账户授权-分类型处理
     * @param user 用户信息
     */
    private void handleUserAction(UserBean user) {
        showLoading();
        final Context context = getApplicationContext();
        if (checkNetworkUnavailable()) {
            showToast(context.getString(R.string.conncet_host_error), "");
            hideLoading();
            return;
        }

        // The same user goes to both GroupUserAuthSubscriber and GroupUserResultObserver, so the
        // result is applied to the user that was requested.
        Observable.create(new GroupUserAuthSubscriber(this, user, context))
                .onErrorReturn(new GroupUserErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupUserResultObserver(this, context, user));
    }

    private void showUserOptionsDialog(UserBean user) {
        // The listener holds this user, so the option picked in the dialog applies to the row that
        // opened it.
        GroupUserAuthorityDialogListener listener = new GroupUserAuthorityDialogListener(this, user);
        Dialog itemsListDialog = new MoreDialog(this, R.style.MyDialog,
                2,
                listener, context.getString(R.string.installer_group_user_authority_cancel),
                context.getString(R.string.installer_group_user_authority_disabled));
        itemsListDialog.setContentView(R.layout.dialog_more_select_manager);
        Window window = itemsListDialog.getWindow();
        window.setWindowAnimations(R.style.ToastAnimation);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // A y offset equal to the display height, together with full width and wrapped height,
        // pushes the dialog against the bottom edge.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();

        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为包裹内容
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        itemsListDialog.onWindowAttributesChanged(wl);
        itemsListDialog.setCanceledOnTouchOutside(true);
        itemsListDialog.show();
    }

    private void showUserActionDialog(UserBean device) {
        // The parameter is named device but holds the UserBean passed in from onAction.
        GroupUserGradualAuthorityDialogListener listener = new GroupUserGradualAuthorityDialogListener(this, device);
        Dialog itemsListDialog = new MoreDialog(this, R.style.MyDialog,
                2,
                listener, context.getString(R.string.installer_accept_more_authority),
                context.getString(R.string.dialog_cancel));
        itemsListDialog.setContentView(R.layout.dialog_more_select_manager);
        Window dialogWindow = itemsListDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.ToastAnimation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为包裹内容
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        itemsListDialog.onWindowAttributesChanged(lp);
        itemsListDialog.setCanceledOnTouchOutside(true);
        itemsListDialog.show();
    }

    /**
     * 弹出提示信息对话框
     * @param type 提示内容
     */
    void showUserPicker(String type) {
        // A dialog tied to a finishing activity's window can fail to show, so none is created
        // then.
        if (isFinishing()) {
            return;
        }
        DialogFactory factory = new DialogFactory();
        // The text passed in as type becomes the message, shown under the default title with a
        // single ensure button.
        factory.createScrollDialog(this,
                true,
                false,
                true,
                false,
                context.getString(R.string.dialog_default_title),
                context.getString(R.string.dialog_ensure),
                "",
                type,
                false);
    }

    /**
     * 延时执行任务
     * @param timeMillis 延时时长毫秒
     */
    void delayedRefresh(long timeMillis) {
        // Because onErrorReturn comes before delay, an error mapped by GroupUserErrorCodeMapper is
        // held for the same timeMillis as a normal value before GroupUserFinishCallback gets it on
        // the main thread.
        Observable.create(new DelayFinishSubscriber(this, timeMillis))
                .onErrorReturn(new GroupUserErrorCodeMapper(this))
                .delay(timeMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupUserFinishCallback(this));
    }

    @Override
    protected void initViews() {
        context = EApplication.g().getApplicationContext();

        project = (ProjectBean) getIntent().getSerializableExtra("ProjectBean");
        station = (StationBean) getIntent().getSerializableExtra("StationBean");
        functionType = getIntent().getIntExtra("FunctionType", 2);

        RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
        RelativeLayout rightLayout = (RelativeLayout) findViewById(R.id.right_layout);

        leftLayout.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(this);
        ImageView leftImg = (ImageView) findViewById(R.id.img_leftImg);
        leftImg.setImageResource(R.mipmap.return_normal);
        leftImg.setVisibility(View.VISIBLE);

        // INVISIBLE keeps the right area's space but hides it, so its icon and click listener take
        // no effect while it stays hidden.
        rightLayout.setVisibility(View.INVISIBLE);
        rightLayout.setOnClickListener(this);
        // getDimension returns pixels as a float, and the cast truncates the fraction.
        int margin = (int) context.getResources().getDimension(R.dimen.x12);
        ImageView rightImg = (ImageView) findViewById(R.id.img_rightImg);
        rightImg.setImageResource(R.mipmap.icon_add_normal);
        rightImg.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) rightImg.getLayoutParams();
        lp.setMargins(0, 0, margin, 0);
        rightImg.setLayoutParams(lp);

        TextView leftTxt = (TextView) findViewById(R.id.txt_left_title);
        leftTxt.setVisibility(View.GONE);
        TextView centerTxt = (TextView) findViewById(R.id.txt_title);
        centerTxt.setText(context.getString(R.string.installer_authority_setting_btn));

        progressDialog = new EProgressDialog(this, "", false, false);
        // The dialog covers the setup below and is hidden by the hideLoading call at the end of
        // this method.
        showLoading();

        listView = (PullToRefreshListView) findViewById(R.id.list_view);
        listView.isPullUpRefreshing(false);
        LayoutAnimationController controller = NetworkUtils
                .getInstance(context).getLayoutAnimation(context);
        listView.getRefreshableView().setLayoutAnimation(controller);
        listView.getRefreshableView().startLayoutAnimation();
        listView.setOnRefreshListener(this);
        // The adapter starts with no data and sends row actions to onAction through the next line.
        adapter = new UserManageAdapter(context, R.layout.listitem_user, null, functionType);
        adapter.setActionListener(this);
        listView.setAdapter(adapter);

        View subView = View.inflate(context, R.layout.listitem_manage_search_header, null);
        //region
        TextView filterTxt = (TextView) subView.findViewById(R.id.filter_txt);
        filterTxt.setVisibility(View.GONE);
        filterTxt.setOnClickListener(this);

        TextView searchTxt = (TextView) subView.findViewById(R.id.show_search);
        searchTxt.setOnClickListener(this);
        searchTxt.setVisibility(View.VISIBLE);

        searchEdit = (EditText) subView.findViewById(R.id.txt_search);
        searchEdit.setVisibility(View.VISIBLE);
        searchEdit.setCompoundDrawables(null, null, null, null);
        int height = (int) context.getResources().getDimension(R.dimen.x40);
        searchEdit.setText("");
        searchEdit.setHint(context.getString(R.string.installer_search_hint));
        // The search field fills the header's width at a fixed height of x40.
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        searchEdit.setLayoutParams(ll);
        //endregion

        ListView item = listView.getRefreshableView();
        // addHeaderView takes the view, a data object (1 here) and whether it is selectable; the
        // header sits at list position 0, so list positions run one ahead of adapter positions.
        item.addHeaderView(subView, 1, true);

        // Besides hiding the dialog, this posts the first refresh completion one second later.
        hideLoading();
    }
}
