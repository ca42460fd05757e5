/*
 * A user profile screen. initViews finds the current user in UserManager by the session user name,
 * shows the pet name, id and avatar, and wires the header and menu rows to onClick. Logging out is
 * a chain of steps. The logout row opens a confirm dialog, and its callback performAction clears
 * the image cache and the station session and starts requestLogout, which runs LogoutSubscriber on
 * an io thread and delivers to LogoutCallback on the main thread. logout() runs ClearLocalDataTask
 * and ends in LogoutObserver. One loadingDialog spans these steps. Profile edits come back through
 * onItemEvent and through headerListener on the EventBus.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.dao.UserManager;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.manager.SettingKeys;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.service.ActionCallback;
import com.selsatec.installer.service.DialogFactory;
import com.selsatec.installer.service.event.EventBus;
import com.selsatec.installer.service.event.EventListener;
import com.selsatec.installer.ui.BaseActivity;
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

import java.util.concurrent.TimeUnit;

import mivania.libdialog.R;
import mivania.libdialog.dialog.LoadProgressDialog;

public class MeActivity extends BaseActivity implements View.OnClickListener, ActionCallback, ItemEventListener {

	private TextView petNameView = null;
	private TextView userIdView = null;
	CircleImageView avatarView = null;
	/**
	 * Set only in initViews. onResume and onItemEvent use their own local lookups, so this field
	 * keeps the user as it was first loaded.
	 */
	UserBean userBean = null;
	/**
	 * Stays null until initViews creates it, which is why dismissLoading and showLoading check for
	 * null.
	 */
	private LoadProgressDialog loadingDialog = null;
	
	/**
	 * Built with this activity during construction. It is registered under two EventBus keys in
	 * initViews and must be removed with the same keys in onDestroy.
	 */
	private EventListener headerListener = new UserHeaderReceiver(this);
	
	@Override
	protected void initViews() {
		EApplication application = EApplication.getInstance();
		Context appConext = application.getApplicationContext();
		RelativeLayout header1 = (RelativeLayout) findViewById(R.id.header_back_layout);
		RelativeLayout header2 = (RelativeLayout) findViewById(R.id.header_alert_layout);
		header1.setVisibility(View.VISIBLE);
		header1.setOnClickListener(this);
		header2.setVisibility(View.INVISIBLE);
		header2.setOnClickListener(null);
		TextView titleView = (TextView) findViewById(R.id.header_title);
		titleView.setText("用户");
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
		titleView.setTextColor(appConext.getResources().getColor(R.color.color_ffffff));
		// Makes this activity the station list handler, so events come in through onItemEvent.
		StationHandlers.setListHandler(this);
		loadingDialog = new LoadProgressDialog(this, 3, false, false);
		
		PullToRefreshScrollView pullRefresh = (PullToRefreshScrollView)findViewById(R.id.pull_refresh);
		pullRefresh.getHeaderLayout().setBackgroundColor(appConext.getResources().getColor(R.color.color_ffffff));
		pullRefresh.getFooterLayout().setBackgroundColor(appConext.getResources().getColor(R.color.list_footer_bg));
		// Clearing the children of both layouts leaves only their background colors, so pulling
		// the scroll view shows no indicator views.
		pullRefresh.getHeaderLayout().removeAllViews();
		pullRefresh.getFooterLayout().removeAllViews();
		
		petNameView = (TextView) findViewById(R.id.pet_name_view);
		userIdView = (TextView) findViewById(R.id.user_id_view);
		avatarView = (CircleImageView)findViewById(R.id.avatar_view);
		RelativeLayout userInfo = (RelativeLayout) findViewById(R.id.user_info);
		RelativeLayout logout = (RelativeLayout) findViewById(R.id.logout);
		RelativeLayout contact = (RelativeLayout) findViewById(R.id.contact);
		RelativeLayout setting = (RelativeLayout) findViewById(R.id.setting);
		RelativeLayout about = (RelativeLayout) findViewById(R.id.about);
		userInfo.setOnClickListener(this);
		logout.setOnClickListener(this);
		contact.setOnClickListener(this);
		setting.setOnClickListener(this);
		about.setOnClickListener(this);
		// The lookup can return null. The label fallbacks "name : " and "id : " below cover that
		// case and also an empty field.
		userBean = UserManager.getInstance(appConext).findUser(UserSession.getInstance().getUserName());
		petNameView.setText(userBean != null && !TextUtils.isEmpty(userBean.getPetName()) ? userBean.getPetName() : "name : ");
		userIdView.setText(userBean != null && !TextUtils.isEmpty(userBean.getUserID()) ? userBean.getUserID() : "id : ");
		String tag = Logger.getCallerTag();
		Logger.logInfo(tag, "-->查询到的用户信息-->userBean="+(userBean == null ? "" : userBean.toString()));
		// The avatar URL is the picture base URL plus the user's path. With no user, only the base
		// URL is passed.
		loadCircleImage(SettingKeys.getHumanPictureUrl() + (userBean != null ? userBean.getUserPath() : ""), avatarView, null);
		// Registered once the avatar view exists; onDestroy removes it again.
		registerUserListener(headerListener);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_me;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		Context appContext = MeActivity.this.getApplicationContext();
		switch (id) {
			case R.id.header_back_layout: {
				MeActivity.this.finish();
				break;
			}
			case R.id.setting: {
				openActivity(SystemSettingActivity.class);
				break;
			}
			case R.id.user_info: {
				openActivity(UserInfoActivity.class);
				break;
			}
			case R.id.logout: {
				// This activity is passed as the ActionCallback, so confirming the dialog reaches
				// performAction.
				DialogFactory callback = new com.selsatec.installer.service.callback.DialogFactory();
				String title = appContext.getString(R.string.user_change_hint);
				callback.createAlertDialog(this, true, true, appContext.getString(R.string.dialog_confirm), "", 
						true, appContext.getString(R.string.dialog_exit), title, this);
				break;
			}
			case R.id.contact: {
				Intent intent = new Intent();
				// The activity is started from the application context, which needs
				// FLAG_ACTIVITY_NEW_TASK. The noteType extra 3 is read by NoteActivity.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(appContext, NoteActivity.class);
				intent.putExtra("noteType", 3);
				appContext.startActivity(intent);
				break;
			}
			case R.id.about:{
				Intent intentUpdata = new Intent(appContext,AboutActivity.class);
				intentUpdata.setAction("android.ontech.schemeurl.check.update.activity");
				intentUpdata.setData(Uri.parse("ontech://angtai.uri.checkforupdate.activity?action=1"));
				intentUpdata.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				MeActivity.this.startActivity(intentUpdata);
				break;
			}
			default:
				break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a dialog from staying attached to a window that is being
		// destroyed.
		dismissLoading();
		if(headerListener!=null)
			unregisterUserListener(headerListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Context appContext = MeActivity.this.getApplicationContext();
		try {
			// Only the pet name is re-read, so a name changed on another screen shows on return.
			// The id and avatar are not refreshed here, and lookup failures are caught and only
			// printed.
			UserBean userBean = UserManager.getInstance(appContext).findUser(UserSession.getInstance().getUserName());
			if(petNameView != null)
				petNameView.setText(userBean != null && !TextUtils.isEmpty(userBean.getPetName()) ? userBean.getPetName() : "name : ");
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void performAction(Context context) {//用户选择确定之后的操作
		// The local cache and the station session are cleared before the logout request starts.
		clearImageCache();
		StationSession.getInstance().clearStation();
		requestLogout();
	}

	private void requestLogout() {
		showLoading();
		Logger.logInfo(Logger.getCallerTag(), "--- userfragment onLogout-- result=开始");
		// onErrorReturn sits directly after create, so a failure in LogoutSubscriber becomes
		// ErrorCodeFunction's value. The work runs on an io thread and the result is handled on
		// the main thread.
		Observable
	    .create(new LogoutSubscriber(this))
	    .onErrorReturn(new ErrorCodeFunction(this))
	    .subscribeOn(Schedulers.io())
	    .unsubscribeOn(Schedulers.io())
	    .unsubscribeOn(Schedulers.io())
	    .observeOn(AndroidSchedulers.mainThread())
	    .subscribe(new LogoutCallback(this));
	}

	final void logout() {
		showLoading();
		// ClearLocalDataTask failures become -1100, so LogoutObserver still runs and moves to
		// login. The 1800 ms delay holds back the emission, keeping the loading dialog visible at
		// least that long.
		Observable
	    .create(new ClearLocalDataTask(this))
	    .onErrorReturn(new ErrorCodeFunction2(this))
	    .delay(1800, TimeUnit.MILLISECONDS)
	    .subscribeOn(Schedulers.io())
	    .unsubscribeOn(Schedulers.io())
	    .unsubscribeOn(Schedulers.io())
	    .observeOn(AndroidSchedulers.mainThread())
	    .subscribe(new LogoutObserver(this));
	}

	/**
	 * Package-visible so LogoutObserver can hide the dialog before finishing.
	 */
	final void dismissLoading() {
		if(loadingDialog != null) loadingDialog.dismiss();
	}
	
	private void showLoading() {
		// Skipped while finishing, so no dialog is shown for a window that is going away.
		if(isFinishing()) return;
		if(loadingDialog != null) loadingDialog.show();
	}

	@Override
	public <T> void onItemEvent(int from, int action, T obj) {
		Context appContext = MeActivity.this.getApplicationContext();
		switch(from) {
			case 1: {
				if(obj == null) return;
				if(!(obj instanceof Boolean)) return;
				boolean isModifySuccess = (Boolean) obj;
				if(isModifySuccess) {
					try {
						UserBean userBean = UserManager.getInstance(appContext).findUser(UserSession.getInstance().getUserName());
						if(userBean != null) {
							if(petNameView != null)
								petNameView.setText(userBean.getPetName());
							loadImage(SettingKeys.getHumanPictureUrl() + userBean.getUserPath(), avatarView);
						}
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}
			case 2: {
				if(obj == null) return;
				if(!(obj instanceof String)) return;
				String petName = (String) obj;
				// Unlike the other paths, this does not null-check petNameView, so it needs
				// initViews to have run.
				petNameView.setText(petName);
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * The same listener is added for both header event keys.
	 */
	public void registerUserListener(EventListener listener) {
		EventBus.getInstance().register("ontech.smart.cloud.system.user.header", listener);
		EventBus.getInstance().register("ontech.smart.cloud.system.push.user.header", listener);
	}

	/**
	 * The keys must match registerUserListener exactly, or the listener stays registered after the
	 * activity is destroyed.
	 */
	public void unregisterUserListener(EventListener listener) {
		EventBus.getInstance().unregister("ontech.smart.cloud.system.user.header", listener);
		EventBus.getInstance().unregister("ontech.smart.cloud.system.push.user.header", listener);
	}

}
