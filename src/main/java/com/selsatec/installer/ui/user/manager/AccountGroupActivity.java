/*
 * Lists the projects tied to the user from the "UserBean" extra, and lets each project's authority
 * be changed or the project be deleted after confirmation. loadProjects fetches on the io
 * scheduler through AccountGroupFetcher and delivers to AccountGroupListObserver on the main
 * thread; a pull-down repeats this. Adapter actions lead to a sub-project screen, a role dialog
 * handled by GroupMenuClickListener, or a delete confirmation. changeAuthority sends one request
 * per call, varying the what and exception codes and the bean it carries.
 */
package com.selsatec.installer.ui.user.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.adapter3.ProjectAuthAdapter;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.service.EditCallback;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.DateUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.LoadProgressDialog;
import mivania.libdialog.dialog.MoreDialog;

/**
 * Acts as its own click, pull-to-refresh, adapter-action and edit callback, so all these events
 * come back into this one activity.
 */
public class AccountGroupActivity extends BaseActivity implements
		View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView>,
		ProjectAuthAdapter.OnActionListener,
		EditCallback {
	Context context = null;
	private LoadProgressDialog progressDialog = null;
	PullToRefreshListView listView = null;
	/**
	 * Set back to 1 on each pull-down.
	 */
	int page = 1;
	private final int pageSize = 1000000;
	ProjectAuthAdapter adapter = null;
	List<ProjectBean> projects = new ArrayList<>();
	UserBean user = null;

	/**
	 * Closes the pull-to-refresh indicator; finishRefreshing posts it with a delay.
	 */
	private Runnable stopRefreshTask = new Runnable() {
		@Override
		public void run() {
			if (listView != null) {
				listView.onRefreshComplete();
			}
		}
	};

	/**
	 * Empties the list kept in projects before a pull-down reload.
	 */
	final void clearProjects() {
		if (projects != null && projects.size() > 0) {
			projects.clear();
		}
	}

	final void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Each early exit ends the refresh indicator and hides progress, so a pull-down does not keep
	 * spinning when no request is made. AccountGroupErrorMapper turns failures into ordinary
	 * items, so AccountGroupListObserver receives errors as values.
	 */
	private void loadProjects() {
		showProgress();
		boolean unavailable = checkNetworkUnavailable();
		if (unavailable) {
			showToast(context.getString(R.string.network_invailable), "");
			finishRefreshing();
			hideProgress();
			return;
		}
		if (user == null) {
			showToast(context.getString(R.string.read_data_fail),
					"");
			finishRefreshing();
			hideProgress();
			return;
		}
		Observable
				.create(new AccountGroupFetcher(this))
				// 在该方法中完成网络数据请求
				.onErrorReturn(new AccountGroupErrorMapper(this))
				// 出现错误时的应对措施
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new AccountGroupListObserver(this));
	}

	/**
	 * Closes the refresh one second later. The task is posted on the list's view, so it runs on
	 * the main thread.
	 */
	final void finishRefreshing() {
		if (listView != null) {
			listView.getRefreshableView().postDelayed(stopRefreshTask, 1000L);
		}
	}

	/**
	 * Offers the administrator and ordinary-user choices for bean. GroupMenuClickListener receives
	 * the bean, and the dialog is placed at the bottom like the other MoreDialogs.
	 */
	private void showDeleteDialog(ProjectBean bean) {
		Dialog dialog = new MoreDialog(
				this,
				R.style.more_dialog_theme,
				2,
				new GroupMenuClickListener(this, bean),
				context.getString(R.string.administrator),
				context.getString(R.string.ordinary_users));
		dialog.setContentView(R.layout.dialog_more_options);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.more_dialog_animation);
		android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.x = 0;
		layoutParams.y = getWindowManager().getDefaultDisplay().getHeight();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(layoutParams);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	private void showProgress() {
		if (progressDialog != null) {
			progressDialog.show();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_account_group;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			this.finish();
			break;
		}
	}

	/**
	 * Starts again from page 1 with an empty list before loading. The last-updated label is set
	 * right away, not when loading ends.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		showProgress();
		clearProjects();
		page = 1;
		loadProjects();
		if (refreshView != null) {
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
					DateUtils.nowDateTime());
		}
	}

	/**
	 * Pull-up loads nothing more; it only closes the indicator.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		finishRefreshing();
	}

	/**
	 * Requests a role change only when it differs from the bean's current value. 0 matches the
	 * administrator toast and 1 the ordinary-user toast; an equal value just shows that toast, and
	 * any other value does nothing. Example: a bean at 1 with authority 0 calls changeAuthority(0,
	 * bean).
	 */
	void handleAuthority(int authority, ProjectBean bean) {
		if (bean == null) {
			showToast(context.getString(R.string.read_data_fail),
					"");
			return;
		}
		switch (authority) {
		case 0:
			if (bean.getAuthority() == 0) {
				showToast(context.getString(R.string.currently_it_is_administrator_permissions), "");
				return;
			}
			changeAuthority(0, bean);
			break;
		case 1:
			if (bean.getAuthority() == 1) {
				showToast(context.getString(R.string.currently_it_is_normal_user_permissions), "");
				return;
			}
			changeAuthority(1, bean);
			break;
		}
	}

	/**
	 * The progress dialog exists before the first showProgress, and the adapter gets this activity
	 * as its action listener so item actions reach onAction. The first load starts at the end.
	 */
	@Override
	protected void initViews() {
		context = EApplication.getInstance().getApplicationContext();
		user = (UserBean) getIntent().getSerializableExtra("UserBean");
		RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		RelativeLayout rl_more = (RelativeLayout) findViewById(R.id.rl_more);
		rl_back.setVisibility(View.VISIBLE);
		rl_back.setOnClickListener(this);
		ImageView backView = (ImageView) findViewById(R.id.iv_back);
		backView.setImageResource(R.drawable.ic_title_add);
		backView.setVisibility(View.VISIBLE);
		rl_more.setVisibility(View.INVISIBLE);
		rl_more.setOnClickListener(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins((int) context.getResources().getDimension(
				mivania.libdialog.R.dimen.x12), 0, 0, 0);
		ImageView moreView = (ImageView) findViewById(R.id.iv_more);
		moreView.setImageResource(R.drawable.ic_title_more);
		moreView.setVisibility(View.VISIBLE);
		moreView.setLayoutParams(params);
		TextView receiveView = (TextView) findViewById(R.id.tv_receive);
		receiveView.setVisibility(View.GONE);
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(context.getString(R.string.authorized_group_project));
		progressDialog = new LoadProgressDialog(this, 3,
				false, false);
		showProgress();
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setOnRefreshListener(this);
		adapter = new ProjectAuthAdapter(context, R.layout.item_project_auth, null);
		listView.setAdapter(adapter);
		adapter.setActionListener(this);
		loadProjects();
	}

	/**
	 * Null data shows read_data_fail, and data that is not a ProjectBean is ignored. Action 1
	 * opens AccountGroupSunProjectActivity with both the user and the project. Action 2 shows the
	 * role dialog. Action 3 builds a confirmation naming the project and passes this activity as
	 * the EditCallback, whose handleEdit makes the deletion request.
	 */
	@Override
	public <T> void onAction(int action, int type, T data) {
		if (data == null) {
			showToast(context.getString(R.string.read_data_fail),
					"");
			return;
		}
		if (data instanceof ProjectBean) {
			ProjectBean bean = (ProjectBean) data;
			switch (action) {
			case 1:
				Intent intent = new Intent(context, AccountGroupSunProjectActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("UserBean", user);
				intent.putExtra("ProjectBean", bean);
				startActivity(intent);
				break;
			case 2:
				showDeleteDialog(bean);
				break;
			case 3:
				String message = context.getString(R.string.determine_to_delete_a_project)+"[ "+ bean.getProjectName()+ " ]?";
				new DialogFactory().createAlertDialog(this, 1, true, true, "", "", true, context.getString(R.string.dialog_hint), message, -1, -1, bean, this);
				break;
			}
		}
	}

	/**
	 * The request carries a new ProjectBean built from bean's fields, so setting authority and
	 * user ID here leaves the listed bean as it is. The observer gets the original bean and the
	 * requested authority. Codes 0 and 1 send what 24 with exception 2 and the user's ID, or ""
	 * when user is null. Code 2 sends what 8 with exception 3 and the copy unchanged. Any other
	 * code keeps the 24/2 defaults without setting authority.
	 */
	void changeAuthority(int authority, ProjectBean bean) {
		showProgress();
		boolean unavailable = checkNetworkUnavailable();
		if (unavailable) {
			showToast(context.getString(R.string.network_invailable), "");
			finishRefreshing();
			hideProgress();
			return;
		}
		if (bean == null) {
			showToast(context.getString(R.string.read_data_fail),
					"");
			finishRefreshing();
			hideProgress();
			return;
		}
		ProjectBean p = new ProjectBean(bean.getProjectID(), bean.getProjectName(), 
				bean.getGroupID(), bean.getAreaID(), bean.getNode(), bean.getCreateTime(), 
				bean.getAddress(), bean.getComment(), bean.getAuthority(), bean.getStationBeanList());
		int what = 24;
		int exception = 2;
		switch (authority) {
		case 0:
		case 1:
			p.setAuthority(authority);
			p.setUserId(user != null ? user.getUserID() : "");
			break;
		case 2:
			what = 8;
			exception = 3;
			break;
		}
		Observable
				.create(new AccountGroupRequestSource(this, what, exception, p))
				// 在该方法中完成网络数据请求
				.onErrorReturn(new AccountGroupErrorMapper2(this))
				// 出现错误时的应对措施
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new GroupAuthorityObserver(this, authority, bean));
	}

	/**
	 * Acts only on a type-1 callback whose result is true and whose data is a ProjectBean;
	 * anything else, including a false result, is ignored. It requests code 2, which
	 * changeAuthority sends as what 8.
	 */
	@Override
	public <T> void handleEdit(Context context, int type, int channel, int codeAction, T data, EditText editText, boolean result) {
		if (type == 1 && result) {
			if (!(data instanceof ProjectBean)) {
				return;
			}
			changeAuthority(2, (ProjectBean)data);
		}
	}
}
