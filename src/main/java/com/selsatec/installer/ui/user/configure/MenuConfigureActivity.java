/*
 * Shows the configuration menu list in a pull-to-refresh recycler view and loads its entries in
 * the background. initViews builds the title bar, the refresh frame with its header, and a
 * DelegateAdapter holding one MenuAdapter, then calls loadMenus. loadMenus shows the progress
 * dialog, checks the network, and runs MenuSubscriber on an io thread with MenuErrorMapper as the
 * error fallback; MenuListObserver receives the result on the main thread. hideLoading dismisses
 * the dialog and closes the refresh header. The helper classes get a reference to this activity
 * and can reach the package-visible adapter and menuList.
 */
package com.selsatec.installer.ui.user.configure;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selsatec.installer.R;
import com.selsatec.installer.adapter.config.vlayout.FixedVirtualLayoutManager;
import com.selsatec.installer.adapter.recycler.menu.MenuAdapter;
import com.selsatec.installer.entity.MenuBean;
import com.selsatec.installer.ui.BaseActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import mivania.libdialog.dialog.LoadProgressDialog;

/**
 * 文 件 名: MenuConfigureActivity
 * 描    述:  配置菜单ui
 */

public class MenuConfigureActivity extends BaseActivity
		implements View.OnClickListener{
	private SwipeMenuRecyclerView recyclerView = null;
	private PtrFrameLayout ptrFrame = null;
	private LoadProgressDialog progressDialog = null;

	/**
	 * Package-visible so helper classes in this package can reach the adapter; it is null until
	 * initViews runs.
	 */
	MenuAdapter adapter = null;
	/**
	 * The adapter is not built on this list; it gets its own empty list in initViews.
	 */
	List<MenuBean> menuList = new ArrayList<>();

	/**
	 * Ends both loading indicators at once: the dialog and the pull-to-refresh header. This is why
	 * it is called on every path where a load stops.
	 */
	final void hideLoading() {
		Dialog dialog = progressDialog;
		if (dialog != null) {
			dialog.dismiss();
		}
		stopRefresh();
	}

	/**
	 * Calls showLoading before the network check, so the offline branch must call hideLoading
	 * itself before returning.
	 */
	final void loadMenus() {
		showLoading();
		final Context context = this.getApplicationContext();
		if (checkNetworkUnavailable()) {//网络故障
			String msg = context.getString(R.string.HomeErrorTips6);
			this.showToast(msg, "");
			this.hideLoading();
			return;
		}
		// onErrorReturn turns a failure into a normal value, so MenuListObserver handles both
		// outcomes on the main thread.
		Observable.create(new MenuSubscriber(this, context))
			.onErrorReturn(new MenuErrorMapper(this, context))
			.subscribeOn(Schedulers.io())
			.unsubscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new MenuListObserver(this, context));
	}

	/**
	 * The null check covers calls made before initViews has found the frame, for example through
	 * hideLoading.
	 */
	private void stopRefresh() {
		if (ptrFrame != null) {
			ptrFrame.refreshComplete();
		}
	}

	private void showLoading() {
		// Showing a dialog on an activity that is finishing is skipped.
		if (this.isFinishing()) {
			return;
		}
		if (progressDialog != null) {
			progressDialog.show();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_menu_configure_layout;
	}

	@Override
	protected void initViews() {
		Context context = this.getApplicationContext();
		RelativeLayout flLeft = (RelativeLayout) findViewById(R.id.ll_com_titlebar_left);
		RelativeLayout flRight = (RelativeLayout) findViewById(R.id.ll_com_titlebar_right);
		flLeft.setVisibility(View.VISIBLE);
		flLeft.setOnClickListener(this);

		flRight.setVisibility(View.INVISIBLE);
		flRight.setOnClickListener(null);

		TextView tvTitleName = (TextView) findViewById(R.id.tv_com_title);
		tvTitleName.setText("配置菜单");
		tvTitleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tvTitleName.setTextColor(context.getResources().getColor(mivania.libdialog.R.color.color_ffffff));

		// The dialog is created before the first showLoading call; earlier calls do nothing
		// because the field is still null.
		progressDialog = new LoadProgressDialog(this, 3, false, false);
		showLoading();
		//滚动列表相关
		recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.app_swipe_menu_recycler_view_id);
		DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();
		// Turning off change animations keeps rows from flashing when an item is rebound in place.
		animator.setSupportsChangeAnimations(false);
		ptrFrame = (PtrFrameLayout) findViewById(R.id.store_house_ptr_frame_id);
		ptrFrame.setResistance(2.7f);
		ptrFrame.setRatioOfHeaderHeightToRefresh(1.6f);
		ptrFrame.setDurationToClose(200);
		ptrFrame.setDurationToCloseHeader(500);
		// With setPullToRefresh(false), the refresh starts when the user releases the pull, not as
		// soon as the threshold is reached.
		ptrFrame.setPullToRefresh(false);
		ptrFrame.setKeepHeaderWhenRefresh(true);

		PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
		header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
		header.setLastUpdateTimeRelateObject(MenuConfigureActivity.class);
		// The class and key tell the header where to keep and read this screen's last-updated
		// time.
		header.setLastUpdateTimeKey("MenuConfigureActivity");
		// The header is reset to its initial look before it is attached.
		header.onUIReset(ptrFrame);

		ptrFrame.setHeaderView(header);
		// The header is registered both as the frame's view and as a UI handler, so it follows the
		// pull state changes.
		ptrFrame.addPtrUIHandler(header);
		ptrFrame.setPtrHandler(new MenuRefreshHandler(this));

		final FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);

		final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
		recyclerView.setRecycledViewPool(viewPool);
		// Keeps up to 8 recycled views for view type 3.
		viewPool.setMaxRecycledViews(3, 8);

		//适配器构建
		List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
		List<MenuBean> factories = new ArrayList<>();
		//root layout
		LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();

		adapter = new MenuAdapter(
			context,
			linearLayoutHelper,
			factories
		);
		// Item events go to MenuItemCallback, which holds this activity and the application
		// context.
		adapter.setListener(new MenuItemCallback(this, context));

		adapters.add(adapter);
		DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
		delegateAdapter.setAdapters(adapters);
		recyclerView.setAdapter(delegateAdapter);

		// Runs after the adapter is attached, so whatever the load returns has a list to land in.
		loadMenus();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing the dialog here keeps it from staying attached to a window that is destroyed.
		hideLoading();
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
}
