/*
 * User page that shows the current user's name, ID and avatar from a UserManager lookup by session
 * user name. While its view exists it listens on two EventBus avatar topics through
 * UserEventListener. Selecting tab 2 loads the user info once per view lifetime. The rl_about
 * entry shows a quit dialog; its ActionCallback, performAction, clears state, starts the server
 * logout, clears the session, opens login and exits the app.
 */
package com.selsatec.installer.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.dao.UserManager;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.manager.SettingKeys;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.service.ActionCallback;
import com.selsatec.installer.service.DialogFactory;
import com.selsatec.installer.service.event.EventBus;
import com.selsatec.installer.service.event.EventListener;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.ui.LoginActivity;
import com.selsatec.installer.ui.MainActivity;
import com.selsatec.installer.ui.user.AboutActivity;
import com.selsatec.installer.ui.user.NoteActivity;
import com.selsatec.installer.ui.user.SystemSettingActivity;
import com.selsatec.installer.ui.user.UserInfoActivity;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.widget.CircleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The host activity must implement OnUserNameListener and also be a MainActivity, since many calls
 * cast getActivity() to it.
 */
public class UserFragment extends BaseFragment2 implements BaseActivity.TabChangeListener, View.OnClickListener, ActionCallback {

    // interfaces
    public interface OnUserNameListener {

        /**
         * Called on each resume with the user's pet name, or "" when there is no user or no pet
         * name.
         */
        void onUserNameChanged(String name);
    }

    /**
     * Application context set in initViews; onResumeLazy before initViews would pass null to
     * UserManager.
     */
    Context context = null;
    private OnUserNameListener userNameListener = null;
    /**
     * Set by refreshUserInfo and cleared in onDestroyViewLazy, so tab 2 reloads only once per
     * view.
     */
    private boolean loading = false;
    private TextView nameView = null;
    private TextView idView = null;
    /**
     * Package-private so UserEventListener and AvatarUpdateTask can load images into it.
     */
    CircleImageView avatarView = null;
    /**
     * Cached current user; refreshUserInfo sets it, and UserEventListener may fill it lazily and
     * change its path.
     */
    UserBean userBean = null;

    // 定义一个自己的订制事件
    private EventListener userEventListener = new UserEventListener(this);

    /**
     * The host activity has to implement {@link OnUserNameListener}.
     *
     * @param activity UI 对象实例
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Tell the user name to the host activity.
        try {
            // A host that does not implement the interface fails here at attach time with a
            // ClassCastException.
            userNameListener = (OnUserNameListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCallUserNameListener");
        }
    }

    @Override
    public void onClick(View v) {

        // The row IDs are handled as they stand; rl_about leads to the quit dialog, not to
        // AboutActivity.
        switch (v.getId()) {
            case R.id.rl_user:

                ((MainActivity) getActivity()).openActivity(UserInfoActivity.class);
                break;
            case R.id.rl_update:
                // show check version update window.
                Intent intent = new Intent(context, AboutActivity.class);
                // The explicit class picks the target; the action and data URI only travel with
                // the intent to AboutActivity.
                intent.setAction("android.ontech.schemeurl.check.update.activity");
                intent.setData(Uri.parse("ontech://angtai.uri.checkforupdate.activity?action=1"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.rl_message:
                // show the notes.
                Intent intent1 = new Intent();
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.setClass(context, NoteActivity.class);
                // NoteActivity reads noteType 7 from the extras.
                intent1.putExtra("noteType", 7);
                context.startActivity(intent1);
                break;
            case R.id.rl_setting:
                ((MainActivity) getActivity()).openActivity(SystemSettingActivity.class);
                break;
            case R.id.rl_about:
                // Passing this as the ActionCallback links the dialog's action to performAction
                // below.
                DialogFactory dialogFactory = new com.selsatec.installer.service.callback.DialogFactory();

                String title = context.getString(R.string.text_quit);
                dialogFactory.createAlertDialog(getActivity(), true, true, context.getString(R.string.warning), "", true, context.getString(R.string.cancel), title, this);
                break;
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Failures during setup are printed, so the listener may stay unregistered if initViews
        // throws.
        try {
            setContentView(R.layout.fragment_user);
            ((MainActivity) getActivity()).setTabChangeListener(this);

            // initial the views.
            initViews();
            // Registered after initViews, so avatarView exists before any avatar event arrives.
            registerUserListener(userEventListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cleared so that the next created view loads the user info again on tab selection.
        loading = false;
        // Unregisters the same instance from both topics, matching registerUserListener.
        if (userEventListener != null) {
            unregisterUserListener(userEventListener);
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        try {
            // Re-reads the user record on every resume instead of using the cached userBean.
            UserBean userBean = UserManager.getInstance(context).findUser(UserSession.getInstance().getUserName());
            if (userNameListener != null) {
                // The host gets "" as the fallback, while the name view shows the "name : "
                // placeholder.
                userNameListener.onUserNameChanged(userBean != null && !TextUtils.isEmpty(userBean.getPetName()) ? userBean.getPetName() : "");
            }
            // nameView is null until initViews has run.
            if (nameView != null) {
                nameView.setText(userBean != null && !TextUtils.isEmpty(userBean.getPetName()) ? userBean.getPetName() : "name : ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        context = EApplication.getInstance().getApplicationContext();
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.rl_title_layout);
        RelativeLayout rlAdd = (RelativeLayout) findViewById(R.id.rl_add);
        // INVISIBLE keeps the title bar's space in the layout but hides it and its click handling.
        titleLayout.setVisibility(View.INVISIBLE);
        titleLayout.setOnClickListener(null);
        rlAdd.setVisibility(View.INVISIBLE);

        TextView titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText(EApplication.getInstance().getResources().getString(R.string.user_manager));

        //下拉刷新
        PullToRefreshScrollView pullLayout = (PullToRefreshScrollView) findViewById(R.id.pull_scroll_view);
        pullLayout.getHeaderLayout().setBackgroundColor(context.getResources().getColor(R.color.color_main));
        pullLayout.getFooterLayout().setBackgroundColor(context.getResources().getColor(mivania.libdialog.R.color.color_d9d9d9));
        // The pull layout's header and footer get colors and lose their child views.
        pullLayout.getHeaderLayout().removeAllViews();
        pullLayout.getFooterLayout().removeAllViews();

        nameView = (TextView) findViewById(R.id.tv_name);
        idView = (TextView) findViewById(R.id.tv_id);
        avatarView = (CircleImageView) findViewById(R.id.iv_image);

        ((RelativeLayout) findViewById(R.id.rl_user)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_about)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_message)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_setting)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_update)).setOnClickListener(this);
    }

    /**
     * Runs LogoutSubscribe on the io scheduler, where it sends the check-in, stops the heartbeat
     * and calls isPingOk and isReceiveOk; onErrorReturn turns an error into -1100, and
     * LogoutObserver logs the result on the main thread. The call returns at once; the logout goes
     * on in the background.
     */
    private void performLogout() {
        // quit the account on the server.
        Observable.create(new LogoutSubscribe(this))
                .onErrorReturn(new ErrorToCodeFunction(this))
                .subscribeOn(Schedulers.io())//该方法的作用是：指定被观察者，也就是这个方法的调用方；在指定的线程中提交这个事件
                .unsubscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//后面的方法执行在主线程
                .subscribe(new LogoutObserver(this));
    }

    private void refreshUserInfo() {
        // Set first, so a tab selection while this runs does not start a second load.
        loading = true;
        // 请求当前用户信息，头像
        userBean = UserManager.getInstance(context).findUser(UserSession.getInstance().getUserName());
        // Placeholders "name : " and "id : " show when there is no user or the field is empty.
        nameView.setText(userBean != null && !TextUtils.isEmpty(userBean.getPetName()) ? userBean.getPetName() : "name : ");
        idView.setText(userBean != null && !TextUtils.isEmpty(userBean.getUserID()) ? userBean.getUserID() : "id : ");
        Logger.logInfo(Logger.getCallerTag(), "-->查询到的用户信息-->userBean=" + (userBean == null ? "" : userBean.toString()));

        // 头像图片路径
        String userHeader = userBean != null ? userBean.getUserPath() : "";
        // With no user, the path is "" and the URL is just the SettingKeys base.
        String imageUrl = SettingKeys.getHumanPictureUrl() + userHeader;
        ((MainActivity) getActivity()).loadCircleImage(imageUrl, avatarView, null);
    }

    /**
     * Order matters: app and station state are cleared, then the logout starts in the background.
     * The session name and password are cleared and UserManager's instance is dropped. The login
     * screen starts before the activity closes and the app exits.
     */
    @Override
    public void performAction(Context context) {
        // recover all views and states.
        ((MainActivity) getActivity()).clearAppState();
        // Clears the selected station so nothing of it remains for the next login.
        StationSession.getInstance().clearStation();

        // quit server.
        performLogout();

        // clear current user information.
        UserSession.getInstance().setUserName(null);
        // The name and password are cleared on the main thread right after performLogout starts
        // the background logout.
        UserSession.getInstance().setPassword(null);

        // clear instance from memory.
        UserManager.getInstance(context).clearInstance();

        // to user login here.
        Intent intent2 = new Intent(context, LoginActivity.class);
        // LoginActivity is named explicitly; the action and URI are data it can read.
        intent2.setAction("android.ontech.schemeurl.login.check.update.activity");
        intent2.setData(Uri.parse("ontech://angtai.uri.login.checkforupdate.activity?action=1"));
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is required because context may not be an activity; CLEAR_TOP reuses a login
        // screen already in the task.
        context.startActivity(intent2);

        // finish current activity.
        ((MainActivity) getActivity()).closeActivity();

        // shut down this application.
        EApplication.getInstance().exitApp();
    }

    /**
     * Only position 2 with loading false refreshes, so switching back to the tab does not query
     * again.
     */
    @Override
    public void onTabSelected(int position) {
        // 通知页面刷新数据
        Logger.logError(Logger.getCallerTag(), "UserFragment--选中的位置-->position=" + position);
        if (position == 2 && !loading)
            this.refreshUserInfo();
    }

    /**
     * Both topics go to the same listener, which tells them apart by event type.
     */
    public void registerUserListener(EventListener listener) {
        // 订制头像刷新页面
        EventBus.getInstance().register("ontech.smart.cloud.system.user.header", listener);
        // 订制推送头像刷新页面
        EventBus.getInstance().register("ontech.smart.cloud.system.push.user.header", listener);
    }

    /**
     * Must get the same instance as registerUserListener, or the listener stays on the bus.
     */
    public void unregisterUserListener(EventListener listener) {
        // 停止订制头像刷新页面
        EventBus.getInstance().unregister("ontech.smart.cloud.system.user.header", listener);
        //停止订制推送头像刷新页面
        EventBus.getInstance().unregister("ontech.smart.cloud.system.push.user.header", listener);
    }
}
