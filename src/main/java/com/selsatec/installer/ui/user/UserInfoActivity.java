/*
 * Shows the signed-in user's profile and lets the user edit its fields, change the password,
 * replace the avatar and log out. initViews builds the screen, and showUserInfo fills it from the
 * UserBean that UserManager returns for the session's user name. Taps on rows open dialogs or
 * DataModificationActivity, and the answers come back through four entry points: onItemEvent for
 * field edits, handleInput for the new password, handleCode for dialog and permission codes, and
 * onActivityResult for the pick-and-crop chain. Network and disk work runs in RxJava chains that
 * subscribe on the io scheduler and deliver to the main thread. That work shares one progress
 * dialog and the fields userBean, birthdayParts and picName.
 */
package com.selsatec.installer.ui.user;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Display;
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
import com.selsatec.installer.dao.UserManager;
import com.selsatec.installer.entity.PushMessageBean;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.manager.AppConfig;
import com.selsatec.installer.manager.SettingKeys;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.push.StationCallbacks;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.service.CodeCallback;
import com.selsatec.installer.service.InputCallback;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.BitmapCompressor;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.ImageTools;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.MediaUtils;
import com.selsatec.installer.util.PrefsUtils;
import com.selsatec.installer.util.ResourceUtils;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.R;
import mivania.libdialog.dialog.LoadProgressDialog;
import mivania.libdialog.dialog.MoreDialog;
import mivania.libdialog.widget.photoview.Info;
import mivania.libdialog.widget.photoview.PhotoView;

/**
 * 用户资料
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, PullToRefreshScrollView.OnScrollChangeListener,InputCallback, StationCallbacks.StatusCallback, CodeCallback, ItemEventListener {

    /**
     * Only written: the 101 branch of handleCode stores it into requestCode when the avatar upload
     * starts.
     */
    private static final int REQUEST_PICTURE_STATUS = 28;                                    // 修改头像信息
    /**
     * When true, finish returns result 100 and puts the user ID under the "picName" extra, so
     * userBean must be non-null whenever this flag is set.
     */
    private boolean profileChanged = false;
    /**
     * One spinner is shared by every background operation. showProgress and dismissProgress are
     * the only places that show or hide it.
     */
    private LoadProgressDialog progressDialog = null;
    /**
     * Full-size avatar viewer over the page. It stays GONE until the avatar is tapped, and tapping
     * it animates it back and hides it again.
     */
    PhotoView photoView = null;
    private RelativeLayout headerLayout = null;
    private RelativeLayout passwordLayout = null;
    /**
     * Loaded by showUserInfo. onResult later updates its picture path and saves it, so it also
     * serves as the in-memory copy of the stored user.
     */
    UserBean userBean;
    ImageView avatarView;
    private TextView headerNameView, userIdView, userTypeView;
    TextView commentView;
    private TextView logoutButton;
    TextView nameView;
    TextView sexView;
    private TextView birthdayView;
    TextView emailView;
    TextView telephoneView;
    /**
     * "0" when the stored sex value is 0 and "1" for any other value. showGenderDialog reads it to
     * choose which tick icon to show.
     */
    String sexFlag = "0";
    private String birthday = null;
    TextView remarkView = null;
    /**
     * Year, month and day strings for the date picker. showUserInfo always sets it before any
     * click can happen, so it is non-null after the first load.
     */
    private String[] birthdayParts = null;
    /**
     * Base name of the avatar file, without extension. handleCode builds it as user ID plus
     * current milliseconds, and uploadAvatar appends ".jpg".
     */
    private String picName = "";
    private int requestCode;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    /**
     * Wires the title bar, the scroll view, the rows and the push callbacks, then loads the
     * profile. The progress dialog must exist before showProgress is called, because showUserInfo
     * is what dismisses it.
     */
    @Override
    protected void initViews() {
        Context context= getApplicationContext();
        //============================标题栏初始化开始==========================
        RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.layout_back);
        RelativeLayout rightLayout = (RelativeLayout) findViewById(R.id.layout_cancel);

        leftLayout.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(UserInfoActivity.this);
        rightLayout.setVisibility(View.INVISIBLE);

        TextView headerTitle = (TextView) findViewById(R.id.tv_header_title);
        headerTitle.setText(EApplication.getInstance().getResources().getString(R.string.menu_user_info));

        //============================标题栏初始化结束==========================
        PullToRefreshScrollView pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_scrollView);
        // Both refresh indicator layouts are coloured white and emptied, so pulling shows nothing.
        // The scroll view matters here only for OnHandleScrollChangeListener, which fades the
        // header.
        pullToRefreshScrollView.getHeaderLayout().setBackgroundColor(context.getResources().getColor(R.color.white));
        pullToRefreshScrollView.getFooterLayout().setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));

        pullToRefreshScrollView.getHeaderLayout().removeAllViews();
        pullToRefreshScrollView.getFooterLayout().removeAllViews();
        pullToRefreshScrollView.setOnScrollChangeListener(UserInfoActivity.this);

        progressDialog = new LoadProgressDialog(this , 3 , false, false);
        showProgress();

        avatarView = (ImageView) findViewById(R.id.iv_user_icon);
        avatarView.setOnClickListener(this);
        avatarView.setOnLongClickListener(new UserInfoLongClickListener(this));


        headerNameView = (TextView) findViewById(R.id.tv_user_name);
        userIdView = (TextView) findViewById(R.id.tv_user_id);
        userTypeView = (TextView) findViewById(R.id.tv_user_usertype);
        commentView = (TextView) findViewById(R.id.tv_user_comment);

        logoutButton = (TextView) findViewById(R.id.btn_my_logout);

        TextView btnMyChangeAccount = (TextView) findViewById(R.id.btn_my_change_account);
        btnMyChangeAccount.setOnClickListener(this);


        // In demo mode the logout button is greyed to half alpha and gets no listener, so taps on
        // it do nothing. The change-account button is wired in both modes.
        if (!AppConfig.isDemo)
        {
            logoutButton.setEnabled(true);
            logoutButton.setAlpha(1f);
            logoutButton.setOnClickListener(UserInfoActivity.this);
        }
        else
        {
            logoutButton.setOnClickListener(null);
            logoutButton.setEnabled(false);
            logoutButton.setAlpha(0.5f);
        }

        nameView = (TextView) findViewById(R.id.tv_nickname_value);
        sexView = (TextView) findViewById(R.id.tv_sex_value);
        birthdayView = (TextView) findViewById(R.id.tv_birthday_value);

        emailView = (TextView) findViewById(R.id.tv_email_value);

        telephoneView = (TextView) findViewById(R.id.tv_telephone_value);

        remarkView = (TextView) findViewById(R.id.tv_remark_value);

        headerLayout = (RelativeLayout) findViewById(R.id.layout_info_top);
        headerLayout.setOnClickListener(UserInfoActivity.this);

        passwordLayout = (RelativeLayout) findViewById(R.id.layout_password);

        passwordLayout.setOnClickListener(UserInfoActivity.this);

        photoView = (PhotoView) findViewById(R.id.ll_user_photo_view);
        photoView.enable();
        photoView.setOnClickListener(this);
        photoView.setVisibility(View.GONE);
        // The editable rows get click listeners only outside demo mode. In demo mode the rows
        // still display values but ignore taps.
        if (!AppConfig.isDemo)
        {
            RelativeLayout userNicknameLayout = (RelativeLayout) findViewById(R.id.layout_nick_name);
            userNicknameLayout.setOnClickListener(UserInfoActivity.this);

            RelativeLayout userSexLayout = (RelativeLayout) findViewById(R.id.layout_sex);
            userSexLayout.setOnClickListener(UserInfoActivity.this);

            RelativeLayout userTelephoneLayout = (RelativeLayout) findViewById(R.id.layout_telephone);
            userTelephoneLayout.setOnClickListener(UserInfoActivity.this);

            RelativeLayout userBirthdayLayout = (RelativeLayout) findViewById(R.id.layout_birthday);
            userBirthdayLayout.setOnClickListener(UserInfoActivity.this);

            RelativeLayout userEmailLayout = (RelativeLayout) findViewById(R.id.layout_email);
            userEmailLayout.setOnClickListener(UserInfoActivity.this);

            RelativeLayout userRemarkLayout = (RelativeLayout) findViewById(R.id.layout_remark);
            userRemarkLayout.setOnClickListener(UserInfoActivity.this);
        }
        //设置状态回调监听
        StationCallbacks.getInstance().setStatusCallback(this);

        StationHandlers.setRecordHandler(UserInfoActivity.this);

        //显示个人资料信息
        try {
            showUserInfo();
        } catch (Exception e) {
            dismissProgress();
            e.printStackTrace();
        }
    }

    /**
     * Lets callers bail out of a callback once the activity is finishing. Returns true after
     * dismissing the spinner in that case, and false otherwise with nothing changed.
     */
    final boolean dismissIfFinishing() {
        if (this.isFinishing()) {
            dismissProgress();
            return true;
        }
        return false;
    }

    final void dismissProgress() {
        if (this.progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Showing a dialog from an activity that is finishing can fail with a window token error, so
     * the call is skipped then.
     */
    private void showProgress() {
        if (this.isFinishing()) {
            return;
        }
        if (this.progressDialog != null)
            progressDialog.show();
    }

    @Override
    public void onClick(View view) {
        Context context = getApplicationContext();
        // Each case either opens a dialog whose answer returns to handleCode or handleInput, or
        // starts DataModificationActivity with a type from 1 to 4. Those type values match the
        // request codes onItemEvent maps to upload attributes.
        switch (view.getId())
        {
            // The logout button shows the same confirmation as the change-account row. Confirming
            // it sends code 102 to handleCode, which performs the logout.
            case R.id.btn_my_logout:
            case R.id.btn_my_change_account: { // 退出登录确认
                com.selsatec.installer.service.DialogFactory dialogCreator = new DialogFactory();
                String msg = context.getString(R.string.user_change_hint);
                dialogCreator.createAlertDialog(this, 102, true, true, context.getString(R.string.dialog_btn_positive), "", true, context.getString(R.string.dialog_server_quit_title), msg, this);
                break;
            }

            // Type 1 means nickname. The current text is passed as "content", so the editor opens
            // pre-filled.
            case R.id.layout_nick_name: {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(context, DataModificationActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("title", context.getString(R.string.item_name));
                intent.putExtra("content", nameView.getText().toString());
                startActivity(intent);
                break;
            }

            // Reveals the full-size viewer. showUserInfo has already loaded the same URL into it.
            case R.id.iv_user_icon: {
                ImageView imageView = (ImageView)photoView;
                if(imageView != null)
                {
                    imageView.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Refreshes birthdayParts from the text shown before opening the picker. A placeholder
            // containing "0000-00" keeps any parts already set, and text containing "-" is split
            // on it; for example "1990-05-12" gives ["1990","05","12"].
            case R.id.layout_birthday:
                String strBirthdayValue = birthdayView.getText().toString();
                if(!TextUtils.isEmpty(strBirthdayValue))
                {
                    if (strBirthdayValue.contains("0000-00"))
                    {
                        String currentYear = DateUtils.currentYear();
                        if (birthdayParts == null)
                        {
                            birthdayParts = new String[]{currentYear, "01", "01"};
                        }
                    }
                    else if (strBirthdayValue.contains("-"))
                    {
                        birthdayParts = strBirthdayValue.trim().split("-");
                    }
                }
                // showDatePicker reads birthdayParts, so the parsing above must run first.
                Dialog datePickerDialog = showDatePicker(birthdayView);
                datePickerDialog.show();
                break;
            // The current zoom info is passed to animaTo, and the runnable it receives hides the
            // viewer when the animation completes.
            case R.id.ll_user_photo_view:
                if (photoView != null)
                {
                    Info info = photoView.getInfo();
                    photoView.animaTo(info, new UserInfoHideAvatarRunnable(this));
                }

                break;

            // A null userBean counts as an empty ID and passes this check. Only the fixed visitor
            // ID is refused, with a toast.
            case R.id.layout_password: {
                String userId = userBean == null ? "" : userBean.getUserID();
                if (!TextUtils.isEmpty(userId) && "visitor_!!!_!".equals(userId))
                {
                    showToast(context.getString(R.string.toast_line1_password_modification_info) ,"");
                    return;
                }

                // The stored password is read with the server-specific key and handed to the
                // dialog. The new value the user enters arrives in handleInput.
                String strPassword = (String) PrefsUtils.getPreference(EApplication.getInstance(), "userPassword" , "" , SettingKeys.getServerKey());

                DialogFactory dialogFactory = new DialogFactory();
                dialogFactory.createChangePasswordDialog(this, strPassword, true, true, false, context.getString(R.string.dialog_server_change_password_title), "", "", this);
                break;
            }

            case R.id.layout_sex:
                showGenderDialog();
                break;

            // Type 2 is telephone, and the email and remark rows below use types 3 and 4 in the
            // same pattern.
            case R.id.layout_telephone: {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(context, DataModificationActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("title", context.getString(R.string.item_telephone));
                intent.putExtra("content", telephoneView.getText().toString());
                startActivity(intent);
                break;
            }

            case R.id.layout_email: {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(context, DataModificationActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("title", context.getString(R.string.item_email));
                intent.putExtra("content", emailView.getText().toString());
                startActivity(intent);
                break;
            }

            case R.id.layout_remark: {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(context, DataModificationActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("title", context.getString(R.string.item_remark));
                intent.putExtra("content", remarkView.getText().toString());
                startActivity(intent);
                break;
            }

            // Opens the bottom sheet built by showMoreDialog.
            case R.id.layout_info_top: {
                showMoreDialog();
                break;
            }

            // Goes through the overridden finish, which sets result 99 or 100 before closing.
            case R.id.layout_back :
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Dismissing here keeps the spinner's window from outliving the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
    }

    /**
     * 显示时间选择器
     *
     */
    private Dialog showDatePicker(TextView birthdayTextView) {

        // All three values come from birthdayParts only when it has exactly three entries;
        // otherwise the picker starts at 2017-03-25. DatePickerDialog months are zero-based, so
        // "05" becomes 4, and a non-numeric part makes parseInt throw NumberFormatException.
        int year = Integer.parseInt(birthdayParts != null && birthdayParts.length == 3 ? birthdayParts[0] : "2017");
        int month = Integer.parseInt(birthdayParts != null && birthdayParts.length == 3 ? birthdayParts[1] : "03") - 1;
        int day = Integer.parseInt(birthdayParts != null && birthdayParts.length == 3 ? birthdayParts[2] : "25");

        // 直接创建一个DatePickerDialog对话框实例
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickListener(this, birthdayTextView), year, month, day);

        return datePickerDialog;
    }

    /**
     * 处理拍照照片
     *
     * @param requestCode
     */
    final void handlePicture(int requestCode)
    {
        Context context = getApplicationContext();

        // Errors are turned into a value by the onErrorReturn step, so the subscriber receives a
        // result on the main thread instead of an error. The requestCode is passed to both the
        // emitter and the subscriber.
        Observable.create(new UserInfoIntEmitter(this, requestCode))
                .onErrorReturn(new UserInfoErrorToCode(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoUpdateHandler(this, context, requestCode));
    }

    /**
     * 显示图片修改框
     */
    private void showPhotoChooser() {
        // Does nothing while finishing. Otherwise it asks with code 101, which is the code
        // handleCode treats as "upload the cropped picture".
        if (this.isFinishing()) {
            return;
        }

        Context context = getApplicationContext();
        DialogFactory dialogFactory = new DialogFactory();

        dialogFactory.createAlertDialog(this, 101, true, true, "", "", true, context.getString(R.string.toast_user_pic_choose), context.getString(R.string.toast_user_pic_camera), this);
    }

    /**
     * 显示更多选项
     */
    final void showMoreDialog()
    {
        Context context = getApplicationContext();
        // The sheet is pinned to the bottom by setting y to the screen height and spanning the
        // full width with wrap-content height. Tapping outside closes it.
        Dialog dialog = new MoreDialog(this, R.style.myDialogTheme, 2, new MoreDialogClickListener(this), context.getString(R.string.demo_notice_4), context.getString(R.string.demo_notice_5));
        dialog.setContentView(R.layout.layout_dialog_more);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.myDialogAnimation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showUserInfo()
    {
        Context context =getApplicationContext();
        // The first lookup raises nNum to 1 and the second runs only if the first found nothing,
        // so the user store is queried at most twice.
        int nNum = 0;
        if (this.userBean == null) {
             this.userBean = UserManager.getInstance(context).findUser(UserSession.getInstance().getUserName());
             nNum ++;
        }
        if (this.userBean == null && nNum < 10) {
             this.userBean = UserManager.getInstance(context).findUser(UserSession.getInstance().getUserName());
        }

        UserBean userBean = this.userBean;
        Logger.logInfo(Logger.getCallerTag(),"----查询的个人资料信息----" + (null == userBean ? null : userBean.toString()));

        // Every field tolerates a missing user. Text values fall back to "", the user type falls
        // back to -1 and sex falls back to 0.
        String strNickName = userBean == null ? "" : userBean.getPetName();
        String strUserId = "ID:" + (userBean == null ? "" : userBean.getUserID());

        headerNameView.setText(strNickName);
        nameView.setText(strNickName);
        userIdView.setText(strUserId);
        // The user type is rendered through ResourceUtils.getSwitchStatus, and the same comment
        // text fills both the header and the remark row.
        userTypeView.setText(ResourceUtils.getInstance(context).getSwitchStatus(userBean == null ? -1 : userBean.getUserType()));
        commentView.setText(userBean == null ? "" : userBean.getComment());

        remarkView.setText(userBean == null ? "" : userBean.getComment());//备注

        int nSexValue = userBean == null ? 0 : userBean.getSex();
        sexFlag = nSexValue == 0 ? "0" : "1";
        sexView.setText(ResourceUtils.getInstance(context).getStatusName(nSexValue));

        // birthdayParts is seeded with January 1 of the current year only when empty. A real
        // "yyyy-mm-dd" birthday then overwrites it, while empty text, "0000-00" placeholders and
        // text without "-" leave the seed in place.
        String currentYear = DateUtils.currentYear();
        if(birthdayParts == null) {
            birthdayParts = new String[]{currentYear, "01", "01"};
        }

        String birthday = userBean == null ? "" : userBean.getBornData();
        this.birthday = birthday;
        if (!TextUtils.isEmpty(birthday) && !birthday.contains("0000-00") && birthday.contains("-")) {
            birthdayParts = birthday.trim().split("-");
        }
        birthdayView.setText(birthday);


        emailView.setText(userBean == null ? "" : userBean.getEmail());

        telephoneView.setText(userBean == null ? "" : userBean.getTelephone());

        // The picture URL is the configured base plus the user's stored path, or the bare base
        // when no user was found. The viewer is loaded too but kept hidden.
        String url = SettingKeys.getHumanPictureUrl() + (userBean==null ? "" : userBean.getUserPath());
        Logger.logError(Logger.getCallerTag(),"---UserInfo-image-url--->url=" + url);
        loadImageWithFade(url, avatarView, false);
        loadImageWithFade(url, photoView, false);
        photoView.setVisibility(View.GONE);

        // This dismissal pairs with the showProgress call in initViews.
        dismissProgress();
    }

    /**
     * 显示性别修改框
     */
    private void showGenderDialog() {
        Context context = getApplicationContext();

        View view = View.inflate(context, R.layout.dialog_gender_select, null);
        TextView sexMaleView = (TextView) view.findViewById(R.id.btn_male);
        TextView sexFemaleView = (TextView) view.findViewById(R.id.btn_female);
        TextView sexCancelView = (TextView) view.findViewById(R.id.btn_cancel);
        ImageView iconMaleView = (ImageView) view.findViewById(R.id.iv_male_icon);
        ImageView iconFemaleView = (ImageView) view.findViewById(R.id.iv_female_icon);

        // sexFlag "1" ticks the male option and "0" ticks the female option; an empty flag falls
        // back to the male tick.
        if(!TextUtils.isEmpty(sexFlag)){
            if("1".equals(sexFlag)){
                iconMaleView.setVisibility(View.VISIBLE);
                iconFemaleView.setVisibility(View.GONE);
            }else if("0".equals(sexFlag)){
                iconMaleView.setVisibility(View.GONE);
                iconFemaleView.setVisibility(View.VISIBLE);
            }
        }else{
            iconMaleView.setVisibility(View.VISIBLE);
            iconFemaleView.setVisibility(View.GONE);
        }

        AlertDialog dialog = new AlertDialog.Builder(UserInfoActivity.this, R.style.Theme_AppCompat_Dialog_Alert).create();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        // AlertDialog installs its own content when it is first shown, so setContentView has to
        // come after show() or the custom layout would be replaced.
        dialog.show();

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        LinearLayout llDialog = (LinearLayout) view.findViewById(R.id.ll_dialog);
        // The dialog body is sized to 85 percent of the display width, for example 918 px on a
        // 1080 px screen.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (d.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT);
        llDialog.setLayoutParams(lp);
        // Each option listener gets both icons and the dialog, so it can move the tick and close
        // the dialog itself.
        sexMaleView.setOnClickListener(new GenderOptionListener(this, iconMaleView, iconFemaleView, dialog));
        sexFemaleView.setOnClickListener(new GenderClickListener(this, iconMaleView, iconFemaleView, dialog));
        sexCancelView.setOnClickListener(new DismissClickListener(this, dialog));
    }
    /**
     * Result 100 carries the user ID as "picName" when profileChanged is set; otherwise the result
     * is 99. The caller can use these codes to decide whether to reload the avatar.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        if (profileChanged) {
            intent.putExtra("picName", userBean.getUserID());//修改了图片
            setResult(100, intent);
        } else {
            setResult(99);
        }
        super.finish();
    }

    /**
     * Steps of the picture flow: 4 is an album pick, which is saved and sent to the crop screen; 5
     * is that crop finishing; 6 is a camera shot, which is sent to cropCameraImage; 7 is that crop
     * finishing. Both finished crops end in showPhotoChooser, and its code 101 triggers the
     * upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Context context = getApplicationContext();
        Logger.logInfo(Logger.getCallerTag(), "--打印处理照片后的--->requestCode = " + requestCode + "-->resultCode=" + resultCode + "-->data=" + data);
        // The picked image is saved through ImageTools, and its URI is kept in the static
        // ImageTools.userPicUri. The later crop and upload steps read that same field.
        if (data != null && requestCode == 4) {
            ImageTools.userPicUri = ImageTools.saveUriAsImage(context, data.getData(), "userPic");
            cropAlbumImage(ImageTools.userPicUri);
        } else if (requestCode == 5) {
            File albumTempFile = MediaUtils.getUserPicFile();
            Uri croppedUri = Uri.fromFile(albumTempFile);
            Uri imageUri = ImageTools.userPicUri;
            Logger.logInfo(Logger.getCallerTag(), "--剪裁后的URI对比-->uri1=" + croppedUri + "-->uri2=" + imageUri);
            if (albumTempFile != null)  // 相册图片裁剪完成
            {
                String albumImageUri = albumTempFile.getAbsolutePath();
                String albumImageUri2 = imageUri == null ? "" : imageUri.getPath();
                //刷新相册
                MediaUtils.scanMediaFile(context, albumImageUri);
                Logger.logInfo(Logger.getCallerTag(), "====相册剪裁后的路径为=====>albumImageUri=" + albumImageUri + "-->albumImageUri2=" + albumImageUri2);
                Bitmap albumBitmap = BitmapFactory.decodeFile(albumImageUri, null);
                Logger.logInfo(Logger.getCallerTag(), "====相册剪裁后的=====>albumBitmap=" + albumBitmap);
                File albumTempFile2 = new File(albumImageUri);
                // Dividing bytes by 1024 twice gives whole mebibytes, for example 2147483648 bytes
                // becomes 2048. The value is only logged.
                long freeSpace = albumTempFile2.getFreeSpace() / 1024 / 1024;
                Logger.logInfo(Logger.getCallerTag(), "====相册剪裁后的=====>freeSpace=" + freeSpace + "-->data=" + data);

                showPhotoChooser();
            }
        } else if (requestCode == 6)      // 拍照
        {
            cropCameraImage(ImageTools.userPicUri);
        } else if (data != null && requestCode == 7 && data.getExtras() != null) {
            try {
                Uri imageUri = ImageTools.userPicUri;
                String path = imageUri == null ? "" : imageUri.getPath();
                //刷新相册
                MediaUtils.scanMediaFile(context, path);
                Logger.logInfo(Logger.getCallerTag(), "====拍照剪裁后的=====>path=" + path + "-->uri=" + imageUri + "-->data=" + data);
                Bitmap userPhoto = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
                if (userPhoto == null) {
                    showToast(context.getString(R.string.toast_line1_get_pic_null_info) , "");
                    return;
                }

                // The compressor receives 1000 by 1000 bounds and a size limit of 1000 for the
                // cropped bitmap.
                BitmapCompressor.compressToSize(userPhoto, 1000.0F, 1000.0F, 1000);

                File cameraTempFile2 = new File(path);
                long freeSpace = cameraTempFile2.getFreeSpace() / 1024 / 1024;
                Logger.logInfo(Logger.getCallerTag(), "====拍照剪裁后的=====>freeSpace=" + freeSpace + "-->data=" + data);

                // Any failure in this branch is printed and swallowed, so the upload prompt is
                // then not shown.
                showPhotoChooser();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Called after the branches so the base class also sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the avatar file name, for example picName "u71234" becomes "u71234.jpg", as attribute
     * 34 of module 1202 through the shared uploadImage path.
     */
    final void uploadAvatar() {
        String fileName = picName + ".jpg";

        uploadImage(1202, 34, "用户头像", fileName);
    }

    /**
     * Fades the avatar and header backgrounds as the page scrolls over the header, and does
     * nothing until the header has been laid out with a non-zero height.
     */
    @Override
    public void OnHandleScrollChangeListener(int scrollY) {
        Window window = this.getWindow();
        if(headerLayout != null && headerLayout.getHeight() > 0){
            Rect rect = new Rect();
            View view = window.getDecorView();
            view.getWindowVisibleDisplayFrame(rect);
            View headerView = window.findViewById(R.id.layout_info_top);
            //获取头部View的高度
            int height = headerView.getBottom();
            Logger.logError(Logger.getCallerTag(),"------onScrollChanged----->height="+height+"--->scrollY="+scrollY);
            //滚动未超过头部View时，按滚动比例调整透明度
            if (scrollY < height) {
                // The alpha is the unscrolled fraction of the header's bottom edge. For example,
                // scrollY 100 with height 400 gives temp 0.25 and alpha (int)(255*0.75) = 191.
                // Once scrollY reaches the height, no update runs, so the last alpha stays.
                float temp = scrollY * 1.0f / height;
                float temp2 =  (1 - temp);
                //计算出图片或者控件的alpha值，实现效果
                int change = (int) (255 * temp2);
                int inverseAlpha = (int) (255 * temp);
                if(avatarView != null && avatarView.getDrawable() != null){
                    avatarView.getDrawable().setAlpha(change);
                }
                if(avatarView != null && avatarView.getBackground() != null){
                    avatarView.getBackground().setAlpha(change);
                }
                if(headerLayout != null && headerLayout.getBackground() != null){
                    headerLayout.getBackground().setAlpha(change);
                }
                Logger.logError(Logger.getCallerTag(),"------onScrollChanged----->change="+change+"-->change2="+inverseAlpha);
            }
        }
    }

    /**
     * Sends the camera shot to the system crop action. It asks for a 1:1 crop of at most 700 by
     * 700, written back over the same URI as JPEG, and its result returns as code 7.
     */
    public void cropCameraImage(Uri imageUri) {
        Context context = getApplicationContext();
        // 打开相机剪裁器
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Android 7.0及以上授予URI读写权限
        if (Build.VERSION.SDK_INT >= 24)
        {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");                                                    // 设置剪裁
        intent.putExtra("aspectX", 1);                                                      // 宽高比1：1
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 700);                                                    // 输出最大尺寸
        intent.putExtra("outputY", 700);
        intent.putExtra("return-data", false);                                              // 不返回bitmap
        // Input and output are the same URI, so the cropped image replaces the photo that
        // ImageTools.userPicUri points to.
        intent.putExtra("output", imageUri);                                                // 传入保存的文件URI，将结果存到文件
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());             // 输出JPEG格式
        intent.putExtra("noFaceDetection", true);                                           // 不启用脸部识别功能
        intent.putExtra("scale", true);                                                     // 允许缩放
        intent.putExtra("scaleUpIfNeeded", true);                                           // 如果需要，放大至合适大小
        // A null URI is scanned as an empty path so that imageUri.toString() is never called on
        // null.
        if (null == imageUri) { // 避免因为拍照返回时imageUri为空而崩溃
            MediaUtils.scanMediaFile(context, "");
        } else {
            MediaUtils.scanMediaFile(context, imageUri.toString());
        }
        startActivityForResult(intent, 7);              // 打开系统剪裁器
    }

    /**
     * Sends the album image to the system crop action, with its result returning as code 5, where
     * onActivityResult reads the user-picture file.
     */
    public void cropAlbumImage(Uri imageUri) {

        Context context = getApplicationContext();

        File albumTempFile = MediaUtils.getUserPicFile();

        // 打开相册剪裁器
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri file;
        // Android 7.0及以上通过FileProvider提供URI并授予读写权限
        if (Build.VERSION.SDK_INT >= 24)
        {
            // From API 24 the crop input is replaced by a FileProvider content URI for the
            // user-picture file, with read and write grants. The authority string has to match the
            // provider declared for the app.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(context, "com.selsatec.installer.fileprovider", albumTempFile);
            file = Uri.fromFile(albumTempFile);
        } else {
            file = Uri.fromFile(albumTempFile);
        }
        intent.setDataAndType(imageUri, "image/*");
        Logger.logInfo(Logger.getCallerTag(), "--图片调试-->operationType=0" + "-->imageUri=" + imageUri + "-->outputUri=" + file);
        intent.putExtra("crop", "true");                                                    // 设置剪裁
        intent.putExtra("aspectX", 1);                                                      // 宽高比1：1
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 700);                                                    // 输出最大尺寸
        intent.putExtra("outputY", 700);
        intent.putExtra("return-data", false);                                              // 不返回bitmap
        // The output is always a file URI of the user-picture file, on every API level. This is
        // the file that code 5 in onActivityResult decodes.
        intent.putExtra("output", file);                   // 传入保存的文件URI，将结果存到文件
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());             // 输出JPEG格式
        intent.putExtra("noFaceDetection", true);                                           // 不启用脸部识别功能
        intent.putExtra("scale", true);                                                     // 允许缩放
        intent.putExtra("scaleUpIfNeeded", true);                                           // 如果需要，放大至合适大小
        startActivityForResult(intent, 5);                     // 打开系统剪裁器
    }

    /**
     * Shared by avatar and field edits: module and attribute select what to update, and value is
     * the new content or file name. The spinner is shown first and dismissed on the early return
     * when the network is unavailable.
     */
    final void uploadImage(int module, int attribute, String title, String value) {
        Logger.logInfo(Logger.getCallerTag(),"--上传头像打印测试--->attrId="+attribute);
        showProgress();
        final Context context = getApplicationContext();

        if (checkNetworkUnavailable()) {
            dismissProgress();
            return;
        }

        // The subscriber receives the attribute and value, so it can apply the change locally once
        // the main thread gets the result. onErrorReturn turns failures into a result for it.
        Observable.create(new UpdateAttrRequestEmitter(this, attribute, title, module, value, context))
                .onErrorReturn(new ResultErrorFallback(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoUpdateResultHandler(this, context, attribute, value));
    }

    /**
     * Reacts only to result code 1009 carrying a PushMessageBean, and ignores everything once the
     * activity is finishing.
     */
    @Override
    public <T> void onResult(int requestCode, int resultCode, int resultId, T resultParam, int hasError, String message) {
        if (this.isFinishing()) {
            return;
        }
       if (1009 == resultCode && resultParam != null) {

            if (!(resultParam instanceof PushMessageBean)) {
                return;
            }

            Context context =getApplicationContext();

            PushMessageBean pushMessageBean = (PushMessageBean) resultParam;
            if(pushMessageBean == null){
                return;
            }

            // In this message the note ID holds the new picture file name and the station name
            // holds the user ID it belongs to. An empty file name stops processing.
            String newFileName = pushMessageBean.getNoteId();

            String userId = pushMessageBean.getStationName();

            if (TextUtils.isEmpty(newFileName))
            {
                return;
            }

            // The update is applied only when the push names the displayed user. The new path is
            // saved to the user store before the image reload is posted.
            if (userBean != null && userBean.getUserID().equals(userId))
            {
                final String url = SettingKeys.getHumanPictureUrl() + newFileName;
                Logger.logError(Logger.getCallerTag(), "打印调式--推送返回图片名称22---->url=" + url);
                if(userBean != null){
                    userBean.setUserPath(newFileName);
                    UserManager.getInstance(context).saveUser(userBean);
                }

                // Posted to the main looper so the image views are updated on the UI thread
                // whatever thread delivered the push.
                new Handler(Looper.getMainLooper()).post(new ReloadRunnable(this, url));
            }
        }
    }

    /**
     * Receives the new password from the dialog opened by the password row. The given context is
     * replaced by the application context.
     */
    @Override
    public void handleInput(Context context, String content, EditText editText) {
        context = getApplicationContext();
        if (editText != null){
            showKeyboard(context, editText);
        }
        // Empty input shows a toast and returns before any network check or progress.
        if (TextUtils.isEmpty(content)) {
            showToast(context.getString(R.string.main_line1_input_user_percentage_info)+" " + context.getString(R.string.dialog_server_change_password_not_empty) ,"");
            return;
        }

        if (checkNetworkUnavailable()) {
            dismissProgress();
            return;
        }

        showProgress();

        final Context appContext =context;

        // ChangePasswordSubscriber gets the new password. Errors are mapped to a result, and
        // UserPasswordCallback receives the same content on the main thread.
        Observable.create(new ChangePasswordSubscriber(this, content, appContext))
                .onErrorReturn(new ErrorResultMapper(this, appContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserPasswordCallback(this, appContext, content));
    }

    /**
     * Single entry point for codes from dialogs and permission listeners: 101 uploads the picture,
     * 111 and 112 request permissions, 1011 opens the app settings, -99 only logs and 102 logs
     * out. Any other code is ignored.
     */
    @Override
    public void handleCode(Context context, int code) {
        switch (code) {
            case 101:
                //打开相机或文件夹选择器
                showProgress();
                requestCode = REQUEST_PICTURE_STATUS;
                long now = System.currentTimeMillis();
                // The file name is the user ID followed by the current milliseconds, or just the
                // milliseconds when no user is loaded; for example ID "u7" at 1234 ms gives
                // "u71234". uploadAvatar appends ".jpg" to the same field.
                picName = userBean==null ? String.valueOf(now) : userBean.getUserID()+now;

                ImageTools.setChangeListener(new UserInfoProgressCallback(this));
                ImageTools.uploadImage("userPic",picName);
                break;
            // 111 asks for storage access only, and 112 also asks for the camera.
            case 111:
            case 112:
                checkPermissions(code);
                break;
            case 1011: //权限被禁的情况下去设置权限
                SoulPermission.getInstance().goApplicationSettings(new AppDetailCallbackNoop(this));
                break;
            case -99:
                Logger.logInfo(Logger.getCallerTag(), "onCheckPermissions----guanbi---");
                break;
            // Logout order: clear the image cache, clear the station session, start the server
            // logout, then start the delayed exit. The two Rx chains run independently, so the
            // exit does not wait for the logout response.
            case 102: {
                String time = DateUtils.nowDateTime();
                Logger.logInfo(Logger.getCallerTag() , "--- userfragment onLogout-- time10=" + time);

                clearImageCache();

                String time9 = DateUtils.nowDateTime();
                Logger.logInfo(Logger.getCallerTag() , "--- userfragment onLogout-- time11=" + time9);

                StationSession.getInstance().clearStation();

                String time10 = DateUtils.nowDateTime();
                Logger.logInfo(Logger.getCallerTag() , "--- userfragment onLogout-- time12=" + time10);

                requestLogout();

                logoutAndExit();

                break;
            }
        }
    }

    /**
     * Runs the cache cleaner off the main thread. Its result, or the error fallback, reaches
     * LogoutResultHandler on the main thread.
     */
    private void logoutAndExit()
    {
        showProgress();

        // delay holds the emitted value for 1800 ms before it reaches the main thread, so the
        // spinner stays visible at least that long after the cleanup.
        Observable.create(new UserInfoCacheCleaner(this))
                .onErrorReturn(new UserInfoErrorFallback(this))
                .delay(1800, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LogoutResultHandler(this));


    }

    /**
     * Sends the logout request on the io scheduler. Errors are turned into a value by
     * LogoutErrorFunction, so LogoutResultCallback always receives one item.
     */
    private void requestLogout() {
        showProgress();

        Logger.logInfo(Logger.getCallerTag() , "--- userfragment onLogout-- result=开始");
        Observable.create(new LogoutSubscriber(this))
                .onErrorReturn(new LogoutErrorFunction(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LogoutResultCallback(this));
    }

    /**
     * Picks the permission set from the code and hands the code on to ImagePickPermissionListener,
     * so the listener can continue the right flow after the grant.
     */
    final void checkPermissions(int code) {
        Permissions pow = null;
        // 读写权限
        Permissions now = Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 相机和读写权限
        Permissions pwo = Permissions.build(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Only 111 selects storage alone; every other code, including 112, selects camera plus
        // storage.
        if (code == 111) {
            pow = now;
        } else {
            pow = pwo;
        }
        SoulPermission.getInstance().checkAndRequestPermissions(pow, new ImagePickPermissionListener(UserInfoActivity.this, code));
    }

    /**
     * Receives the edited value from the field editor as a String; null or non-String data is
     * ignored.
     */
    @Override
    public <T> void onItemEvent(int requestCode, int id, T data) {
        if (data == null) {
            return;
        }

        if (!(data instanceof String)) {
            return;
        }

        String json = (String) data;

        // Request codes 1 to 4 match the type extras sent for name, telephone, email and remark,
        // and map to attributes 24, 27, 26 and 30 of module 1202. Other codes do nothing.
        switch (requestCode) {
            case 1:
                uploadImage(1202, 24, "", json);
                break;
            case 2:
                uploadImage(1202, 27, "", json);
                break;
            case 3:
                uploadImage(1202, 26, "", json);
                break;
            case 4:
                uploadImage(1202, 30, "", json);
                break;
        }
    }

    /**
     * Explains a refused permission. For requestCode 1011 the positive button leads to the app
     * settings page; for any other code it offers to allow again.
     */
    void showPermissionDenied(final Permission permission, int requestCode) {
        String tip1;
        String tip4;
        if (requestCode != 1011) {
            tip4 = "请打开相机权限,否则无法使用相机!";
            tip1 = "允许";
        } else {
            tip1 = "打开设置";
            tip4 = "本次打开相机失败,请去设置页打开权限,或者重试授权权限!";
        }

        DialogFactory dialogFactory = new DialogFactory();
        // The dialog carries requestCode and reports back to handleCode through this activity,
        // where 1011 is the code that opens the application settings.
        dialogFactory.createAlertDialog(this, requestCode, true, true, tip1, "拒绝", true, "权限管理", tip4, this);
    }

}
