/*
 * Shows alarm thresholds as two titled lists in one recycler view and lets the user edit a
 * threshold value, change an alarm level, or turn a level on or off. initViews calls initViews12,
 * which sets up the header, pull-to-refresh and the vlayout adapters, then calls loadData. A tap
 * on an item reaches onItemAction, which opens an input dialog or a confirm dialog. The answers
 * come back through handleEditView (request 5000) or handleTyped (102, 103), and each ends in
 * saveThreshold. When there is no network, loadData and saveThreshold skip the request and call
 * dismissLoading, which closes both the progress dialog and the refresh header.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selsatec.installer.adapter.config.vlayout.FixedVirtualLayoutManager;
import com.selsatec.installer.adapter.config.vlayout.MainFragmentAdapter;
import com.selsatec.installer.adapter.config.vlayout.ThresholdLevelAdapter;
import com.selsatec.installer.adapter.config.vlayout.ThresholdStatusAdapter;
import com.selsatec.installer.entity.MainFragmentBean;
import com.selsatec.installer.entity.ThresholdBean;
import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.service.EditViewCallback;
import com.selsatec.installer.service.TypedCallback;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.widget.FixedRecyclerView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.LoadProgressDialog;

/**
 * The class is its own listener in four roles: header clicks, item actions from both threshold
 * adapters, and the edit and confirm dialogs built through DialogFactory, which all receive this.
 */
public class AlarmWarningActivity extends BaseActivity implements View.OnClickListener,
        ItemActionListener, EditViewCallback, TypedCallback {
    //
    private LoadProgressDialog progressDialog = null;
    //
    ThresholdBean thresholdBean = null;
    private FixedRecyclerView recyclerView = null;
    /**
     * Stays null until initViews12 runs, so stopRefresh checks it before calling refreshComplete.
     */
    private PtrFrameLayout refreshLayout = null;
    //
    ThresholdStatusAdapter levelAdapter = null;
    /**
     * Holds the second list's ThresholdLevelAdapter; levelAdapter holds the first list's
     * ThresholdStatusAdapter. Both start empty, and both send taps to onItemAction.
     */
    ThresholdLevelAdapter statusAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_warning;
    }

    /**
     * The steps run in a fixed order. The progress dialog is created and shown before the lists
     * exist, and loadData runs last, once both adapters are attached to the recycler view.
     */
    private void initViews12() {
        Context context = getApplicationContext();
        Intent intent = getIntent();
        // The cast yields null when the caller passed no extra under the key ThresholdBean.
        thresholdBean = (ThresholdBean) intent.
                getSerializableExtra("ThresholdBean");
        //>>>>>>>>>>>>>>
        // 设置标题栏左右两侧按钮
        final RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.header_back_layout);
        final RelativeLayout rightLayout = (RelativeLayout) findViewById(R.id.header_alert_layout);
        leftLayout.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(this);
        // The right header button is hidden and loses its listener, so onClick only ever sees the
        // back layout.
        rightLayout.setVisibility(View.INVISIBLE);
        rightLayout.setOnClickListener(null);
        //
        final TextView textView = (TextView) findViewById(R.id.header_title);
        textView.setText("告警预警");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        // 数据加载对话框
        progressDialog = new LoadProgressDialog(this,
                3, false, false);
        // 显示对话框
        showLoading();
        //
        recyclerView = (FixedRecyclerView) findViewById(R.id.recycler_view);
        // 关闭item变化动画
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator)
                recyclerView.getItemAnimator();
        // With change animations off, a notifyItemChanged redraws the row in place instead of
        // cross-fading the old view and the new one.
        itemAnimator.setSupportsChangeAnimations(false);
        // 下拉刷新
        refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_layout);
        // A resistance of 2.7 makes the header move slower than the finger. With pull-to-refresh
        // mode off, a refresh starts on release once the pull passes 1.6 times the header height.
        // The header stays visible until refreshComplete is called from stopRefresh.
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setPadding(0,
                PtrLocalDisplay.dp2px(15),
                0, 0);
        // The header keys its last-update time on this class's simple name.
        final String lastUpdateTimeKey = AlarmWarningActivity.class.getSimpleName();
        header.setLastUpdateTimeRelateObject(AlarmWarningActivity.class);
        header.setLastUpdateTimeKey(lastUpdateTimeKey);
        header.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new AlarmRefreshHandler(this));
        //>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
        FixedVirtualLayoutManager mLayoutManager = new
                FixedVirtualLayoutManager(context);
        // 设置recyclerView的布局管理器
        recyclerView.setLayoutManager(mLayoutManager);
        // 指定Item子视图对象的回收复用池大小
        RecyclerView.RecycledViewPool recycledViewPool = new
                RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Only view type 0 gets a cap of 10 cached views; other types keep the pool's default
        // limit.
        recycledViewPool.setMaxRecycledViews(0, 10);
        // 遥测预警标题
        LinearLayoutHelper helper = new LinearLayoutHelper();
        List<MainFragmentBean> fragmentBeans = new ArrayList<>();
        // Each section title is a one-item list for MainFragmentAdapter, with 101 for the first
        // section and 102 for the second.
        fragmentBeans.add(new MainFragmentBean(101, "遥测预警"));
        //
        MainFragmentAdapter emptyAdapter = new MainFragmentAdapter(context, helper,
                1, fragmentBeans);
        // 遥测预警列表
        final GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        // 设置间距四个参数分别为：Left、Top、Right、Bottom
        gridLayoutHelper.setPadding(1, 1, 1,
                1);
        // 设置Layout布局间距
        gridLayoutHelper.setMargin(12, 0, 12, 12);
        // 关闭自动扩展
        gridLayoutHelper.setAutoExpand(false);
        //
        ArrayList<ThresholdBean> thresholdBeen = new ArrayList<>();
        // The list starts empty in a one-column grid with a 12px margin on the sides and bottom.
        // Registering this activity as listener routes its taps to onItemAction.
        levelAdapter = new ThresholdStatusAdapter(context,
                gridLayoutHelper, 1, thresholdBeen);
        levelAdapter.setListener(this);
        //>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
        // 遥信告警标题
        LinearLayoutHelper helper2 = new LinearLayoutHelper();
        fragmentBeans = new ArrayList<>();
        fragmentBeans.add(new MainFragmentBean(102, "遥信告警"));
        MainFragmentAdapter emptyAdapter2 = new MainFragmentAdapter(context, helper2,
                1, fragmentBeans);
        // 遥信告警列表
        final GridLayoutHelper gridLayoutHelper2 = new GridLayoutHelper(1);
        // 设置间距四个参数分别为：Left、Top、Right、Bottom
        gridLayoutHelper2.setPadding(1, 1, 1,
                1);
        // 设置Layout布局间距
        gridLayoutHelper2.setMargin(12, 0, 12, 12);
        // 关闭自动扩展
        gridLayoutHelper2.setAutoExpand(false);
        //
        ArrayList<ThresholdBean> mThresholdBeen2 = new ArrayList<>();
        statusAdapter = new ThresholdLevelAdapter(context,
                gridLayoutHelper2, 1, mThresholdBeen2);
        statusAdapter.setListener(this);
        // 加载子视图页面
        final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        // The order added here is the order on screen: first title, first list, second title,
        // second list. DelegateAdapter lays out each one with its own helper.
        adapters.add(emptyAdapter);
        adapters.add(levelAdapter);
        //
        adapters.add(emptyAdapter2);
        adapters.add(statusAdapter);
        DelegateAdapter delegateAdapter = new DelegateAdapter(mLayoutManager);
        delegateAdapter.setAdapters(adapters);
        // 将适配器设置到页面控件对象
        recyclerView.setAdapter(delegateAdapter);
        //>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
        loadData();
    }

    /**
     * 获取告警阈值数据
     */
    final void loadData() {
        // The dialog is shown first so that the no-network branch can close it again.
        // ThresholdFetchSubscribe runs on the io scheduler. onErrorReturn turns any error into a
        // normal value through ThresholdErrorMapper, so AlarmThresholdListCallback always receives
        // a result on the main thread, never an error.
        showLoading();
        final Context context = getApplicationContext();
        //
        boolean isUnavailable = checkNetworkUnavailable();
        // Without a network no request is made. A toast is shown, and dismissLoading also ends any
        // pull-to-refresh that is in progress.
        if (isUnavailable) {
            String message = context.getString(R.string.network_invailable);
            showToast(message, "");
            dismissLoading();
            return;
        }
        //
        Observable.create(new ThresholdFetchSubscribe(this, context))
                .onErrorReturn(new ThresholdErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlarmThresholdListCallback(this, context));
    }

    /**
     * Both steps check for null, so this can run before initViews12 finishes and again from
     * onDestroy.
     */
    final void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        //
        stopRefresh();
    }

    private void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    private void showLoading() {
        // No dialog window is opened for an activity that is already finishing.
        if (isFinishing()) return;
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    protected void initViews() {
        initViews12();
    }

    @Override
    public void onClick(View v) {
        int ids = v.getId();
        if (ids == R.id.header_back_layout) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog and the refresh header so that neither outlives the screen.
        dismissLoading();
    }

    /**
     * 当前功能描述：保存阈值
     *
     * @param thresholdBean 阈值数据
     * @param operationType 操作类型
     */
    private void saveThreshold(final ThresholdBean thresholdBean, final int operationType) {
        // Follows the same flow as loadData. ThresholdUpdateSubscribe takes the bean and an
        // operation type: 1 for a value typed in handleEditView, 2 for a level change and 3 for an
        // enable toggle, both from handleTyped. ResultErrorMapper turns errors into values.
        // ThresholdUpdateCallback receives the same type and bean on the main thread.
        showLoading();
        final Context context = getApplicationContext();
        //
        boolean isUnavailable = checkNetworkUnavailable();
        if (isUnavailable) {
            String message = context.getString(R.string.network_invailable);
            showToast(message, "");
            dismissLoading();
            return;
        }
        //
        Observable.create(new ThresholdUpdateSubscribe(this, thresholdBean,
                operationType, context))
                .onErrorReturn(new ResultErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThresholdUpdateCallback(this, context, operationType, thresholdBean));
    }

    /**
     * 当前功能描述：显示信息窗口
     *
     * @param title 标题，为空时使用默认标题
     * @param message 信息内容
     */
    private void showMessageDialog(String title, String message) {
        Context context = getApplicationContext();
        final boolean isTitle = true;
        final boolean isVertical = false;
        final boolean isMessage = true;
        final boolean isMessageFlag = false;
        //
        if (TextUtils.isEmpty(title)) {
            // An empty or null title falls back to the dialog_hint string. Only the confirm button
            // gets a label; the right button text is passed empty.
            title = context.getString(R.string.dialog_hint);
        }
        String leftButton = context.getString(R.string.dialog_confirm);
        String rightButton = "";
        //
        new DialogFactory().createScrollDialog(this,
                isTitle, isVertical,
                isMessage, isMessageFlag,
                title, leftButton, rightButton, message, false);
    }

    /**
     * 用于响应按钮操作
     *
     * @param actionId：操作类型
     * @param view：事件响应控件对象
     * @param position：告警等级
     * @param item：传递的数据对象
     */
    @Override
    public <T> void onItemAction(int actionId, View view, int position, T item) {
        // actionId picks the dialog: 1 opens an input dialog for a threshold value, 2 a confirm
        // dialog for a level change, and 3 a confirm dialog to toggle a level. Any other id does
        // nothing. Each handled case first stores the tapped position as the bean's level, and
        // handleEditView later reads that level to pick the field to write.
        Context context = getApplicationContext();
        TextView type = null;
        // type stays null unless the tapped view is a TextView. It is passed to the input dialog
        // as the related text view.
        if (view instanceof TextView) {
            type = (TextView) view;
        }
        //>>>>>>>>>>>>>>>>>>>>>>>>>>>>
        String emptyText = "";
        String message;
        // Both a null item and a non-ThresholdBean item show the read-failure dialog and clear any
        // loading state.
        if (item == null) {
            message = context.getString(R.string.read_data_fail);
            showMessageDialog("", message);
            dismissLoading();
            return;
        }
        if (!(item instanceof ThresholdBean)) {
            message = context.getString(R.string.read_data_fail);
            showMessageDialog("", message);
            dismissLoading();
            return;
        }
        ThresholdBean data = (ThresholdBean) item;
        DialogFactory dialogFactory = null;
        String title = "";
        String editInputInfo = "";
        String editHintInfo = "";
        int detailsLevel = 0;
        String fieldName = "严重";
        String levelName = "一般";
        switch (actionId) {
            // The position picks the bound to edit: 1 uses Fv3, 2 uses Fv2, and any other value
            // uses Fv1. The int casts drop fractions. Example with Fv1=10, Fv2=20, Fv3=30:
            // position 2 prefills 20 with hint x>10 and x<30, position 1 prefills 30 with hint
            // x>20, and other positions prefill 10 with hint x<20.
            case 1:
                data.getNoteId();
                data.setLevel(position);
                //
                detailsLevel = (int) data.getFv1();
                int detailsLevel2 = (int) data.getFv3();
                int detailsLevel3 = (int) data.getFv2();
                int detailsLevel4 = (int) data.getFv1();
                editHintInfo = "输入值:x<" + detailsLevel3;
                //
                switch (position) {
                    case 1:
                        detailsLevel = (int) data.getFv3();
                        editHintInfo = "输入值:x>" + detailsLevel3;
                        //
                        fieldName = "危机";
                        break;
                    case 2:
                        detailsLevel = (int) data.getFv2();
                        editHintInfo = "输入值: x>" + detailsLevel4 + "且x<" + detailsLevel2;
                        break;
                    default:
                        fieldName = "一般";
                        break;
                }
                editInputInfo = data.getName();
                title = editInputInfo + (!TextUtils.isEmpty(fieldName) ?
                        "( " + fieldName + " )" : emptyText);
                editInputInfo = String.valueOf(detailsLevel);
                dialogFactory = new DialogFactory();
                // Request code 5000 comes back as backCode in handleEditView, along with this same
                // bean and its newly set level.
                dialogFactory.createChangePasswordDialog(this,
                        5000, true, true, true,
                        false, "", "", title, editInputInfo, editHintInfo, data, type, this);
                break;
            // Positions 1 and 2 have their own level names, and every other position uses the
            // default name. The bean travels with request code 102, so handleTyped can save it as
            // operation type 2.
            case 2:
                data.getNoteId();
                data.getLevel();
                data.setLevel(position);
                //
                dialogFactory = new DialogFactory();
                switch (position) {
                    case 1:
                        fieldName = "危急";
                        break;
                    case 2:
                        fieldName = "严重";
                        break;
                    default:
                        fieldName = "一般";
                        break;
                }
                message = "告警等级设置成" + fieldName + " ?";
                message = String.valueOf(message);
                dialogFactory.createAlertDialog(this, 102,
                        true, true, context.getString(R.string.dialog_confirm),
                        "", true, fieldName, message, data, this);
                break;
            // Status comes from the flag that matches the position: 1 reads status3, 2 status2, 3
            // status1, and any other position leaves 0. A status of 1 makes the prompt offer to
            // disable the level; any other value offers to enable it. Request code 103 sends the
            // answer to handleTyped.
            case 3:
                data.setLevel(position);
                String leftText = data.getName();
                int status = 0;
                switch (position) {
                    case 1:
                        status = data.getStatus3();
                        levelName = "危急";
                        break;
                    case 2:
                        status = data.getStatus2();
                        levelName = "严重";
                        break;
                    case 3:
                        status = data.getStatus1();
                        break;
                    default:
                        break;
                }
                title = (status == 1 ? "禁用" : "启用") + levelName + " 告警等级?";
                dialogFactory = new DialogFactory();
                dialogFactory.createAlertDialog(this, 103,
                        true, true, context.getString(R.string.dialog_confirm),
                        "", true, leftText, title, data, this);
                break;
            default:
                break;
        }
    }

    /**
     * 用于响应按钮操作,获取数据响应
     *
     * @param context：上下文对象
     * @param backCode：对话框请求响应标识码
     * @param type：数据对象
     */
    @Override
    public void handleTyped(Context context, int backCode, Object type) {
        // The passed context is replaced by the application context. Both codes check the payload
        // the same way. 102 saves with operation type 2 and 103 with type 3, and unknown codes are
        // ignored.
        context = getApplicationContext();
        String title = "";
        switch (backCode) {
            case 102:
                //
                if (type == null) {
                    title = context.getString(R.string.read_data_fail);
                    showToast(title, "");
                    return;
                }
                if (!(type instanceof ThresholdBean)) {
                    title = context.getString(R.string.read_data_fail);
                    showToast(title, "");
                    return;
                }
                saveThreshold((ThresholdBean) type, 2);
                break;
            case 103:
                if (type == null) {
                    title = context.getString(R.string.read_data_fail);
                    showToast(title, "");
                    return;
                }
                if (!(type instanceof ThresholdBean)) {
                    title = context.getString(R.string.read_data_fail);
                    showToast(title, "");
                    return;
                }
                saveThreshold((ThresholdBean) type, 3);
                break;
            default:
                break;
        }
    }

    /**
     * 用于响应输入对话框操作事件,获取数据响应
     *
     * @param context：上下文对象
     * @param backCode：对话框请求码
     * @param eventType：事件类型
     * @param data：数据对象
     * @param editText：输入框
     * @param type：关联的文本控件
     */
    @Override
    public <T> void handleEditView(Context context, int backCode, int eventType,
                                   T data, EditText editText, TextView type) {
        // eventType 0 only shows the keyboard. eventType 1 also shows it and, for request 5000,
        // reads the input and saves it. Other event types and request codes do nothing.
        final Context appContext = getApplicationContext();
        String information = "";
        switch (eventType) {
            case 0:
                showKeyboard(appContext, editText);
                break;
            case 1:
                //
                showKeyboard(appContext, editText);
                switch (backCode) {
                    case 5000:
                        //
                        if (data == null) {
                            information = appContext.getString(R.string.read_data_fail);
                            showToast(information, "");
                            return;
                        }
                        //
                        if (!(data instanceof ThresholdBean)) {
                            information = appContext.getString(R.string.read_data_fail);
                            showToast(information, "");
                            return;
                        }
                        ThresholdBean remarkBean = (ThresholdBean) data;
                        float emptyLevel = 0.0f;
                        information = editText.getText().toString();
                        // Empty text, or text that NetworkUtils.isNumber rejects, becomes 0.0. For
                        // example, "12.5" gives 12.5 and "abc" gives 0.0.
                        if (!TextUtils.isEmpty(information)) {
                            if (NetworkUtils.getInstance(appContext).isNumber(information)) {
                                emptyLevel = Float.parseFloat(information);
                            } else {
                                emptyLevel = 0.0f;
                            }
                        }
                        //>>>>>>>>>>>>>>>>>>>>>>>>>>>>
                        int detailsLevel = remarkBean.getLevel();
                        switch (detailsLevel) {
                            case 1:
                                remarkBean.setFv3(emptyLevel);
                                break;
                            case 2:
                                remarkBean.setFv2(emptyLevel);
                                break;
                            case 3:
                                remarkBean.setFv1(emptyLevel);
                                break;
                            default:
                                break;
                        }
                        //
                        saveThreshold(remarkBean, 1);
                        return;
                    default:
                        break;
                }
                return;
            default:
                break;
        }
    }
}
