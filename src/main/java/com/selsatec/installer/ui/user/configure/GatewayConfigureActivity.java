/*
 * Runs one form screen in five modes, chosen by the createType intent extra: create a group (0) or
 * a project (1), create a power station (2), add a gateway by hand (4), or edit an existing
 * gateway (9). initViews reads the intent extras, shows only the layouts that mode needs and fills
 * the gateway rows from the passed GatewayBean. onClick then does one of three things: it opens
 * DataModificationActivity with a numeric type code, title and current text; it opens a list
 * popup; or it validates the form and submits it. handleGenericInput and onItemEvent match the
 * same codes (101, 112-114, 201-205) to update both the TextViews and the shared gateway bean.
 * Every submit shows the loading dialog and checks the network. It then runs an RxJava chain on
 * the io scheduler and delivers the result on the main thread to a helper observer that is given
 * this activity.
 */
package com.selsatec.installer.ui.user.configure;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.entity.treenode.ProjectBeanTree;
import com.selsatec.installer.entity.treenode.ProjectBeanTreeSuper;
import com.selsatec.installer.service.GenericInputCallback;
import com.selsatec.installer.service.NoticeCallback;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.ui.user.DataModificationActivity;
import com.selsatec.installer.ui.user.configure.version.VersionHelper;
import com.selsatec.installer.util.DateUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.R;
import mivania.libdialog.dialog.LoadProgressDialog;
import mivania.libdialog.dialog.MoreDialog;
import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

public class GatewayConfigureActivity extends BaseActivity implements View.OnClickListener,
        ItemEventListener, GenericInputCallback, NoticeCallback {

    /**
     * Set to the application context in initViews and used for every resource and string lookup,
     * so showMessage and the callbacks must not run before initViews.
     */
    private Context context = null;

    /**
     * Shows the label VersionHelper.getVersionName gives for the gateway's protocol version; code
     * 203 from the popup or input rewrites both this text and the bean.
     */
    TextView protocolVersionText; // 协议版本设置
    /**
     * Holds the gateway's product ID, which must be non-empty to confirm; in edit mode (9) it is
     * dimmed and its row is disabled, so it cannot be changed there.
     */
    private TextView productIdText; // 逻辑网关ID
    private TextView nameText; // 项目名称
    private TextView codeText; // 项目代码
    private TextView parentText; // 上级项目
    private TextView longitudeText; // 经度
    private TextView latitudeText; // 纬度
    private TextView addressText = null; // 地址

    private ImageView scanIcon = null; // 扫描图标按钮

    /**
     * Built in initViews; showLoading and dismissLoading both null-check it, so calls made before
     * it exists are ignored.
     */
    private LoadProgressDialog loadingDialog = null; // 刷新动画
    /**
     * Drives layout visibility in initViews, the validation and submit branch in onClick, and
     * whether onItemEvent edits locally or sends a command; any other value leaves layouts at
     * their XML defaults and makes confirm submit nothing.
     */
    int createType = 0; // [0-创建集团, 1-创建项目, 2-创建用电站, 4-新建网关, 9-编辑网关]

    /**
     * Starts disabled at half alpha; for modes other than 9, onItemEvent enables it once both the
     * gateway name and the product ID are non-empty, and mode 9 hides it.
     */
    TextView confirmButton = null; // 确定按钮
    /**
     * Read from the intent; createPowerStation and showNotice in mode 2 take the project ID from
     * its chosen ProjectBeanTree node.
     */
    private ProjectBeanTreeSuper projectTree = null; // 所属项目

    TextView deviceNameText; // 网关名称
    TextView elecTypeText; // 组网方式
    TextView serialNumText; // 绑定网关的设备序列号
    /**
     * Read from the intent and may be null; when present, edits change it in place, showPopup's
     * listener receives it, and saveGatewayInfo rewrites its product ID in mode 4.
     */
    GatewayBean gateway = null; // 网关Bean

    /* 页面正在关闭时隐藏加载对话框 */
    final boolean dismissLoadingIfFinishing() {
        // Returns true after hiding the dialog, so a caller can skip further UI work once the page
        // is closing, and false otherwise.
        if (this.isFinishing()) {
            this.dismissLoading();
            return true;
        }
        return false;
    }

    /**
     * Reads the intent extras, finds and wires the views, and then sets visibility, title and
     * initial values per createType. It finishes by disabling confirm, so the form always starts
     * with confirm locked.
     */
    @Override
    protected void initViews() {
        // 获取宿主Activity的上下文
        this.context = EApplication.getInstance().getApplicationContext();

        // A missing extra gives 0, so the page then behaves as "create group".
        this.createType = getIntent().getIntExtra("createType", 0);
        // Both casts give null when the extra is absent; later code checks gateway for null, and
        // createPowerStation checks projectTree.
        this.projectTree = (ProjectBeanTreeSuper) getIntent().getSerializableExtra("ProjectBeanTreeSuper");
        this.gateway = (GatewayBean) getIntent().getSerializableExtra("GatewayBean");

        // 返回按钮布局
        RelativeLayout backLayout = (RelativeLayout) this.findViewById(R.id.header_back_layout);
        // 注销按钮布局
        RelativeLayout logoutLayout = (RelativeLayout) this.findViewById(R.id.header_alert_layout);
        backLayout.setVisibility(View.VISIBLE); // 显示返回按钮
        // 给按钮设置监听
        backLayout.setOnClickListener(this);
        // The header action is hidden with no listener by default; only edit mode (9) shows it and
        // routes its click to showCancelDialog through onClick.
        logoutLayout.setVisibility(View.INVISIBLE); // 默认注销按钮是隐藏的
        logoutLayout.setOnClickListener(null);
        if (this.createType == 9) { // 编辑网关，显示注销按钮
            logoutLayout.setVisibility(View.VISIBLE); // 显示注销按钮
            logoutLayout.setOnClickListener(this);

            // The dimension x12 becomes the right margin of the more-menu icon, which is turned 90
            // degrees so the dots stand vertically.
            int margin = (int) this.context.getResources().getDimension(R.dimen.x12);
            // 图标
            ImageView imageView = (ImageView) this.findViewById(R.id.image_view2);
            imageView.setImageResource(R.drawable.ic_title_more_menu);
            imageView.setVisibility(View.VISIBLE);
            imageView.setRotation(90);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.setMargins(0, 0, margin, 0); // 调整图标的距离右边的距离
            imageView.setLayoutParams(layoutParams);

            TextView textView = (TextView) this.findViewById(R.id.hidden_view);
            textView.setVisibility(View.GONE);
        }
        // 标题
        TextView titleText = (TextView) this.findViewById(R.id.header_title);

        // 初始化刷新对话框
        this.loadingDialog = new LoadProgressDialog(this, 3, false, false);
        // Shown while views are set up and hidden again at the end of this method.
        this.showLoading();

        // 项目名称
        this.nameText = (TextView) this.findViewById(R.id.name_text);
        // 项目代码
        this.codeText = (TextView) this.findViewById(R.id.code_text);
        // 所属项目
        this.parentText = (TextView) this.findViewById(R.id.parent_text);
        // 经度
        this.longitudeText = (TextView) this.findViewById(R.id.longitude_text);
        // 纬度
        this.latitudeText = (TextView) this.findViewById(R.id.latitude_text);
        // 地址
        this.addressText = (TextView) this.findViewById(R.id.address_text);
        // 扫描图标
        this.scanIcon = (ImageView) this.findViewById(R.id.locate_button);
        // 确定按钮
        this.confirmButton = (TextView) this.findViewById(R.id.confirm_button);
        // 项目名称
        this.nameText.setOnClickListener(this);
        // 项目代码
        this.codeText.setOnClickListener(this);
        // 所属项目
        this.parentText.setOnClickListener(this);
        // 经度设置
        this.longitudeText.setOnClickListener(this);
        // 纬度设置
        this.latitudeText.setOnClickListener(this);
        // 扫描
        this.scanIcon.setOnClickListener(this);
        // 确认设置
        this.confirmButton.setOnClickListener(this);

        // 用电站相关布局
        LinearLayout stationInfoLayout = (LinearLayout) this.findViewById(R.id.station_info_layout);
        // 监听项目布局
        LinearLayout parentLayout = (LinearLayout) this.findViewById(R.id.parent_layout);
        // 监听经度设置
        LinearLayout longitudeLayout = (LinearLayout) this.findViewById(R.id.longitude_layout);
        // 监听地址
        LinearLayout addressLayout = (LinearLayout) this.findViewById(R.id.address_layout);
        // 扫描图标
        ImageView scanImage = (ImageView) this.findViewById(R.id.locate_button);
        longitudeLayout.setOnClickListener(this);

        scanImage.setOnClickListener(this);
        // 监听地址
        addressLayout.setOnClickListener(this);

        // 名称和代码布局
        LinearLayout nameCodeLayout = (LinearLayout) this.findViewById(R.id.name_code_layout);
        // 网关布局
        LinearLayout handNewGatewayLayout = (LinearLayout) this.findViewById(R.id.hand_new_gateway_layout);
        // 网关名称
        this.deviceNameText = (TextView) this.findViewById(R.id.device_name_text);
        // 组网方式
        this.elecTypeText = (TextView) this.findViewById(R.id.elec_type_text);
        // 协议版本号设置
        this.protocolVersionText = (TextView) this.findViewById(R.id.protocol_version_text);
        // 逻辑网关ID
        this.productIdText = (TextView) this.findViewById(R.id.product_id_text);
        // 绑定网关的序列号
        this.serialNumText = (TextView) this.findViewById(R.id.serial_num_text);
        // 名称
        TextView subNameText = (TextView) this.findViewById(R.id.sub_name_text);
        // 组网方式
        TextView subElecText = (TextView) this.findViewById(R.id.sub_elec_text);
        // 协议
        TextView subProtoText = (TextView) this.findViewById(R.id.sub_proto_text);
        // 网关ID
        TextView subProductText = (TextView) this.findViewById(R.id.sub_product_text);
        // 绑定序列号
        TextView subBindText = (TextView) this.findViewById(R.id.sub_bind_text);
        // 名称设置
        LinearLayout subNameLayout = (LinearLayout) this.findViewById(R.id.sub_name_layout);
        // 组网方式
        LinearLayout subElecLayout = (LinearLayout) this.findViewById(R.id.sub_elec_layout);
        // 协议
        LinearLayout subProtoLayout = (LinearLayout) this.findViewById(R.id.sub_proto_layout);
        // 网关ID
        LinearLayout subProductLayout = (LinearLayout) this.findViewById(R.id.sub_product_layout);
        // 绑定序列号
        LinearLayout subBindLayout = (LinearLayout) this.findViewById(R.id.sub_bind_layout);
        subNameLayout.setOnClickListener(this);
        subElecLayout.setOnClickListener(this);
        subProtoLayout.setOnClickListener(this);
        subProductLayout.setOnClickListener(this);
        subBindLayout.setOnClickListener(this);

        // Hands this activity to StationHandlers as both its warn handler and its capacity
        // handler.
        StationHandlers.setWarnHandler(this);
        StationHandlers.setCapacityHandler(this);

        // Only visibility, titles and initial values differ per mode; the listeners set above are
        // wired in every mode.
        switch (this.createType) {
            // 新建集团或者创建项目
            case 0:
            // Group and project share one layout: name and code only, with station, parent,
            // position and address rows hidden.
            case 1:
                stationInfoLayout.setVisibility(View.GONE);
                parentLayout.setVisibility(View.GONE);
                longitudeLayout.setVisibility(View.GONE);
                titleText.setText(this.createType == 0 ? "创建集团" : "创建项目");
                nameCodeLayout.setVisibility(View.VISIBLE);
                handNewGatewayLayout.setVisibility(View.GONE);
                addressLayout.setVisibility(View.GONE);
                break;
            // 新建用电站
            case 2:
                // A station also needs its parent project, coordinates and address, so those rows
                // are shown next to name and code.
                stationInfoLayout.setVisibility(View.VISIBLE);
                parentLayout.setVisibility(View.VISIBLE);
                longitudeLayout.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.VISIBLE);
                titleText.setText("创建用电站");
                nameCodeLayout.setVisibility(View.VISIBLE);
                handNewGatewayLayout.setVisibility(View.GONE);
                break;
            // 手动新建网关
            case 4:
                // Mode 4 swaps the name/code block for the gateway block; rows not set here keep
                // their XML visibility.
                titleText.setText("新建网关");
                nameCodeLayout.setVisibility(View.GONE);
                handNewGatewayLayout.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);
                break;
            // 编辑网关
            case 9:
                // In edit mode the ID label reads as a number, and the value is shown dimmed and
                // locked further down.
                subProductText.setText("编号"); // 编号
                titleText.setText("编辑网关"); // 编辑网关
                nameCodeLayout.setVisibility(View.GONE); // 隐藏名称布局
                handNewGatewayLayout.setVisibility(View.VISIBLE); // 显示网关布局
                addressLayout.setVisibility(View.GONE);
                // 设置网关的默认内容的颜色
                float alpha = 0.5f;
                this.productIdText.setAlpha(alpha);
                // Disabling the row and clearing its listener means onClick never receives
                // sub_product_layout in this mode.
                subProductLayout.setEnabled(false);
                subProductLayout.setOnClickListener(null);
                // 标签图标
                int padding = (int) this.context.getResources().getDimension(R.dimen.tag_icon_padding);
                Drawable drawable = this.context.getResources().getDrawable(R.drawable.ic_tag_locked);
                // Puts the locked-tag icon to the left of each gateway label and to the right of
                // the ID value, with the tag padding dimension as the gap.
                if (drawable != null) {
                    subNameText.setCompoundDrawables(drawable, null, null, null);
                    subElecText.setCompoundDrawables(drawable, null, null, null);
                    subProtoText.setCompoundDrawables(drawable, null, null, null);
                    subProductText.setCompoundDrawables(drawable, null, null, null);
                    subBindText.setCompoundDrawables(drawable, null, null, null);
                    subNameText.setCompoundDrawablePadding(padding);
                    subElecText.setCompoundDrawablePadding(padding);
                    subProtoText.setCompoundDrawablePadding(padding);
                    subProductText.setCompoundDrawablePadding(padding);
                    this.productIdText.setCompoundDrawables(null, null, drawable, null);
                    this.productIdText.setCompoundDrawablePadding(padding);
                }
                // A null gateway leaves name, ID and serial empty.
                this.deviceNameText.setText(gateway == null ? "" : gateway.getDeviceName()); // 设置网关名称
                this.productIdText.setText(gateway == null ? "" : gateway.getDeviceProductID()); // 设置网关ID
                this.serialNumText.setText(gateway == null ? "" : gateway.getDeviceSerialNum()); // 设置绑定序列号
                // Edit mode saves each change through sendCommand in onItemEvent, so no confirm
                // button is shown.
                this.confirmButton.setVisibility(View.INVISIBLE); // 确定按钮隐藏
                break;
        }
        // With no gateway both values fall back to 0, and VersionHelper turns the ints into the
        // display labels that the popups later read back.
        int type = gateway == null ? 0 : gateway.getDeviceElecType();
        String elecTypeString = VersionHelper.getGatewayName(this.context, type);
        this.elecTypeText.setText(elecTypeString);
        //1.x or 2.x
        int protocolVersion = gateway == null ? 0 : gateway.getProtocolVersion();
        String versionString = VersionHelper.getVersionName(this.context, protocolVersion);
        this.protocolVersionText.setText(versionString);
        // Locks confirm in every mode; onItemEvent is the only place that unlocks it.
        this.confirmButton.setAlpha(0.5f);
        this.confirmButton.setEnabled(false); // 确定按钮
        this.dismissLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_configure; // 返回的View
    }

    /**
     * Dispatches on the clicked view's ID. Editable rows forward to DataModificationActivity, and
     * the two choice rows open popups. The back and header-action rows finish the page or open the
     * cancel dialog, and confirm validates and then submits.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // One intent is built per click but started only by the branches that forward an edit;
        // each carries the type, title and content extras, and the type is the code matched later
        // in the callbacks.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(this.context, DataModificationActivity.class);
        String name = "";
        String parent = "";
        String forwardText = "";
        switch (i) {
            case R.id.header_back_layout: // 返回
                finish();
                break;
            case R.id.header_alert_layout: // 注销网关
                this.showCancelDialog(); // 显示注销网关的对话框
                break;
            case R.id.name_text: // 名称设置, 集团、项目或者用电站
                name = this.context.getString(R.string.name);
                forwardText = this.nameText.getText().toString();
                intent.putExtra("type", 101);
                intent.putExtra("title", name);
                intent.putExtra("content", forwardText);
                startActivity(intent);
                break;
            case R.id.code_text: // 项目代码设置
                // The code input dialog gets this activity as its callback, so its result comes
                // back through the callback methods this class implements.
                new DialogFactory().createCodeInputDialog(
                        this,
                        true,
                        true,
                        "",
                        "",
                        "",
                        this
                );
                break;
            case R.id.longitude_text: // 经度
                parent = this.longitudeText.getText().toString();
                intent.putExtra("type", 112);
                intent.putExtra("title", "经度");
                intent.putExtra("content", parent);
                startActivity(intent);
                break;
            case R.id.latitude_text: // 纬度
                parent = this.latitudeText.getText().toString();
                intent.putExtra("type", 113);
                intent.putExtra("title", "纬度");
                intent.putExtra("content", parent);
                startActivity(intent);
                break;
            // This listener sits on the address row layout, not on the address text itself.
            case R.id.address_layout: // 地址
                parent = this.addressText.getText().toString();
                intent.putExtra("type", 114);
                intent.putExtra("title", this.context.getString(R.string.address));
                intent.putExtra("content", parent);
                startActivity(intent);
                break;
            // The first switch validates and returns at the first empty field with a hint dialog;
            // only if every check passes does the second switch submit.
            case R.id.confirm_button: // 确认新建
                switch (this.createType) {
                    case 0:
                    case 1:
                    // Modes 0-2 need non-empty name and parent texts; an empty parent reports the
                    // number string followed by the input-empty string.
                    case 2:
                        // 名称检测
                        if (this.nameText == null) {
                            this.showMessage("", this.context.getString(R.string.read_data_fail));
                            return;
                        } else {
                            if (TextUtils.isEmpty(this.nameText.getText().toString())) {
                                this.showMessage("", this.context.getString(R.string.name) + " " + this.context.getString(R.string.input_empty));
                                return;
                            }
                        }
                        // 上级项目检测
                        if (this.parentText == null) {
                            this.showMessage("", this.context.getString(R.string.read_data_fail));
                            return;
                        } else {
                            if (TextUtils.isEmpty(this.parentText.getText().toString())) {
                                this.showMessage("", this.context.getString(R.string.number) + " " + this.context.getString(R.string.input_empty));
                                return;
                            }
                        }
                        break;
                    // 网关不要设置项目相关内容
                    case 4:
                    // Gateway modes need a name and a product ID; the serial text may be empty,
                    // and only its view has to exist.
                    case 9:
                        // 网关名称
                        if (this.deviceNameText == null) {
                            this.showMessage("", this.context.getString(R.string.read_data_fail));
                            return;
                        } else {
                            if (TextUtils.isEmpty(this.deviceNameText.getText().toString())) {
                                this.showMessage("", this.context.getString(R.string.name) + " " + this.context.getString(R.string.input_empty));
                                return;
                            }
                        }
                        // 编号检测
                        if (this.productIdText == null) {
                            this.showMessage("", this.context.getString(R.string.read_data_fail));
                            return;
                        } else {
                            if (TextUtils.isEmpty(this.productIdText.getText().toString())) {
                                this.showMessage("", "逻辑网关ID " + this.context.getString(R.string.input_empty));
                                return;
                            }
                        }
                        // 绑定网关
                        if (this.serialNumText == null) {
                            this.showMessage("", this.context.getString(R.string.read_data_fail));
                            return;
                        }
                        break;
                    default:
                        break;
                }
                // Types 0 and 1 create a group or project, 2 a power station, 4 and 9 save the
                // gateway.
                switch (this.createType) {
                    case 0:
                    case 1:
                        this.createGroupOrProject();
                        break;
                    case 2:
                        this.createPowerStation();
                        break;
                    case 4:
                    case 9:
                        this.saveGatewayInfo();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.sub_name_layout: // 网关名称设置
                name = this.context.getString(R.string.name);
                forwardText = this.deviceNameText.getText().toString();
                intent.putExtra("type", 201);
                intent.putExtra("title", name);
                intent.putExtra("content", forwardText);
                startActivity(intent);
                break;
            case R.id.sub_elec_layout: // 组网方式
                // The popup preselects an option by reading the current label text, and its
                // listener gets the gateway and code 202.
                this.showPopup(202, this.elecTypeText, this.gateway);
                break;
            case R.id.sub_proto_layout: // 协议版本号
                this.showPopup(203, this.protocolVersionText, this.gateway);
                break;
            case R.id.sub_product_layout: // 网关ID
                forwardText = this.productIdText.getText().toString();
                intent.putExtra("type", 204);
                // The content extra carries the current ID, and the result returns under code 204.
                intent.putExtra("title", "编号(1-99)");
                intent.putExtra("content", forwardText);
                startActivity(intent);
                break;
            case R.id.sub_bind_layout: // 绑定网关
                name = this.serialNumText.getText().toString();
                intent.putExtra("type", 205);
                intent.putExtra("title", "绑定网关");
                intent.putExtra("content", name);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /* 隐藏加载对话框 */
    protected void dismissLoading() {
        // Reads the field into a local before the null check, so the check and the dismiss use the
        // same reference.
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Applies text from an input dialog. The payload must be a CabinetBean, whose levelType is the
     * field code. Type 0 only shows the keyboard again, and type 1 also writes the text to the
     * matching view and, for gateway fields, to the gateway bean. A null argument or another
     * payload type shows the read-failure message.
     */
    @Override
    public <T> void handleGenericInput(Context context, int type, T lpp, EditText editText) {
        if (context == null || editText == null || lpp == null) {
            this.showMessage("", this.context.getString(R.string.read_data_fail));
            return;
        }
        if (lpp instanceof CabinetBean) {
            CabinetBean bean = (CabinetBean) lpp;
            String editString = editText.getText().toString();
            int levelType = bean.getLevelType();
            switch (type) {
                case 0:
                    this.showKeyboard(context, editText);
                    break;
                case 1:
                    this.showKeyboard(context, editText);
                    switch (levelType) {
                        case 101:
                            // 名称设置, 集团、项目或者用电站
                            if (this.nameText != null) {
                                this.nameText.setText(editString);
                            }
                            break;
                        case 202:
                            if (this.elecTypeText != null) {
                                this.elecTypeText.setText(editString);
                                if (this.gateway != null) {
                                    // hasNetworkFour turns the label text into the elec-type int
                                    // stored on the bean; showPopup uses the same helper to pick
                                    // the preselected item.
                                    this.gateway.setDeviceElecType(VersionHelper.hasNetworkFour(editString)); // 修改组网方式
                                }
                            }
                            break;
                        case 203:
                            if (this.protocolVersionText != null) {
                                this.protocolVersionText.setText(editString);
                                if (this.gateway != null) {
                                    // Empty text stores 0; any other text goes through
                                    // Integer.parseInt, which throws NumberFormatException on
                                    // non-numeric input.
                                    this.gateway.setProtocolVersion(( TextUtils.isEmpty(editString) ) ? 0 : Integer.parseInt(editString)); // 修改协议版本
                                }
                            }
                            break;
                        case 201:
                            if (this.deviceNameText != null) {
                                this.deviceNameText.setText(editString);
                                if (this.gateway != null) {
                                    this.gateway.setDeviceName(editString); // 修改设备名称
                                }
                            }
                            break;
                        case 204:
                            if (this.productIdText != null) {
                                this.productIdText.setText(editString);
                                if (this.gateway != null) {
                                    this.gateway.setDeviceProductID(editString); // 修改逻辑网关ID
                                }
                            }
                            break;
                        case 205:
                            if (this.serialNumText != null) {
                                this.serialNumText.setText(editString);
                                if (this.gateway != null) {
                                    this.gateway.setDeviceSerialNum(editString); // 修改绑定序列号
                                }
                            }
                            break;
                        case 114:
                            if (this.addressText != null) {
                                this.addressText.setText(editString);
                            }
                            break;
                        case 112:
                            // Rejects text with more than one dot: "1.2.3" splits into three parts
                            // and shows the format error, while "12.5" splits into two and goes on
                            // to the range check.
                            if (!TextUtils.isEmpty(editString) && editString.contains(".") && editString.split("\\.").length > 2) {
                                this.showMessage("", this.context.getString(R.string.input_format_error));
                            } else {
                                // Empty text counts as 0. A value such as 190 shows the range
                                // message and returns with the old text kept, while 120.5 is
                                // stored as the original string.
                                double longitude = TextUtils.isEmpty(editString) ? 0 : Double.parseDouble(editString);
                                if (longitude > 180 || longitude < -180) {
                                    this.showMessage(this.context.getString(R.string.longitude_with_blank), "经度的范围为-180 ~ 180");
                                    this.dismissLoading();
                                    return;
                                } else {
                                    if (this.longitudeText != null) {
                                        this.longitudeText.setText(editString);
                                    }
                                }
                            }
                            break;
                        case 113:
                            if (!TextUtils.isEmpty(editString) && editString.contains(".") && editString.split("\\.").length > 2) {
                                this.showMessage("", this.context.getString(R.string.input_format_error));
                            } else {
                                double latitude = TextUtils.isEmpty(editString) ? 0 : Double.parseDouble(editString);
                                // Unlike longitude, an out-of-range latitude such as 95 also
                                // clears the latitude text before returning.
                                if (latitude > 90 || latitude < -90) {
                                    this.showMessage(this.context.getString(R.string.latitude_with_blank), "纬度的范围为-90 ~ 90");
                                    this.dismissLoading();
                                    if (this.latitudeText != null) {
                                        this.latitudeText.setText("");
                                    }
                                    return;
                                } else {
                                    if (this.latitudeText != null) {
                                        this.latitudeText.setText(editString);
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        } else {
            this.showMessage("", this.context.getString(R.string.read_data_fail));
        }
    }

    /**
     * Receives a chosen or entered value for a gateway field. A non-String payload is treated as
     * empty text. Outside edit mode the view and bean are updated and the confirm button's state
     * is worked out again. In edit mode name and serial go straight to sendCommand.
     */
    @Override
    public <T> void onItemEvent(int type, int pos, T lpp) {
        String name = "";
        if( lpp != null && lpp instanceof String ) {
            name = (String) lpp;
        }
        switch (type) {
            case 201:
                // Edit mode sends command 1201 with attribute 1043 and the new name at once
                // instead of writing the view here; GatewayConfigResultObserver receives that code
                // and name.
                if (this.createType != 9) {
                    if (this.deviceNameText != null) {
                        this.deviceNameText.setText(name); // 设置网关名称
                        if (this.gateway != null) {
                            this.gateway.setDeviceName(name); // 修改设备名称
                        }
                    }
                    // 名称为空时不能点击确定按钮
                    if (this.deviceNameText != null) {
                        String nameString = this.deviceNameText.getText().toString();
                        // An empty name always locks confirm, and the next block unlocks it only
                        // when both fields have text; for example, name "A" with an empty ID stays
                        // locked.
                        if (TextUtils.isEmpty(nameString)) {
                            this.confirmButton.setEnabled(false);
                            this.confirmButton.setAlpha(0.5f);
                        }
                    }
                    // 名称和编号如果都有输入值,那么可以点击确定修改按钮,否则不能
                    if (this.deviceNameText != null && this.productIdText != null) {
                        String nameStr = this.deviceNameText.getText().toString();
                        String codeStr = this.productIdText.getText().toString();
                        if (!TextUtils.isEmpty(nameStr)
                                && !TextUtils.isEmpty(codeStr)) {
                            this.confirmButton.setEnabled(true);
                            this.confirmButton.setAlpha(1f);
                        }
                    }
                } else {
                    this.sendCommand(1201, 1043, "", name);
                }
                break;
            case 204:
                // The ID updates the view and bean in every mode; only the confirm handling below
                // depends on the mode.
                if (this.productIdText != null) {
                    this.productIdText.setText(name); // 设置逻辑网关的ID
                    if (this.gateway != null) {
                        this.gateway.setDeviceProductID(name); // 修改逻辑网关ID
                    }
                }
                if (this.createType != 9) {
                    // 编号为空时不能点击确定按钮
                    if (this.productIdText != null) {
                        String productId = this.productIdText.getText().toString();
                        if (TextUtils.isEmpty(productId)) {
                            this.confirmButton.setEnabled(false);
                            this.confirmButton.setAlpha(0.5f);
                        }
                    }
                    // 名称和编号如果都有输入值,那么可以点击确定修改按钮,否则不能
                    if (this.deviceNameText != null && this.productIdText != null) {
                        String nameStr = this.deviceNameText.getText().toString();
                        String codeStr = this.productIdText.getText().toString();
                        if (!TextUtils.isEmpty(nameStr)
                                && !TextUtils.isEmpty(codeStr)) {
                            this.confirmButton.setEnabled(true);
                            this.confirmButton.setAlpha(1f);
                        }
                    }
                }
                break;
            case 205:
                if (this.serialNumText != null) {
                    this.serialNumText.setText(name); // 设置绑定网关
                    if (this.gateway != null) {
                        this.gateway.setDeviceSerialNum(name); // 设置绑定网关
                    }
                }
                // Outside edit mode the serial is written again with the same value; edit mode
                // instead sends command 1201 with attribute 1042.
                if (this.createType != 9) {
                    if (this.serialNumText != null) {
                        this.serialNumText.setText(name); // 设置绑定网关
                        if (this.gateway != null) {
                            this.gateway.setDeviceSerialNum(name); // 设置绑定网关
                        }
                    }
                } else {
                    this.sendCommand(1201, 1042, "", name);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the loading dialog that a pending request may still hold open when the page is
        // destroyed.
        super.onDestroy();
        this.dismissLoading();
    }

    /**
     * An empty title falls back to the dialog_hint string; the dialog has the confirm text and an
     * empty left-button text.
     */
    void showMessage(String title, String message) {
        DialogFactory dialogFactory = new DialogFactory();
        if (TextUtils.isEmpty(title)) {
            title = this.context.getString(R.string.dialog_hint);
        }
        String confirmText = this.context.getString(R.string.dialog_confirm);
        String left = "";
        dialogFactory.createScrollDialog(
                this,
                true,
                false,
                true,
                false,
                title,
                confirmText,
                left,
                message,
                false
        );
    }

    /**
     * Handles a returned code. An empty value shows the read-failure message; any other value is
     * first shown in the code field. For modes other than 2 the value must split on commas into at
     * least four parts, and the fourth is used as the project ID, so "a,b,c,d" gives "d" while
     * "a,b" fails. Mode 2 instead takes the project ID from the chosen project tree node.
     */
    @Override
    public void showNotice(Context context, String ccid) {
        String message = this.context.getString(R.string.read_data_fail);
        if (TextUtils.isEmpty(ccid)) {
            this.showMessage("", message);
        } else {
            if (this.codeText != null) {
                this.codeText.setText(ccid);
            }
            if (this.createType != 2) {
                if (ccid.contains(",")) {
                    String[] dividedCodes = ccid.split("\\,");
                    if (dividedCodes.length >= 4) {
                        this.setProjectId(dividedCodes[3]);
                    } else {
                        this.showMessage("", message);
                    }
                } else {
                    this.showMessage("", message);
                }
            } else {
                ProjectBeanTree choosedTree = this.projectTree.getProjectBeanTree();
                if (choosedTree == null) {
                    this.showMessage("", message);
                    return;
                }
                String projectId = choosedTree.getProjectID();
                if (TextUtils.isEmpty(projectId)) {
                    this.showMessage("", message);
                } else {
                    this.setProjectId(projectId);
                }
            }
        }
    }

    private void setProjectId(String ccid) {
        // 没有具体的操作
    }


    /* 弹出列表框选项 */
    private void showPopup(int levelType, View view, GatewayBean gateway) {
        List<PopupBean> popupBeanList = new ArrayList<>();
        Context context = this.getApplicationContext();
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String viewString = textView.getText().toString();
            String title;
            int index;
            switch (levelType) {
                case 202:
                    title = context.getString(R.string.type);
                    popupBeanList.add(new PopupBean(0, 0, "智能网关-1"));
                    popupBeanList.add(new PopupBean(1, 2, "智能网关-4"));
                    index = VersionHelper.hasNetworkFour(viewString);
                    break;
                case 203:
                    title = context.getString(R.string.version);
                    // 去除标题中的冒号
                    if (!TextUtils.isEmpty(title)) {
                        if (title.contains(":")) { // 有标点符号
                            title = title.replaceAll(":", "").trim(); // 去除标点符号
                        }
                    }
                    popupBeanList.add(new PopupBean(0, 0, "V 1.x版本"));
                    popupBeanList.add(new PopupBean(1, 1, "V 2.x版本"));
                    index = VersionHelper.hasNetworkTwo(viewString);
                    break;
                // Other codes give an empty option list with no title and index 0.
                default:
                    title = "";
                    index = 0;
                    break;
            }
            final ListPopupWindow popupWindow = new ListPopupWindow(
                    this,
                    popupBeanList,
                    index,
                    title,
                    textView,
                    new GatewayPopupItemClickListener(
                            this,
                            gateway,
                            levelType,
                            context
                    )
            );
            final View parent = this.findViewById(R.id.parent);
            popupWindow.showAtLocation(
                    parent,
                    Gravity.BOTTOM,
                    0,
                    0
            );
        }
    }

    /**
     * 保存网关信息
     */
    private void saveGatewayInfo() {
        // Shows the loading dialog and stops at once if the network check reports no connection,
        // so no request is built offline.
        this.showLoading();
        Context application = this.getApplicationContext();
        boolean unavailable = this.checkNetworkUnavailable();
        if (unavailable) {
            this.dismissLoading();
            return;
        }
        int commandType;
        switch (this.createType) {
            // 手动新建网关
            case 4:
                // Command 67 adds a gateway and 64 edits one; the chosen value is handed to
                // GatewayConfigSaveObserver.
                commandType = 67;
                String stationId = ( this.gateway != null ) ? this.gateway.getStationId() : "";
                // A null gateway falls back to "001" with an empty station ID, but that result is
                // never stored, because the bean is only updated when it is not null.
                String device_id = ( this.gateway == null ) ? "001" : this.gateway.getDeviceProductID();
                // 按规则生成一个逻辑ID
                device_id = String.valueOf(device_id);
                if (!TextUtils.isEmpty(device_id)) {
                    int deviceIdCount = device_id.length();
                    // One- and two-digit IDs are zero-padded to three and prefixed with "W" and
                    // the station ID: station "S1" with ID "7" gives "WS1007" and with "12" gives
                    // "WS1012"; longer IDs are left as they are.
                    switch (deviceIdCount) {
                        case 1:
                            device_id = "00" + device_id;
                            device_id = String.valueOf("W" + stationId + device_id);
                            break;
                        case 2:
                            device_id = "0" + device_id;
                            device_id = String.valueOf("W" + stationId + device_id);
                            break;
                        default:
                            break;
                    }
                }
                if( this.gateway != null ) {
                    this.gateway.setDeviceProductID(device_id);
                }
                break;
            // 编辑网关
            case 9:
                commandType = 64;
                break;
            // Only modes 4 and 9 save a gateway; any other mode hides the dialog and shows the
            // error_code_22 message.
            default:
                this.dismissLoading();
                this.showMessage("", application.getString(R.string.error_code_22));
                return;
        }
        // onErrorReturn turns a failure into an ordinary item, so GatewayConfigSaveObserver gets
        // every outcome on the main thread, with the work itself on the io scheduler.
        Observable
                .create(new GatewayConfigSource(this, application))
                .onErrorReturn(new GatewayErrorToResult(this, application))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GatewayConfigSaveObserver(this, application, commandType));
    }

    /**
     * 创建用电站
     */
    private void createPowerStation() {
        // The station takes the entered name, code, position and address; its project is the one
        // chosen in the project tree this page was opened with.
        StationBean station = new StationBean();
        station.setStationName(this.nameText.getText().toString());
        station.setStationID(this.codeText.getText().toString());
        ProjectBeanTree tree = this.projectTree == null ? null : this.projectTree.getProjectBeanTree();
        station.setProjectID(tree == null ? "" : tree.getProjectID());
        station.setCreateTime(DateUtils.nowDateTime());
        String longitude = this.longitudeText.getText().toString();
        String latitude = this.latitudeText.getText().toString();
        // Empty coordinates become 0; other text is parsed as double, and handleGenericInput has
        // already range-checked values entered through it.
        station.setLongitude(TextUtils.isEmpty(longitude) ? 0 : Double.parseDouble(longitude));
        station.setLatitude(TextUtils.isEmpty(latitude) ? 0 : Double.parseDouble(latitude));
        station.setStationAddress(this.addressText.getText().toString());
        // The project argument is null here; the station is passed both as the request bean and as
        // the serializable that GatewayCreateObserver stores under the "StationBean" key.
        submitCreation(null, station, "ontech.smart.cloud.system.station.create", "StationBean", station);
    }

    /**
     * 创建集团或者创建项目
     */
    private void createGroupOrProject() {
        // Node 2 is a group and node 0 a project, as in the project editor.
        ProjectBean project = new ProjectBean();
        project.setProjectName(this.nameText.getText().toString());
        project.setProjectID(this.codeText.getText().toString());
        project.setNode(this.createType == 0 ? 2 : 0);
        project.setCreateTime(DateUtils.nowDateTime());
        // The station argument is null, so GatewayCreateSource gets exactly one of project and
        // station.
        submitCreation(project, null, "ontech.smart.cloud.system.project.create", "ProjectBean", project);
    }

    /* 提交创建请求 */
    private void submitCreation(ProjectBean project, StationBean station, String action, String beanKey,
                                java.io.Serializable bean) {
        // Shared by both create paths: loading is shown, an offline device stops early, and errors
        // are mapped by GatewayErrorMapper2 before GatewayCreateObserver gets the action string,
        // the bean key and the bean on the main thread.
        this.showLoading();
        final Context application = this.getApplicationContext();
        if (this.checkNetworkUnavailable()) {
            this.dismissLoading();
            return;
        }
        Observable
                .create(new GatewayCreateSource(this, project, station, application))
                .onErrorReturn(new GatewayErrorMapper2(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GatewayCreateObserver(this, application, action, beanKey, bean));
    }

    /**
     * 注销网关的对话框
     */
    private void showCancelDialog() {
        int levelType = this.createType;
        String title = "注销网关";
        // The one-option sheet reports its choice to GatewayMoreDialogListener, which is given
        // this activity.
        final Dialog dialog = new MoreDialog(this, R.style.more_dialog_theme, 1, new GatewayMoreDialogListener(this), title);
        dialog.setContentView(R.layout.dialog_more_options);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.more_dialog_animation);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        // Offsetting y by the full display height and filling the width places the sheet along the
        // lower edge; touching outside it closes it.
        attributes.y = this.getWindowManager().getDefaultDisplay().getHeight();
        attributes.width = WindowManager.LayoutParams.FILL_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(attributes);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /* 注销网关 */
    final void cancelProjectOrDevice() {
        // Follows the same pattern as the other requests: loading, network check,
        // GatewayInfoSubscriber on io, errors mapped by GatewayErrorMapper3, and the result sent
        // to GatewayDeleteObserver on the main thread.
        this.showLoading();
        final Context application = this.getApplicationContext();
        boolean unavailable = this.checkNetworkUnavailable();
        if (unavailable) {
            this.dismissLoading();
            return;
        }
        Observable
                .create(new GatewayInfoSubscriber(this, application))
                .onErrorReturn(new GatewayErrorMapper3(this, application))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GatewayDeleteObserver(this, application));
    }

    /* 显示加载对话框 */
    protected void showLoading() {
        // Skips showing while the page is finishing, so no dialog is attached to a closing window.
        if (this.isFinishing()) return;
        if (loadingDialog != null) {
            this.loadingDialog.show();
        }
    }

    /* 延时提交 */
    void delayedSubmit(long time) {
        // The emitted item, or an error mapped to one, is held back for the given milliseconds
        // before GatewayFinishDelayObserver sees it on the main thread; for example, 1500 delays
        // delivery by at least 1.5 seconds.
        this.showLoading();
        Observable
                .create(new GatewayDelayEmitter(this, time))
                .onErrorReturn(new GatewayErrorMapper2(this))
                .delay(time, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GatewayFinishDelayObserver(this));
    }

    /* 发送修改指令
     * @param cmd 命令类型
     * @param levelType 修改的属性
     * @param code 代码
     * @param name 内容*/
    void sendCommand(int cmd, int levelType, String code, String name) {
        // Used by onItemEvent in edit mode, for example sendCommand(1201, 1043, "", name) for a
        // new gateway name. The request runs on io with errors mapped by
        // GatewayConfigErrorMapper2, and GatewayConfigResultObserver receives the attribute code
        // and value on the main thread.
        this.showLoading(); // 显示动画
        final Context application = this.getApplicationContext();
        boolean unavailable = this.checkNetworkUnavailable();
        if (unavailable) {
            this.dismissLoading();
            return;
        }
        Observable
                .create(new GatewayConfigRequest(this, levelType, code, cmd, name, application))
                .onErrorReturn(new GatewayConfigErrorMapper2(this, application))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GatewayConfigResultObserver(this, application, levelType, name));
    }

}
