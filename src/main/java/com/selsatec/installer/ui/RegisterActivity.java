/*
 * Runs a registration form whose inputs, text watchers and click targets are bound in initViews.
 * The submit view stays dimmed and disabled until the agreement box is checked while the
 * nameFilled, phoneFilled, codeFilled and passwordFilled flags are all set. Server work goes
 * through RxJava chains that run on an io thread and deliver on the main thread, and the nextStep
 * field records which request was last started. requestCode is called by the account check, the
 * 11-character phone check and the send-code tap; each first stores a user name in the UserSession
 * singleton and sets the static AbsMinaManager.protocolVersion to 5. handleCheckResult reads
 * nextStep to interpret a check result, and on a zero result handleRegister uses it to start
 * submitBind, verifyPhone or registerAccount.
 */
package com.selsatec.installer.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.mina.AbsMinaManager;
import com.selsatec.installer.service.ActionCallback;
import com.selsatec.installer.service.MessageCallback;
import com.selsatec.installer.service.NoticeCallback;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.util.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.popupwindow.CheckableImageView;
import com.selsatec.installer.widget.TimerTextView;

/**
 * Implementing the three callback interfaces lets this activity pass itself directly to the
 * DialogFactory dialogs; the timer interface is registered on countdownView in initViews, so
 * onTimeOver arrives from there.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener,
        TimerTextView.runTimeOverListener, NoticeCallback, MessageCallback, ActionCallback {
    /**
     * Set to the application context in initViews and used for strings and resources; it is null
     * until then, so handlers that read it rely on initViews having run.
     */
    Context context = null;
    EditText referralInput = null;
    TextView infoText = null;
    TimerTextView countdownView = null;
    private CheckableImageView agreeCheckBox = null;
    /**
     * Picks which icon showProtocol marks: "1" or an empty value shows the allow icon and "0"
     * shows the deny icon; any other value leaves both icons as the layout declares them.
     */
    String agreeFlag = "1";
    /**
     * Handed to countdownView.setTimes in initViews and again just before every beginRun, so each
     * countdown starts from these same values.
     */
    private long[] countdownTimes = {0,0,0,61};
    /**
     * Cleared when a countdown starts or when a check rejects the input, and set again by
     * onTimeOver or by a -20/-6 check result when both password fields match.
     */
    boolean canSendCode = true;
    /**
     * Starts false, so the chk_agree case must run once before submit can be enabled.
     */
    boolean agreed = false;
    boolean dialogShown = false;
    /** The shared protocol version when this screen opened, restored when it closes. */
    private final int savedProtocolVersion = AbsMinaManager.protocolVersion;
    private EProgressDialog progressDialog = null;
    //request account info
    private static final int REQUEST_CHECK_INFO_PHONE = 2;
    private static final int REQUEST_CHECK_INFO_ACCOUNT=3;
    String password;
    String phone;
    EditText accountInput;
    EditText verificationCodeInput;
    EditText passwordInput;
    EditText confirmInput;
    EditText phoneInput;
    private EditText inviteInput;
    EditText nameInput;
    EditText idInput;
    boolean isLoading;
    boolean nameFilled;
    boolean phoneFilled;
    boolean codeFilled;
    boolean passwordFilled;
    TextView submitButton;
    TextView protocolButton;
    TextView birthdayText;
    private TextView companyText;
    TextView tipView;
    /**
     * Starts true; only the account branch of handleCheckResult clears it, on codes -20 or -6, and
     * the send-code tap refuses to proceed while it is true.
     */
    boolean phoneInvalid = true;
    private TextView nameError;
    boolean checkFailed;
    /**
     * 0 until a request starts; then 1 after a send-code tap, 2 after a phone check and 3 after an
     * account check. handleRegister maps 0 to registerAccount, 1 to verifyPhone and 2 or 3 to
     * submitBind.
     */
    int nextStep = 0;
    private TextView registerText;
    private TextView loginLink;

    /**
     * Field initializers run at construction, so these watchers and submitListener already exist
     * when initViews attaches them.
     */
    private TextWatcher accountWatcher = new RegisterFormWatcher(RegisterActivity.this);
    private TextWatcher verificationCodeWatcher = new RegisterUsernameWatcher(RegisterActivity.this);
    private TextWatcher passwordWatcher = new RegisterPasswordWatcher(RegisterActivity.this);
    private TextWatcher confirmWatcher = new RegisterConfirmPasswordWatcher(RegisterActivity.this);
    private TextWatcher phoneWatcher = new RegisterPhoneWatcher(RegisterActivity.this);
    private TextWatcher referralWatcher = new RegisterAgreementWatcher(RegisterActivity.this);
    String inviteCode = "";
    View.OnClickListener submitListener = new RegisterSubmitClickListener(RegisterActivity.this);

    @Override
    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
    {
        // On ACTION_DOWN, when the focused view is an EditText and the touch lands outside its
        // bounds, showKeyboard is called before the event is dispatched normally.
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View localView = getCurrentFocus();
            if (isTouchOutside(localView, paramMotionEvent)) {
                showKeyboard(this.context, this.verificationCodeInput);
            }
            return super.dispatchTouchEvent(paramMotionEvent);
        }
        // Other actions repeat what Activity.dispatchTouchEvent does apart from the
        // onUserInteraction call, which Activity makes only for ACTION_DOWN: the window gets the
        // event first and onTouchEvent is the fallback.
        if (this.getWindow().superDispatchTouchEvent(paramMotionEvent)) {
            return true;
        }
        return onTouchEvent(paramMotionEvent);
    }

    @Override
    public void onClick(View paramView)
    {
        // Every branch calls showKeyboard with verificationCodeInput before doing its own work.
        switch (paramView.getId()) {
            case R.id.layout_back:
                showKeyboard(this.context, this.verificationCodeInput);
                finish();
                break;
            case R.id.txt_link_login:
                showKeyboard(this.context, this.verificationCodeInput);
                this.loginLink.setTextColor(this.context.getResources().getColor(mivania.libdialog.R.color.color_ff8800));
                Intent it = new Intent();
                // Opens ProvisionActivity with NEW_TASK and CLEAR_TOP but does not finish this
                // screen.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                it.setClass(this.context, ProvisionActivity.class);
                startActivity(it);
                break;
            case R.id.txt_birthday:
                showKeyboard(this.context, this.verificationCodeInput);
                // This activity is passed as the listener argument; showMessage is what writes a
                // non-empty result into birthdayText.
                new DialogFactory().createDatePickerDialog(RegisterActivity.this, true, true, "", "", "", RegisterActivity.this);
                break;
            // Unchecking always disables the submit view and removes its listener. Checking
            // re-enables it only when the name, phone, code and password flags are all set;
            // isLoading (account filled) is not consulted.
            case R.id.chk_agree:
                showKeyboard(this.context, this.verificationCodeInput);
                if (this.agreed) {
                    this.agreed = false;
                    if (this.agreeCheckBox != null) {
                        this.agreeCheckBox.setBackgroundResource(mivania.libdialog.R.drawable.libdialog_edit_bg);
                    }
                    this.submitButton.setEnabled(false);
                    this.submitButton.setAlpha(0.5F);
                    this.submitButton.setOnClickListener(null);
                    break;
                }
                this.agreed = true;
                if (this.agreeCheckBox != null) {
                    this.agreeCheckBox.setBackgroundResource(mivania.libdialog.R.drawable.tick_icon);
                }
                if ((this.nameFilled) && (this.phoneFilled) && (this.codeFilled) && (this.passwordFilled) && (this.agreed)) {
                    this.submitButton.setEnabled(true);
                    this.submitButton.setAlpha(1.0F);
                    this.submitButton.setOnClickListener(this.submitListener);
                }
                break;
            case R.id.txt_protocol:
                showKeyboard(this.context, this.verificationCodeInput);
                showProtocol();
                break;
            case R.id.txt_company:
                showKeyboard(this.context, this.verificationCodeInput);
                DialogFactory dialogFactory = new DialogFactory();
                // showNotice is what writes a non-empty result into companyText, which
                // registerAccount later reads.
                dialogFactory.createDomainDialog(this, true, true, "", "", "", this);
                break;
            case R.id.twinkle_edit:
                showKeyboard(this.context, this.verificationCodeInput);
                // Guards run in order and each returns early with a toast: account empty, phone
                // not yet accepted by the account check, then phone empty or rejected by
                // isValidPhone.
                if (TextUtils.isEmpty(this.accountInput.getText().toString())) {
                    showToast(this.context.getString(R.string.account_not_empty), "");
                    return;
                }
                if (this.phoneInvalid) {
                    showToast(this.context.getString(R.string.phone_invalid_so_not_verify), "");
                    return;
                }
                this.phone = this.phoneInput.getText().toString();
                if ((TextUtils.isEmpty(this.phone)) || (!NetworkUtils.getInstance(this.context).isValidPhone(this.phone))) {
                    showToast(this.context.getString(R.string.phone_number_invalid), "");
                    return;
                }
                // The countdown starts only when sending is allowed and no countdown is running;
                // the request below is sent even when the countdown does not start.
                if ((this.canSendCode) && (this.countdownView != null) && (!this.countdownView.isRun())) {
                    this.countdownView.setTimes(this.countdownTimes);
                    this.countdownView.beginRun();
                    this.canSendCode = false;
                    this.countdownView.setAlpha(0.5F);
                    this.countdownView.setEnabled(false);
                }
                showProgress();
                // Setting 1 here makes a zero result in handleRegister start verifyPhone rather
                // than another chain.
                this.nextStep = 1;
                UserSession session = UserSession.getInstance();
                session.setUserName(this.phone.trim());
                session.setPassword(this.password);
                // Every requestCode caller sets the shared static to 5 first; the constructor-time
                // value is written back in onDestroy.
                AbsMinaManager.protocolVersion = 5;
                requestCode(session, 5, false);
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Dismissing here keeps the progress dialog from outliving the activity window.
        dismissProgress();
        // the requests here set the shared protocol version to 5 (connect only); give Login back its own
        AbsMinaManager.protocolVersion = savedProtocolVersion;
    }

    @Override
    public void onTimeOver(boolean paramBoolean)
    {
        // A false argument is ignored. When a countdown is still running it is stopped and sending
        // is allowed again.
        if ((paramBoolean) && (this.countdownView != null)) {
            if (this.countdownView.isRun()) {
                this.countdownView.stopRun();
                this.canSendCode = true;
            }
            // If a check cleared canSendCode while no countdown was running, the view stays dimmed
            // and disabled; only its text is reset.
            if (this.canSendCode) {
                this.countdownView.setAlpha(1.0F);
                this.countdownView.setEnabled(true);
            }
            this.countdownView.setText(this.context.getString(R.string.send_code));
        }
    }

    final void dismissProgress()
    {
        // progressDialog is created in initViews, so this and showProgress do nothing if called
        // before that.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    private void submitBind()
    {
        // Same threading as requestCode: RegisterInputSubscriber runs on an io thread, errors are
        // replaced by the RegisterErrorDefaultMapper value, and RegisterCodeObserver receives the
        // result on the main thread.
        Observable.create(new RegisterInputSubscriber(RegisterActivity.this))
                .onErrorReturn(new RegisterErrorDefaultMapper(RegisterActivity.this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterCodeObserver(RegisterActivity.this));
    }

    private void verifyPhone()
    {
        // The result reaches RegisterCallback on the main thread; that observer shows a toast and
        // dismisses the progress dialog.
        Observable.create(new RegisterCodeSubscriber(RegisterActivity.this))
                .onErrorReturn(new RegisterErrorMapper(RegisterActivity.this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterCallback(RegisterActivity.this));
    }

    private void showProtocol()
    {
        final View localView = View.inflate(this.context, R.layout.layout_agreement, null);
        final TextView deny=localView.findViewById(R.id.btn_deny);
        final TextView allow=localView.findViewById(R.id.btn_allow);
        final TextView cancel = (TextView)localView.findViewById(R.id.txt_cancel);
        final ImageView denyIcon = (ImageView)localView.findViewById(R.id.imv_deny);
        final ImageView allowIcon = (ImageView)localView.findViewById(R.id.imv_allow);
        // An empty flag is treated like "1", so the allow icon is the default mark.
        if (!TextUtils.isEmpty(this.agreeFlag)) {
            if ("1".equals(this.agreeFlag)) {
                allowIcon.setVisibility(View.VISIBLE);
                denyIcon.setVisibility(View.GONE);
            }
            else if ("0".equals(this.agreeFlag)) {
                allowIcon.setVisibility(View.GONE);
                denyIcon.setVisibility(View.VISIBLE);
            }
        }
        else {
            allowIcon.setVisibility(View.VISIBLE);
            denyIcon.setVisibility(View.GONE);
        }
        final AlertDialog confirmDialog = new AlertDialog.Builder(this,R.style.Dialog).create();
        final Display localDisplay = ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // AlertDialog installs its own content when first shown, so the custom view is set after
        // show() to replace it.
        confirmDialog.show();
        confirmDialog.setContentView(localView);
        confirmDialog.setCanceledOnTouchOutside(true);
        final LinearLayout localLinearLayout = (LinearLayout)localView.findViewById(R.id.media_option_layout);
        // 85% of the display width, e.g. a 1080 px display gives 918.0, cast to 918 for the layout
        // params.
        final double dialogWidth=localDisplay.getWidth()*0.85;

        localLinearLayout.setLayoutParams(new LinearLayout.LayoutParams((int)dialogWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Both listeners receive the two icons and the dialog, so either choice can update the
        // marks and close the dialog.
        deny.setOnClickListener(new RegisterDialogClickListener(RegisterActivity.this,allowIcon,denyIcon,confirmDialog));
        allow.setOnClickListener(new RegisterDialogClickListener2(RegisterActivity.this,allowIcon,denyIcon,confirmDialog));
        cancel.setOnClickListener(new RegisterDialogDismissListener(RegisterActivity.this,confirmDialog));

    }

    final void showProgress()
    {
        // Skips show() when the dialog is already showing, so repeated calls do not stack.
        if ((this.progressDialog != null) && (!this.progressDialog.isShowing())) {
            this.progressDialog.show();
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_user_register;
    }

    @Override
    protected void initViews()
    {
        // Application context, not the activity: dialogs below are built with this activity and
        // only strings and resources go through context.
        this.context = EApplication.getInstance().getApplicationContext();
        RelativeLayout homePageLayout = (RelativeLayout)findViewById(R.id.layout_back);
        RelativeLayout downloadLayout = (RelativeLayout)findViewById(R.id.layout_download);
        homePageLayout.setVisibility(View.VISIBLE);
        homePageLayout.setOnClickListener(this);
        downloadLayout.setVisibility(View.INVISIBLE);
        TextView tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setText(context.getString(R.string.user_register));
        this.accountInput = ((EditText)findViewById(R.id.edit_account));
        this.verificationCodeInput = ((EditText)findViewById(R.id.edit_username));
        this.passwordInput = ((EditText)findViewById(R.id.edit_password));
        this.confirmInput = ((EditText)findViewById(R.id.edit_confirm_password));
        this.phoneInput = ((EditText)findViewById(R.id.edit_phone));
        this.inviteInput = ((EditText)findViewById(R.id.edit_invite_code));
        this.nameInput = ((EditText)findViewById(R.id.edit_name));
        this.idInput = ((EditText)findViewById(R.id.edit_id));
        this.referralInput = ((EditText)findViewById(R.id.edit_referral));
        this.nameError = ((TextView)findViewById(R.id.tip_account));
        this.infoText = ((TextView)findViewById(R.id.txt_info));
        this.tipView = ((TextView)findViewById(R.id.tip_confirm_password));
        this.protocolButton = ((TextView)findViewById(R.id.txt_protocol));
        this.birthdayText = ((TextView)findViewById(R.id.txt_birthday));
        this.companyText = ((TextView)findViewById(R.id.txt_company));
        this.countdownView = ((TimerTextView)findViewById(R.id.twinkle_edit));
        // The timer listener is registered here, so onTimeOver calls arrive only after initViews.
        this.countdownView.setTimes(this.countdownTimes);
        this.countdownView.setRunTimeOverLister(this);
        this.registerText = ((TextView)findViewById(R.id.txt_sign));
        this.agreeCheckBox = ((CheckableImageView)findViewById(R.id.chk_agree));
        this.loginLink = ((TextView)findViewById(R.id.txt_link_login));
        this.submitButton = ((TextView)findViewById(R.id.layout_signin));
        // Submit starts dimmed and disabled; submitListener is attached, but a disabled view does
        // not deliver clicks until the chk_agree case enables it.
        this.submitButton.setAlpha(0.5F);
        this.submitButton.setEnabled(false);
        this.protocolButton.setOnClickListener(this);
        this.birthdayText.setOnClickListener(this);
        this.companyText.setOnClickListener(this);
        this.countdownView.setOnClickListener(this);
        this.agreeCheckBox.setOnClickListener(this);
        this.loginLink.setOnClickListener(this);
        this.submitButton.setOnClickListener(this.submitListener);

        this.accountInput.addTextChangedListener(this.accountWatcher);
        this.verificationCodeInput.addTextChangedListener(this.verificationCodeWatcher);
        this.passwordInput.addTextChangedListener(this.passwordWatcher);
        this.confirmInput.addTextChangedListener(this.confirmWatcher);
        this.phoneInput.addTextChangedListener(this.phoneWatcher);
        this.referralInput.addTextChangedListener(this.referralWatcher);
        // Non-null from here on, which turns showProgress and dismissProgress from no-ops into
        // real calls.
        this.progressDialog = new EProgressDialog(this, "", false, true);
        showProgress();
        dismissProgress();
    }

    void checkCodeResult(Integer paramInteger)
    {
        // Zero counts as success. For phone "123" the dialog body is send_code_message01 + "[ 123
        // ]" + send_code_message02, and this activity is passed as the dialog's callback.
        if (paramInteger==0)
        {
            showToast(this.context.getString(R.string.accept_code_success), "");
            String str = "[ " + this.phone + " ]";
            str = this.context.getString(R.string.send_code_message01) + str + this.context.getString(R.string.send_code_message02);
            DialogFactory dialogFactory = new DialogFactory();
            dialogFactory.createScrollDialog(this, true, false, true, false, false, false, this.context.getString(R.string.send_code_message00), this.context.getString(R.string.action_ensure), "", str, false, this);
        }
        else
        {
            // Any other code is turned into text by ResourceUtils and appended after the
            // accept_code_invalid prefix.
            String str = ResourceUtils.getInstance(this.context).getErrorMessage(this.context, paramInteger);
            showToast(this.context.getString(R.string.accept_code_invalid) + " " + str, "");
        }
    }

    void checkAccount(Editable paramEditable) {//验证账号
        // Any non-empty account text starts a check and marks nextStep as the account branch of
        // handleCheckResult.
        if ((!TextUtils.isEmpty(paramEditable)) && (paramEditable.length() > 0) ) {
            this.nextStep = REQUEST_CHECK_INFO_ACCOUNT;
            UserSession localUserSession = UserSession.getInstance();
            localUserSession.setUserName(this.accountInput.getText().toString());
            localUserSession.setPassword(this.password);
            AbsMinaManager.protocolVersion = 5;
            requestCode(localUserSession, 5, false);
        }
    }
    void checkPhone(Editable paramEditable)
    {
        // Only text exactly 11 characters long triggers the check, e.g. 10 characters does
        // nothing; no digit check is made here.
        if ((!TextUtils.isEmpty(paramEditable)) && (paramEditable.length() > 0) && (paramEditable.length() == 11)) {
            this.nextStep = REQUEST_CHECK_INFO_PHONE;
            UserSession localUserSession = UserSession.getInstance();
            localUserSession.setUserName(this.phoneInput.getText().toString());
            localUserSession.setPassword(this.password);
            AbsMinaManager.protocolVersion = 5;
            requestCode(localUserSession, 5, false);
        }
    }

    /**
     * Interprets a check result by nextStep: 3 is the account branch, and every other value,
     * including 1 from a send-code tap, takes the phone branch.
     */
    void handleCheckResult(Integer paramInteger) {
        if (this.nextStep != REQUEST_CHECK_INFO_ACCOUNT) {
            // In the phone branch zero means the phone cannot be used: the tip shows, checkFailed
            // is set and code sending is disabled.
            if (paramInteger==0)
            {
                if (this.tipView != null) {
                    this.tipView.setVisibility(View.VISIBLE);
                }
                showToast(this.context.getString(R.string.prompt_has_input_phone), "");
                this.checkFailed = true;
                if (this.countdownView != null) {
                    this.canSendCode = false;
                    this.countdownView.setAlpha(0.5F);
                    this.countdownView.setEnabled(false);
                }
            }
            else  {
                // Only -20 and -6 count as acceptable. They clear checkFailed and allow sending
                // only when the password and its confirmation are non-empty and equal, e.g. "ab"
                // and "ab".
                if ((paramInteger != -20) && (paramInteger != -6)) {
                    this.checkFailed = true;
                }
                else {
                    this.checkFailed = false;
                    if (this.tipView != null) {
                        this.tipView.setVisibility(View.GONE);
                    }
                    String str1 = this.passwordInput.getText().toString();
                    String str2 = this.confirmInput.getText().toString();
                    if ((!TextUtils.isEmpty(str1)) && (!TextUtils.isEmpty(str2)) && (str1.equals(str2))) {
                        if (this.countdownView != null) {
                            this.canSendCode = true;
                            this.countdownView.setAlpha(1.0F);
                            this.countdownView.setEnabled(true);
                        }
                    }
                }
                // Every non-zero result ends with the tip hidden, including codes other than -20
                // and -6.
                if (this.tipView != null) {
                    this.tipView.setVisibility(View.GONE);
                }
            }
        }
        else   {//REQUEST_CHECK_INFO_ACCOUNT == 3
            // In the account branch zero shows the name error and blocks the send-code tap through
            // phoneInvalid.
            if (paramInteger==0) {
                if (this.nameError != null) {
                    this.nameError.setVisibility(View.VISIBLE);
                }
                showToast(this.context.getString(R.string.phone_invalid_so_not_verify), "");
                this.phoneInvalid = true;
                if (this.countdownView != null) {
                    this.canSendCode = false;
                    this.countdownView.setAlpha(0.5F);
                    this.countdownView.setEnabled(false);
                }
            } else {
                if (this.nameError != null) {
                    this.nameError.setVisibility(View.GONE);
                }
                // Only -20 and -6 unlock phone verification; every other non-zero code keeps
                // phoneInvalid true.
                if ((paramInteger == -20) ||( paramInteger == -6)) {
                    this.phoneInvalid = false;
                }
                else {
                    this.phoneInvalid = true;
                }
            }
        }
    }

    /**
     * referralCode must hold an integer, surrounding spaces allowed; parseInt throws
     * NumberFormatException otherwise. The text of companyText and inviteInput is joined with a
     * comma, e.g. "abc" and "123" give "abc,123".
     */
    private void registerAccount(String userPassword, String phoneNumber, String referralCode) {
        String companyName=this.companyText.getText().toString();
        String inviteCodeText=this.inviteInput.getText().toString();
        String birth=companyName+","+inviteCodeText;
        int sex = Integer.parseInt(referralCode.trim());
        // The parsed number goes in as sex and the joined text as birth, followed by the password
        // and phone arguments.
        Observable.create(new RegisterSubscriber(RegisterActivity.this, sex, userPassword, phoneNumber, birth))
                .onErrorReturn(new RegisterErrorMapper2(RegisterActivity.this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterResultCallback(RegisterActivity.this));
    }

    /**
     * CodeSendSubscriber runs on an io thread with the given version, session and flag; errors are
     * replaced by the ErrorCodeMapper value and RegisterObserver receives the result on the main
     * thread.
     */
    void requestCode(UserSession paramUserSession, int paramInt, boolean paramBoolean)
    {
        Observable.create(new CodeSendSubscriber(RegisterActivity.this, paramInt, paramUserSession, paramBoolean))
                .onErrorReturn(new ErrorCodeMapper(RegisterActivity.this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterObserver(RegisterActivity.this));
    }

    void handleRegister(Integer paramInteger)
    {
        // Zero continues the flow according to nextStep; any non-zero code shows register_error
        // with the looked-up message and closes progress.
        if (paramInteger==0)
        {
            // A nextStep outside 0 to 3 matches no case, so nothing further starts and the
            // progress dialog stays as it is.
            switch (this.nextStep) {
                case 3:
                    submitBind();
                    break;
                case 2:
                    submitBind();
                    break;
                case 1:
                    verifyPhone();
                    break;
                case 0:
                    registerAccount(this.password, this.phone, this.inviteCode);
                    break;
            }
        }
        else
        {
            String str = ResourceUtils.getInstance(this.context).getErrorMessage(this.context, paramInteger);
            showToast(this.context.getString(R.string.register_error) + " " + str, "");
            dismissProgress();
        }
    }

    /**
     * This activity is passed as the callback to createScrollDialog in checkCodeResult; any
     * performAction call closes the screen.
     */
    @Override
    public void performAction(Context paramContext)
    {
        finish();
    }

    /**
     * An empty result gets a toast and keeps the previous companyText value.
     */
    @Override
    public void showNotice(Context paramContext, String paramString)
    {
        if (!TextUtils.isEmpty(paramString)) {
            this.companyText.setText(paramString);
        }
        else {
            showToast(paramContext.getString(R.string.prompt_input_correct_account), "");
        }
    }

    /**
     * Compares the event's coordinates with the view's location in the window. For a view at (100,
     * 200) sized 300x50, a touch is inside only when 100 < x < 400 and 200 < y < 250; the edges
     * count as outside. A null or non-EditText view always gives false.
     */
    public boolean isTouchOutside(View paramView, MotionEvent paramMotionEvent) {
        if ((paramView != null) && ((paramView instanceof EditText))) {
            int[] arrayOfInt = { 0, 0 };
            paramView.getLocationInWindow(arrayOfInt);
            int left = arrayOfInt[0];
            int top = arrayOfInt[1];
            int bottom = top + paramView.getHeight();
            int right = left + paramView.getWidth();
            return !((paramMotionEvent.getX() > left) && (paramMotionEvent.getX() < right) &&
                    (paramMotionEvent.getY() > top) && (paramMotionEvent.getY() < bottom));
        }
        return false;
    }

    /**
     * An empty result gets a toast and keeps the previous text in birthdayText.
     */
    @Override
    public void showMessage(Context paramContext, String paramString)
    {
        if (!TextUtils.isEmpty(paramString)) {
            this.birthdayText.setText(paramString);
        }
        else {
            showToast(paramContext.getString(R.string.prompt_input_correct_account), "");
        }
    }
}
