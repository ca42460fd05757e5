/*
 * Shows six message-notification switches backed by one bit mask and lets the user flip each
 * through a confirm dialog. loadData fetches the current settings on an io thread and delivers
 * them on the main thread. applyFlags copies a mask onto the switches and records each state in
 * switchStates under its type code. A row tap opens a dialog that has this activity as its
 * CodeCallback; handleCode then calls toggleOption for any code except -99, which flips the
 * matching bit of flags and passes the mask to submitFlags. When the network is down, the switches
 * fall back to the mask cached in AppConfig.messageSettingFlags, where -1 means nothing is cached.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.manager.AppConfig;
import com.selsatec.installer.service.CodeCallback;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.NetworkUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.widget.SwitchButton;

public class MessageSettingActivity extends BaseActivity implements
        View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView>, CodeCallback {

    /**
     * Shown at the start of each load or submit and dismissed on the offline paths and in
     * onDestroy.
     */
    private EProgressDialog progressDialog = null;

    PullToRefreshScrollView refreshView = null;

    Context context = null;

    /**
     * Current bit mask. Bits 1, 2, 4, 8, 16 and 32 belong to type codes 1, 2, 4, 8, 10 and 20;
     * toggleOption edits it and submitFlags sends it.
     */
    int flags = 0;
    /**
     * Type code of the last tapped row; it holds -1 until the first tap.
     */
    private int currentType = -1;

    /**
     * Keyed by type code, not by bit: applyFlags fills it, and toggleOption reads it to decide
     * whether to clear or set the bit.
     */
    private Map<Integer, Boolean> switchStates = new HashMap<>();

    /**
     * Switches in row order; their checked state changes only through applyFlags in the shown
     * code.
     */
    private SwitchButton firstSwitch;
    private SwitchButton secondSwitch;
    private SwitchButton thirdSwitch;
    private SwitchButton fourthSwitch;
    private SwitchButton fifthSwitch;
    private SwitchButton sixthSwitch = null;

    /**
     * Flips one bit according to the recorded state and always submits. Example: flags 5 with type
     * 4 recorded on gives 5 & ~4 = 1; then type 10 recorded off gives 1 | 16 = 17. If the type has
     * no entry yet, flags is submitted unchanged.
     */
    private void toggleOption(int type) {
        int value = mapToFlag(type);
        Logger.logError(Logger.getCallerTag(), "-------十进制十六进制转化-----value=" + value);


        if (switchStates.containsKey(type)) {
            // 获取当前状态
            boolean isCurrentlyOn = switchStates.get(type);
            if (isCurrentlyOn) {
                // 如果当前是开，则关闭它
                flags &= ~value; // 按位与操作，移除该选项
            } else {
                // 如果当前是关，则打开它
                flags |= value; // 按位或操作，添加该选项
            }
        }

        // 提交更改
        submitFlags(flags);
    }

    /**
     * Posted by finishRefresh to end the pull-to-refresh state after a delay.
     */
    private Runnable stopRefreshTask = new MessageRefreshTask(this);

    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Offline, the user gets a toast, the progress is hidden and the refresh is ended before
     * returning; otherwise MessageStationRequestEmitter runs on an io thread and
     * MessageSettingResultHandler gets the result on the main thread.
     */
    final void loadData() {
        showProgress();

        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(EApplication.getInstance()
                    .getString(R.string.network_not_connected), "");
            dismissProgress();

            finishRefresh();

            return;
        }

        Observable
                .create(new MessageStationRequestEmitter(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageSettingResultHandler(this));

    }

    /**
     * The 1000 ms delay runs stopRefreshTask through the scroll view's own queue on the main
     * thread; nothing is posted when the view is null.
     */
    final void finishRefresh() {

        if (refreshView != null) {
            refreshView.getRefreshableView().postDelayed(stopRefreshTask, 1000);
        }
    }

    private void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_setting;
    }

    @Override
    protected void initViews() {
        // Set before the title is built, because the title strings and the network checks use it.
        context = EApplication.getInstance().getApplicationContext();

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
        String titleText = context.getString(R.string.message) + context.getString(R.string.setting);
        //设置名称
        headTitleLabel.setText(titleText);

        // Created and shown before loadData, which shows it again and leaves dismissal to the
        // offline path or the result handling.
        progressDialog = new EProgressDialog(this, "", false, true);
        showProgress();

        refreshView = (PullToRefreshScrollView) findViewById(R.id.scroll_view);
        refreshView.setOnRefreshListener(this);
        refreshView.isPullUpRefreshing(false);

        // Switches and rows are looked up by id; each row below opens the dialog for the switch in
        // the same position.
        firstSwitch = (SwitchButton) findViewById(R.id.layout_message_switch_first);
        secondSwitch = (SwitchButton) findViewById(R.id.layout_message_switch_second);
        thirdSwitch = (SwitchButton) findViewById(R.id.layout_message_switch_third);
        fourthSwitch = (SwitchButton) findViewById(R.id.layout_message_switch_fourth);
        fifthSwitch = (SwitchButton) findViewById(R.id.layout_message_switch_fifth);
        sixthSwitch = (SwitchButton) findViewById(R.id.layout_message_switch_sixth);

        RelativeLayout firstRelativeLayout = (RelativeLayout)findViewById(R.id.lock_alarm);
        RelativeLayout secondRelativeLayout = (RelativeLayout)findViewById(R.id.language_change);
        RelativeLayout thirdRelativeLayout = (RelativeLayout)findViewById(R.id.lock_status_change);
        RelativeLayout fourthRelativeLayout = (RelativeLayout)findViewById(R.id.man_trap_alarm);
        RelativeLayout fifthRelativeLayout = (RelativeLayout)findViewById(R.id.lock_staff_status_change);
        RelativeLayout sixthRelativeLayout = (RelativeLayout)findViewById(R.id.other);


        //禁用按钮点击事件
        firstSwitch.setCanableClick(false);
        // All six switches get setCanableClick(false), so every change has to start from a tap on
        // a row layout.
        secondSwitch.setCanableClick(false);
        thirdSwitch.setCanableClick(false);
        fourthSwitch.setCanableClick(false);
        fifthSwitch.setCanableClick(false);
        sixthSwitch.setCanableClick(false);

        // Rows take the taps and route them to onClick, which decides the type code from the row
        // id.
        firstRelativeLayout.setOnClickListener(this);
        secondRelativeLayout.setOnClickListener(this);
        thirdRelativeLayout.setOnClickListener(this);
        fourthRelativeLayout.setOnClickListener(this);
        fifthRelativeLayout.setOnClickListener(this);
        sixthRelativeLayout.setOnClickListener(this);

        // First load runs last, after every switch and the refresh view exist, because applyFlags
        // writes to all six switches.
        loadData();

    }


    @Override
    public void onClick(View v) {
        // A new factory is made on every click, including the back row.
        DialogFactory dialogFactory = new DialogFactory();


        //填充字符串
        String newText = "";
        String oldText = "";
        // Both dialog texts are built from string resources on every click, whatever the row.
        newText = context.getString(R.string.message) + context.getString(R.string.setting);
        oldText = context.getString(R.string.messages) + context.getString(R.string.modify_my_information) + context.getString(R.string.open);
        Logger.logError(Logger.getCallerTag(), "---------开关显示------v.getId()=" + v.getId());
        // Each row stores its type code in currentType and opens a confirm dialog with that same
        // code and this activity as callback. The codes 1, 2, 4, 8, 10 and 20 match the keys of
        // switchStates; the lock_alarm row uses 1 and man_trap_alarm uses 8.
        switch (v.getId()) {
            case R.id.layout_back:
                //关闭 修改设置
                finish();
                break;

            //锁告警消息
            case R.id.lock_alarm:
                currentType = 1;
                dialogFactory.createAlertDialog(this, 1, true, true, context.getString(R.string.messages), "", true, newText, oldText, this);
                break;
            //管家请出消息
            case R.id.man_trap_alarm:
                currentType = 8;
                dialogFactory.createAlertDialog(this, 8, true, true, context.getString(R.string.messages), "", true, newText, oldText, this);
                break;
            //门锁语言变化
            case R.id.language_change:
                currentType = 2;
                dialogFactory.createAlertDialog(this, 2, true, true, context.getString(R.string.messages), "", true, newText, oldText, this);
                break;
            //门锁状态变化
            case R.id.lock_status_change:
                currentType = 4;
                dialogFactory.createAlertDialog(this, 4, true, true, context.getString(R.string.messages), "", true, newText, oldText, this);
                break;
            //职员状态变化
            case R.id.lock_staff_status_change:
                currentType = 10;
                dialogFactory.createAlertDialog(this, 10, true, true, context.getString(R.string.messages), "", true, newText, oldText, this);
                break;
            //其他短信
            case R.id.other:
                currentType = 20;
                dialogFactory.createAlertDialog(this, 20, true, true, context.getString(R.string.messages), "", true, newText, oldText, this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        dismissProgress();

        // With the cached mask back at -1, a later offline fallback in submitFlags leaves the
        // switches and flags as they are; the recorded states are cleared too.
        AppConfig.messageSettingFlags = -1;
        if (switchStates != null) {
            switchStates.clear();
        }

    }

    /**
     * A pull-down reloads the whole setting mask from scratch, and the header's last-updated label
     * gets the current time.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // 刷新

        loadData();

        if (refreshView != null) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                    DateUtils.nowDateTime());
        }

    }

    /**
     * A pull-up loads nothing; it only schedules the end of the refresh state.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        finishRefresh();
    }

    /**
     * Shows progress, then sends newFlags when the network is up. Offline, the switches and the
     * flags field roll back to the cached mask, and the progress and refresh state end.
     */
    private void submitFlags(int newFlags) {
        showProgress();

        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(EApplication.getInstance()
                    .getString(R.string.network_not_connected), "");

            // applyFlags ignores -1, so with no cached mask the switches keep their look while
            // flags keeps the locally flipped value.
            applyFlags(AppConfig.messageSettingFlags);
            if (AppConfig.messageSettingFlags != -1) {
                flags = AppConfig.messageSettingFlags;
            }

            dismissProgress();
            finishRefresh();
            return;
        }

        // StationFetchTask receives the new mask and runs on an io thread; MessageSettingCallback
        // gets the outcome on the main thread.
        Observable
                .create(new StationFetchTask(this, newFlags))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageSettingCallback(this));

    }

    /**
     * Code -99 is ignored; any other code is taken as the type code of the switch to toggle.
     */
    @Override
    public void handleCode(Context context, int type) {
        switch (type) {
            case -99:

                break;

            default:

                toggleOption(type);

                break;
        }
    }

    /**
     * Each bit sets one switch and records its state under the type code: bits 16 and 32 are
     * stored under keys 10 and 20. Example: 17 checks the first and fifth switches and stores 1
     * and 10 as true and the others as false. The parameter hides the field, so the field is left
     * unchanged, and -1 leaves everything untouched.
     */
    final void applyFlags(int flags){
        if (flags != -1) {
            if ((flags & 1) != 0) {
                firstSwitch.setChecked(true);
                switchStates.put(1, true);
            } else {
                firstSwitch.setChecked(false);
                switchStates.put(1, false);
            }

            if ((flags & 2) != 0) {
                secondSwitch.setChecked(true);
                switchStates.put(2, true);
            } else {
                secondSwitch.setChecked(false);
                switchStates.put(2, false);
            }

            if ((flags & 4) != 0) {
                thirdSwitch.setChecked(true);
                switchStates.put(4, true);
            } else {
                thirdSwitch.setChecked(false);
                switchStates.put(4, false);
            }

            if ((flags & 8) != 0) {
                fourthSwitch.setChecked(true);
                switchStates.put(8, true);
            } else {
                fourthSwitch.setChecked(false);
                switchStates.put(8, false);
            }

            if ((flags & 16) != 0) {
                fifthSwitch.setChecked(true);
                switchStates.put(10, true);
            } else {
                fifthSwitch.setChecked(false);
                switchStates.put(10, false);
            }

            if ((flags & 32) != 0) {
                sixthSwitch.setChecked(true);
                switchStates.put(20, true);
            } else {
                sixthSwitch.setChecked(false);
                switchStates.put(20, false);
            }
        }
    }


    // Maps a message type code to its bit in the flag mask
    private int mapToFlag(int type) {
        // Inverse of the key mapping used in applyFlags. Any unlisted code falls back to bit 1, so
        // for example 3 toggles the first switch.
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 4:
                return 4;
            case 8:
                return 8;
            case 10:
                return 16;
            case 20:
                return 32;
            default:
                return 1;
        }
    }

}
