/*
 * Shows power use for a picked time range as groups of modules in an expandable list, and opens a
 * detail screen when a module is tapped. initView builds the list, the pull-to-refresh header and
 * the time picker, then starts the first load. A new range calls loadModules again. Each load
 * checks the host's network state, shows the progress dialog and subscribes an observer to a
 * request source. buildModuleList and buildItemList rebuild SubentryRankParser's lists in place,
 * adding totals and 1-based ranks to every bean.
 */
package com.selsatec.installer.ui.elecmanager.itemload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.adapter2.ExpandableAdapter;
import com.selsatec.installer.e.base.StationModuleHelper;
import com.selsatec.installer.e.base.SubentryRankParser;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.ItemAnalysisBean;
import com.selsatec.installer.entity.ModuleAnalysisBean;
import com.selsatec.installer.ui.elecmanager.LoadAnalysisActivity;
import com.selsatec.installer.ui.fragment.BaseFragment2;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.widget.TimePickerViewSmall;
import com.selsatec.installer.widget.FixedRecyclerView;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;
import drawthink.expandablerecyclerview.listener.OnRecyclerViewListener;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

/**
 * Shows the power-use ranking for a picked time range as an expandable list. Every load runs its
 * source on the io scheduler and delivers results on the main thread, so observers may touch views
 * directly.
 */
public class AnalysisItemFragment extends BaseFragment2 implements TimePickerViewSmall.TimeChangedListener,
		TimePickerViewSmall.ShowDialogListener, OnRecyclerViewListener.OnItemClickListener {

	/**
	 * Set in initView and null until then, which dismissDelayed checks before posting.
	 */
	PtrFrameLayout refreshLayout = null;
	/**
	 * Application context set in initView. The progress dialog uses getActivity() instead, because
	 * a dialog needs an activity window.
	 */
	Context context = null;

	/**
	 * If arguments exist but lack "position", bundle.getInt returns 0, so the default 1 applies
	 * only when there are no arguments at all.
	 */
	int position = 1;
	private FixedRecyclerView recyclerView = null;
	/**
	 * Filled with today's range in initView before the first load. onTimeChanged replaces the
	 * whole object instead of changing its fields.
	 */
	TimePickerViewSmall.TimePickedEntity timePick = new TimePickerViewSmall.TimePickedEntity();
	ExpandableAdapter adapter = null;
	private EProgressDialog progressDialog = null;
	/**
	 * The adapter is built over this same list instance, so its contents are what the list shows.
	 */
	List<RecyclerViewData> expandableData;

	/**
	 * Running sum used by buildItemList, which resets it to zero before returning.
	 */
	private int totalPowerSum = 0;
	/**
	 * Running sum used by buildModuleList. It is zero on entry because the method resets it after
	 * each group.
	 */
	private long modulePowerSum = 0;

	@Override
	public void onChildItemClick(int index, int groupIndex, int itemIndex,
			View view) {
		// Clicks that arrive before initView has created the list are ignored.
		if (expandableData != null) {
			// The cast requires every child stored in the adapter's data to be a
			// ModuleAnalysisBean.
			ModuleAnalysisBean moduleAnalysisBean = (ModuleAnalysisBean) expandableData
					.get(groupIndex).getChild(itemIndex);
			// A group with no child at that position shows a toast instead of opening details.
			if (moduleAnalysisBean == null) {
				((LoadAnalysisActivity) getActivity()).showToast(
						context.getString(R.string.analysis_data_null), "");
				return;
			}
			Logger.logDebug(Logger.getCallerTag(), "--ModuleAnalysisBean---->"
					+ moduleAnalysisBean.toString());
			Intent intent = new Intent();
			// NEW_TASK is needed because context is the application context, and starting an
			// activity from outside an activity requires that flag.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Both this bean and timePick go through putExtra, so their types must be Serializable
			// or Parcelable.
			intent.putExtra("ModuleAnalysisBean", moduleAnalysisBean);
			intent.putExtra("ActivityFlag", "LoadAnalysisActivity");
			intent.putExtra("timePick", timePick);
			context.startActivity(intent);
		}
	}

	@Override
	public void onGroupItemClick(int index, int toChild, View view) {

	}

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		// Setup errors are only printed, so the fragment can stay with a partly built view.
		try {
			setContentView(R.layout.fragment_power_use_analysis);
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroyViewLazy() {
		super.onDestroyViewLazy();
		// The dialog is dismissed when the view is destroyed and when the fragment stops, so it
		// never outlives the visible page.
		dismissProgress();
	}

	@Override
	protected void onFragmentStopLazy() {
		super.onFragmentStopLazy();
		dismissProgress();
	}

	private void initView() {
		// The application context is used for the adapter, the header and starting activities.
		// That is why the child-click intent sets NEW_TASK.
		context = EApplication.getInstance().getApplicationContext();
		Bundle bundle = getArguments();
		if (bundle != null) {
			// position stays 1 when no arguments are passed. It keys the header's last-update
			// time, so each page keeps its own stamp, for example "ItemLoadFragment1".
			position = bundle.getInt("position");
		}
		// Created before any load, so showProgress and dismissProgress do nothing until this line
		// has run.
		progressDialog = new EProgressDialog(getActivity(), "", false, false);
		showProgress();

		// findViewById works only after setContentView, which is why onCreateViewLazy calls
		// setContentView before initView.
		recyclerView = (FixedRecyclerView) findViewById(R.id.power_use_tree);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);
		refreshLayout = (PtrFrameLayout) findViewById(R.id.loadLayout);
		// Finger travel is divided by 2.7. A refresh needs a pull of 1.2 times the header height.
		refreshLayout.setResistance(2.7f);
		refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
		refreshLayout.setDurationToClose(200);
		refreshLayout.setDurationToCloseHeader(500);
		// With false, the refresh fires on release rather than as soon as the threshold is passed.
		refreshLayout.setPullToRefresh(false);
		refreshLayout.setKeepHeaderWhenRefresh(true);

		PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
		// A top padding of 15 dp, converted to pixels for the screen's density.
		header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
		header.setLastUpdateTimeRelateObject(ItemLoadFragment.class);
		header.setLastUpdateTimeKey("ItemLoadFragment" + position);
		// Puts the header into its idle state before it is attached to the layout.
		header.onUIReset(refreshLayout);

		refreshLayout.setHeaderView(header);
		// The header is both the visible view and a UI handler, so it follows the layout's pull
		// and refresh states.
		refreshLayout.addPtrUIHandler(header);
		refreshLayout.setPtrHandler(new PullRefreshHandler(this));

		TimePickerViewSmall timePickerView = (TimePickerViewSmall) findViewById(R.id.timePickerView);
		// The picker reaches the fragment through PickerActivityProvider to obtain what it needs
		// for showing its dialog.
		timePickerView.setObtainActivityShowDialogListener(new PickerActivityProvider(
				this));
		// The range defaults to today, from its start time to its end time, with timeType 1.
		timePick.timeType = 1;
		timePick.timeStart = TimePickerViewSmall.expandToPeriodStart(DateUtils.today());
		timePick.timeEnd = TimePickerViewSmall.expandToPeriodEnd(DateUtils.today());
		// The default range is applied before the listeners are attached, so this initial value
		// cannot reach onTimeChanged.
		timePickerView.setTimePickerViewTime(timePick);
		timePickerView.setTimeChangedListener(this);
		timePickerView.setShowTimeDialogListener(this);

		TextView textTitle = (TextView) findViewById(R.id.text_head_center);
		textTitle.setVisibility(View.GONE);

		// getDimension returns pixels as a float, and the cast drops the fraction.
		int headHeight = (int) context.getResources().getDimension(
				R.dimen.x60);
		RelativeLayout viewHead = (RelativeLayout) findViewById(R.id.layout_head);
		// These params only apply if the parent of layout_head is a LinearLayout.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, headHeight);
		viewHead.setLayoutParams(layoutParams);

		// A list that already exists is kept, so a recreated view reuses the data it had.
		if (expandableData == null) {
			expandableData = new ArrayList<RecyclerViewData>();
		}
		adapter = new ExpandableAdapter(context, expandableData);
		adapter.setOnItemClickListener(this);
		recyclerView.setAdapter(adapter);
		// The first load runs last, after the adapter and the refresh layout exist, because its
		// results need both.
		loadModules();
	}

	final void loadModules() {
		// The dialog is shown even when offline and dismissed right away. The host must be a
		// LoadAnalysisActivity, or the cast below throws ClassCastException.
		showProgress();
		// Without a network the spinner is dismissed and the refresh header closes 1.5 s later. No
		// request is made.
		if (((LoadAnalysisActivity) getActivity()).checkNetworkUnavailable()) {
			dismissDelayed();
			dismissProgress();
			return;
		}
		// unsubscribeOn(io) moves disposal off the main thread too.
		Observable.create(new StationRequestSource(this))
				.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ReloadObserver(this));
	}

	/**
	 * Same guard and threading as loadModules, but with ElectricRequestSource feeding
	 * ResultObserver.
	 */
	final void reloadModules() {
		showProgress();
		if (((LoadAnalysisActivity) getActivity()).checkNetworkUnavailable()) {
			dismissDelayed();
			dismissProgress();
			return;
		}
		Observable.create(new ElectricRequestSource(this))
				.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResultObserver(this));
	}

	/**
	 * Calls size() on both SubentryRankParser's module groups and StationModuleHelper's meter
	 * list, so neither may be null. Every output bean carries its group's total, a rank and the
	 * user's name for its meter.
	 */
	final List<ArrayList<ModuleAnalysisBean>> buildModuleList() {
		ModuleAnalysisBean moduleAnalysisBean = null;
		List<ArrayList<ModuleAnalysisBean>> itemModuleList = SubentryRankParser
				.getInstance().getModuleGroups();
		List<ArrayList<ModuleAnalysisBean>> temp = new ArrayList<ArrayList<ModuleAnalysisBean>>();
		List<ElectricBean> electricBeans = StationModuleHelper.getInstance()
				.getElectricCoilIns();
		ElectricBean electricBean = null;
		for (int i = 0; i < itemModuleList.size(); i++) {
			Logger.logError(Logger.getCallerTag(),
					"itemModuleList--->itemModuleList.size()="
							+ itemModuleList.size());
			// Each group goes through three passes: sum its totals, build beans with the user's
			// meter names, then copy them with 1-based ranks.
			ArrayList<ModuleAnalysisBean> zbtemp = itemModuleList.get(i);

			// An empty group still adds an empty list to temp, so group indices stay aligned with
			// the parser's groups.
			if (zbtemp.size() != 0) {
				// For a group with totals 10, 20 and 30, modulePowerSum reaches 60, and all three
				// beans are built with 60.
				for (int x = 0; x < zbtemp.size(); x++) {
					moduleAnalysisBean = zbtemp.get(x);
					long moduleAllPowerTotal = moduleAnalysisBean
							.getPowerTotalAll();
					// The whole group is summed before any bean is built, so every bean in the
					// group carries the same group total.
					modulePowerSum = modulePowerSum + moduleAllPowerTotal;
				}
			}

			List<ModuleAnalysisBean> temp1 = new ArrayList<ModuleAnalysisBean>();
			int itemSize = zbtemp.size();

			String serialNum = "";
			int address = -1;
			// 用户设备自定义名称
			String moduleName = "";

			for (int c = 0; c < itemSize; c++) {
				moduleAnalysisBean = zbtemp.get(c);
				if (c >= 0) {
					address = moduleAnalysisBean.getAddress();
					serialNum = moduleAnalysisBean.getSerialNum();
					// moduleName is reset for each module, so a module with no matching meter gets
					// "" rather than the previous module's name.
					moduleName = "";

					// 按电表地址和网关序列号匹配用户自定义名称，取最后一个匹配项
					for (int a = 0; a < electricBeans.size(); a++) {
						// Both the address and the gateway serial must match. Calling
						// serialNum.equals requires the module's serial to be non-null.
						electricBean = electricBeans.get(a);
						if ((moduleAnalysisBean.getAddress() == electricBean
								.getElectricAddress())
								&& serialNum.equals(electricBean
										.getElectricSerialNum())) {
							moduleName = electricBean.getUserSubMeteringName();
						}
					}

				} else {
					serialNum = "1";
					moduleName = "";
					address = -1;
				}
				Logger.logError(Logger.getCallerTag(),
						"------------子项类型-----网关及地址对比-------address="
								+ address + "--->electricBean.getElectricAddress()="
								+ address
								+ "--->serialNum=" + serialNum
								+ "----------->electricBean.getElectricSerialNum()="
								+ serialNum
								+ "---->moduleName=" + moduleName);

				Logger.logError(Logger.getCallerTag(), "itemModuleList--->count="
						+ itemSize);
				// The position argument here is the 0-based index c. The copy loop below replaces
				// it with d + 1, so the first module of a group ends up with 1 and the third with
				// 3.
				moduleAnalysisBean = new ModuleAnalysisBean(serialNum, address,
						zbtemp.get(c).getDate(), zbtemp.get(c).getHour(),
						zbtemp.get(c).getTimeLength(), zbtemp.get(c)
								.getValleyPowerAll(),
						zbtemp.get(c).getFlatPowerAll(),
						zbtemp.get(c).getPeakPowerAll(),
						zbtemp.get(c).getSummitPowerAll(),
						zbtemp.get(c).getValleyPowerphaseA(),
						zbtemp.get(c).getFlatPowerphaseA(),
						zbtemp.get(c).getPeakPowerphaseA(),
						zbtemp.get(c).getSummitPowerphaseA(),
						zbtemp.get(c).getValleyPowerphaseB(),
						zbtemp.get(c).getFlatPowerphaseB(),
						zbtemp.get(c).getPeakPowerphaseB(),
						zbtemp.get(c).getSummitPowerphaseB(),
						zbtemp.get(c).getValleyPowerphaseC(),
						zbtemp.get(c).getFlatPowerphaseC(),
						zbtemp.get(c).getPeakPowerphaseC(),
						zbtemp.get(c).getSummitPowerphaseC(),
						zbtemp.get(c).getItemID(),
						zbtemp.get(c).getPowerTotalAll(), c, modulePowerSum,
						c, moduleName);
				Logger.logError(Logger.getCallerTag(),
						"itemModuleList--->moduleAnalysisBean.getEnergyRank()="
								+ moduleAnalysisBean.getEnergyRank());
				temp1.add(moduleAnalysisBean);
			}
			// Reset after each group so the next group's total does not include this one.
			modulePowerSum = 0;

			// Rank d + 1 follows the order of the group's list, because no sorting is done here.
			ArrayList<ModuleAnalysisBean> a = new ArrayList<ModuleAnalysisBean>();
			for (int d = 0; d < temp1.size(); d++) {
				ModuleAnalysisBean zb = temp1.get(d);
				a.add(new ModuleAnalysisBean(zb.getSerialNum(), zb.getAddress(),
						zb.getDate(), zb.getHour(), zb.getTimeLength(), zb
								.getValleyPowerAll(), zb.getFlatPowerAll(), zb
								.getPeakPowerAll(), zb.getSummitPowerAll(), zb
								.getValleyPowerphaseA(), zb
								.getFlatPowerphaseA(),
						zb.getPeakPowerphaseA(), zb.getSummitPowerphaseA(), zb
								.getValleyPowerphaseB(), zb
								.getFlatPowerphaseB(),
						zb.getPeakPowerphaseB(), zb.getSummitPowerphaseB(), zb
								.getValleyPowerphaseC(), zb
								.getFlatPowerphaseC(),
						zb.getPeakPowerphaseC(), zb.getSummitPowerphaseC(), zb
								.getItemID(), zb.getPowerTotalAll(), d + 1, zb
								.getAllPowerTotal(), zb.getFirstItemType(), zb
								.getModuleName()));
			}
			temp.add(a);
		}

		// The rebuilt groups are written back into the parser's own list. Clearing first keeps it
		// from holding the old and new beans together.
		if (itemModuleList.size() != 0) {
			itemModuleList.clear();
		}
		// The caller gets the parser's own list back, so later reads from the parser return the
		// rebuilt beans.
		itemModuleList.addAll(temp);
		return itemModuleList;
	}

	/**
	 * Returns null when the parser has no item list, and an empty list when it has no items.
	 */
	final List<ItemAnalysisBean> buildItemList() {
		// Items come from SubentryRankParser's shared list. The grand total is summed before any
		// bean is built, so every rebuilt item carries the same value.
		List<ItemAnalysisBean> itemList = SubentryRankParser.getInstance()
				.getItems();
		if (itemList != null) {
			if (itemList.size() != 0) {
				for (int i = 0; i < itemList.size(); i++) {
					long powerTotalAll = itemList.get(i)
							.getPowerTotalAll();
					// For items with totals 5, 7 and 8 the sum reaches 20. Each of the three
					// rebuilt items then gets 20, with ranks 1, 2 and 3.
					totalPowerSum = (int) (totalPowerSum + powerTotalAll);
					Logger.logError(Logger.getCallerTag(),
							"---排序后打印powerTotalAll-----" + powerTotalAll);
				}
			}

			int itemAllSize = itemList.size();
			int countItemAllSize = 0;
			if (itemAllSize > 0) {
				ItemAnalysisBean testItem0 = itemList.get(0);
				int maxValue = testItem0.getPowerTotalAll();
				countItemAllSize = maxValue + 1 / itemAllSize * maxValue;
			}

			List<ItemAnalysisBean> temp = new ArrayList<ItemAnalysisBean>();
			// Each rebuilt item gets rank i + 1 in list order, plus the shared countItemAllSize
			// and grand total. The last argument is null.
			for (int i = 0; i < itemList.size(); i++) {
				temp.add(new ItemAnalysisBean(itemList.get(i)
						.getItemID(), itemList.get(i).getDate(),
						itemList.get(i).getHour(),
						itemList.get(i).getTimeLength(),
						itemList.get(i).getValleyPowerAll(),
						itemList.get(i).getFlatPowerAll(),
						itemList.get(i).getPeakPowerAll(),
						itemList.get(i).getSummitPowerAll(),
						itemList.get(i).getValleyPowerphaseA(),
						itemList.get(i).getFlatPowerphaseA(),
						itemList.get(i).getPeakPowerphaseA(),
						itemList.get(i).getSummitPowerphaseA(),
						itemList.get(i).getValleyPowerphaseB(),
						itemList.get(i).getFlatPowerphaseB(),
						itemList.get(i).getPeakPowerphaseB(),
						itemList.get(i).getSummitPowerphaseB(),
						itemList.get(i).getValleyPowerphaseC(),
						itemList.get(i).getFlatPowerphaseC(),
						itemList.get(i).getPeakPowerphaseC(),
						itemList.get(i).getSummitPowerphaseC(),
						itemList.get(i).getPowerTotalAll(), i + 1,
						countItemAllSize, totalPowerSum, null));
			}
			// Reset so the next call sums the items from the start again.
			totalPowerSum = 0;
			// As with the modules, the parser's item list is refilled in place with the rebuilt
			// beans.
			if (itemList.size() != 0) {
				itemList.clear();
			}
			// An empty parser list stays empty, because temp is empty too.
			itemList.addAll(temp);
		}
		return itemList;
	}

	final void loadItems() {
		showProgress();
		// Unlike loadModules and reloadModules, no network check is made before the source runs.
		Observable.create(new ModuleListSource(this))
				.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ModuleListObserver(this));
	}

	/**
	 * The completion is posted 1500 ms later on the refresh layout. Nothing is posted if the
	 * layout has not been created yet.
	 */
	final void dismissDelayed() {
		if (refreshLayout != null) {
			// Each call posts another runnable, and earlier posts are not cancelled.
			refreshLayout.postDelayed(new RefreshCompleteRunnable(this), 1500);
		}
	}

	/**
	 * The dialog is null before initView builds it, so calls made before then do nothing.
	 */
	private void showProgress() {
		if (progressDialog != null) {
			progressDialog.show();
		}
	}

	@Override
	public void onTimeChanged(TimePickerViewSmall.TimePickedEntity timePickedEntity) {
		// The picked range replaces the previous one and is used by the reload below and by the
		// detail intent.
		timePick = timePickedEntity;
		String msg = "timePick: timeType = " + timePick.timeType
				+ "\n" + "timeStart = " + timePick.timeStart
				+ "\n" + "timeEnd = " + timePick.timeEnd + "\n";
		Logger.logDebug(Logger.getCallerTag(), msg);
		int length = position;

		// Every range change reloads through loadModules, which shows the progress dialog again.
		loadModules();
	}

	/**
	 * Called from load paths, from stop and from view destruction, so the dialog may already be
	 * hidden when this runs.
	 */
	final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

}
