/*
 * Drives a screen that either creates a project (function types 1 and 3) or edits an existing one
 * (types 2 and 4), chosen by the "FunctionType" intent extra together with a serialized
 * ProjectBean. initViews binds the views and applies the per-mode layout, then populateFields
 * copies the bean into the text views and leaves submit disabled. Field values come back through
 * onItemEvent: in edit modes each one is posted at once through uploadField, while in create modes
 * it only fills the matching view, and updateSubmitState decides whether submitting is allowed.
 * Each request chain works on the io scheduler, turns errors into ordinary values with
 * onErrorReturn, and reports on the main thread, with the shared loading dialog shown first and
 * hidden again by the early-exit paths.
 */
package com.selsatec.installer.ui.user.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.service.NoticeCallback;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.ui.user.DataModificationActivity;
import com.selsatec.installer.util.ResourceUtils;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import mivania.libdialog.R;
import mivania.libdialog.dialog.LoadProgressDialog;
import mivania.libdialog.dialog.MoreDialog;

/**
 * Serves as its own click listener for the title bar and field rows, as the item listener handed
 * to the area dialog, and as the settings handler registered with StationHandlers during
 * initViews.
 */
public class ProjectEditActivity extends BaseActivity implements View.OnClickListener, NoticeCallback, ItemEventListener {
    // UI：标题
    private TextView titleView;
    // UI：项目名称
    TextView nameView;
    // UI：项目ID
    TextView projectIdView;
    // UI：所属集团
    private TextView stationView;
    // UI：项目地址
    TextView addressView;
    // UI：项目备注
    TextView commentView;
    // 功能类型
    int functionType = 1;
    // 项目Bean对象：项目内容的原始值
    ProjectBean project = null;
    // 工作状态对话框
    private LoadProgressDialog loadingDialog = null;
    // UI：提交按钮
    TextView submitButton = null;

    // UI监听：点击提交
    private View.OnClickListener submitClickListener = new SaveClickListener(this);
    // UI监听：项目名称输入替换
    private TextWatcher nameWatcher = new NameWatcher(this);
    // UI监听：项目ID输入替换
    private TextWatcher projectIdWatcher = new ProjectIdWatcher(this);
    // UI监听：项目地址输入替换
    private TextWatcher addressWatcher = new AddressWatcher(this);
    // UI监听：项目备注输入替换
    private TextWatcher commentWatcher = new CommentWatcher(this);

    //----------------------------------------------------------------------------------------------

    // 设置提交按钮的状态
    final void updateSubmitState() {
        // In create modes 1 and 3 the button turns on once both name and project ID are non-empty;
        // in edit modes it follows hasChanges against the bean from the intent, turning on or off
        // each time.
        Context context = getApplicationContext();
        boolean isNewItem = (functionType == 1 || functionType == 3);
        // 如果是新增加项目：
        if (isNewItem) {
            // 项目名称
            String name = nameView.getText().toString();
            if (TextUtils.isEmpty(name)) {
                // Returning here leaves the button in whatever state it already had, so this
                // branch only ever enables it.
                return;
            }
            String projectID = projectIdView.getText().toString();
            if (TextUtils.isEmpty(projectID)) {
                return;
            }
            // 设置可以提交。
            submitButton.setEnabled(true);
            submitButton.setAlpha(1.0f);
            submitButton.setOnClickListener(submitClickListener);
        } else {
            boolean hasChanges = hasChanges(context, project);
            // 有修改，
            if (hasChanges) {
                // 设置可以提交
                submitButton.setEnabled(true);
                submitButton.setAlpha(1.0f);
                submitButton.setOnClickListener(submitClickListener);
            } else {
                // 设置不可提交
                submitButton.setEnabled(false);
                // The off state pairs half alpha with a null listener, so a tap does nothing even
                // if something re-enables the view.
                submitButton.setAlpha(0.5f);
                submitButton.setOnClickListener(null);
            }
        }
    }

    final void submitProject() {
        // 显示处理过程。
        showLoading();

        Context context = getApplicationContext();
        // 【提交到服务器】
        {
            // 如果网络不可用：
            if (checkNetworkUnavailable()) {
                showToast(context.getString(R.string.network_invailable), "");
                hideLoading();
                return;
            }
            // The request source runs on the io scheduler and ProjectEditErrorMapper turns an
            // error into an ordinary value, so ProjectEditResultObserver on the main thread
            // receives a result rather than onError.
            Observable.create(new ProjectRequestSubscriber(this, context))
                    .onErrorReturn(new ProjectEditErrorMapper(this, context))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProjectEditResultObserver(this, context));
        }
    }

    //----------------------------------------------------------------------------------------------

    private void populateFields() {
        // Copies the intent's bean into the views, using empty text when there is no bean, and
        // ends setup by hiding the loading dialog that initViews showed.
        Context app = getApplicationContext();
        // 设置项目的名称
        nameView.setText(project == null ? "" : project.getProjectName());
        String projectID = "";
        // Only edit modes 2 and 4 show the stored project ID; in create modes the ID view starts
        // empty even if a bean was passed.
        if (functionType == 2 || functionType == 4) {
            if (project != null) {
                projectID = project.getProjectID();
            }
        }
        // 项目ID
        projectIdView.setText(projectID);
        // 项目地址
        addressView.setText(project == null ? "" : project.getAddress());
        // 项目备注
        commentView.setText(project == null ? "" : project.getComment());
        // 所属集团
        String groupName = app.getString(R.string.leaf_project);
        // The group label depends on the mode: 1 and 3 use fixed resource strings, 2 and 4 ask
        // ResourceUtils for the display name of the bean's node and show empty text without a
        // bean, and any other value leaves the label untouched.
        switch (functionType) {
            case 1:
                groupName = app.getString(R.string.group_project);
                this.stationView.setText(groupName);
                break;
            case 2:
                groupName = "";
                if (project != null) {
                    // 设置当前集团名称。
                    ResourceUtils resourceUtils = ResourceUtils.getInstance(app);
                    groupName = resourceUtils.getDisplayName(app, project.getNode());
                }
                this.stationView.setText(groupName);
                break;
            case 3:
                this.stationView.setText(app.getString(R.string.leaf_project));
                break;
            case 4:
                app.getString(R.string.station_btn);
                groupName = "";
                // 设置当前集团名称。
                if (project != null) {
                    ResourceUtils resourceUtils = ResourceUtils.getInstance(app);
                    groupName = resourceUtils.getDisplayName(app, project.getNode());
                }
                this.stationView.setText(groupName);
                break;
            default:
                break;
        }
        // 设置状态：
        submitButton.setEnabled(false);
        // Filling the views above already fired their text watchers, so the disabled look is
        // applied afterwards and the screen starts unsubmittable.
        submitButton.setAlpha(0.5f);
        submitButton.setOnClickListener(submitClickListener);
        // 隐藏处理过程。
        hideLoading();
    }

    // 弹出用户的注销对话框
    private void showLogoutDialog() {
        Context context = getApplicationContext();
        String hintString;
        // The hint wording follows the mode, e.g. mode 2 shows 注销集团 and mode 4 shows 注销项目;
        // initViews makes the more button clickable only in modes 2 and 4, so those are the cases
        // reached from the title bar.
        switch (functionType) {
            case 1:
            case 2:
                hintString = "注销集团";
                break;
            case 3:
            case 4:
                hintString = "注销项目";
                break;
            default:
                hintString = context.getString(R.string.cancellation_account);
                break;
        }

        Dialog deleteDialog = new MoreDialog(this, R.style.more_dialog_theme,
                1, new DeleteConfirmClickListener(this, context), hintString);
        deleteDialog.setContentView(R.layout.dialog_more_options);

        Window window = deleteDialog.getWindow();
        window.setWindowAnimations(R.style.more_dialog_animation);
        WindowManager.LayoutParams wl = window.getAttributes();
        // 设置显示位置
        wl.x = 0;
        // Using the full display height as the y offset moves the dialog to the bottom edge, and
        // the MATCH_PARENT width below makes it span the screen there.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 设置显示的大小(这里是填满了手机宽度，高度自适应)，对应的代码就是这两行
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // 刷新窗口属性
        deleteDialog.onWindowAttributesChanged(wl);
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.show();

    }

    // 弹出底部对话框：项目删除确认
    private void showDeleteDialog() {
        // Reached from the delete row, which initViews leaves clickable outside modes 2 and 4;
        // this two-option sheet shows the manual-input and automatic-generation strings and lets
        // ProjectMoreDialogListener handle the choice.
        Context contxt = getApplicationContext();
        String hintString = contxt.getString(R.string.manual_input);
        String btnString = contxt.getString(R.string.automatic_generation);

        Dialog deleteDialog = new MoreDialog(this, R.style.more_dialog_theme,
                2,
                new ProjectMoreDialogListener(this, contxt), hintString, btnString);
        deleteDialog.setContentView(R.layout.dialog_more_options);

        Window window = deleteDialog.getWindow();
        window.setWindowAnimations(R.style.more_dialog_animation);
        WindowManager.LayoutParams wl = window.getAttributes();
        // 设置显示位置
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 设置显示的大小(这里是填满了手机宽度，高度自适应)，对应的代码就是这两行
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // 刷新窗口属性
        deleteDialog.onWindowAttributesChanged(wl);
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.show();
    }

    /**
     * Calling this while the dialog is already showing does nothing, and before initViews creates
     * the dialog it is a no-op.
     */
    final void showLoading() {
        // 显示处理过程。
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        Context app = getApplicationContext();
        // 输入修改数据跳转的页面
        Intent intent = new Intent();
        // One intent for DataModificationActivity is prepared on every click but started only by
        // the name, address and comment rows, each carrying a type code, a title and the current
        // text; the codes 2001, 2003 and 2004 are the same action types onItemEvent handles.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(app, DataModificationActivity.class);
        int id = v.getId();
        switch (id) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_more:
                showLogoutDialog();
                break;
            case R.id.ll_account_area://所属集团
                // The area dialog gets this activity as its listener; modes 1 to 4 all hide the
                // area row in initViews, so this case is reached only with another FunctionType
                // value.
                DialogFactory dialogFactory = new DialogFactory();
                dialogFactory.createAreaDialog(this, true, true, "", "", "", this);
                break;
            case R.id.rl_account_name:
                // 名称：2001
                intent.putExtra("type", 2001);
                intent.putExtra("title", app.getString(R.string.name));
                intent.putExtra("content", nameView.getText().toString());
                startActivity(intent);
                break;
            case R.id.rl_account_address:
                // 地址：2003
                intent.putExtra("type", 2003);
                intent.putExtra("title", app.getString(R.string.address));
                intent.putExtra("content", addressView.getText().toString());
                startActivity(intent);
                break;
            case R.id.rl_account_comment:
                //项目备注
                intent.putExtra("type", 2004);
                intent.putExtra("title", app.getString(R.string.desc));
                intent.putExtra("content", commentView.getText().toString());
                startActivity(intent);
                break;
            case R.id.rl_layout_btn_delete:
                showDeleteDialog();
                break;
            case R.id.rl_account_auth_leaf_project:
                // Only edit modes open a sub-screen from this row, each passing the same bean:
                // mode 2 goes to ProjectAuthLeafProjectActivity and mode 4 to
                // ProjectAuthStationActivity; in other modes the tap does nothing.
                if (functionType == 2) {
                    //进入跳转查看叶节点帐号
                    Intent intent3 = new Intent(app, ProjectAuthLeafProjectActivity.class);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent3.putExtra("ProjectBean", project);
                    startActivity(intent3);
                } else if (functionType == 4) {
                    //进入跳转查看叶节点站点列表
                    Intent intent3 = new Intent(app, ProjectAuthStationActivity.class);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent3.putExtra("ProjectBean", project);
                    startActivity(intent3);
                }
                break;
            default:
                break;
        }
    }

    //----------------------------------------------------------------------------------------------

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here as well because the early finish() calls in initViews skip
        // populateFields, which is where setup normally hides it.
        super.onDestroy();
        // 隐藏处理过程。
        hideLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_edit;
    }

    //----------------------------------------------------------------------------------------------

    void showMessage(String title, String content) {
        // A null or empty title falls back to the dialog_hint string; the content goes into a
        // scroll dialog labelled with the confirm string.
        Context context = getApplicationContext();
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.dialog_hint);
        }
        DialogFactory dialogFactory = new DialogFactory();
        dialogFactory.createScrollDialog(this, true, false, true, false, title,
                context.getString(R.string.dialog_confirm), "", content, false);
    }

    /**
     * Dismisses without checking whether the dialog is showing; before initViews assigns it,
     * nothing happens.
     */
    final void hideLoading() {
        // 隐藏处理过程。
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns true after hiding the dialog when the activity is finishing, so a caller can skip
     * touching views that are going away; otherwise it returns false and changes nothing.
     */
    final boolean dismissIfFinishing() {
        if (isFinishing()) {
            hideLoading();
            return true;
        }
        return false;
    }

    final void updateProject() {
        // 显示处理过程。
        showLoading();

        Context context = getApplicationContext();
        // 如果网络不可用：
        if (checkNetworkUnavailable()) {
            showToast(context.getString(R.string.network_invailable), "");
            hideLoading();
            return;
        }

        // The ID is read from the view first and falls back to the bean; e.g. after showNotice
        // clears the view in mode 4, the bean's stored ID is used. With an ID,
        // ProjectDetailRequest runs on io, ProjectEditErrorMapper2 maps errors to values, and
        // ProjectDeleteObserver receives the result together with that ID on the main thread.
        String projectId = projectIdView.getText().toString();
        if (TextUtils.isEmpty(projectId)) {
            projectId = (project != null ? project.getProjectID() : "");
        }

        // 数据有误：
        if (TextUtils.isEmpty(projectId)) {
            // With no ID from either place there is nothing to send, so it stops with a
            // read-failure toast and hides the dialog.
            showToast(EApplication.getInstance().getString(R.string.read_data_fail), "");
            hideLoading();
            return;
        }

        // 向外发送请求。
        Observable.create(new ProjectDetailRequest(this, projectId, context))
                .onErrorReturn(new ProjectEditErrorMapper2(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProjectDeleteObserver(this, context, projectId));

    }

    //----------------------------------------------------------------------------------------------
    // 初始化组件
    @Override
    protected void initViews() {
        // Reads the mode and bean from the intent, binds every view, applies the per-mode layout
        // and then hands off to populateFields; edit modes without a bean finish early instead.
        Context context = getApplicationContext();
        // UI: 标题栏与回退按钮
        RelativeLayout backView = findViewById(R.id.rl_back);
        RelativeLayout moreView = findViewById(R.id.rl_more);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        moreView.setVisibility(View.INVISIBLE);

        // 获取：功能类型与项目
        functionType = getIntent().getIntExtra("FunctionType", 1);
        // A missing FunctionType extra means mode 1; the bean may be null, which the edit modes
        // reject below while the create modes simply show empty fields.
        project = (ProjectBean) getIntent().getSerializableExtra("ProjectBean");

        // 如果功能分类类型为 2 或者 4
        if (functionType == 2 || functionType == 4) {
            // 显示“更多”操作；
            moreView.setVisibility(View.VISIBLE);
            moreView.setOnClickListener(this);
            // In edit modes the more icon is rotated 90 degrees and inset from the right by the
            // x12 dimension, and the count badge next to it is hidden.
            int spaceWidth = (int) context.getResources().getDimension(R.dimen.x12);
            // 显示更多图标
            ImageView moreImage = findViewById(R.id.iv_more);
            moreImage.setImageResource(R.drawable.ic_title_more_menu);
            moreImage.setVisibility(View.VISIBLE);
            moreImage.setRotation(90);
            RelativeLayout.LayoutParams moreLp = (RelativeLayout.LayoutParams) moreImage.getLayoutParams();
            moreLp.setMargins(0, 0, spaceWidth, 0);
            moreImage.setLayoutParams(moreLp);
            // 隐藏数量标志
            TextView countTextView = findViewById(R.id.tv_more_project_count);
            countTextView.setVisibility(View.GONE);
        }
        StationHandlers.setSettingsHandler(this);

        // 标题
        TextView pageTitle = findViewById(R.id.tv_title);
        // 处理过程提示框
        loadingDialog = new LoadProgressDialog(this, 3,
                false, false);
        // The dialog stays up through setup until populateFields hides it; the early finish()
        // paths below leave the dismissal to onDestroy.
        showLoading();

        // 主界面
        PullToRefreshScrollView scrollView = findViewById(R.id.scroll_view);
        // 顶部的头部和底部背景
        scrollView.getHeaderLayout().setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
        scrollView.getFooterLayout().setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
        // Emptying the header and footer and painting them white means pulling the scroll view
        // reveals only a white area.
        scrollView.getHeaderLayout().removeAllViews();
        scrollView.getFooterLayout().removeAllViews();

        // 数据域：所属集团
        LinearLayout account_area = findViewById(R.id.ll_account_area);
        // 标题
        titleView = findViewById(R.id.tv_item_titleView);
        // 项目名称
        nameView = findViewById(R.id.tv_item_name_txt);
        // 项目ID
        projectIdView = findViewById(R.id.tv_item_id_txt);
        // 所属集团
        stationView = findViewById(R.id.tv_account_name);
        // 项目地址
        addressView = findViewById(R.id.tv_item_address_txt);
        // 项目备注
        commentView = findViewById(R.id.tv_item_comment_txt);
        // 检验：更新UI的状态。
        nameView.addTextChangedListener(nameWatcher);
        // Watchers are attached before populateFields fills the views, so that first fill passes
        // through them too.
        projectIdView.addTextChangedListener(projectIdWatcher);
        addressView.addTextChangedListener(addressWatcher);
        commentView.addTextChangedListener(commentWatcher);

        // < 事件：提交 >
        submitButton = (TextView) findViewById(R.id.tv_item_ok_txt);
        submitButton.setEnabled(false);
        submitButton.setAlpha(0.5f);
        submitButton.setOnClickListener(submitClickListener);

        // < 事件：选择集团 >
        account_area.setOnClickListener(this);
        // < 事件：编辑项目名称 >
        RelativeLayout rlAccountName = (RelativeLayout) findViewById(R.id.rl_account_name);
        rlAccountName.setOnClickListener(this);
        // < 事件：删除项目 >
        RelativeLayout btnDelete = findViewById(R.id.rl_layout_btn_delete);
        btnDelete.setOnClickListener(this);
        ImageView deleteImage = findViewById(R.id.iv_delete_project_icon);

        // < 事件：编辑项目地址 >
        RelativeLayout rlAddress = (RelativeLayout) findViewById(R.id.rl_account_address);
        rlAddress.setOnClickListener(this);
        // < 事件：编辑项目备注 >
        RelativeLayout rlComment = (RelativeLayout) findViewById(R.id.rl_account_comment);
        rlComment.setOnClickListener(this);
        RelativeLayout browseListView = findViewById(R.id.rl_browse_list);
        browseListView.setOnClickListener(this);
        RelativeLayout btnAuth = findViewById(R.id.rl_layout_btn_auth);
        btnAuth.setOnClickListener(this);
        // < 事件：子帐号的叶节点 >
        RelativeLayout btnAuthLeafProject = findViewById(R.id.rl_account_auth_leaf_project);
        btnAuthLeafProject.setOnClickListener(this);

        // 根据不同的功能项，设定UI风格。
        switch (functionType) {
            // Edit modes 4 and 2 hide the group area, need a bean (otherwise a toast and finish()
            // before populateFields), and hide the delete icon and submit button, since each field
            // there is posted on its own from onItemEvent; create modes 3 and 1 only set the title
            // and hide the area.
            case 4:
                // 标题
                pageTitle.setText(context.getString(R.string.edit_project));
                // 隐藏‘所属集团’显示区域
                account_area.setVisibility(View.GONE);
                if (project == null) {
                    // 数据有误，无法处理！
                    showToast(context.getString(R.string.read_data_fail), "");
                    // 直接返回。
                    finish();
                    return;
                }

                // Removing this listener is what keeps showDeleteDialog out of reach in edit mode;
                // hiding the icon only changes the look.
                btnDelete.setOnClickListener(null);
                deleteImage.setVisibility(View.INVISIBLE);
                submitButton.setVisibility(View.INVISIBLE);
                break;
            case 2:
                pageTitle.setText("编辑集团");
                // 隐藏‘所属集团’显示区域
                account_area.setVisibility(View.GONE);
                if (project == null) {
                    // 数据有误，无法处理！
                    showToast(context.getString(R.string.read_data_fail), "");
                    // 直接返回。
                    finish();
                    return;
                }
                // 删除按钮部分
                btnDelete.setOnClickListener(null);
                deleteImage.setVisibility(View.INVISIBLE);
                // 提交按钮。
                submitButton.setVisibility(View.INVISIBLE);
                break;
            case 3:
                pageTitle.setText(context.getString(R.string.create_leaf_project));
                // 隐藏‘所属集团’显示区域
                account_area.setVisibility(View.GONE);
                account_area.setOnClickListener(null);
                break;
            case 1:
                pageTitle.setText(context.getString(R.string.create_group_project));
                // 隐藏‘所属集团’显示区域
                account_area.setVisibility(View.GONE);
                account_area.setOnClickListener(null);
                break;
            default:
                break;
        }

        // 设置项目属性域内容
        populateFields();
    }

    // 收到修改返回数据的回调，然后更改组件内容
    @Override
    public void showNotice(Context context, String msg) {
        // A non-empty message becomes the title; the project ID view is then cleared when it is
        // empty or has 4 or more characters, so only IDs of 1 to 3 characters remain. Example:
        // "P123" is cleared, "P12" stays. An empty message shows a read-failure toast through the
        // passed context.
        if (!TextUtils.isEmpty(msg)) {
            titleView.setText(msg);
            String projectIdText = projectIdView.getText().toString();
            if (TextUtils.isEmpty(projectIdText) || projectIdText.length() >= 4)
                projectIdView.setText("");
        } else
            showToast(context.getString(R.string.read_data_fail), "");
    }

    // 相应集团回调
    @Override
    public <T> void onItemEvent(int actionType, int itemType, final T entity) {
        // Only non-null String payloads are handled; anything else is dropped without feedback.
        if (entity == null)
            return;
        if (!(entity instanceof String))
            return;
        String account_area = (String) entity;
        // 功能类型为 2 或 4 时直接提交修改
        if (functionType == 2 || functionType == 4) {
            // In edit modes each action code becomes an immediate upload with command 0x04B1 and
            // an empty ack, mapped 2001 to 1003, 2002 to 1014, 2003 to 1006 and 2004 to 1007;
            // other codes are ignored.
            switch (actionType) {
                case 2001:// 名称
                    uploadField(0x04B1, 1003, "", account_area);
                    break;
                case 2002:// 项目ID
                    uploadField(0x04B1, 1014, "", account_area);
                    break;
                case 2003:// 地址
                    uploadField(0x04B1, 1006, "", account_area);
                    break;
                case 2004:// 备注
                    uploadField(0x04B1, 1007, "", account_area);
                    break;
                default:
                    break;
            }
        } else {
            // In create modes the value only fills the matching view, which runs that view's text
            // watcher.
            switch (actionType) {
                case 2001:
                    nameView.setText(account_area);
                    break;
                case 2002:
                    projectIdView.setText(account_area);
                    break;
                case 2003:
                    addressView.setText(account_area);
                    break;
                case 2004:
                    commentView.setText(account_area);
                    break;
                default:
                    break;
            }
        }
    }

    //----------------------------------------------------------------------------------------------

    //检测帐号信息是否有变动
    private boolean hasChanges(Context contxt, ProjectBean item) {
        // A field counts as changed only when its view text is non-empty and differs from the
        // bean's value, so clearing a field never registers. Example: stored name "A" with view
        // text "B" gives true, with "" gives false; non-empty text against a null stored value
        // also gives true. A null context or bean returns false.
        boolean hasChanges = false;
        if (contxt == null || item == null) {
            return hasChanges;
        }
        // 检查名称
        String textItem = nameView.getText().toString();
        if (!TextUtils.isEmpty(textItem)) {
            String storedName = item.getProjectName();
            if (!textItem.equals(storedName)) {
                hasChanges = true;
            }
        }
        // 检查项目ID
        textItem = projectIdView.getText().toString();
        if (!TextUtils.isEmpty(textItem)) {
            String storedProject = item.getProjectID();
            if (!textItem.equals(storedProject)) {
                hasChanges = true;
            }
        }
        //检查地址
        textItem = addressView.getText().toString();
        if (!TextUtils.isEmpty(textItem)) {
            String storedAddress = item.getAddress();
            if (!textItem.equals(storedAddress)) {
                hasChanges = true;
            }
        }
        //检查备注
        textItem = commentView.getText().toString();
        if (!TextUtils.isEmpty(textItem)) {
            String storedComment = item.getComment();
            if (!textItem.equals(storedComment)) {
                hasChanges = true;
            }
        }
        return hasChanges;
    }

    // 延迟显示：
    void runDelayedTask(long delays) {
        showLoading();
        // delay() holds the source's value for delays milliseconds, e.g. 1500 passes it on 1.5 s
        // later; because ProjectErrorCodeMapper maps errors first, an error value is delayed the
        // same way. This method shows the dialog but does not hide it.
        Observable.create(new DelayFinishSource(this, delays))
                .onErrorReturn(new ProjectErrorCodeMapper(this))
                .delay(delays, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FinishDelayObserver(this));
    }

    // 上传项目字段数据
    private void uploadField(int code, int typeItem, String ack, final String strItem) {

        showLoading();

        Context contxt = getApplicationContext();
        // 如果网络没有连通
        if (checkNetworkUnavailable()) {
            // Offline, the upload stops here with only the dialog hidden and, unlike
            // submitProject, no toast.
            hideLoading();
            return;
        }

        // ProjectJsonPostSource gets the field code, ack, command code and new value, errors
        // become values through ProjectResultErrorMapper, and ProjectUpdateObserver receives the
        // same field code and value on the main thread.
        Observable.create(new ProjectJsonPostSource(this, typeItem, ack, code, strItem, contxt))
                .onErrorReturn(new ProjectResultErrorMapper(this, contxt))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProjectUpdateObserver(this, contxt, typeItem, strItem));

    }
}
