/*
 * Resets a password in steps shown on panels, of which initViews makes only the first visible.
 * Each button click stores a step number in updateType, then submitRequest puts the trimmed
 * account into the shared UserSession, sets the shared AbsMinaManager.protocolVersion to 5 and
 * starts a background request through providePassword. handleNodeResult, given a status, starts
 * the follow-up request that matches updateType. loadUserInfo, given a lookup status, masks the
 * phone number and moves from panelOne to panelTwo. Every request runs on the io scheduler with
 * results observed on the main thread, and onDestroy puts the saved protocol version back.
 */
package com.selsatec.installer.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.mina.AbsMinaManager;
import com.selsatec.installer.e.base.UserParser;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.util.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.dialog.util.MD5Util;
import com.selsatec.installer.widget.TimerTextView;

/**
 * Implements runTimeOverListener so that codeTimer reports the end of its countdown to onTimeOver.
 */
public class PasswordActivity extends com.selsatec.installer.ui.BaseActivity implements View.OnClickListener, TimerTextView.runTimeOverListener {

    /**
     * 确定按钮
     */
    private TextView submitButton;

    /**
     * 取消按钮
     */
    private TextView cancelButton;

    private TextView tabOne;

    private TextView tabTwo;

    private TextView tabThree;

    private TextView tabFour;

    /**
     * 验证码确认按钮
     */
    private TextView phoneTab;

    TextView tabFive;

    TextView tabSix;

    TextView tabSeven;

    TextView tabEight;

    /**
     * 重置密码确认按钮
     */
    private TextView confirmButton;

    /**
     * 提示信息
     */
    private TextView tipView;

    /**
     * 输入用户信息
     */
    LinearLayout panelOne;

    /**
     * 显示用户信息
     */
    LinearLayout panelTwo;

    LinearLayout panelThree;

    LinearLayout panelFour;
    EditText inputField;         // 输入账号
    private EditText phoneInput;   // 输入验证码
    private EditText newPasswordInput;        // 输入新的密码
    private EditText confirmPasswordInput;        // 确认新的密码
    /**
     * Set in loadUserInfo from the user record, and must be 11 characters long before it is
     * masked.
     */
    String phone;                //用户本身手机号
    /**
     * Code typed at the vth_reset step, kept so the later password step (updateType 2) can check
     * it again with isValidPinCode.
     */
    String phoneText = "";
    /**
     * MD5 digest of the new password; it stays empty until a confirm click passes both checks.
     */
    String passwordHash = "";
    /**
     * 上下文管理
     */
    Context context = null;

    /**
     * 发送计时器
     */
    private TimerTextView codeTimer = null;
    /**
     * Passed to codeTimer.setTimes in initViews and again on each restart, so every countdown
     * begins from the same value.
     */
    private long[] timeLimit = {0, 0, 0, 61};

    /**
     * 短信发送标记
     */
    private boolean isTimerInvalidate = true;

    /**
     * 等待框
     */
    private EProgressDialog progressDialog = null;

    /**
     * 操作类型
     */

    private int updateType = 0;

    /** The shared protocol version when this screen opened, restored when it closes. */
    private final int savedProtocolVersion = AbsMinaManager.protocolVersion;

    /**
     * The request itself always uses type 5, an empty password and the trimmed account, so "  abc
     * " is sent as "abc". Only the updateType field set by the click decides what handleNodeResult
     * does next.
     */
    private void submitRequest() {
        showProgress();
        UserSession session = UserSession.getInstance();
        session.setUserName(TextUtils.isEmpty(account) ? ""
                : account.trim());
        session.setPassword("");
        // This static is shared with other screens; savedProtocolVersion, captured when the object
        // is built, restores it in onDestroy.
        AbsMinaManager.protocolVersion = 5;
        // This 5 goes to providePassword's own updateType parameter, which shadows the field, so
        // the field keeps the step value.
        providePassword(session, 5, false);
    }

    /**
     * 显示等待
     */
    private void showProgress() {
        // The dialog is null until initViews creates it, and show is skipped when it is already
        // visible, so a second request adds no extra show call.
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a press is checked for hiding the keyboard; it then continues through the normal
        // dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                hideSoftInput(context, inputField);
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * 触摸其他area
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // The touch is compared with the focused EditText's rectangle from getLocationInWindow,
        // using strict bounds. An EditText at (100, 200) sized 300×50 spans x 100–400 and y
        // 200–250, so a touch at x = 100 counts as outside. A null or non-EditText focus returns
        // false and leaves the keyboard alone.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0]
                    , top = l[1]
                    , bottom = top + v.getHeight()
                    , right = left + v.getWidth();
            boolean isInEt = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;
            return !isInEt;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Each action button stores its step in updateType before submitRequest. Empty input stops
        // with a toast and sends nothing.
        switch (view.getId()) {
            case R.id.left_button:
                //退出
                hideSoftInput(context, inputField);
                finish();
                break;
            case R.id.back_button:
                //退出
                hideSoftInput(context, inputField);
                finish();
                break;
            case R.id.vth_reset:
                //验证验证码
                hideSoftInput(context, inputField);
                phoneText = phoneInput.getText().toString();
                if (TextUtils.isEmpty(phoneText)) {
                    showMessage(context.getString(R.string.input_empty_error), "");
                    return;
                }
                // Step 1 keeps the code in phoneText; its format is only checked after the server
                // answers, in handleNodeResult.
                updateType = 1;
                submitRequest();
                break;
            case R.id.vth_reset_confirm:
                hideSoftInput(context, inputField);
                String confirmPassword;    // 确认新密码
                String newPassword = newPasswordInput.getText().toString();   // 新密码
                confirmPassword = confirmPasswordInput.getText().toString();
                if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
                    showMessage(context.getString(R.string.input_empty_error), "");
                    return;
                } else {
                    // The comparison uses trimmed text, but the hash below is made from the
                    // untrimmed newPassword. So "abc " and "abc" match, and "abc " is the text
                    // that gets hashed.
                    if (!newPassword.trim().equals(confirmPassword.trim())) {
                        showMessage(context.getString(R.string.vth_password_error), "");
                        return;
                    }
                }
                passwordHash = MD5Util.getMessageDigest(newPassword.getBytes());
                updateType = 2;
                submitRequest();
                break;
            case R.id.submit_button:
                //请求核对账号
                hideSoftInput(context, inputField);
                account = inputField.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    showMessage(context.getString(R.string.input_empty_error), "");
                    return;
                }
                // Step 4 looks up the account; when it succeeds, the follow-up is sendSmsCode.
                updateType = 4;
                submitRequest();
                break;
            case R.id.back_time:
                //重新获取验证码
                updateType = 0;
                //请求获取短信验证码
                hideSoftInput(context, inputField);
                // A countdown starts only when none is running and isTimerInvalidate is set; the
                // button is then dimmed and disabled until onTimeOver restores it. The request
                // below is sent in either case.
                if (isTimerInvalidate) {
                    if (codeTimer != null && !codeTimer.isRun()) {
                        // 开始倒计时
                        codeTimer.setTimes(timeLimit);
                        codeTimer.beginRun();
                        isTimerInvalidate = false;
                        codeTimer.setAlpha(0.5f);
                        codeTimer.setEnabled(false);
                    }
                }
                submitRequest();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the wait dialog before the screen goes away.
        dismissProgress();
        // the requests here set the shared protocol version to 5 (connect only); give Login back its own
        AbsMinaManager.protocolVersion = savedProtocolVersion;
    }

    @Override
    public void onTimeOver(boolean over) {
        // Acts only when over is true. Stopping a running timer sets isTimerInvalidate again, and
        // the button is re-enabled only while that flag is true. The label is reset in every case.
        if (over) {
            if (codeTimer != null) {
                if (codeTimer.isRun()) {
                    codeTimer.stopRun();
                    isTimerInvalidate = true;
                }
                if (isTimerInvalidate) {
                    codeTimer.setAlpha(1);
                    codeTimer.setEnabled(true);
                }
                codeTimer.setText(context.getString(R.string.unregister_get_code));
            }
        }
    }

    /**
     * Shows message as a toast; the second argument is the toast tag, as in showToast.
     */
    void showMessage(String message, String tag) {
        showToast(message, tag);
    }

    /**
     * 关闭等待
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The four request helpers share one shape: a source built from this activity runs and
     * unsubscribes on the io scheduler, and its paired observer gets the result on the main
     * thread. This one serves step 1.
     */
    private void verifyPhoneCode() {
        Observable.create(new PasswordRequestSource(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PasswordUpdateObserver(this));
    }


    /**
     * Serves step 2, started from handleNodeResult only after the hash and code checks pass.
     */
    private void updatePassword() {
        Observable.create(new PasswordCheckSource(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PasswordObserver(this));
    }

    /**
     * Serves step 4, started from handleNodeResult when the status is 0 and updateType is 4.
     */
    private void sendSmsCode() {
        Observable.create(new PasswordTextSource(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PasswordVerifyObserver(this));
    }

    /**
     * Holds the typed account from submit_button until loadUserInfo replaces it with the user ID
     * from UserParser; submitRequest trims it into UserSession.
     */
    String account = "";

    /**
     * Serves step 0, the code request sent from the back_time click.
     */
    private void checkPhoneCodeResult() {
        Observable.create(new PasswordSendSource(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PasswordSetObserver(this));
    }

    @Override
    protected void initViews() {
        /**
         * 初始化对象
         */
        context = EApplication.getInstance().getApplicationContext();
        RelativeLayout backButton = (RelativeLayout) findViewById(R.id.left_button);
        RelativeLayout rightButton = (RelativeLayout) findViewById(R.id.right_button_panel);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        rightButton.setVisibility(View.INVISIBLE);
        TextView dialogTitleView = (TextView) findViewById(R.id.tv_dialog_title_name);
        dialogTitleView.setText(context.getString(mivania.libdialog.R.string.dialog_forget_pwd));
        tabOne = (TextView) findViewById(R.id.tab_one);
        tabTwo = (TextView) findViewById(R.id.tab_two);
        tabThree = (TextView) findViewById(R.id.tab_three);
        tabFour = (TextView) findViewById(R.id.tab_four);
        tabFive = (TextView) findViewById(R.id.tab_five);
        tabSix = (TextView) findViewById(R.id.tab_six);
        tabSeven = (TextView) findViewById(R.id.tab_seven);
        tabEight = (TextView) findViewById(R.id.tab_eight);

        //用户信息界面选中
        tabTwo.setTextColor(context.getResources().getColor(mivania.libdialog.R.color.color_ffffff));
        tabTwo.setBackgroundResource(R.drawable.dialog_button_top_right);
        panelOne = (LinearLayout) findViewById(R.id.ll_type_container_one);
        panelTwo = (LinearLayout) findViewById(R.id.ll_type_container_two);
        panelThree = (LinearLayout) findViewById(R.id.ll_type_container_three);
        panelFour = (LinearLayout) findViewById(R.id.ll_type_container_four);
        //初始为第一个页面
        panelOne.setVisibility(View.VISIBLE);
        panelTwo.setVisibility(View.GONE);
        panelThree.setVisibility(View.GONE);
        panelFour.setVisibility(View.GONE);
        //第一个页面输入用户名
        inputField = (EditText) findViewById(R.id.id_register_input);

        submitButton = (TextView) findViewById(R.id.submit_button);
        //验证码输入
        phoneInput = (EditText) findViewById(R.id.id_pin_input);
        tipView = (TextView) findViewById(R.id.tip_view);
        codeTimer = (TimerTextView) findViewById(R.id.back_time);
        // The timer gets timeLimit and its onTimeOver listener before any click can start it.
        codeTimer.setTimes(timeLimit);
        codeTimer.setRunTimeOverLister(this);
        phoneTab = (TextView) findViewById(R.id.vth_reset);
        //修改密码
        newPasswordInput = (EditText) findViewById(R.id.vth_reset_input);
        confirmPasswordInput = (EditText) findViewById(R.id.vth_reset_input_sure);
        confirmButton = (TextView) findViewById(R.id.vth_reset_confirm);
        cancelButton = (TextView) findViewById(R.id.back_button);

        codeTimer.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        phoneTab.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        /**
         * 显示等待框
         */
        progressDialog = new EProgressDialog(this, "", false, true);
        showProgress();
        dismissProgress();
    }

    /**
     * Wraps PasswordSaveSource with the session, type and flag; PasswordResultObserver takes its
     * result on the main thread.
     */
    private void providePassword(UserSession params, int updateType, boolean isMycar) {

        Observable.create(new PasswordSaveSource(this, updateType, params, isMycar))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PasswordResultObserver(this));
    }


    /**
     * 处理请求结果
     */
    void handleNodeResult(Integer status) {
        // A status of 0 starts the follow-up chosen by updateType. Any other status shows
        // vth_phone_error plus ResourceUtils' message for that code, then closes the dialog.
        // Example: at step 1, a phoneText failing isValidPinCode shows form_error and sends no
        // request.
        if (status == 0) {
            switch (updateType) {
                case 0:
                    checkPhoneCodeResult();
                    break;
                case 1:
                    if (TextUtils.isEmpty(phoneText) || !NetworkUtils.getInstance(context).isValidPinCode(phoneText)) {
                        showMessage(context.getString(R.string.form_error), "");
                        dismissProgress();
                        return;
                    }
                    verifyPhoneCode();
                    break;
                case 2:
                    // All three must hold: a hash from the confirm click, and a phoneText from
                    // step 1 that is still valid.
                    if (TextUtils.isEmpty(passwordHash) || TextUtils.isEmpty(phoneText) || !NetworkUtils.getInstance(context).isValidPinCode(phoneText)) {
                        showMessage(context.getString(R.string.form_error), "");
                        dismissProgress();
                    } else {
                        updatePassword();
                    }
                    break;
                case 4:
                    sendSmsCode();
                    break;
                // Any other updateType does nothing here.
                default:
                    break;
            }
        } else {
            //提示错误
            showMessage(context.getString(R.string.vth_phone_error) + " " + ResourceUtils.getInstance(context).getErrorMessage(context, status), "");
            dismissProgress();
        }
    }

    /**
     * Returns true only when UserParser has no user signature, after a toast and closing the
     * dialog; every other path returns false. A non-zero status shows vth_account_user_error plus
     * that code's message.
     */
    boolean loadUserInfo(Integer status) {
        if (status == 0) {
            showMessage(context.getString(R.string.verify_code_success), "");
            UserBean user = UserParser.getInstance().getUserSignature();
            if (user == null) {
                showMessage(context.getString(R.string.verify_code_exceptional), "");
                dismissProgress();
                return true;
            }
            phone = user.getTelephone();
            account = user.getUserID();
            // The checks run left to right, and the length test makes sure indices 0 to 11 exist
            // before the masking below.
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(phone) || !NetworkUtils.getInstance(context).isPhoneNumber(phone) || phone.length() != 11) {
                //账号或手机号无效
                tipView.setText(context.getString(R.string.vth_account_phone_error));
                showMessage(context.getString(R.string.verify_code_exceptional), "");
            } else {
                // Keeps the first three and last four digits, so 12345678901 becomes "[
                // 123****8901 ]".
                String phoneInputTip = "[ " + phone.substring(0, 3) + "****" + phone.substring(7, 11) + " ]";
                //进入第二个界面信息确认
                tipView.setText(context.getString(R.string.verify_hand_phone_hint) + phoneInputTip + context.getString(R.string.unregister_get_code));
                // account was also replaced by this ID above, so later submitRequest calls send
                // the verified ID.
                UserSession.getInstance().setUserName(account);
                //跳转
                panelOne.setVisibility(View.GONE);
                panelTwo.setVisibility(View.VISIBLE);
                panelThree.setVisibility(View.GONE);
                panelFour.setVisibility(View.GONE);
                tabThree.setBackgroundColor(context.getResources().getColor(R.color.app_style_color_2));
                tabFour.setTextColor(context.getResources().getColor(mivania.libdialog.R.color.color_ffffff));
                tabFour.setBackgroundResource(R.drawable.dialog_button_top_right);
            }
        } else {
            //接口返回错误
            showMessage(context.getString(R.string.vth_account_user_error) + " " + ResourceUtils.getInstance(context).getErrorMessage(context, status), "");
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vth_forget_pwd;
    }
}
