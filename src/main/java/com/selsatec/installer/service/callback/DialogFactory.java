/*
 * Turns the service dialog contract into concrete library dialogs. Most methods follow one
 * sequence: construct the dialog with its layout flags, call builder(), attach a listener object
 * to each button, set the cancel flags, fill in title and message (often with resource fallbacks),
 * then call show(). Results reach the caller only through those listener objects. Each one
 * receives the callback plus whatever the method hands it, such as the dialog, a tag, an extra
 * value or the input field. createPopupWindow is the exception: it needs an Activity, dims that
 * activity's window and wires three rows of an inflated layout. The last six public methods only
 * forward to overloads above them.
 */
package com.selsatec.installer.service.callback;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.manager.ServerConfig;
import com.selsatec.installer.manager.SettingKeys;
import com.selsatec.installer.service.ActionCallback;
import com.selsatec.installer.service.CodeCallback;
import com.selsatec.installer.service.EditCallback;
import com.selsatec.installer.service.EditPairCallback;
import com.selsatec.installer.service.EditViewCallback;
import com.selsatec.installer.service.GenericInputCallback;
import com.selsatec.installer.service.InputCallback;
import com.selsatec.installer.service.MessageCallback;
import com.selsatec.installer.service.NoticeCallback;
import com.selsatec.installer.service.PopupCallback;
import com.selsatec.installer.service.TypedCallback;
import com.selsatec.installer.service.TypedEditCallback;
import com.selsatec.installer.util.PrefsUtils;
import com.selsatec.installer.widget.CountdownDialog;

import mivania.libdialog.R;
import mivania.libdialog.dialog.AlertDialog;
import mivania.libdialog.dialog.AlertDialogChangePassword;
import mivania.libdialog.dialog.AlertDialogScroll;
import mivania.libdialog.dialog.AlertDialogSetServer;
import mivania.libdialog.dialog.DatePickerAlertDialog;
import mivania.libdialog.dialog.DomainAlertDialog;
import mivania.libdialog.dialog.OntechAreaAlertDialog;

/**
 * Builds and shows dialogs from the libdialog library for the service.DialogFactory contract. If the
 * context is null, every method returns null and shows nothing, so callers must check the result.
 * Otherwise the dialog is already showing when it is returned.
 */
public class DialogFactory implements com.selsatec.installer.service.DialogFactory {
    /**
     * Two-button alert whose only route to the caller is the right-hand button: the left button
     * gets a DismissClickListener holding just the dialog, while the right one also gets the
     * callback and the context.
     */
    @Override
    public AlertDialog createAlertDialog(Context context,
                                         boolean hasTitle,
                                         boolean isSingleBtn,
                                         String rightBtnStr,
                                         String leftBtnStr,
                                         boolean canCancelable,
                                         String title,
                                         String msg,
                                         ActionCallback callback) {

        // The context is needed for the string fallbacks below, so without it nothing is built.
        if (context == null) {
            return null;
        }

        // canCancelable is given to the constructor and also decides whether a title is set, while
        // setCancelable(false) below is applied whatever its value.
        AlertDialog alertDialog = new AlertDialog(context, hasTitle, isSingleBtn, canCancelable);
        alertDialog.builder();
        alertDialog.setNegativeButton(leftBtnStr, new DismissClickListener(alertDialog));
        alertDialog.setPositiveButton(rightBtnStr, new DismissHandlerClickListener(alertDialog, callback, context));
        alertDialog.setCancelable(false);

        // TextUtils.isEmpty covers both null and "", so either gives the notice string; a title of
        // "" becomes the notice text while "Reset" stays "Reset". With canCancelable false no
        // title is set at all.
        if (canCancelable) {
            alertDialog.setTitle(TextUtils.isEmpty(title) ? context.getString(com.selsatec.installer.R.string.notice) : title);
        }
        // The message fallback comes from the dialog library's R imported above, not the app's R
        // used for the title.
        alertDialog.setMsg(TextUtils.isEmpty(msg) ? context.getString(R.string.dialog_msg) : msg);

        // show() runs last, after every text and listener is in place.
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Area picker: unlike the plain alerts, a null callback also returns null, since the positive
     * listener is the one object that receives the callback.
     */
    @Override
    public OntechAreaAlertDialog createAreaDialog(Context context,
                                                        boolean hasTitle,
                                                        boolean isSingleBtn,
                                                        String rightBtnStr,
                                                        String leftBtnStr,
                                                        String title, NoticeCallback callback) {
        if (context == null || callback == null) {
            return null;
        }

        OntechAreaAlertDialog alertDialog = new OntechAreaAlertDialog(context, hasTitle, isSingleBtn);
        alertDialog.builder();

        // The negative listener gets no arguments, so it holds neither the dialog nor the
        // callback.
        alertDialog.setNegativeButton(leftBtnStr, new OntechNegativeClickListener());
        alertDialog.setPositiveButton(rightBtnStr, new OntechPositiveClickListener(alertDialog, callback, context));
        alertDialog.setCancelable(false);
        // Touch-outside cancelling is switched on here; the domain and date-picker dialogs below
        // leave it untouched.
        alertDialog.setCanceledOnTouchOutside(true);
        // The title is blanked and the given title string is shown as the message instead.
        alertDialog.setTitle("");
        alertDialog.setMsg(title);
        alertDialog.setDomainDatas();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Same layout as the ActionCallback alert, but both buttons hold the CodeCallback.
     * NoOpClickListener on the negative side gets the dialog, callback and context. Only the
     * positive listener also receives tag, so a tag of 7 is stored in the positive listener alone.
     */
    @Override
    public AlertDialog createAlertDialog(Context context, int tag, boolean hasTitle, boolean isSingleBtn,
                                         String positive, String negative,
                                         boolean canCancelable,
                                         String title,
                                         String msg,
                                         CodeCallback codeCallback) {
        if (context == null) {
            return null;
        }

        AlertDialog alertDialog = new AlertDialog(context, hasTitle, isSingleBtn, canCancelable);
        alertDialog.builder();
        alertDialog.setNegativeButton(negative,new NoOpClickListener(alertDialog,codeCallback,context));
        alertDialog.setPositiveButton(positive, new DismissHandlerCodeClickListener(alertDialog, codeCallback, context, tag));
        alertDialog.setCancelable(false);
        // Title and message follow the same empty-string fallbacks as the ActionCallback alert.
        if (canCancelable) {
            alertDialog.setTitle(TextUtils.isEmpty(title) ? context.getString(com.selsatec.installer.R.string.notice) : title);
        }
        alertDialog.setMsg(TextUtils.isEmpty(msg) ? context.getString(R.string.dialog_msg) : msg);
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Typed variant: extra is passed unchanged to both button listeners, with no bound on its
     * type, while tag again goes only to the positive listener.
     */
    @Override
    public <Extra>AlertDialog createAlertDialog(Context context, int tag, boolean hasTitle, boolean isSingleBtn,
                                         String positive, String negative,
                                         boolean canCancelable,
                                         String title,
                                         String msg,
                                         Extra extra,
                                         TypedCallback typedCallback) {
        if (context == null) {
            return null;
        }

        AlertDialog alertDialog = new AlertDialog(context, hasTitle, isSingleBtn, canCancelable);
        alertDialog.builder();
        alertDialog.setNegativeButton(negative,new TypedNegativeClickListener(alertDialog,typedCallback,context,extra));
        alertDialog.setPositiveButton(positive, new DismissHandlerTypedClickListener(alertDialog, typedCallback, context, tag,extra));
        alertDialog.setCancelable(false);
        if (canCancelable) {
            alertDialog.setTitle(TextUtils.isEmpty(title) ? context.getString(com.selsatec.installer.R.string.notice) : title);
        }
        alertDialog.setMsg(TextUtils.isEmpty(msg) ? context.getString(R.string.dialog_msg) : msg);
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Plain scroll message: both listeners are built without arguments, so no button press carries
     * anything back to a caller, and both cancel flags are fixed to true.
     */
    @Override
    public AlertDialogScroll createScrollDialog(Context context, boolean hasTitle, boolean canCancelable, boolean dismissDialog,boolean isNeedScroll,
                                                String title, String rightBtnStr, String leftBtnStr, String msg,boolean isMessageGravityToLeft) {

        if (context == null) {
            return null;
        }

        // isNeedScroll and isMessageGravityToLeft are used only by the constructor; the title is
        // gated by dismissDialog rather than by hasTitle.
        AlertDialogScroll alertDialogScroll = new AlertDialogScroll(context, hasTitle, canCancelable, dismissDialog,isNeedScroll,isMessageGravityToLeft);
        alertDialogScroll.builder();
        alertDialogScroll.setNegativeButton(leftBtnStr,new ScrollNegativeClickListener());
        alertDialogScroll.setPositiveButton(rightBtnStr, new ScrollPositiveClickListener());
        alertDialogScroll.setCancelable(true);
        alertDialogScroll.setCanceledOnTouchOutside(true);
        if (dismissDialog) {
            alertDialogScroll.setTitle(TextUtils.isEmpty(title) ? context.getString(com.selsatec.installer.R.string.notice) : title);
        }
        alertDialogScroll.setMsg(TextUtils.isEmpty(msg) ? context.getString(R.string.dialog_msg) : msg);
        alertDialogScroll.show();
        return alertDialogScroll;
    }
    /**
     * Bold-message scroll dialog: the constructor takes isNeedTwoBig, hasTitle, isNeedLeftOrRight,
     * dismissDialog and isMessageGravityToLeft. isOutsideCancel and canceledOnTouchOutside go to
     * the two cancel setters, so here the caller controls both flags.
     */
    @Override
    public AlertDialogScroll createScrollDialog(Context context, boolean isNeedTwoBig, boolean hasTitle,boolean isNeedLeftOrRight,
                                                boolean dismissDialog, boolean isOutsideCancel,boolean canceledOnTouchOutside,
                                                String title, String rightBtnStr, String leftBtnStr, String msg,boolean isMessageGravityToLeft, ActionCallback callback) {

        if (context == null) {
            return null;
        }

        AlertDialogScroll alertDialogScroll = new AlertDialogScroll(context,isNeedTwoBig, hasTitle, isNeedLeftOrRight,dismissDialog,isMessageGravityToLeft);
        alertDialogScroll.builder();
        //自定义message大小字符
        TextView message = alertDialogScroll.getMessageTextView();
        // Styling runs after builder(), once the message view exists, and is skipped if the
        // library returns none; setTextSize(16) is in scaled-pixel units.
        if(message!=null){
            message.getPaint().setFakeBoldText(true);
            message.setTextColor(context.getResources().getColor(R.color.color_666666));
            message.setTextSize(16);
        }
        alertDialogScroll.setNegativeButton(leftBtnStr,new BoldScrollNegativeClickListener());
        // Only the positive button reports, through ServiceClickListener with the callback; the
        // negative listener gets nothing.
        alertDialogScroll.setPositiveButton(rightBtnStr, new ServiceClickListener(callback, context));
        alertDialogScroll.setCancelable(isOutsideCancel);
        alertDialogScroll.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Here the title is gated by isNeedLeftOrRight.
        if (isNeedLeftOrRight) {
            alertDialogScroll.setTitle(TextUtils.isEmpty(title) ? context.getString(com.selsatec.installer.R.string.notice) : title);
        }
        alertDialogScroll.setMsg(TextUtils.isEmpty(msg) ? context.getString(R.string.dialog_msg) : msg);
        alertDialogScroll.show();
        return alertDialogScroll;
    }

    /**
     * Server settings: the fields are pre-filled with the stored address and port, and both
     * buttons work on the EditText taken after builder().
     */
    @Override
    public AlertDialogSetServer createSetServerDialog(Context context, boolean isUse, boolean hasTitle, String positiveText, String negativeText, EditPairCallback callback) {
        if (context == null) {
            return null;
        }

        AlertDialogSetServer alertDialogSetServer = new AlertDialogSetServer(context,isUse, hasTitle);
        alertDialogSetServer.builder();
        EditText editText = alertDialogSetServer.getInputIPEditText() ;
        // Both listeners get the same EditText instance.
        alertDialogSetServer.setNegativeButton(negativeText,new ServerNegativeClickListener(callback,context,editText));
        alertDialogSetServer.setPositiveButton(positiveText, new ServerPositiveClickListener(alertDialogSetServer,callback,context,editText));
        alertDialogSetServer.setCancelable(false);
        alertDialogSetServer.setTitle(context.getString(R.string.dialog_server_setting_title));

        // Preferences are read through the application context, not the given one, with "" as the
        // default so that an unset key falls back to the ServerConfig values. A non-empty stored
        // value always wins.
        String ip = (String) PrefsUtils.getPreference(EApplication.getAppContext(), SettingKeys.getServerIpKey(),"",SettingKeys.getServerKey());
        String port = (String) PrefsUtils.getPreference(EApplication.getAppContext(), SettingKeys.getServerPortKey(),"",SettingKeys.getServerKey());
        alertDialogSetServer.setMsgIP(TextUtils.isEmpty(ip)?ServerConfig.getInstance().getServerIp():ip);
        alertDialogSetServer.setMsgPort(TextUtils.isEmpty(port)?ServerConfig.getInstance().getServerPort():port);
        alertDialogSetServer.show();
        return alertDialogSetServer;
    }

    /**
     * Password entry built on the server dialog: isTypePassword goes to the constructor, nothing
     * is pre-filled, and tag and extra are handed to both button listeners along with the field.
     */
    @Override
    public <Extra> AlertDialogSetServer createSetServerDialog(Context context, boolean isUse, boolean hasTitle,boolean isTypePassword, String title, String inputHint, String positiveText, String negativeText, int tag, Extra extra, TypedEditCallback typedEditCallback) {
        if (context == null) {
            return null;
        }

        AlertDialogSetServer alertDialogSetServer = new AlertDialogSetServer(context,isUse, hasTitle,isTypePassword);
        alertDialogSetServer.builder();
        EditText editText = alertDialogSetServer.getInputIPEditText();
        editText.setHint(inputHint);
        // Typed characters are masked; inputHint only sets the hint.
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());

        alertDialogSetServer.setNegativeButton(negativeText,new PasswordNegativeClickListener(typedEditCallback,context,editText,tag,extra));
        alertDialogSetServer.setPositiveButton(positiveText, new PasswordPositiveClickListener(alertDialogSetServer,typedEditCallback,context,editText,tag,extra));
        alertDialogSetServer.setCancelable(false);
        alertDialogSetServer.setTitle(title);
        alertDialogSetServer.show();
        return alertDialogSetServer;
    }

    /**
     * Change-password dialog: the first title goes to the constructor and title2 through setTitle.
     * The masked new-password field is shared by both listeners, and this dialog is set
     * cancelable.
     */
    @Override
    public AlertDialogChangePassword createChangePasswordDialog(Context context, String title,boolean isCheckValid, boolean isFindPwd, boolean isChangePwd, String title2, String positiveText, String negativeText, InputCallback callback) {
        if (context == null) {
            return null;
        }

        AlertDialogChangePassword alertDialogChangePassword = new AlertDialogChangePassword(context, title,isCheckValid,isFindPwd,isChangePwd);
        alertDialogChangePassword.builder();

        EditText editText =  alertDialogChangePassword.getInputNewPasswordEditText();
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());

        alertDialogChangePassword.setNegativeButton(negativeText,new ChangePasswordNegativeClickListener(callback,context,editText));
        alertDialogChangePassword.setPositiveButton(positiveText, new ChangePasswordPositiveClickListener(alertDialogChangePassword,callback,context,editText));
        alertDialogChangePassword.setCancelable(true);
        alertDialogChangePassword.setTitle(title2);
        alertDialogChangePassword.show();
        return alertDialogChangePassword;
    }

    /**
     * Name input reusing the change-password dialog: the IP field is pre-filled with hintStr and
     * shown as plain text. Both listeners get the callback, context, extra and field, but not the
     * dialog.
     */
    @Override
    public <Extra> AlertDialogChangePassword createChangePasswordDialog(Context context, String hintStr, String title,Extra extra,
                                                                        boolean isCheckValid, boolean isFindPwd, boolean isChangePwd,boolean isOnlyModifyValid,
                                                                        String title2, String positiveText,
                                                                        String negativeText, GenericInputCallback genericInputCallback) {
        if (context == null) {
            return null;
        }

        AlertDialogChangePassword alertDialogChangePassword = new AlertDialogChangePassword(context, title,isCheckValid,isFindPwd,isChangePwd,isOnlyModifyValid);
        alertDialogChangePassword.builder();

        EditText editText =  alertDialogChangePassword.getInputIPEditText();
        editText.setText(hintStr);
        // The cursor is placed after the pre-filled text; the guard skips null or "", so for
        // hintStr "abc" the cursor lands at 3.
        if(!TextUtils.isEmpty(hintStr)){
           editText.setSelection(hintStr.length());
        }
        // The fixed hint "name" shows only while the field is empty.
        editText.setHint("name");
        editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        alertDialogChangePassword.setNegativeButton(negativeText,new InputNegativeClickListener(genericInputCallback,context,extra,editText));
        alertDialogChangePassword.setPositiveButton(positiveText, new InputPositiveClickListener(genericInputCallback,context,extra,editText));
        alertDialogChangePassword.setCancelable(true);
        alertDialogChangePassword.setTitle(title2);
        alertDialogChangePassword.show();
        return alertDialogChangePassword;
    }

    /**
     * Countdown dialog: the confirm button has an empty label and holds the callback. The heading
     * is picked from keywords in title, and title itself becomes the message.
     */
    @Override
    public CountdownDialog createWidget(Context context, String title, ActionCallback callback) {
        if (context == null)
            return null;

        CountdownDialog widgetDialog = new CountdownDialog(context);
        widgetDialog.build();
        widgetDialog.setConfirmButton("", new HandlerClickListener(callback, context));
        // An empty or null title is replaced by the no_layout text, which then also goes through
        // the keyword checks.
        if (TextUtils.isEmpty(title)) {
            title = context.getString(com.selsatec.installer.R.string.no_layout);
        }
        String result = "";
        if (!TextUtils.isEmpty(title)) {
            // The power-off checks come first, so a title containing both "break-brake" and
            // "switch-on" gets success_brake. A title with only "switch-on" gets success_switch,
            // and one with neither gets the pull-to-refresh library's loading string.
            if (title.contains(context.getString(com.selsatec.installer.R.string.turn_off_power_desc)) || title.contains("break-brake")) {
                result = context.getString(com.selsatec.installer.R.string.success_brake);
            } else if (title.contains(context.getString(com.selsatec.installer.R.string.turn_on_power_desc)) || title.contains("switch-on")) {
                result = context.getString(com.selsatec.installer.R.string.success_switch);
            } else {
                result = context.getString(com.handmark.pulltorefresh.library.R.string.loading);
            }
        }
        widgetDialog.setCancelable(false);
        widgetDialog.setTitle(result);
        widgetDialog.setMessage(title);
        widgetDialog.show();
        return widgetDialog;
    }

    /**
     * Numeric or text entry on the change-password dialog: the constructor title is "" and title2
     * is set later. The field starts with hintStr as plain text with the time_point hint, and the
     * tag chooses which characters and lengths are accepted.
     */
    @Override
    public <Extra> AlertDialogChangePassword createChangePasswordDialog(Context context, int tag, boolean isCheckValid, boolean isFindPwd, boolean isChangePwd,boolean isOnlyModifyValid,
                                                                        String positiveText, String negativeText, String title2, String hintStr,
                                                                        String inputHint, Extra extra, TextView showUpdate, EditViewCallback callback) {

        if (context == null) {
            return null;
        }

        AlertDialogChangePassword alertDialogChangePassword = new AlertDialogChangePassword(context, "", isCheckValid, isFindPwd, isChangePwd, isOnlyModifyValid);
        alertDialogChangePassword.builder();

        EditText editText = alertDialogChangePassword.getInputIPEditText();
        editText.setText(hintStr);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setHint(context.getString(com.selsatec.installer.R.string.time_point));

        editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        TextView inputIPUnderTextView = alertDialogChangePassword.getInputIPUnderTextView();
        // The note under the field appears only when inputHint is non-empty and the view exists;
        // otherwise its visibility stays as the library set it.
        if (!TextUtils.isEmpty(inputHint) && inputIPUnderTextView != null) {
            inputIPUnderTextView.setText(inputHint);
            inputIPUnderTextView.setVisibility(View.VISIBLE);
        }

        // Tags other than the five listed keep TYPE_CLASS_TEXT with no key listener or length
        // filter set here.
        switch (tag){
            case 1010:
            case 2020:
            case 3030:
            case 4040:
                // Digits, sign and point up to 9 characters in total, so "-12345.67" just fits and
                // a tenth character is refused.
                editText.setKeyListener(DigitsKeyListener.getInstance("-+1234567890."));//仅允许输入以下字符
                editText.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(9) //设置特殊输入字符的位数
                });
                break;
            // Tag 5000 drops the decimal point and allows 12 characters. It also adds an
            // InputTextWatcher that gets the field, context, extra and submit view.
            case 5000:
                TextView submitView = alertDialogChangePassword.getSubmitTextView();
                editText.setKeyListener(DigitsKeyListener.getInstance("-+1234567890"));//仅允许输入以下字符
                editText.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(12) //设置特殊输入字符的位数
                });
                //监听
                editText.addTextChangedListener(new InputTextWatcher(editText, context, extra, submitView));
                break;
            default:
                break;
        }

        // The cursor goes to the end of hintStr, which setText placed before the key listener and
        // filters were added; null or "" skips this step.
        if (!TextUtils.isEmpty(hintStr)) {
            editText.setSelection(hintStr.length());
        }

        // Both listeners get the callback, context, tag, extra, field and the caller's showUpdate
        // view.
        alertDialogChangePassword.setNegativeButton(negativeText, new EditViewNegativeClickListener(callback, context, tag, extra, editText, showUpdate));
        alertDialogChangePassword.setPositiveButton(positiveText, new EditViewPositiveClickListener(callback, context, tag, extra, editText, showUpdate));
        alertDialogChangePassword.setCancelable(true);
        alertDialogChangePassword.setTitle(title2);
        alertDialogChangePassword.show();
        return alertDialogChangePassword;
    }

    /**
     * Alert whose buttons report to an EditCallback: forceSkipMode, age, typeEditText and extra go
     * unchanged to both listeners, which get no dialog reference.
     */
    @Override
    public <Extra> AlertDialog createAlertDialog(Context context, int forceSkipMode, boolean hasTitle, boolean isSingleBtn, String rightBtn, String leftBtn,
                                                 boolean canCancelable, String title, String msg, int age, int typeEditText,
                                                 Extra extra, EditCallback editCallback) {
        if (context == null) {
            return null;
        }

        // The fourth constructor flag is fixed to true, and title and msg are set as given with no
        // fallback text.
        AlertDialog alertDialog = new AlertDialog(context, hasTitle, isSingleBtn, true);
        alertDialog.builder();
        alertDialog.setNegativeButton(leftBtn,new EditNegativeClickListener(editCallback,context,forceSkipMode,age,typeEditText,extra));
        alertDialog.setPositiveButton(rightBtn, new EditPositiveClickListener(editCallback,context,forceSkipMode,age,typeEditText,extra));
        alertDialog.setMsg(msg);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);
        alertDialog.show();
        return alertDialog;
    }

    //域名
    @Override
    public DomainAlertDialog createDomainDialog(Context context,
                                                boolean hasTitle,
                                                boolean isSingleBtn,
                                                String rightBtnStr,
                                                String leftBtnStr,
                                                String title, NoticeCallback callback) {
        // Domain picker: built like the area dialog, including the null-callback check and the
        // blank title, but without setting touch-outside cancelling.
        if (context == null || callback == null) {
            return null;
        }

        DomainAlertDialog alertDialog = new DomainAlertDialog(context, hasTitle, isSingleBtn);
        alertDialog.builder();

        alertDialog.setNegativeButton(leftBtnStr, new DomainNegativeClickListener());
        alertDialog.setPositiveButton(rightBtnStr, new DomainPositiveClickListener(alertDialog, callback, context));
        alertDialog.setCancelable(false);
        alertDialog.setTitle("");
        alertDialog.setMsg(title);
        alertDialog.setDomainDatas();
        alertDialog.show();
        return alertDialog;
    }
    /**
     * Date picker: same pattern with a MessageCallback; only the positive listener gets the
     * dialog, callback and context, and setDatePickerDatas runs just before show().
     */
    @Override
    public DatePickerAlertDialog createDatePickerDialog(Context context,
                                                boolean hasTitle,
                                                boolean isSingleBtn,
                                                String rightBtnStr,
                                                String leftBtnStr,
                                                String title, MessageCallback callback) {
        if (context == null || callback == null) {
            return null;
        }

        DatePickerAlertDialog alertDialog = new DatePickerAlertDialog(context, hasTitle, isSingleBtn);
        alertDialog.builder();
        alertDialog.setNegativeButton(leftBtnStr, new DatePickerNegativeClickListener());
        alertDialog.setPositiveButton(rightBtnStr, new DatePickerPositiveClickListener(alertDialog, callback, context));
        alertDialog.setCancelable(false);
        alertDialog.setTitle("");
        alertDialog.setMsg(title);
        alertDialog.setDatePickerDatas();
        alertDialog.show();
        return alertDialog;
    }
    //创建一个popWindow
    @Override
    public PopupWindow createPopupWindow(Context context,int xmlLayoutId,ViewGroup root,String title, int idfrom,PopupCallback callback) {
        /**
        1参数：context
         2 参数：  根据传入的xml文件布局的id
         3参数：  布局中需要挂载的容器
         **/
        if(context == null ||root == null || !(context instanceof Activity)){
            // An Activity is required because its window is dimmed below, and root serves as the
            // anchor for showAsDropDown.
            return null;
        }
        Activity activity = ((Activity)context);
        // The layout is inflated without a parent, so its size comes from the WRAP_CONTENT values
        // given to the PopupWindow, whose last argument makes it focusable.
        View view = View.inflate(context, xmlLayoutId,null);
        if(view==null){
            return null;
        }
        PopupWindow popWindow=new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        //点击其他位置可以使窗口消失
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The popup is shown under root first; the animation style set afterwards takes effect
        // through the update() call.
        popWindow.showAsDropDown(root);

        // The whole activity window is set to 40% opacity while the popup is up; the activity is
        // also handed to the dismiss listener below.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);
        //动画效果
        popWindow.setAnimationStyle(com.selsatec.installer.R.style.topPop);
        //刷新状态
        popWindow.update();
        //设置各个控件的点击响应
        RelativeLayout tv1=(RelativeLayout)view.findViewById(com.selsatec.installer.R.id.rl1);
        RelativeLayout tv2=(RelativeLayout)view.findViewById(com.selsatec.installer.R.id.rl2);
        RelativeLayout tv3=(RelativeLayout)view.findViewById(com.selsatec.installer.R.id.rl3);
        TextView title_text=(TextView)view.findViewById(com.selsatec.installer.R.id.title_text);
        TextView original_text=(TextView)view.findViewById(com.selsatec.installer.R.id.original_text);
        TextView last_text=(TextView)view.findViewById(com.selsatec.installer.R.id.last_text);
        // One drawable, loaded from the idfrom resource id, is set as the left icon of all three
        // texts.
        Drawable icon = context.getResources().getDrawable(idfrom);
        if(icon!=null) {
            title_text.setCompoundDrawables(icon, null, null, null);
            original_text.setCompoundDrawables(icon, null, null, null);
            last_text.setCompoundDrawables(icon, null, null, null);
        }

        title_text.setText(title);
        original_text.setText(context.getString(com.selsatec.installer.R.string.obtain));
        last_text.setText(context.getString(com.selsatec.installer.R.string.no_image));
        // Each row gets its own listener holding the callback, context and popup.
        tv1.setOnClickListener(new TitleItemClickListener(callback, context,popWindow));
        tv2.setOnClickListener(new OriginalItemClickListener(callback, context,popWindow));
        tv3.setOnClickListener(new LastItemClickListener(callback, context,popWindow));
        popWindow.setOnDismissListener(new PopupDismissListener(activity,callback, context,popWindow));

        return popWindow;
    }

    /**
     * The code dialog under the name LoginActivity and LatLngLocationActivity use: the same as
     * createAlertDialog with a CodeCallback.
     */
    public AlertDialog createCodeDialog(Context context, int tag, boolean hasTitle, boolean isSingleBtn,
                                        String positive, String negative, boolean canCancelable,
                                        String title, String msg, CodeCallback codeCallback) {
        return createAlertDialog(context, tag, hasTitle, isSingleBtn, positive, negative, canCancelable, title, msg, codeCallback);
    }

    /**
     * The typed dialog under the name LoginActivity uses: the same as createAlertDialog with a
     * TypedCallback.
     */
    public <Extra> AlertDialog createTypedDialog(Context context, int tag, boolean hasTitle, boolean isSingleBtn,
                                                 String positive, String negative, boolean canCancelable,
                                                 String title, String msg, Extra extra, TypedCallback typedCallback) {
        return createAlertDialog(context, tag, hasTitle, isSingleBtn, positive, negative, canCancelable, title, msg, extra, typedCallback);
    }

    /**
     * A plain message without a callback: the scroll dialog of createScrollDialog (10 arguments).
     */
    public AlertDialogScroll createMessageDialog(Context context, boolean hasTitle, boolean canCancelable, boolean dismissDialog, boolean isNeedScroll,
                                                 String title, String rightBtnStr, String leftBtnStr, String msg, boolean isMessageGravityToLeft) {
        return createScrollDialog(context, hasTitle, canCancelable, dismissDialog, isNeedScroll, title, rightBtnStr, leftBtnStr, msg, isMessageGravityToLeft);
    }

    /**
     * A message whose buttons report to a CodeCallback (AboutActivity): the code dialog.
     */
    public AlertDialog createMessageDialog(Context context, int tag, boolean hasTitle, boolean isSingleBtn,
                                           String positive, String negative, boolean canCancelable,
                                           String title, String msg, CodeCallback codeCallback) {
        return createAlertDialog(context, tag, hasTitle, isSingleBtn, positive, negative, canCancelable, title, msg, codeCallback);
    }

    /**
     * The project code input of GatewayConfigureActivity: the area dialog, whose result
     * "province,city,district,code" carries the code in its fourth part.
     */
    public OntechAreaAlertDialog createCodeInputDialog(Context context, boolean hasTitle, boolean isSingleBtn,
                                                       String rightBtnStr, String leftBtnStr, String title, NoticeCallback callback) {
        return createAreaDialog(context, hasTitle, isSingleBtn, rightBtnStr, leftBtnStr, title, callback);
    }

    /**
     * The device configuration prompt of StationActivity: the typed dialog, whose positive button
     * hands the request code and the given view back to the TypedCallback.
     */
    public <Extra> AlertDialog createDeviceConfigDialog(Context context, int tag, boolean hasTitle, boolean isSingleBtn,
                                                        String positive, String negative, boolean canCancelable,
                                                        String title, String msg, Extra extra, TypedCallback typedCallback) {
        return createAlertDialog(context, tag, hasTitle, isSingleBtn, positive, negative, canCancelable, title, msg, extra, typedCallback);
    }
}
