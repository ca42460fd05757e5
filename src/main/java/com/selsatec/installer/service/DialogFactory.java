/*
 * Declares a factory for every dialog and popup the app builds. Each method returns a concrete
 * dialog from mivania.libdialog, or the app's CountdownDialog widget, and most take one of this
 * package's callback interfaces as their result channel; the first createScrollDialog overload
 * takes none. Common parameters are the Context, the cancelable and showCancel flags, and the
 * title, message, hint and button texts. Overloads with a type parameter T add an int reqCode and
 * a caller-supplied tag. Their callbacks (TypedCallback, EditCallback, GenericInputCallback,
 * EditViewCallback and TypedEditCallback) also carry a tag in their signatures. The interface
 * holds no state.
 */
package com.selsatec.installer.service;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selsatec.installer.widget.CountdownDialog;

import mivania.libdialog.dialog.AlertDialog;
import mivania.libdialog.dialog.AlertDialogChangePassword;
import mivania.libdialog.dialog.AlertDialogScroll;
import mivania.libdialog.dialog.AlertDialogSetServer;
import mivania.libdialog.dialog.DatePickerAlertDialog;
import mivania.libdialog.dialog.DomainAlertDialog;
import mivania.libdialog.dialog.OntechAreaAlertDialog;

/**
 * Overloads that share a name are told apart by arity, not by name. The createAlertDialog forms
 * take 9, 11, 13 and 10 parameters, and the createChangePasswordDialog forms take 9, 12 and 14, so
 * a null final callback still resolves to exactly one overload. Parameter order also differs
 * between the change-password overloads: title comes second in one and seventh in another, so
 * argument positions must be checked against the exact overload being called. createPopupWindow
 * locates content by a String viewId inside the given container. Its PopupCallback receives the
 * PopupWindow itself along with an int action.
 */
public interface DialogFactory {

    /* AlertDialog定义 */
    AlertDialog createAlertDialog(Context context, boolean cancelable, boolean showCancel, String title, String hint,
                                  boolean showMessage, String ok, String cancel, ActionCallback actionCallback);

    //第二种定义方式
    <T> AlertDialog createAlertDialog(Context context, int reqCode, boolean cancelable, boolean showCancel, String title, String hint,
                                      boolean showMessage, String ok, String cancel, T tag, TypedCallback typedcallback);

    //第三种定义方式
    <T> AlertDialog createAlertDialog(Context context, int reqCode, boolean cancelable, boolean showCancel, String title, String hint,
                                      boolean showMessage, String ok, String cancel, int titleId, int title2Id, T tag, EditCallback typedcallback);

    /**
     * The only alert overload that takes a CodeCallback. It has a reqCode but no tag, and
     * CodeCallback.handleCode receives just a Context and an int.
     */
    AlertDialog createAlertDialog(Context context, int reqCode, boolean cancelable, boolean showCancel, String title, String hint,
                                  boolean showMessage, String ok, String cancel, CodeCallback codeCallback);

    /* 修改密码窗口定义 */
    AlertDialogChangePassword createChangePasswordDialog(Context context, String message, boolean cancelable, boolean showCancel, boolean required, String title,
                                                         String oldPassword, String newPassword, InputCallback callback);

    //第二种定义方式
    <T> AlertDialogChangePassword createChangePasswordDialog(Context context, String title, String subTitle, T tag,
                                                             boolean cancelable, boolean showCancel, boolean required, boolean showMessage,
                                                             String oldHint, String newHint, String title1, GenericInputCallback callback);

    <T> AlertDialogChangePassword createChangePasswordDialog(Context context, int reqCode, boolean cancelable, boolean showCancel, boolean required,
                                                             boolean showMessage, String title, String message, String hint,
                                                             String ok, String cancel, T tag, TextView editView, EditViewCallback callback);

    //日期选择window对话框
    DatePickerAlertDialog createDatePickerDialog(Context context, boolean cancelable, boolean showCancel, String title,
                                                 String message, String ok, MessageCallback callback);

    //域名配置窗口
    DomainAlertDialog createDomainDialog(Context context, boolean cancelable, boolean showCancel, String title, String message,
                                         String ok, NoticeCallback callback);

    //区域选择窗口
    OntechAreaAlertDialog createAreaDialog(Context context, boolean cancelable, boolean showCancel, String title, String message,
                                           String ok, NoticeCallback callback);

    /**
     * The only method returning the app's own CountdownDialog widget rather than a library dialog.
     * It takes just a title and an ActionCallback, with no cancel, button or visibility options.
     */
    CountdownDialog createWidget(Context context, String title, ActionCallback callback);

    //scroll 窗口
    AlertDialogScroll createScrollDialog(Context context, boolean cancelable, boolean showActionBar, boolean showProgressBar, boolean showProgressIcon,
                                         String title, String message, String secondMessage,
                                         String ok, boolean showLabel);

    //scroll 窗口，带回调
    AlertDialogScroll createScrollDialog(Context context, boolean cancelable, boolean showActionBar, boolean showProgressBar, boolean showProgressIcon,
                                         boolean showButton, boolean showLineNumber, String title,
                                         String message, String secondMessage, String ok, boolean showLabel, ActionCallback callback);


    //设置服务器配置
    AlertDialogSetServer createSetServerDialog(Context context, boolean cancelable, boolean showCancel, String hostName, String portNumber,
                                               EditPairCallback callback);

    //AlertDialog设置服务器定义
    <T> AlertDialogSetServer createSetServerDialog(Context context, boolean cancelable, boolean showCancel, boolean showMessage, String title,
                                                   String message, String ok, String cancel, int reqCode, T tag, TypedEditCallback callback);

    //PopupWindow 定义
    PopupWindow createPopupWindow(Context context, int gravity, final ViewGroup container, String viewId, final int width, final PopupCallback popupCallback);


}
