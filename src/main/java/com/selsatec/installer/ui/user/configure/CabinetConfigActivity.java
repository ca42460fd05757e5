/*
 * Drives the Android screen for creating or editing one cabinet ("设备归属") record and its list of
 * configuration rows. initViews reads the intent extras and lays out the title bar from
 * operationType. It fills the shared cabinet field and the items list, binds them to a
 * ConfigAdapter and starts the first load. Every network operation follows one pattern: show the
 * loader, check the network, run a source on the io scheduler, turn errors into a fallback value
 * with onErrorReturn, and hand the result to a helper object on the main thread. Edits come back
 * through the adapter, popup, edit-view and typed callbacks; in mode 0 several are sent at once
 * through sendCommand, otherwise they are kept in cabinet and submitted by saveCabinet.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.ui.config.ConfigAdapter;
import com.selsatec.installer.base.adapter.ActionCallback;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.config.ConfigBuilder;
import com.selsatec.installer.dao.GatewayDbHelper;
import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.entity.DeviceConfigureBean;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.entity.stationconfig.ComBean;
import com.selsatec.installer.entity.stationconfig.ConfigItemBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.EditViewCallback;
import com.selsatec.installer.service.TypedCallback;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.ui.user.DataModificationActivity;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.util.ResourceUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.R;
import mivania.libdialog.dialog.LoadProgressDialog;
import mivania.libdialog.dialog.MoreDialog;
import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

/**
 * Implements the list, popup, pull-to-refresh, edit-view and typed-event listener interfaces so
 * that the adapter, popups and StationHandlers all call back into this one activity.
 */
public class CabinetConfigActivity extends BaseActivity implements
		View.OnClickListener, ItemActionListener, ItemEventListener,
		ListPopupWindow.PopuWindowItemClickCallBack,
		PullToRefreshBase.OnRefreshListener2<ListView>, EditViewCallback,
		TypedCallback {
	/**
	 * Set to the application context in initViews and used for resources, string lookups and
	 * helper singletons.
	 */
	Context context = null;
	private LoadProgressDialog loadingDialog = null;
	private ElectricBean electricBean = null;
	/**
	 * The record being edited. initCabinet makes it non-null, the edit callbacks mutate it,
	 * replaceCabinet swaps it, and onDestroy drops it.
	 */
	CabinetBean cabinet = null;
	/**
	 * 0 shows the right-hand menu and sends several edits as commands right away; 1 gives the
	 * create title and loads cabinet data; any other value gets the edit title and no right menu.
	 */
	int operationType = 0;
	PullToRefreshListView lv_cos_list = null;
	/**
	 * Replaced in initViews by the ConfigBuilder rows; updateItemValue finds rows in it by
	 * getNumber().
	 */
	ArrayList<ConfigItemBean> items = new ArrayList<>();
	ConfigAdapter mAdapter = null;
	int pagerType = 0;

	// 刷新
	private Runnable mRefreshRunnable = new CabinetConfigRefreshTask(this);
	// 条目事件回调
	protected ActionCallback<ConfigItemBean> callback = new CabinetItemTypeAdapter(this);

	/**
	 * The layout, ids, strings and styles used in this class are resolved through the imported R
	 * class of the dialog library.
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.activity_cabinet_config;
	}

	/**
	 * Order matters: intent extras come first because the title bar depends on ot, and initCabinet
	 * runs before ConfigBuilder receives cabinet.
	 */
	@Override
	protected void initViews() {
		this.context = EApplication.getInstance().getApplicationContext();
		int ot = getIntent().getIntExtra("operationType", 0);
		this.operationType = ot;
		this.electricBean = (ElectricBean) getIntent().getSerializableExtra(
				"ElectricBean");
		this.pagerType = getIntent().getIntExtra("pagerType", 0);
		this.cabinet = (CabinetBean) getIntent().getSerializableExtra(
				"CabinetBean");
		final RelativeLayout rl_top_left = (RelativeLayout) this
				.findViewById(R.id.rl_top_left);
		final RelativeLayout rl_top_right = (RelativeLayout) this
				.findViewById(R.id.rl_top_right);
		rl_top_left.setVisibility(View.VISIBLE);
		rl_top_right.setVisibility(View.INVISIBLE);
		rl_top_left.setOnClickListener(this);
		// Only mode 0 gets a visible, clickable right button, shown as a menu icon rotated 90
		// degrees; onClick opens the unregister sheet from it.
		if (ot == 0) {
			rl_top_right.setVisibility(View.VISIBLE);
			rl_top_right.setOnClickListener(this);
			// getDimension returns a float pixel size, and the cast truncates it to whole pixels
			// for the icon's right margin.
			final int resid = (int) context.getResources().getDimension(
					R.dimen.x12);
			final ImageView img_top_right = (ImageView) this
					.findViewById(R.id.img_top_right);
			img_top_right.setImageResource(R.drawable.ic_title_more_menu);
			img_top_right.setVisibility(View.VISIBLE);
			img_top_right.setRotation(90);
			final RelativeLayout.LayoutParams relayout = (RelativeLayout.LayoutParams) img_top_right
					.getLayoutParams();
			relayout.setMargins(0, 0, resid, 0);
			img_top_right.setLayoutParams(relayout);
			final TextView txt_top_right = (TextView) this
					.findViewById(R.id.txt_top_right);
			txt_top_right.setVisibility(View.GONE);
		} else {
			rl_top_right.setVisibility(View.INVISIBLE);
			rl_top_right.setOnClickListener(null);
			rl_top_right.setEnabled(false);
		}
		final TextView txt_top_center = (TextView) this
				.findViewById(R.id.txt_top_center);
		// Only ot == 1 shows the create title; all other modes show the edit title.
		if (ot == 1) {
			txt_top_center.setText("创建设备归属");
		} else {
			txt_top_center.setText("编辑设备归属");
		}

		// The dialog must exist before showLoading, which does nothing while loadingDialog is
		// null.
		this.loadingDialog = new LoadProgressDialog(this, 3, false, false);
		showLoading();

		StationHandlers.setConfigItemHandler(this);

		this.lv_cos_list = (PullToRefreshListView) this
				.findViewById(R.id.lv_cos_list);
		this.lv_cos_list.isPullUpRefreshing(false);
		final ListView list = this.lv_cos_list.getRefreshableView();
		final LayoutAnimationController animation = NetworkUtils.getInstance(context)
				.createLayoutAnimation(context);
		list.setLayoutAnimation(animation);
		list.startLayoutAnimation();
		this.lv_cos_list.setOnRefreshListener(this);
		final TextView button_create = (TextView) this
				.findViewById(R.id.button_create);
		final TextView button_delete = (TextView) this
				.findViewById(R.id.button_delete);
		button_create.setOnClickListener(this);
		// Both known modes hide the delete button; any other ot leaves it as the layout defines
		// it.
		switch (ot) {
		case 1: {
			button_delete.setOnClickListener(null);
			button_delete.setVisibility(View.GONE);
			break;
		}
		case 0: {
			button_delete.setOnClickListener(null);
			button_delete.setVisibility(View.GONE);
			break;
		}
		}

		initCabinet();

		// The rows are built from cabinet, so their initial right-hand values reflect whatever the
		// intent supplied or the defaults from initCabinet.
		this.items = ConfigBuilder.cabinetConfigItems(this.context, ot, cabinet);
		this.mAdapter = new ConfigAdapter(this.context, this.items, callback,
				this);
		final ListView listView = this.lv_cos_list.getRefreshableView();
		listView.setAdapter(this.mAdapter);
		this.mAdapter.setEditMode(ot);

		// Every mode except 1 loads the config items; mode 1 loads cabinet data instead.
		if (ot != 1) {
			loadConfigItems();
		} else {
			loadCabinetData();
		}
	}

	/**
	 * 初始化设备归属
	 */
	final void initCabinet() {
		// The station is read even when a cabinet was passed in, so StationSession must already
		// hold a station here. With no extra, a default cabinet is created for that station.
		String station_id = StationSession.getInstance()
				.getStation().getStationID();
		if (cabinet == null) {
			cabinet = new CabinetBean(station_id, "", "1", "", "", 0, "", "");
		}
	}

	/**
	 * A null argument is ignored. Otherwise the current cabinet's sid is copied onto the incoming
	 * bean before it replaces the field, so the record key survives. This needs the current
	 * cabinet to be non-null.
	 */
	void replaceCabinet(CabinetBean cab) {
		if (cab == null) {
			return;
		}

		// 恢复Key
		cab.sid = cabinet.sid;
		cabinet = cab;
	}

	/**
	 * Reached from handleTyped event 102. Unlike loadCabinetData and loadConfigItems, it only
	 * hides the loader when the network is down and shows no dialog.
	 */
	final void loadData() {
		showLoading();
		final Context appContext = this.getApplicationContext();
		boolean isNull = checkNetworkUnavailable();
		if (isNull) {
			this.hideLoading();
			return;
		}

		// Work runs on io, errors become a value through the mapper rather than reaching onError,
		// and the observer always runs on the main thread where it may touch views.
		Observable.create(new CabinetConfigSubscriber(this, appContext))
				.onErrorReturn(new CabinetConfigErrorMapper(this, appContext))
				.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CabinetSaveObserver(this, appContext));
	}

	/**
	 * On a missing network, shows the network-unavailable dialog before hiding the loader.
	 */
	private void loadCabinetData() {
		showLoading();

		final Context appContext = this.getApplicationContext();
		boolean isNull = checkNetworkUnavailable();
		if (isNull) {
			this.showDialog(appContext.getString(R.string.network_invailable), "");
			this.hideLoading();
			return;
		}

		Observable.create(new CabinetConfigFetcher(this, appContext))
				.onErrorReturn(new GatewayErrorFallback(this, appContext))
				.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CabinetConfigCallback3(this, appContext));
	}

	/**
	 * Called at start for every mode but 1, on pull-down, and after a gateway change in the popup
	 * callback.
	 */
	final void loadConfigItems() {
		showLoading();
		final Context appContext = this.getApplicationContext();
		boolean isNull = checkNetworkUnavailable();
		if (isNull) {
			this.showDialog(appContext.getString(R.string.network_invailable), "");
			this.hideLoading();
			return;
		}

		Observable.create(new DeviceConfigRequest(this, appContext))
				.onErrorReturn(new DeviceConfigErrorMapper(this, appContext))
				.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CabinetDeviceConfigCallback(this, appContext));
	}

	/**
	 * Only the observer receives data and number; the source is built from the activity and
	 * context alone.
	 */
	private void submitItemValue(String data, int number) {
		showLoading();
		final Context appContext = this.getApplicationContext();
		boolean isNull = checkNetworkUnavailable();
		if (isNull) {
			this.hideLoading();
			return;
		}

		Observable.create(new CabinetInfoSubscriber(this, appContext))
				.onErrorReturn(new CabinetErrorMapper(this, appContext))
				.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CabinetAttributionCallback(this, appContext, data, number));
	}

	/**
	 * Unlike the other loaders, it makes no network check before subscribing.
	 */
	void saveDeviceConfig(DeviceConfigureBean config) {
		this.showLoading();

		Observable.create(new CabinetConfigListLoader(this, config))
				.onErrorReturn(new CabinetConfigListErrorMapper(this))
				.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CabinetConfigListObserver(this));
	}

	/**
	 * The save works on a fresh CabinetBean built from data's getters, with the current cabinet's
	 * sid set on it, rather than on the live field.
	 */
	void saveCabinet(CabinetBean data) {
		showLoading();
		final Context applicationContext = this.getApplicationContext();
		boolean isNull = checkNetworkUnavailable();
		if (isNull) {
			this.hideLoading();
			return;
		}

		final CabinetBean temp = new CabinetBean(data.getStationId(), data
				.getCabinetNumber(), data.getGatewayId(), data
				.getManufacturer(), data.getCabinetModelNumber(), data
				.getTime(), data.getCabinetType(), data.getCabinetName(), data
				.getCabinetDesc(), data.getAttributionSign(), data
				.getIsCloseChild(), data.getAddressList(), data
				.getmComBeanList(), data.getmElectricBeanList());
		// 恢复Key
		temp.sid = cabinet.sid;

		// A one-element array handed to both CabinetSaveSource and CabinetConfigCallback2, giving
		// them a shared writable slot that starts as an empty string.
		final String[] result = { "" };

		Observable.create(new CabinetSaveSource(this, result, temp, applicationContext))
				.onErrorReturn(new CabinetErrorMapper3(this, applicationContext))
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new CabinetConfigCallback2(
								this, applicationContext, temp, result));
	}

	/**
	 * Also skips the network check; it receives the holder array filled by the earlier save chain.
	 */
	void syncCabinet(CabinetBean cabinet,
							 CabinetBean temp, String[] result) {
		this.showLoading();

		Observable.create(new CabinetSaveOperation(this, cabinet, temp, result))
				.onErrorReturn(new CabinetErrorMapper4(this))
				.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CabinetOperationObserver(this, temp));
	}

	void fetchCabinetInfo(CabinetBean acObj, String[] result) {
		this.showLoading();
		final Context appContext = this.getApplicationContext();
		boolean isNull = checkNetworkUnavailable();
		if (isNull) {
			this.hideLoading();
			return;
		}

		Observable.create(new CabinetSubscriber(this, appContext))
				.onErrorReturn(new CabinetErrorMapper5(this, appContext))
				.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CabinetInfoObserver(this, appContext, acObj, result));
	}

	/**
	 * The emission is held back by delayTime milliseconds with RxJava's delay, which runs on the
	 * computation scheduler by default. observeOn then moves the finish callback to the main
	 * thread.
	 */
	void refreshAfterDelay(long delayTime) {
		this.showLoading();

		Observable.create(new CabinetConfigDelayEmitter(this, delayTime))
				.onErrorReturn(new CabinetConfigErrorFallback(this))
				.delay(
						delayTime,
						TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CabinetConfigFinishCallback(this));
	}

	/**
	 * Does nothing once the activity is finishing. Otherwise it dismisses the dialog and, through
	 * stopRefreshing, schedules the refresh runnable.
	 */
	final void hideLoading() {
		if (this.isFinishing()) {
			return;
		}
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
		}
		this.stopRefreshing();
	}

	private void showLoading() {
		if (this.isFinishing()) {
			return;
		}
		if (this.loadingDialog != null) {
			this.loadingDialog.show();
		}
	}

	/**
	 * Returns true when the activity is finishing, after calling hideLoading, so that async
	 * helpers can stop early.
	 */
	final boolean checkFinishing() {
		if (isFinishing()) {
			hideLoading();
			return true;
		}
		return false;
	}

	/**
	 * An empty title falls back to the standard hint string; the dialog has a single confirm label
	 * and an empty second label.
	 */
	void showDialog(String title, String message) {
		if (TextUtils.isEmpty(title)) {
			title = context.getString(R.string.dialog_hint);
		}

		final DialogFactory dialog = new DialogFactory();
		dialog.createScrollDialog(this,
				true, false, true, false, title,
				context.getString(R.string.dialog_confirm),
				"", message, false);
	}

	/**
	 * 停止刷新
	 */
	private void stopRefreshing() {
		// The runnable is posted with a 1000 ms delay on the list view, not run at once. Each call
		// posts another copy.
		if (lv_cos_list != null) {
			final ListView list = lv_cos_list.getRefreshableView();
			list.postDelayed(mRefreshRunnable, 1000);
		}
	}

	/**
	 * Shows the unregister options as a full-width sheet: y is set to the display height, and
	 * wrap-content height keeps it at the bottom.
	 */
	private void showUnregisterDialog() {
		final int top_right_flag = this.operationType;
		final MoreDialog sDialog0 = new MoreDialog(this,
				R.style.more_dialog_theme, 1,
				new CabinetConfigClickListener(this), "注销归属");

		sDialog0.setContentView(R.layout.dialog_more_options);
		final Window sWindow0 = sDialog0.getWindow();
		sWindow0.setWindowAnimations(R.style.more_dialog_animation);
		final WindowManager.LayoutParams sLayout0 = sWindow0.getAttributes();
		sLayout0.x = 0;
		sLayout0.y = getWindowManager().getDefaultDisplay().getHeight();
		sLayout0.width = WindowManager.LayoutParams.MATCH_PARENT;
		sLayout0.height = WindowManager.LayoutParams.WRAP_CONTENT;
		sDialog0.onWindowAttributesChanged(sLayout0);
		sDialog0.setCanceledOnTouchOutside(true);
		sDialog0.show();
	}

	//region Callback

	/**
	 * 设备归属项回调
	 *
	 */
	@Override
	public <T> void onItemAction(int number, View view, int which, T data) {
		// Null data is reported as a read failure before any type checks.
		if (data == null) {
			this.showDialog("", context.getString(R.string.read_data_fail));
			return;
		}

		switch (number) {
			case 100:
			case 101: {
				// Numbers 100 and 101 only handle ComBean payloads; anything else is ignored
				// without a message.
				boolean isEmpty = data instanceof ComBean;
				if (!isEmpty) {
					return;
				}
				final ComBean com = (ComBean) data;
				// which 100 sets state 1 and which 101 sets state 0; any other which leaves the
				// state but still refreshes the list.
				switch (which) {
					case 100: {
						com.setState(1);
						break;
					}
					case 101: {
						com.setState(0);
						break;
					}
				}

				// 更新UI
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
				return;
			}
		}

		// All other numbers are cast to ConfigItemBean, and the editor opens only when the clicked
		// view is a TextView.
		final ConfigItemBean item = (ConfigItemBean) data;
		boolean isEdit = view instanceof TextView;
		if (isEdit) {
			openItemEditor(number, item, (TextView) view
			);
		}
	}

	/**
	 * 条目编辑操作回调
	 * @param number
	 * @param value
	 */
	@Override
	public <T> void onItemEvent(final int flag, final int number, T value) {
		// Returns from DataModificationActivity arrive here. The flags match the type extra 500 +
		// number set in openItemEditor for items 31, 32, 34, 35 and 36.
		if (value == null) {
			this.showDialog("", context.getString(R.string.read_data_fail));
			this.hideLoading();
			return;
		}

		final boolean isEmpty = value instanceof ConfigItemBean;
		if (!isEmpty) {
			this.showDialog("", context.getString(R.string.read_data_fail));
			this.hideLoading();
			return;
		}
		final ConfigItemBean config = (ConfigItemBean) value;
		final String data = config.getNameRight();
		final int _number = config.getNumber();
		switch (flag) {
			case 531: {
				// In mode 0 the name is sent as command 1100 under event 1201, and neither the row
				// nor cabinet is updated locally.
				if (operationType == 0) {
					sendCommand(1201,
							_number, 1100,
							"", "" + data, null, null);
					return;
				}

				if (cabinet != null) {
					cabinet.setCabinetName(data);
				}

				updateItemValue(data, _number);
				break;
			}
			case 532: {
				if (cabinet != null) {
					cabinet.setCabinetId(data);
				}
				String gatewayId = "";
				if (cabinet != null) {
					gatewayId = cabinet.getGatewayId();
				}
				// The displayed id is padded to three digits and prefixed with "G" plus the
				// gateway id. For example, gateway "7" with input "5" gives "005" and "G7005";
				// "12" gives "G7012"; "1234" stays unpadded as "G71234"; empty input gives "001".
				String CabId = data;
				if (!TextUtils.isEmpty(CabId)) {
					final int cab_id_len = CabId.length();
					switch (cab_id_len) {
						case 1: {
							CabId = "00" + CabId;
							break;
						}
						case 2: {
							CabId = "0" + CabId;
							break;
						}
					}
				} else {
					CabId = "001";
				}
				final String el_number = String.valueOf("G" + gatewayId + CabId);
				if (cabinet != null) {
					cabinet.setCabinetNumber(el_number);
				}

				// The row shows the padded id, while cabinet keeps the raw input through
				// setCabinetId.
				updateItemValue(CabId, _number);
				break;
			}
			case 534: {
				// Flag 536 ignores operationType and always goes through submitItemValue.
				if (operationType == 0) {

					sendCommand(1201,
							_number, 1101,
							"", "" + data, null, null);
					return;
				}
				if (cabinet != null) {
					cabinet.setManufacturer(data);
				}

				updateItemValue(data, _number);
				break;
			}
			case 535: {
				if (operationType == 0) {
					sendCommand(1201,
							_number, 1102,
							"", "" + data, null, null);
					return;
				}

				if (cabinet != null) {
					cabinet.setCabinetModelNumber(data);
				}

				updateItemValue(data, _number);
				break;
			}
			case 536: {
				submitItemValue(data, _number);
				break;
			}
		}
	}

	/**
	 * 开始刷新
	 * @param refreshBase
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshBase) {
		// Reloads the rows, stamps the refresh label with the current time, and schedules the
		// refresh runnable.
		loadConfigItems();

		if (refreshBase != null) {
			refreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.nowDateTime());
		}

		stopRefreshing();
	}

	/**
	 * 开始加载
	 *
	 * @param refreshBase
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshBase) {
		// Pull-up loads nothing; it only clears the loader and schedules the refresh runnable.
		hideLoading();
	}

	/**
	 * 判断刷新事件
	 * @param event
	 * @param data
	 */
	@Override
	public void handleTyped(Context context, int event, Object data) {
		// Only event 102 is handled, by calling loadData; any other event is ignored.
		switch (event) {
			case 102: {
				loadData();
				break;
			}
		}
	}

	//endregion

	/**
	 * 设备归属编辑回调
	 *
	 * @param number
	 * @param value
	 * @param <T>
	 */
	@Override
	public <T> void handleEditView(Context context, int number,
								   final int flag, T value, EditText editText, TextView tip) {
		// Null context, editText or value is reported as a read failure before the flag is read.
		if (context == null || editText == null
				|| value == null) {
			this.showDialog("", this.context.getString(R.string.read_data_fail));
			return;
		}

		// Flag 0 only hides the keyboard. Flag 1 commits the typed text into the row and into
		// cabinet. Unlike onItemEvent, this path never sends commands, even in mode 0.
		switch (flag) {
			case 0: {
				hideSoftInput(context, editText);
				break;
			}
			case 1: {
				hideSoftInput(context, editText);

				final boolean isEmpty = value instanceof ConfigItemBean;
				if (!isEmpty) {
					this.showDialog("", this.context.getString(R.string.read_data_fail));
					return;
				}
				final String data = editText.getText().toString();
				final ConfigItemBean config = (ConfigItemBean) value;
				final int _number = config.getNumber();
				config.setNameRight(data);
				String gatewayId = "";
				switch (_number) {
					case 31: {
						if (cabinet != null) {
							cabinet.setCabinetName(data);
						}
						break;
					}
					case 32: {
						if (cabinet != null) {
							cabinet.setCabinetId(data);
						}
						if (cabinet != null) {
							gatewayId = cabinet.getGatewayId();
						}
						// Uses the same three-digit padding and "G" + gateway prefix as
						// onItemEvent flag 532.
						String CabId = data;
						if (!TextUtils.isEmpty(CabId)) {
							final int cab_id_len = CabId.length();
							switch (cab_id_len) {
								case 1: {
									CabId = "00" + CabId;
									break;
								}
								case 2: {
									CabId = "0" + CabId;
									break;
								}
							}
						} else {
							CabId = "001";
						}
						final String el_number = String.valueOf("G" + gatewayId + CabId);
						if (cabinet != null) {
							cabinet.setCabinetNumber(el_number);
						}
						break;
					}
					case 33: {
						if (cabinet != null) {
							// The typed label is stored as the numeric code returned by
							// ResourceUtils.getTypeCode, not as text.
							final int cabinetType = ResourceUtils.getInstance(
									context).getTypeCode(data);
							cabinet.setCabinetType(cabinetType);
						}
						break;
					}
					case 34: {
						if (cabinet != null) {
							cabinet.setManufacturer(data);
						}
						break;
					}
					case 35: {
						if (cabinet != null) {
							cabinet.setCabinetModelNumber(data);
						}
						break;
					}
					case 36: {
						if (cabinet != null) {
							cabinet.setAttributionSign(data);
						}
						break;
					}
					default: {
						break;
					}
				}

				// 更新UI
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}

				break;
			}
		}
	}

	/**
	 * Items 33 and 49 open a pick list. Items 31, 32, 34, 35 and 36 open DataModificationActivity
	 * with type 500 + number. Other numbers do nothing.
	 */
	private void openItemEditor(int number, ConfigItemBean item, TextView TextView) {
		String title = item.getNameLeft();
		String content = item.getNameRight();
		switch (number) {
			case 49: {
				showItemPopup(number, TextView, item);
				break;
			}
			case 33: {
				showItemPopup(number, TextView, item);
				break;
			}
			case 31:
			case 32:
			case 34:
			case 35:
			case 36: {
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(context, DataModificationActivity.class);
				intent.putExtra("type", 500 + number);
				intent.putExtra("title", title);
				intent.putExtra("content", content);
				intent.putExtra("ConfigItemBean", item);
				startActivity(intent);
				break;
			}
		}
	}

	// 弹出Popup视图
	private void showItemPopup(int number, final TextView textView,
							   ConfigItemBean item) {

		// The row's current text is used to preselect the matching popup entry.
		String dataNow = textView.getText().toString();
		if (number == 33) {
			List<PopupBean> popList = new ArrayList<>();
			// The eight type labels are fixed. Each becomes a PopupBean built from its index i and
			// i + 1.
			String[] cabinetAttrArray = new String[]{context
					.getString(R.string.un_configured),
					context.getString(R.string.low_voltage),
					context.getString(R.string.smart_terminal),
					context.getString(R.string.high_voltage_cabinet),
					context.getString(R.string.distribution_box),
					"直流电源",
					"并联型直流电源",
					context.getString(R.string.security)};

			if (cabinetAttrArray != null && cabinetAttrArray.length > 0) {
				for (int i = 0; i < cabinetAttrArray.length; i++) {
					PopupBean type = new PopupBean(i, i + 1, cabinetAttrArray[i]);
					popList.add(type);
				}
			}

			String dataName;
			String[] s = cabinetAttrArray;
			int count = s.length;

			// Stays -1 when nothing matches, for example when the row is empty. Otherwise it
			// becomes getuId() of the entry whose label equals the current text.
			int position = -1;
			for (int i = 0; i < count; i++) {

				PopupBean type = popList.get(i);
				if (type == null) {
					continue;
				}

				dataName = type.getuName();
				int id = type.getuId();
				if (!TextUtils.isEmpty(dataName)) {
					if (!TextUtils.isEmpty(dataNow)) {
						if (dataNow.equals(dataName)) {
							position = id;
							break;
						}
					}
				}
			}

			final ListPopupWindow popupWindow = new ListPopupWindow(this, item,
					popList, position, "归属类型", textView, this);
			popupWindow.showAtLocation((View) findViewById(R.id.rl_action_container),
					Gravity.BOTTOM, 0, 0);
		} else if (number == 49) {
			List<PopupBean> popList = new ArrayList<>();

			String dataName;
			int position = -1;

			// The gateway choices come from the local database, not from the network.
			List<GatewayBean> Came = GatewayDbHelper
					.getInstance(context).loadAll();
			if (Came != null && Came.size() > 0) {
				int size = Came.size();
				String userVolStr;
				GatewayBean el;
				for (int i = 0; i < size; i++) {

					el = Came.get(i);
					if (el == null) {
						continue;
					}

					dataName = el.getDeviceProductID();
					userVolStr = el.getDeviceName();
					// Gateways with an empty product id are skipped. Each label reads as "name
					// (productId)".
					if (!TextUtils.isEmpty(dataName)) {

						String colName = userVolStr + "  (" + dataName + ")";
						PopupBean type = new PopupBean(i, i + 1, colName);
						popList.add(type);
						if (!TextUtils.isEmpty(dataNow)) {
							// A text such as "Main  (GW01)" splits into "Main  " and "GW01)", and
							// matches when the second part contains the product id. Text without
							// "(" must equal the id exactly. There is no break, so the last match
							// wins, and position is the gateway's index i in the loaded list.
							if (dataNow.contains("(")) {
								String[] mod = dataNow.split("\\(");
								if (mod.length != 2) {
									continue;
								}

								String temp = mod[1];
								if (TextUtils.isEmpty(temp)) {
									continue;
								}
								if (temp.contains(dataName)) {
									position = i;
								}
							} else {
								if (dataNow.equals(dataName)) {
									position = i;
								}
							}
						}
					}
				}
			}

			final ListPopupWindow popupWindow = new ListPopupWindow(this, item,
					popList, position, "网关列表", textView, this);
			popupWindow.showAtLocation((View) findViewById(R.id.rl_action_container),
					Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * 设置视图值，并更新
	 *  @param data
	 * @param number
	 */
	void updateItemValue(final String data, final int number) {
		// Only the first row with the given number is updated. setData then pushes the whole list
		// back into the adapter.
		if (items != null) {
			for (ConfigItemBean item : items) {
				if (item == null) {
					continue;
				}
				if (item.getNumber() == number) {
					item.setNameRight(data);
					break;
				}
			}
		}

		// 更新到AdapterHolder
		if (this.mAdapter != null) {
			this.mAdapter.setData(items);
		}
	}

	/**
	 * 点击事件回调
	 *
	 * @param item
	 * @param number
	 * @param data
	 */
	@Override
	public <T> void popuWindowItemCallBack(PopupBean item, TextView tv,
										   final int number, T data) {
		// A missing popup entry or payload, or a payload that is not a ConfigItemBean, is reported
		// as a read failure.
		if (data == null || item == null) {
			this.showDialog("", context.getString(R.string.read_data_fail));
			return;
		}

		boolean isEmpty = data instanceof ConfigItemBean;
		if (!isEmpty) {
			this.showDialog("", this.context.getString(R.string.read_data_fail));
			return;
		}
		final ConfigItemBean config = (ConfigItemBean) data;

		final String name = item.getuName();
		// 更新配置数据实体
		final int configNumber = config.getNumber();
		switch (configNumber) {
			case 33: {
				// In mode 0 the chosen type's code is sent as command 1103 and the row is not
				// changed here.
				if (operationType == 0) {
					String temp = "" + ResourceUtils.getInstance(context).getTypeCode(name);

					sendCommand(1201,
							configNumber, 1103, "", temp, config, null);
					break;
				}

				// An empty label stores "0". Otherwise the row shows the numeric type code and
				// cabinet gets the same code.
				if (TextUtils.isEmpty(name)) {
					config.setNameRight("0");
				} else {
					int typeCode = ResourceUtils.getInstance(context)
							.getTypeCode(name);
					String temp = String.valueOf(typeCode);
					config.setNameRight(temp);

					if (cabinet != null) {
						cabinet.setCabinetType(typeCode);
					}
				}
				break;
			}
			case 49: {
				if (!TextUtils.isEmpty(name)) {
					// Extracts the id from a label like "Main  (GW01)": the split gives "GW01)"
					// and the ")" is removed, leaving "GW01". Labels without exactly one "(" are
					// ignored.
					boolean isLegal = name.contains("(");
					if (!isLegal) {
						break;
					}

					String[] array = name.split("\\(");
					if (array.length != 2) {
						break;
					}

					String gatewayId = array[1];
					if (TextUtils.isEmpty(gatewayId)) {
						break;
					}

					if (gatewayId.contains(")")) {
						gatewayId = gatewayId.replaceAll("\\)", "");
					}

					if (cabinet == null) {
						break;
					}
					String gwId = cabinet.getGatewayId();
					// Nothing changes when the cabinet has no gateway yet or when the same gateway
					// is picked again.
					if (TextUtils.isEmpty(gwId) || gwId.equals(gatewayId)) {
						break;
					}
					cabinet.setGatewayId(gatewayId);

					String CabId = cabinet.getCabinetId();
					if (!TextUtils.isEmpty(CabId)) {
						final int cab_id_len = CabId.length();
						switch (cab_id_len) {
							case 1: {
								CabId = "00" + CabId;
								break;
							}
							case 2: {
								CabId = "0" + CabId;
								break;
							}
						}
					} else {
						CabId = "001";
					}

					// The cabinet number is rebuilt with the new gateway using the same padding
					// rule, and the rows are then reloaded.
					final String el_number = String.valueOf("G" + gatewayId + CabId);
					if (cabinet != null) {
						cabinet.setCabinetNumber(el_number);
					}

					loadConfigItems();
				}
				break;
			}
			default: {
				// For other rows, the label text itself becomes the row's value. The gateway row
				// is not written here.
				config.setNameRight(name);
			}
		}


		// 更新UI
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_top_left: {
				this.finish();
				break;
			}
			// In mode 0 the rows are serialised into the cabinet description and sent as command
			// 1104. In other modes the name, number and attribution sign are checked in that
			// order, and the first empty one stops the save with its own message.
			case R.id.button_create: {
				if (cabinet == null) {
					showDialog("",
							context.getString(R.string.read_data_fail));
					return;
				}

				Logger.logInfo(Logger.getCallerTag(), "-->提交的设备归属mCabinetBean=" + cabinet.toString());
				if (operationType == 0) {
					String config = ConfigBuilder.buildCabinetDescription(items);

					cabinet.setCabinetDesc(config);
					sendCommand(1201,
							1104,
							1104,
							"", "" + config, null, null);
				} else {
					if (TextUtils
							.isEmpty(cabinet.getCabinetName())) {
						showDialog("", "设备归属名称不能为空!");
					} else if (TextUtils.isEmpty(cabinet.getCabinetNumber())) {
						showDialog("", "设备归属编号不能为空!");
					} else if (TextUtils.isEmpty(cabinet.getAttributionSign())) {
						showDialog("", "设备归属标识不能为空!");
					} else {
						String cabinetNumber = "";
						if (cabinet != null) {
							cabinetNumber = cabinet.getCabinetNumber();
						}
						Logger.logInfo(Logger.getCallerTag(), "-->提交的设备归属编号cabinetNumber=" + cabinetNumber);

						saveCabinet(cabinet);
					}
				}
				break;
			}
			case R.id.rl_top_right: {
				showUnregisterDialog();
				break;
			}
			default: {
				break;
			}
		}
	}

	/**
	 * cmd, phone, event and value go to the request source; the observer receives cmd, value,
	 * paramNumber and item to apply the outcome.
	 */
	final void sendCommand(int event,
							 final int paramNumber, final int cmd, String phone, final String value,
							 ConfigItemBean item, final ComBean comBean) {
		this.showLoading();
		final Context appContext = this.getApplicationContext();
		final boolean isNull = this.checkNetworkUnavailable();
		if (isNull) {
			this.hideLoading();
			return;
		}

		Observable.create(
				new CabinetConfigRequest(this, cmd, phone, event, value, appContext))
				.onErrorReturn(new CabinetErrorMapper2(this, appContext))
				.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new CabinetConfigCallback(this, appContext, cmd, value, paramNumber, item));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideLoading();

		if (cabinet != null) {
			cabinet = null;
		}
	}

}
