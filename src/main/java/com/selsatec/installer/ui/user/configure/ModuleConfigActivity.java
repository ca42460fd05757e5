/*
 * Shows an editable list of configuration rows for one electric device and sends each change to a
 * server through RxJava pipelines. The device arrives as an ElectricBean extra on the launching
 * intent. initViews builds the rows with ConfigBuilder and hands them to a SimpleConfigAdapter
 * whose callbacks come back to this activity, then starts the first load. Tapping a row either
 * opens DataModificationActivity for free-text values or shows a ListPopupWindow of choices, and a
 * chosen value is sent through submitItemValue. updateItemValue writes returned values into both
 * the row list and the shared moduleConfig. Every request method shows the progress dialog first,
 * and dismissLoading both hides it and stops the pull-to-refresh animation.
 */
package com.selsatec.installer.ui.user.configure;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.ui.config.SimpleConfigAdapter;
import com.selsatec.installer.commonwrapper.layoutmanager.RVAvoidBugLinearLayoutManager;
import com.selsatec.installer.dao.SubentryNameManager;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.ModuleConfigBean;
import com.selsatec.installer.entity.stationconfig.ConfigItemBean;
import com.selsatec.installer.entity.stationconfig.SubentryNameBean;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.config.ConfigBuilder;
import com.selsatec.installer.service.EditViewCallback;
import com.selsatec.installer.service.TypedCallback;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.ui.user.DataModificationActivity;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.util.ResourceUtils;
import com.selsatec.installer.widget.FixedRecyclerView;
import com.handmark.pulltorefresh.library.R;
import com.lcodecore.tkrefreshlayout.Footer.FooterView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.ProgressWheelView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.dialog.LoadProgressDialog;
import mivania.libdialog.dialog.MoreDialog;
import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

/**
 * Implements six listener interfaces so that the adapter, popup windows, edit fields and dialogs
 * all call back into this one instance; each callback checks its untyped item with null and
 * instanceof tests before casting.
 */
public class ModuleConfigActivity extends BaseActivity implements View.OnClickListener,
        ItemActionListener, ListPopupWindow.PopuWindowItemClickCallBack,
        EditViewCallback, ItemEventListener, TypedCallback {
    /**
     * Set in initViews to the application context and used for string lookups in dialogs and
     * validation; it stays null until initViews runs, so message helpers must not be reached
     * earlier.
     */
    Context context = null;
    private LoadProgressDialog progressDialog = null;
    /**
     * Read from the intent in initViews and may stay null; every reader checks it, and its
     * protocol type falls back to 0 when it is absent.
     */
    ElectricBean electricBean = null;
    private FixedRecyclerView recyclerView = null;
    private TwinklingRefreshLayout refreshLayout = null;
    SimpleConfigAdapter adapter = null;
    /**
     * Replaced in initViews by the list from ConfigBuilder, and the adapter is given that same
     * list, so changing a bean and then calling notifyDataSetChanged is how an edit reaches the
     * screen.
     */
    List<ConfigItemBean> configItems = new ArrayList<>();
    private List<SubentryNameBean> subentryNames = new ArrayList<>();
    private List<SubentryNameBean> otherSubentryNames = new ArrayList<>();

    //配置电力模块
    ModuleConfigBean moduleConfig = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_module_detail;
    }

    /**
     * Shared clean-up for every request path: it hides the progress dialog when one exists and
     * always ends any pull-to-refresh in progress, so a single call resets both loading
     * indicators.
     */
    final void dismissLoading() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        finishRefresh();
    }

    /**
     * Lets async callers stop early: when the activity is finishing it clears the loading
     * indicators and returns true, so the caller can skip touching views that are going away.
     */
    final boolean checkFinishing() {
        if (isFinishing()) {
            dismissLoading();
            return true;
        }
        return false;
    }

    /**
     * 加载设备配置详情
     */
    final void loadConfigItems() {
        // The initial and refresh load reuses loadSubentries with position -1 and no target view
        // or bean, which marks the call as a plain data load rather than a request to open a
        // popup.
        loadSubentries(-1, null, null);
    }

    /**
     * 关闭刷新任务
     */
    private void finishRefresh() {
        // refreshLayout is only assigned in initViews, and dismissLoading can run before that or
        // from onDestroy, so the null check keeps those early calls from failing.
        if (null != refreshLayout) {
            refreshLayout.finishRefreshing();
        }
    }

    private void showCancelDeviceDialog() {
        // Builds the bottom action sheet with a single entry; the choice is handled by
        // ModuleConfigMoreDialogListener, which receives this activity.
        Dialog dialog = new MoreDialog(this, R.style.more_dialog, 1, new ModuleConfigMoreDialogListener(this), "注销设备");
        dialog.setContentView(R.layout.home_tab_additem_dialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.more_dialogstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // Setting y to the full display height, together with MATCH_PARENT width and WRAP_CONTENT
        // height, pins the sheet to the bottom edge across the full screen width.
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 显示Loading动画
     */
    private void showLoadingDialog() {
        // No-op while finishing or before initViews has created the dialog, so request methods can
        // call it without checking state first.
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * 按键响应
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Routes the header back button, the header more button and the save and delete buttons;
        // save runs client-side validation before any request is made.
        switch (v.getId()) {
            case R.id.layoutBack:
                this.finish();
                break;
            case R.id.layoutControlBtn:
                showCancelDeviceDialog();
                break;
            case R.id.btn_property_config:
                // moduleConfig stays null until it has been loaded, so saving is refused with a
                // data-exception message instead of sending an empty bean.
                if (moduleConfig == null) {
                    showMessageDialog("", context.getString(R.string.data_exception));
                    return;
                }
                int type = 0;
                if (electricBean != null) {
                    type = electricBean.getElectricProtocolType();
                }
                // Validation is driven by the row labels actually present: each check runs only
                // when some row's left label contains the given text, and the first failing check
                // shows its message and returns without saving.
                for (ConfigItemBean bean : configItems) {
                    if (null != bean) {
                        String nameLeft = bean.getNameLeft();
                        if (!TextUtils.isEmpty(nameLeft) && nameLeft.contains("名称")) {//设备名称
                            String modelName = moduleConfig.getName();
                            if (TextUtils.isEmpty(modelName)) {
                                showMessageDialog("", "名称不能为空!");
                                return;
                            }
                        }
                        // For protocol types 46 and 47 the energy-subentry check is skipped and
                        // only logged; every other type must have a valid ratio.
                        if (type == 46 || type == 47) {
                            Logger.logInfo(Logger.getCallerTag(), "--能源分项输入判断-->mDeviceType=" + type);
                        } else {
                            if (!TextUtils.isEmpty(nameLeft) && nameLeft.contains("能源分项")) {//能源分项
                                int ratio = moduleConfig.getRatio();
                                // Accepts ratios 1 to 7 only; for example 3 passes, while 0 (never
                                // set) or 8 (the code given to the last entry of the item 11
                                // popup) shows the not-configured message.
                                if (ratio == 0 || ratio >= 8) {
                                    showMessageDialog("", "能源分项未配置!");
                                    return;
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(nameLeft) && nameLeft.contains("额定电流")) {//额定电流
                            float ratedCurrent = moduleConfig.getRatedCurrent();
                            // Written as !(x > 0) so that 0, negative values and NaN are all
                            // rejected by one test.
                            if (!(ratedCurrent > 0)) {
                                showMessageDialog("", "额定电流不能为0或空值!");
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(nameLeft) && nameLeft.contains("容量")) {//容量
                            float lineCapacity = moduleConfig.getLineCapacity();
                            if (!(lineCapacity > 0)) {
                                showMessageDialog("", "容量不能为0或空值!");
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(nameLeft) && nameLeft.contains("电缆规格")) {//电缆规格
                            float cableType = moduleConfig.getCableType();
                            if (!(cableType > 0)) {
                                showMessageDialog("", "电缆规格不能为0或空值!");
                                return;
                            }
                        }
                    }
                }
                // Reached only when every labelled check passed; the whole moduleConfig bean is
                // sent in a single save request.
                saveModuleConfig(moduleConfig);
                break;
            case R.id.btn_property_delete:
                if (null == electricBean) {
                    showMessageDialog("", context.getString(R.string.data_exception));
                    return;
                }
                // Request code 102 and the electricBean body are handed back by the dialog to
                // handleTyped, which performs the delete after the user confirms.
                com.selsatec.installer.service.DialogFactory factory = new DialogFactory();
                String deleteConfirmMessage = "确定要进行删除设备 [ " + electricBean.getUserSubMeteringName() + " ] ?";
                String okValue = context.getString(R.string.delete);
                factory.createAlertDialog(this, 102, true, true, context.getString(R.string.hiji_tip), "", true, okValue, deleteConfirmMessage, electricBean, this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the subentry name table in SubentryNameManager, so cached subentry lists last
        // only as long as this screen and the next visit loads them again.
        dismissLoading();
        //清空分项名称缓存列表
        SubentryNameManager.getInstance(context).clearSubentryTable();
    }

    /**
     * PopupWindow回调事件
     *
     * @param bean popu参数
     * @param item 你传进去的实体类，具体的类型从BaseBean中获取
     */
    @Override
    public <T> void popuWindowItemCallBack(PopupBean bean, TextView textView, int position, T item) {
        // Invoked when a popup entry is chosen; item is the ConfigItemBean that was passed to
        // ListPopupWindow, and its number decides which server field is updated.
        if (null == item || null == bean) {
            showMessageDialog("", context.getString(R.string.data_exception));
            return;
        }
        if (!(item instanceof ConfigItemBean)) {
            showMessageDialog("", context.getString(R.string.data_exception));
            return;
        }
        ConfigItemBean itemBean = (ConfigItemBean) item;
        String strValue = bean.getuName();
        int number = itemBean.getNumber();
        // content is the selected list position as text and value is the entry label; for example
        // choosing the third row gives content "2", and only items 21 and 22 send the label
        // together with the entry's string id.
        String value = "" + strValue;
        String content = "" + position;
        String strId = bean.getStrId();
        // Maps the row number to the action code sent with request type 1202; for example row 11
        // sends action 7, row 23 sends 21 and row 26 sends 23, and unknown rows send nothing.
        switch (number) {
            case 4:
                submitItemValue(1202, 4, "", content, "");
                break;
            case 5:
                submitItemValue(1202, 5, "", content, "");
                break;
            case 6:
                submitItemValue(1202, 6, "", content, "");
                break;
            case 11:
                submitItemValue(1202, 7, "", content, "");
                break;
            case 12:
                submitItemValue(1202, 8, "", content, "");
                break;
            case 21:
                submitItemValue(1202, 9, "", value, strId);
                break;
            case 22:
                submitItemValue(1202, 10, "", value, strId);
                break;
            case 23:
                submitItemValue(1202, 21, "", content, "");
                break;
            case 26:
                submitItemValue(1202, 23, "", content, "");
                break;
            default:
                break;
        }
    }

    /**
     * 显示属性配置下拉框
     *
     * @param number
     * @param textView
     * @param bean     配置属性对象
     */
    private void showPopupForItem(int number, TextView textView, ConfigItemBean bean) {
        // Builds choice lists locally for rows 4 and 11 and fetches them remotely for rows 5 and
        // 6; each PopupBean takes a list position, a stored code and a label, and currentIndex
        // selects the entry whose code matches the row's current text.
        String itemValue = textView.getText().toString();
        int currentIndex = 0;
        int mDeviceType = 0;
        List<PopupBean> listPopuBean = null;
        switch (number) {
            case 4:
                listPopuBean = new ArrayList<>();
                ElectricBean bean2 = electricBean;
                if (bean2 != null) {
                    mDeviceType = bean2.getElectricProtocolType();
                }
                // -1 means the current text gave no known code, which leaves currentIndex at 0 so
                // the undefined entry is preselected.
                int scurActiveIndex = -1;
                if (!TextUtils.isEmpty(itemValue)) {
                    scurActiveIndex = ResourceUtils.getInstance(context).parseKind(itemValue);
                }
                // This group lists undefined, property_electric and property_water with codes
                // equal to their positions, so a parsed code of 2 selects position 2.
                if (mDeviceType == 1 || mDeviceType == 12 || mDeviceType == 16 || mDeviceType == 37
                        || mDeviceType == 46 || mDeviceType == 47) {
                    listPopuBean.add(new PopupBean(0, 0, context.getString(R.string.property_undefined)));
                    listPopuBean.add(new PopupBean(1, 1, context.getString(R.string.property_electric)));
                    listPopuBean.add(new PopupBean(2, 2, context.getString(R.string.property_water)));

                    //set current ratio
                    if (scurActiveIndex == 0) {
                        currentIndex = 0;
                    } else if (scurActiveIndex == 1) {
                        currentIndex = 1;
                    } else if (scurActiveIndex == 2) {
                        currentIndex = 2;
                    }
                } else if (mDeviceType == 2 || mDeviceType == 4 || mDeviceType == 6 || mDeviceType == 13) {
                    // Here codes and positions differ: property_water has code 2 at position 1 and
                    // property_gas has code 7 at position 2, so a stored code of 7 preselects
                    // position 2.
                    listPopuBean.add(new PopupBean(0, 0, context.getString(R.string.property_undefined)));
                    listPopuBean.add(new PopupBean(1, 2, context.getString(R.string.property_water)));
                    listPopuBean.add(new PopupBean(2, 7, context.getString(R.string.property_gas)));

                    //set current ratio
                    if (scurActiveIndex == 0) {
                        currentIndex = 0;
                    } else if (scurActiveIndex == 2) {
                        currentIndex = 1;
                    } else if (scurActiveIndex == 7) {
                        currentIndex = 2;
                    }
                } else {
                    // The default group lists all four options; codes 0, 1 and 2 keep their
                    // positions and code 7 maps to position 3.
                    listPopuBean.add(new PopupBean(0, 0, context.getString(R.string.property_undefined)));
                    listPopuBean.add(new PopupBean(1, 1, context.getString(R.string.property_electric)));
                    listPopuBean.add(new PopupBean(2, 2, context.getString(R.string.property_water)));
                    listPopuBean.add(new PopupBean(3, 7, context.getString(R.string.property_gas)));

                    //set current ratio
                    if (scurActiveIndex == 0) {
                        currentIndex = 0;
                    } else if (scurActiveIndex == 1) {
                        currentIndex = 1;
                    } else if (scurActiveIndex == 2) {
                        currentIndex = 2;
                    } else if (scurActiveIndex == 7) {
                        currentIndex = 3;
                    }
                }
                // Anchored at the bottom of layout_main; the selection comes back through
                // popuWindowItemCallBack because this activity is passed as the callback.
                new ListPopupWindow(this, bean, listPopuBean, currentIndex, "接入设备", textView, this).showAtLocation
                        ((View) findViewById(R.id.layout_main), Gravity.BOTTOM, 0, 0);
                break;
            case 5:
                // Rows 5 and 6 need lists from the server, so these calls only start a request and
                // the popup is shown later from that request's result.
                loadSubentries(0, textView, bean);
                break;
            case 6:
                loadSubentryOptions(1, textView, bean);
                break;
            case 11:
                listPopuBean = new ArrayList<>();
                listPopuBean.add(new PopupBean(0, 1, context.getString(R.string.property_lightning)));
                listPopuBean.add(new PopupBean(1, 2, context.getString(R.string.property_socket)));
                listPopuBean.add(new PopupBean(2, 3, context.getString(R.string.property_motion)));
                listPopuBean.add(new PopupBean(3, 4, context.getString(R.string.property_special)));
                listPopuBean.add(new PopupBean(4, 5, context.getString(R.string.property_air)));
                listPopuBean.add(new PopupBean(5, 6, context.getString(R.string.property_energy)));
                listPopuBean.add(new PopupBean(6, 7, "蓄电池放电"));
                listPopuBean.add(new PopupBean(7, 8, context.getString(R.string.property_undefined)));

                //set current itemIndex
                currentIndex = listPopuBean.size() - 1;
                // currentIndex defaults to the last entry (position 7, undefined); a positive
                // discharge code moves it to code minus one, so code 3 selects position 2,
                // matching codes 1 to 8 at positions 0 to 7.
                int kind = ResourceUtils.getInstance(context).getDischargeCode(itemValue);
                if (kind > 0) {
                    currentIndex = kind - 1;
                }
                // currentIndex + 1 is passed as the selected code, which is the inverse of the
                // position mapping built above.
                new ListPopupWindow(this, bean, listPopuBean, currentIndex, currentIndex + 1, "能源分项", textView, this).showAtLocation
                        ((View) findViewById(R.id.layout_main), Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 显示分项
     *
     * @param type 类型
     */
    final void showSubentryPopup(int type, TextView textView, ConfigItemBean bean) {
        // Builds a popup from the cached subentry names of the given type, preselecting the entry
        // whose name equals the row's current text; on a null cache it shows a type-specific
        // not-created message instead.
        Context context = getApplicationContext();
        String itemValue = "";
        if (null != textView) {
            itemValue = textView.getText().toString();
        }
        List<SubentryNameBean> listSubentries = SubentryNameManager.getInstance(context).getSubentryNames(type);
        if (null != listSubentries) {
            List<PopupBean> listPopuBean = new ArrayList<>();
            int i, pos, id, number = listSubentries.size();
            SubentryNameBean model;
            int itemId = 0, defaultIndex = -1;
            String name;
            for (i = 0; i < number; i++) {
                model = listSubentries.get(i);
                if (null != model) {
                    id = model.getItemId();
                    pos = i;
                    name = model.getItemName();
                    listPopuBean.add(new PopupBean(pos, id, name));
                    if (!TextUtils.isEmpty(itemValue) && !TextUtils.isEmpty(name) && itemValue.equals(name)) {
                        defaultIndex = pos;
                        itemId = model.getItemId();
                    }
                }
            }
            // An undefined entry with code -1 is always appended after the cached names; with 3
            // names it sits at position 3, and it is preselected when the row text equals that
            // label.
            listPopuBean.add(number, new PopupBean(number, -1, context.getString(R.string.property_undefined)));
            if (!TextUtils.isEmpty(itemValue)) {
                if (itemValue.equals(context.getString(R.string.property_undefined))) {
                    defaultIndex = number;
                }
            }
            String title = "用户分项";
            switch (type) {
                case 1:
                    //设备分项
                    title = "设备分项";
                    break;
                case 4:
                    //能源分项
                    title = "能源分项";
                    break;
            }
            new ListPopupWindow(this, bean, listPopuBean, defaultIndex, itemId, title, textView, this).showAtLocation
                    ((View) findViewById(R.id.layout_main), Gravity.BOTTOM, 0, 0);
        } else {
            String message = "用户分项未创建!";
            switch (type) {
                case 1:
                    message = "设备分项未创建!";
                    break;
                case 4:
                    message = "能源分项未创建!";
                    break;
            }
            showMessageDialog("", message);
        }
        // Runs on both branches because this method is reached after a loading request, so the
        // progress dialog is closed whether or not a popup opens.
        dismissLoading();
    }

    @Override
    protected void initViews() {
        // Sets up the header, list, buttons and refresh layout, then starts the first load; the
        // adapter must exist before loadConfigItems so that results have a list to update.
        context = EApplication.getInstance().getApplicationContext();
        Intent intent = getIntent();
        electricBean = (ElectricBean) intent.getSerializableExtra("ElectricBean");
        RelativeLayout layoutBack = (RelativeLayout) findViewById(R.id.layoutBack);
        RelativeLayout layoutTwoBtnsRight = (RelativeLayout) findViewById(R.id.layoutControlBtn);
        layoutBack.setVisibility(View.VISIBLE);
        layoutBack.setOnClickListener(this);
        // Setting INVISIBLE and then VISIBLE leaves the more button visible and clickable.
        layoutTwoBtnsRight.setVisibility(View.INVISIBLE);
        layoutTwoBtnsRight.setVisibility(View.VISIBLE);
        layoutTwoBtnsRight.setOnClickListener(this);

        int marginRight = (int) context.getResources().getDimension(mivania.libdialog.R.dimen.x12);
        ImageView ivRight = (ImageView) findViewById(R.id.iv_two_btns_right);
        ivRight.setImageResource(R.drawable.more);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setRotation(90);
        RelativeLayout.LayoutParams ivRightLayoutParams = (RelativeLayout.LayoutParams) ivRight.getLayoutParams();
        ivRightLayoutParams.setMargins(0, 0, marginRight, 0);
        ivRight.setLayoutParams(ivRightLayoutParams);

        TextView tvSubTitle = (TextView) findViewById(R.id.tv_button_sub_title);
        tvSubTitle.setVisibility(View.GONE);
        TextView tvTitle = (TextView) findViewById(R.id.tv_button_title);
        tvTitle.setText("编辑设备");

        //加载loading框显示
        progressDialog = new LoadProgressDialog(this, 3, false, false);
        // Shown before the first load starts; dismissLoading or a request callback hides it again.
        showLoadingDialog();
        StationHandlers.setUserHandler(this);
        recyclerView = (FixedRecyclerView) findViewById(R.id.rv_alarms);
        //初始化LayoutManager
        LinearLayoutManager layoutManager = new RVAvoidBugLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //配置保存和删除按钮的响应
        TextView btnSave = (TextView) findViewById(R.id.btn_property_config);
        TextView btnDelete = (TextView) findViewById(R.id.btn_property_delete);
        btnSave.setOnClickListener(this);
        // Both action buttons start hidden; the save button already has its listener, so showing
        // it later needs no further wiring.
        btnSave.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
        btnDelete.setOnClickListener(null);
        //加载适配器
        int mDeviceType = 0;
        if (electricBean != null) {
            mDeviceType = electricBean.getElectricProtocolType();
        }
        // The rows depend on the protocol type, which is 0 when no ElectricBean was passed.
        configItems = ConfigBuilder.electricConfigItems(context, mDeviceType, electricBean);
        //初始化适配器
        adapter = new SimpleConfigAdapter(
                context,
                R.layout.item_alarm_config,
                configItems,
                this);
        recyclerView.setAdapter(adapter);

        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        //创建刷新头对象
        ProgressWheelView headerView = new ProgressWheelView(context);
        //设置刷新头背景颜色
        headerView.setRootViewBackground(context.getResources().getColor(R.color.base_app_bg));
        headerView.setLoadingType(1);
        //设置刷新头文本数据
        headerView.setTextViewTime(DateUtils.nowDateTime());
        //添加刷新头布局
        refreshLayout.setHeaderView(headerView);
        FooterView footerView = new FooterView(context);
        refreshLayout.setBottomView(footerView);
        footerView.setRootViewBackground(context.getResources().getColor(R.color.base_app_bg));
        footerView.setRootViewInvisible(-1);
        refreshLayout.setMaxHeadHeight(180f);
        refreshLayout.setMaxBottomHeight(150f);
        refreshLayout.setEnableOverScroll(false);
        // Pull-to-refresh is handled by ModuleRefreshListener, which holds this activity;
        // overscroll is disabled so only deliberate pulls trigger it.
        refreshLayout.setOnRefreshListener(new ModuleRefreshListener(this));
        loadConfigItems();
    }

    /**
     * Request pattern used throughout: ModuleConfigSource runs on the io scheduler, errors become
     * a normal value through onErrorReturn, and SubentryNameObserver receives the position, view
     * and bean on the main thread to decide what to show.
     */
    private void loadSubentries(int position, TextView textView, ConfigItemBean bean) {
        showLoadingDialog();
        if (checkNetworkUnavailable()) {
            dismissLoading();
            return;
        }

        Context context = getApplicationContext();
        Observable.create(new ModuleConfigSource(this, context)).onErrorReturn(new ModuleErrorToSubentryName(this, context)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SubentryNameObserver(this, context, position, textView, bean));
    }

    /**
     * 显示对话框
     */
    void showMessageDialog(String title, String msg) {
        // An empty title falls back to the alarm_tishi string; msg is shown in a scrolling dialog.
        DialogFactory factory = new DialogFactory();
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.alarm_tishi);
        }
        factory.createScrollDialog(this, true, false, true, false, title, context.getString(R.string.hiji_tip), "", msg, false);
    }

    /**
     * 读取其他配置选项列表
     */
    void loadSubentryOptions(int position, TextView textView, ConfigItemBean bean) {
        // Same pipeline shape as loadSubentries but with the JSON source and
        // ModuleConfigCallback2; with no network it just hides the loading indicators and returns.
        showLoadingDialog();
        if (checkNetworkUnavailable()) {
            dismissLoading();
            return;
        }
        Context context = getApplicationContext();
        Observable.create(new ModuleJsonSubscriber(this, context)).onErrorReturn(new SubentryErrorMapper(this, context)).subscribeOn(
                Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ModuleConfigCallback2(this, context, position, textView, bean));
    }

    /**
     * 列表Item项的点击事件监听器
     *
     * @param item     item里面的具体的属性实体类
     * @param position 具体的第几个
     * @param view     点击控件ImageView/TextView等
     */
    @Override
    public <T> void onItemAction(int action, View view, int position, T item) {
        // Only TextView targets are dispatched; other views are ignored, and the item is cast to
        // ConfigItemBean without a type check.
        if (null == item) {
            showMessageDialog("", context.getString(R.string.data_exception));
            return;
        }
        ConfigItemBean model = (ConfigItemBean) item;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            dispatchItemClick(action, model, textView);
        }
    }

    /**
     * 响应视图点击事件
     *
     * @param action 操作类型
     * @param model  数据模型
     */
    private void dispatchItemClick(int action, ConfigItemBean model, TextView textView) {
        // The action is the row number; text rows open a separate editing screen, choice rows open
        // a popup, and any other number does nothing.
        String leftMsg = model.getNameLeft();
        String rightMsg = model.getNameRight();
        Intent intent;
        switch (action) {
            case 1:
            case 7:
            case 8:
            case 9:
            case 10:
            case 12:
                //单项属性配置页面
                int requestCode = 600 + action;
                // The type extra is 600 plus the row number, for example 607 for row 7;
                // onItemEvent later maps these same codes (601, 607 to 610, 612) to server item
                // ids.
                intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(context, DataModificationActivity.class);
                intent.putExtra("type", requestCode);//属性类型
                intent.putExtra("title", leftMsg);
                intent.putExtra("content", rightMsg);
                intent.putExtra("ConfigItemBean", model);
                startActivity(intent);
                break;
            // Rows 4, 5, 6 and 11 are picked from lists instead of typed.
            case 4:
            case 5:
            case 6:
            case 11:
                //弹出框选择框
                showPopupForItem(action, textView, model);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the silent paths, this one reports a missing network by showing the no-network string
     * as the dialog title with an empty message.
     */
    void syncElectricBean(ElectricBean bean) {
        showLoadingDialog();
        Context context = getApplicationContext();
        if (checkNetworkUnavailable()) {
            String leftTip = context.getString(R.string.station_config_no_network);
            showMessageDialog(leftTip, "");
            dismissLoading();
            return;
        }

        Observable.create(new ElectricInfoSubscriber(this, bean, context)).onErrorReturn(new ModuleConfigErrorMapper(this, context)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ModuleConfigResultCallback(this, context));
    }

    /**
     * 编辑框监听事件
     */
    @Override
    public <T> void handleEditView(Context context, int code, int action, T model, EditText editText, TextView textView) {
        // Action 0 only raises the keyboard; action 1 also copies the typed text into the row and,
        // for known rows, into moduleConfig, so the save validation sees the new value.
        if (null == context || null == editText || null == model) {
            showMessageDialog("", this.context.getString(R.string.data_exception));
            return;
        }
        switch (action) {
            case 0:
                showKeyboard(context, editText);
                break;
            case 1:
                showKeyboard(context, editText);
                if (!(model instanceof ConfigItemBean)) {
                    showMessageDialog("", this.context.getString(R.string.data_exception));
                    return;
                }
                // When moduleConfig is still null only the row text changes, and the numeric
                // fields use 0.0f when the text is empty or rejected.
                String temp = editText.getText().toString();
                ConfigItemBean bean = (ConfigItemBean) model;
                int number = bean.getNumber();
                bean.setNameRight(temp);
                float value;
                switch (number) {
                    case 1:
                        //设备名称
                        if (moduleConfig != null) {
                            moduleConfig.setName(temp);
                        }
                        break;
                    case 7:
                        //额定电流
                        value = parseFloatValue(bean, temp, 0.0f);
                        if (moduleConfig != null) {
                            moduleConfig.setRatedCurrent(value);
                        }
                        break;
                    case 8:
                        //电缆规格
                        value = parseFloatValue(bean, temp, 0.0f);
                        if (moduleConfig != null) {
                            moduleConfig.setCableType(value);
                        }
                        break;
                    case 9:
                        //空载功率
                        value = parseFloatValue(bean, temp, 0.0f);
                        if (moduleConfig != null) {
                            moduleConfig.setUnloadedPower(value);
                        }
                        break;
                    case 10:
                        //额定功率
                        value = parseFloatValue(bean, temp, 0.0f);
                        if (moduleConfig != null) {
                            moduleConfig.setRatedPower(value);
                        }
                        break;
                    case 12:
                        //容量
                        value = parseFloatValue(bean, temp, 0.0f);
                        if (moduleConfig != null) {
                            moduleConfig.setLineCapacity(value);
                        }
                        break;
                    default:
                        break;
                }
                // Refreshes every row so the right-hand text shows the edit, including a value
                // that parseFloatValue cleared.
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * RecyclerView中Item项的点击事件监听器
     */
    @Override
    public <T> void onItemEvent(int action, int position, T model) {
        // Receives the result of a single-value edit; the 600-based action is mapped to a server
        // item id, and the row number is sent as the id string.
        if (null == model) {
            showMessageDialog("", context.getString(R.string.data_exception));
            dismissLoading();
            return;
        }
        if (!(model instanceof ConfigItemBean)) {
            showMessageDialog("", context.getString(R.string.data_exception));
            dismissLoading();
            return;
        }
        ConfigItemBean itemBean = (ConfigItemBean) model;
        String itemValue = itemBean.getNameRight();
        int number = itemBean.getNumber();
        String value = "" + itemValue;
        String content = "" + itemValue;
        String id = "" + number;
        int itemId;
        // Example: 607 (row 7) sends item id 11 and 608 (row 8) sends 15; any unlisted code sends
        // item id 0.
        switch (action) {
            case 601:
                itemId = 1;
                break;
            case 607:
                itemId = 11;
                break;
            case 608:
                itemId = 15;
                break;
            case 609:
                itemId = 12;
                break;
            case 610:
                itemId = 13;
                break;
            case 612:
                itemId = 14;
                break;
            default:
                itemId = 0;
                break;
        }
        // The row's current right-hand text is sent as the value under request type 1202.
        submitItemValue(1202, itemId, "", content, id);
    }

    /**
     * 解析浮点数输入
     *
     * @param bean
     */
    private float parseFloatValue(ConfigItemBean bean, String temp, float value) {
        // Returns the given default unless the text parses; for example "12.5" gives 12.5, "1."
        // gives 1.0 because Java accepts a trailing dot, and empty text keeps the default.
        if (!TextUtils.isEmpty(temp)) {
            // The split only counts dots: "1.2.3" yields three parts, which shows the symbol
            // error, clears the row text and keeps the default.
            String[] defaultTemp = temp.split("\\.");
            try {
                if (temp.contains(".")) {
                    if (defaultTemp.length > 2) {
                        String tips = context.getString(R.string.error_symbol);
                        showMessageDialog("", tips);
                        //数据复位
                        if (null != bean)
                            bean.setNameRight("");
                    } else {
                        value = Float.parseFloat(temp);
                    }
                } else {
                    value = Float.parseFloat(temp);
                }
            } catch (NumberFormatException e) {
                // Other text that is no number, such as "." or "-", is refused in the same way.
                showMessageDialog("", context.getString(R.string.error_symbol));
                if (null != bean)
                    bean.setNameRight("");
            }
        }
        // On any rejected input the default is returned, so callers store 0.0f rather than a
        // partial number.
        return value;
    }

    /**
     * 读取能源分项
     *
     * @param textView
     */
    void applySubentryName(int position, TextView textView, ConfigItemBean bean) {
        // Same request shape as the others, with ConfigItemEnergyObserver receiving the position,
        // view and bean; a missing network only clears the loading indicators.
        showLoadingDialog();
        if (checkNetworkUnavailable()) {
            dismissLoading();
            return;
        }

        Context context = getApplicationContext();
        Observable.create(new ModuleRequestSubscriber(this, context)).onErrorReturn(new ModuleConfigErrorMapper2(this, context)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConfigItemEnergyObserver(this, context, position, textView, bean));
    }

    /**
     * 删除用电设备
     */
    void deleteDevice(ElectricBean bean) {
        // Reached from handleTyped after the user confirms; the bean is passed to both the request
        // and ModuleConfigResultObserver.
        showLoadingDialog();
        Context context = getApplicationContext();
        if (checkNetworkUnavailable()) {
            dismissLoading();
            return;
        }

        Observable.create(new ModuleElectricRequest(this, bean, context)).onErrorReturn(new ModuleResultErrorMapper(this, context)).subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ModuleConfigResultObserver(this, context, bean));
    }

    void delayRefresh(long delay) {
        showLoadingDialog();
        // Emits through ModuleDelayEmitter and holds the item for delay milliseconds before
        // ModuleConfigFinishCallback runs on the main thread; for example 1000 means one second of
        // visible loading.
        Observable.create(new ModuleDelayEmitter(this, delay)).onErrorReturn(new ModuleConfigErrorMapper3(this)).delay(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ModuleConfigFinishCallback(this));
    }

    /**
     * 对话框确认回调
     */
    @Override
    public void handleTyped(Context context, int requestCode, Object body) {
        // Only code 102, the delete confirmation raised in onClick, is handled; its body must be
        // the ElectricBean that was passed to the dialog.
        switch (requestCode) {
            case 102:
                //删除设备
                if (null == body) {
                    showMessageDialog("", this.context.getString(R.string.data_exception));
                    return;
                }
                if (!(body instanceof ElectricBean)) {
                    showMessageDialog("", this.context.getString(R.string.data_exception));
                    return;
                }
                ElectricBean bean = (ElectricBean) body;
                deleteDevice(bean);
                break;
        }
    }

    /**
     * 保存模块配置
     */
    private void saveModuleConfig(ModuleConfigBean bean) {
        // Sends the whole validated bean; the result is handled by ModuleConfigCallback, and a
        // missing network shows the no-network title before the loading indicators are cleared.
        showLoadingDialog();
        if (checkNetworkUnavailable()) {
            String leftTip = context.getString(R.string.station_config_no_network);
            showMessageDialog(leftTip, "");
            dismissLoading();
            return;
        }

        Observable.create(new ConfigSubscriber(this, bean)).onErrorReturn(new ModuleConfigErrorCodeMapper(this)).subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ModuleConfigCallback(this, bean));
    }

    /**
     * 提交参数至服务器
     */
    private void submitItemValue(int type, int action, String desc, String itemValue, String id) {
        // Sends one field change; ModuleConfigResultObserver2 receives the action, value, id and
        // type so the outcome can be matched to the row that was changed.
        showLoadingDialog();
        Context context = getApplicationContext();
        if (checkNetworkUnavailable()) {
            dismissLoading();
            return;
        }

        Observable.create(new ModuleConfigRequest(this, action, type, desc, itemValue, id, context)).onErrorReturn(new ModuleConfigErrorMapper4(this, context)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ModuleConfigResultObserver2(this, context, action, itemValue, id, type));
    }

    /**
     * 更新数据到内存和观察者中
     */
    void updateItemValue(String itemValue, int action, String id) {
        // Finds the first row whose number equals action, copies the text into it, and converts
        // the text into the matching moduleConfig field; loop and adapter both tolerate an empty
        // list.
        Context context = getApplicationContext();
        if (null != configItems) {
            for (ConfigItemBean model : configItems) {
                if (null != model) {
                    int number = model.getNumber();
                    // Row numbers are treated as unique, so the loop stops at the first match.
                    if (number == action) {
                        int deviceType;
                        float power;
                        switch (number) {
                            case 1:
                                //设备名称
                                model.setNameRight(itemValue);
                                moduleConfig.setName(itemValue);
                                break;
                            case 23:
                                model.setNameRight(itemValue);
                                deviceType = 0;
                                // Text that isNumeric rejects is stored as 0, so for example "abc"
                                // sets the electric device type to 0.
                                if (NetworkUtils.getInstance(context).isNumeric(itemValue)) {
                                    deviceType = Integer.parseInt(itemValue);
                                }
                                moduleConfig.setElectricDeviceType(deviceType);
                                break;
                            case 4:
                                model.setNameRight(itemValue);
                                deviceType = 0;
                                if (NetworkUtils.getInstance(context).isNumeric(itemValue)) {
                                    deviceType = Integer.parseInt(itemValue);
                                }
                                moduleConfig.setCircumscribedDeviceType(deviceType);
                                break;
                            case 5:
                                //用户分项
                                model.setNameRight(itemValue);
                                deviceType = 0;
                                if (NetworkUtils.getInstance(context).isNumeric(itemValue)) {
                                    deviceType = Integer.parseInt(itemValue);
                                }
                                moduleConfig.setUserSubItem(deviceType);
                                break;
                            case 6:
                                //设备分项
                                model.setNameRight(itemValue);
                                deviceType = 0;
                                if (NetworkUtils.getInstance(context).isNumeric(itemValue)) {
                                    deviceType = Integer.parseInt(itemValue);
                                }
                                moduleConfig.setDeviceSubItem(deviceType);
                                break;
                            case 7:
                                //额定电流
                                model.setNameRight(itemValue);
                                float current = 0.0f;
                                if (NetworkUtils.getInstance(context).isNumeric(itemValue)) {
                                    current = Float.parseFloat(itemValue);
                                }
                                moduleConfig.setRatedCurrent(current);
                                break;
                            case 8:
                                //电缆规格
                                model.setNameRight(itemValue);
                                power = 0.0f;
                                if (NetworkUtils.getInstance(context).isNumeric(itemValue)) {
                                    power = Float.parseFloat(itemValue);
                                }
                                moduleConfig.setCableType(power);
                                break;
                            case 9:
                                //空载功率
                                model.setNameRight(itemValue);
                                power = 0.0f;
                                if (NetworkUtils.getInstance(context).isNumeric(itemValue)) {
                                    power = Float.parseFloat(itemValue);
                                }
                                moduleConfig.setUnloadedPower(power);
                                break;
                            case 10:
                                //额定功率
                                model.setNameRight(itemValue);
                                power = 0.0f;
                                if (NetworkUtils.getInstance(context).isNumeric(itemValue)) {
                                    power = Float.parseFloat(itemValue);
                                }
                                moduleConfig.setRatedPower(power);
                                break;
                            case 11:
                                //能源分项
                                model.setNameRight(itemValue);
                                deviceType = 0;
                                if (NetworkUtils.getInstance(context).isNumeric(itemValue)) {
                                    deviceType = Integer.parseInt(itemValue);
                                }
                                moduleConfig.setRatio(deviceType);
                                break;
                            case 12:
                                //容量
                                model.setNameRight(itemValue);
                                int capacity = 0;
                                if (NetworkUtils.getInstance(context).isNumeric(itemValue)) {
                                    // Capacity is parsed as an int and then stored through
                                    // setLineCapacity.
                                    capacity = Integer.parseInt(itemValue);
                                }
                                moduleConfig.setLineCapacity(capacity);
                                break;
                            default:
                                model.setNameRight(itemValue);
                                break;
                        }
                        break;
                    }
                }
            }
        }
        // Runs even when no row matched, so the list is redrawn after every update call.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }
}
