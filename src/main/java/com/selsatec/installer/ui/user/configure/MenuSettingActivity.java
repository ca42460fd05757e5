/*
 * Shows the menu tree in a pull-to-refresh list and lets the user turn menu items on or off and
 * rename them. loadData fetches the tree through MenuSettingSubscriber, and loadMenusDelayed
 * rebuilds the pages from MenuSettingEmitter after 300 ms; both deliver on the main thread to
 * callbacks that hold this activity. refreshList reattaches the adapter and wires item clicks and
 * item events back here. onItemEvent turns type 1 into an enable toggle, type 2 into opening the
 * rename screen, and type 4001 into saving the new name, with saving and toggling both going
 * through updateMenu.
 */
package com.selsatec.installer.ui.user.configure;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.entity.treenode.menu.MenuBeanTree;
import com.selsatec.installer.entity.treenode.menu.MenuBeanTreeSuper;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.menutree.BaseTreeAdapter;
import com.selsatec.installer.menutree.MenuTreeAdapter;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.ui.user.DataModificationActivity;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.dialog.LoadProgressDialog;

/**
 * 文 件 名: MenuSettingActivity
 * 描    述:  菜单设置界面
 */

public class MenuSettingActivity extends BaseActivity
		implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,
		BaseTreeAdapter.ItemClickListener, ItemEventListener{

	/**
	 * Created in initViews, so showLoading and hideLoading do nothing to a dialog before that.
	 */
	private LoadProgressDialog progressDialog = null;
	PullToRefreshListView listView = null;
	/**
	 * Package-visible so the callbacks in this package can fill and read the tree; it starts
	 * empty.
	 */
	List<MenuBeanTreeSuper> menuTrees = new ArrayList<>();
	/**
	 * Set by code outside this class; refreshList only shows a toast while it is null.
	 */
	MenuTreeAdapter<MenuBeanTreeSuper> adapter = null;
	/**
	 * Stored when a rename starts (type 2), and used by refreshList(2) to scroll back to that row.
	 */
	private int selectedPosition = 0;//选中的节点的位置
	int pagerType = 0;
	UserBean userBean = null;

	/**
	 * Created once per activity, so the same runnable is posted on every stopRefresh call.
	 */
	private Runnable refreshRunnable = new MenuRefreshRunnable(this);

	/**
	 * Every load path that stops, including the offline branches, calls this to end both the
	 * dialog and the refresh.
	 */
	final void hideLoading() {
		Dialog dialog = progressDialog;
		if (dialog != null) {
			dialog.dismiss();
		}
		stopRefresh();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_menu_setting_layout;
	}

	/**
	 * Opens the dialog before the network check, so the offline branch has to close it again
	 * before returning.
	 */
	private void loadData(){
		showLoading();
		final Context context = this.getApplicationContext();
		if (checkNetworkUnavailable()) {//网络故障
			String msg = context.getString(R.string.HomeErrorTips6);
			this.showToast(msg, "");
			this.hideLoading();
			return;
		}
		// Errors are turned into a value by MenuSettingErrorMapper, so MenuSettingCallback on the
		// main thread handles both success and failure.
		Observable.create(new MenuSettingSubscriber(this, context))
				.onErrorReturn(new MenuSettingErrorMapper(this, context))
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MenuSettingCallback(this, context));
	}

	/**
	 * Ending the refresh is handed to refreshRunnable, which is posted on the inner ListView to
	 * run one second later.
	 */
	private void stopRefresh() {
		if (listView != null) {
			ListView lv = listView.getRefreshableView();
			lv.postDelayed(refreshRunnable, 1000);
		}
	}

	/**
	 * Showing a dialog on an activity that is finishing is skipped.
	 */
	private void showLoading() {
		if (this.isFinishing()) {
			return;
		}
		if (progressDialog != null) {
			progressDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.ll_com_titlebar_left:
				finish();
				break;
			default:break;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideLoading();
	}

	@Override
	protected void initViews() {
		this.getApplicationContext();
		pagerType = getIntent().getIntExtra("PagerType", 0);
		// Stays null when the intent has no UserBean extra.
		userBean = (UserBean) getIntent().getSerializableExtra("UserBean");
		RelativeLayout flLeft = (RelativeLayout) findViewById(R.id.ll_com_titlebar_left);
		RelativeLayout flRight = (RelativeLayout) findViewById(R.id.ll_com_titlebar_right);
		flLeft.setVisibility(View.VISIBLE);
		flLeft.setOnClickListener(this);

		flRight.setVisibility(View.INVISIBLE);

		TextView tvTitleName = (TextView) findViewById(R.id.tv_com_title);
		tvTitleName.setText("菜单配置");

		progressDialog = new LoadProgressDialog(this, 3, false, false);
		showLoading();

		listView = (PullToRefreshListView) findViewById(R.id.menu_setting_listview);
		listView.setOnRefreshListener(this);
		// This activity becomes the station alert handler, which gives StationHandlers a route to
		// deliver item events to onItemEvent.
		StationHandlers.setAlertHandler(this);
		// When menuTrees already has entries, the pages are rebuilt through loadMenusDelayed(0),
		// skipping loadData's network check and fetch.
		if (menuTrees != null && menuTrees.size() >= 1) {
			loadMenusDelayed(0);
		} else {
			loadData();
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-down reloads the whole tree. The label update below runs right away, not when the
		// load ends.
		loadData();
		if (refreshView != null) {
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.nowDateTime());
			refreshView.getLoadingLayoutProxy().setTextHeaderSize(TypedValue.COMPLEX_UNIT_SP, 10);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (refreshView != null) {
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.nowDateTime());
			refreshView.getLoadingLayoutProxy().setTextHeaderSize(TypedValue.COMPLEX_UNIT_SP, 10);
		}
		// A pull-up loads nothing; it only refreshes the label and closes the indicators.
		this.hideLoading();
	}

	@Override
	public void onItemClick(View view, MenuBeanTreeSuper menuBeanTreeSuper, int position) {
	}

	/**
	 * Reattaches the adapter and its listeners on each call. Only requestType 2 restores the
	 * scroll position.
	 */
	final void refreshList(int requestType) {
		Context context = this.getApplicationContext();
		if (adapter != null) {
			listView.setAdapter(adapter);
			adapter.setItemClickListener(this);
			adapter.setListener(this);
			if (requestType == 2) {
				final ListView lv = listView.getRefreshableView();
				if (lv != null) {
					// A negative selectedPosition is clamped to the first row; for example, -1
					// selects row 0.
					lv.setSelection(selectedPosition < 0 ? 0 : selectedPosition);
				}
			}
			Logger.logInfo(Logger.getCallerTag(), "-->print-->position="+selectedPosition);
		} else {
			String msg = context.getString(R.string.HomeErrorTips10);
			this.showToast(msg, "");
		}
	}

	/**
	 * Shows the dialog and then emits after a 300 ms delay. The requestType is passed to
	 * MenuPagerLoadCallback.
	 */
	final void loadMenusDelayed(final int requestType) {
		showLoading();
		final Context context = this.getApplicationContext();
		Observable.create(new MenuSettingEmitter(MenuSettingActivity.this))
				.delay(300, TimeUnit.MILLISECONDS)
				.onErrorReturn(new MenuErrorFallback(MenuSettingActivity.this))
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MenuPagerLoadCallback(MenuSettingActivity.this, context, requestType));
	}

	/**
	 * An event is ignored when param is null or not a MenuBeanTree, and type values other than 1,
	 * 2 and 4001 are ignored too.
	 */
	@Override
	public <T> void onItemEvent(int type, int position, T param) {
		if (type == 1) {//点击选中菜单的touch事件
			if (param == null) {
				return;
			}
			if (!(param instanceof MenuBeanTree)) {
				return;
			}
			MenuBeanTree menuBean = (MenuBeanTree) param;
			// Toggle: an item with enable 1 is sent with 0, and any other value is sent with 1.
			// The nickname is left empty in both cases.
			if (menuBean.getEnable() == 1) {//close menu
				updateMenu(type, 0, "", menuBean);
			} else {//选中
				updateMenu(type, 1, "", menuBean);
			}
		}
		else if (type == 2) {//menuBean 修改别名
			if (param == null) {
				return;
			}
			if (!(param instanceof MenuBeanTree)) {
				return;
			}
			MenuBeanTree menuBean = (MenuBeanTree) param;
			// The row is remembered so the list can scroll back to it after the rename is saved.
			selectedPosition = position;
			String menuNickName = menuBean.getNickName();
			Context context = this.getApplicationContext();
			Intent intent = new Intent();
			// NEW_TASK and CLEAR_TOP are set because the activity is started with an intent built
			// for the application context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(context, DataModificationActivity.class);
			// 4001 tells the editor which kind of field it is editing. It is also the event type
			// handled below for saving.
			intent.putExtra("type", 4001);
			intent.putExtra("title", "别名");
			intent.putExtra("content", menuNickName);
			intent.putExtra("MenuBeanTree", menuBean);
			startActivity(intent);
		}
		else if (type == 4001) {//保存menu别名的事件
			if (param == null) {
				return;
			}
			if (!(param instanceof MenuBeanTree)) {
				return;
			}
			MenuBeanTree menuBean = (MenuBeanTree) param;
			// Saves the new name as operation 2 with enable 0, passing the nickname already on the
			// bean.
			updateMenu(2, 0, menuBean.getNickName(), menuBean);
		}
	}

	/**
	 * Runs MenuTreeSubscriber on an io thread. MenuOperationCallback receives the same type, bean,
	 * enable flag and nickname on the main thread.
	 */
	private void updateMenu(final int type, final int enable, final String nickName, final MenuBeanTree menuBean) {
		showLoading();
		final Context context = this.getApplicationContext();
		if (checkNetworkUnavailable()) {//网络故障
			String msg = context.getString(R.string.HomeErrorTips6);
			this.showToast(msg, "");
			this.hideLoading();
			return;
		}
		Observable.create(new MenuTreeSubscriber(this, menuBean, type, enable, nickName, context))
				.onErrorReturn(new MenuResultErrorFallback(MenuSettingActivity.this, context))
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MenuOperationCallback(this, context, type, menuBean, enable, nickName));
	}
}
