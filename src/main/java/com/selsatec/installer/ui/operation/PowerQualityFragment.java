/*
 * Fragment page showing power-quality data in a pull-to-refresh list whose header holds an ability
 * map, a hidden title and a query button. Lazy view creation reads the transformer from the
 * arguments, builds the list and calls loadData. loadData runs PowerQualitySubscriber on the io
 * scheduler and hands results to PowerQualityResultCallback on the main thread. Both lifecycle
 * stops close the shared progress dialog, and finishRefreshDelayed ends the refresh animation one
 * second later.
 */
package com.selsatec.installer.ui.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.adapter.StationAdapter;
import com.selsatec.installer.entity.TransformerBean;
import com.selsatec.installer.ui.fragment.BaseFragment2;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.NetworkUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.widget.AbilityBean;
import mivania.libdialog.widget.AbilityMapView;

/**
 * 功能：功率质量
 */
public class PowerQualityFragment extends BaseFragment2 implements View.OnClickListener , PullToRefreshBase.OnRefreshListener2<ListView>{

	/**
	 * Application context set in initView and used for inflation, strings and starting activities.
	 */
	Context context = null;
	/**
	 * Stays null until initView creates it, which is why showProgress and dismissProgress check it
	 * first.
	 */
	private EProgressDialog progressDialog = null;
	PullToRefreshListView listView = null;
	AbilityMapView mapView = null;
	TextView headerTitle = null;
	private int page = 1;
	TransformerBean transformer = null;
	/**
	 * The same runnable object is posted every time finishRefreshDelayed runs.
	 */
	private Runnable refreshTask = new PowerQualityRefreshRunnable(this);
	/**
	 * Static, so the strings are read once at class initialization and keep the locale in effect
	 * at that moment.
	 */
	private static String[] titles={EApplication.getInstance().getString(R.string.feature),EApplication.getInstance().getString(R.string.tendency),EApplication.getInstance().getString(R.string.trend),EApplication.getInstance().getString(R.string.statistics),EApplication.getInstance().getString(R.string.zero_sequence_current)};
	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		// A failure while inflating or wiring the views is printed and swallowed, which can leave
		// the page partly built.
		try{
			setContentView(R.layout.fragment_power_quality);
			initView();
		}catch(Exception e){e.printStackTrace();}
	}
	@Override
	protected void onDestroyViewLazy() {
		super.onDestroyViewLazy();
		dismissProgress();
	}
	@Override
	protected void onFragmentStopLazy() {
		super.onFragmentStopLazy();
		// Closing the dialog on stop as well as on view destruction keeps it from staying up over
		// another screen.
		dismissProgress();
	}
	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.query_record) {
			// The transformer comes only from the fragment arguments, so a missing argument leads
			// to the toast instead of navigation.
			if(transformer == null) {
				((PowerQualityActivity)getActivity()).showToast(context.getString(R.string.tip_not_found_avaliable_transformer), "");
			} else {
				Intent i = new Intent();
				// Starting an activity from the application context requires
				// FLAG_ACTIVITY_NEW_TASK.
				i.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
				i.putExtra("ActivityFlag", "PowerQualityActivity");
				// Extras carry the calling screen's name under ActivityFlag and the transformer's
				// electric bean under ModuleAnalysisBean.
				i.putExtra("ModuleAnalysisBean", transformer.getElectricBean());
				context.startActivity( i );
			}
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadData();
		if(refreshView != null) {
			// The label records when the pull started, not when data arrived.
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel( DateUtils.nowDateTime() );
		}
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up loads nothing and only ends the refresh animation after one second.
		finishRefreshDelayed();
	}

	final void dismissProgress() {
		if(progressDialog != null)	progressDialog.dismiss();
	}

	private void initView() {
		context = EApplication.getInstance().getApplicationContext();
		Bundle bundle = this.getArguments();
		if(bundle != null) {
			transformer = (TransformerBean) bundle.getSerializable("TransformerBean");
		}
		// The dialog is built on the hosting activity, while the other views use the application
		// context.
		progressDialog = new EProgressDialog(getActivity() , "" , false , false);
		showProgress();

		listView = (PullToRefreshListView)findViewById(R.id.ability_list);
		this.listView.isPullUpRefreshing( false );
		// The list items use the layout animation built by NetworkUtils, started once here.
		listView.getRefreshableView().setLayoutAnimation( NetworkUtils.getInstance( context ).createLayoutAnimation( context ) );
		listView.getRefreshableView().startLayoutAnimation();
		listView.setOnRefreshListener( this );
		View background = View.inflate(context, R.layout.list_item_ability_power_quality, null);
		TextView queryButton = (TextView)background.findViewById(R.id.query_record);
		headerTitle = (TextView)background.findViewById( R.id.power_quality_text );
		headerTitle.setVisibility( View.GONE );
		mapView = (AbilityMapView)background.findViewById(R.id.map);
		// The map starts with all five values at zero.
		mapView.setData( new AbilityBean(0,0,0,0,0) );
		queryButton.setOnClickListener(this);

		// As a ListView header, the view sits above the adapter rows and scrolls with them. It is
		// added as selectable with the data object 1.
		this.listView.getRefreshableView().addHeaderView( background ,Integer.valueOf(1), true);

		StationAdapter dapter = new StationAdapter(context, R.layout.item_power_quality_station, NetworkUtils.getListItems());
		listView.getRefreshableView().setAdapter(dapter);
		//这里启动异步线程准备数据
		this.loadData();
	}

	/**
	 * Posts refreshTask on the list view to run on the main thread after 1000 ms. Nothing is
	 * posted before initView has set the list. Each call queues another run rather than replacing
	 * a pending one.
	 */
	final void finishRefreshDelayed() {
		if(this.listView != null) {
			this.listView.getRefreshableView().postDelayed( refreshTask , 1000);
		}
	}

	/*********************************************** 以下是数据接口的加载方法 ********************************************************/

	private void showProgress() {
		if(this.progressDialog != null) this.progressDialog.show();
	}

	/**
	 * 更新主界面数据列表
	 */
	private void loadData(){
		// The dialog is shown first so the no-network branch can close it again. That branch also
		// schedules the refresh stop and makes no request.
		showProgress();
		if(((PowerQualityActivity)getActivity()).checkNetworkUnavailable()) {
			this.finishRefreshDelayed();
			dismissProgress();
			return;
		}
		// Subscription and disposal run on the io scheduler, and delivery happens on the main
		// thread. With no onErrorReturn in this chain, an error reaches the callback's onError.
		Observable.create(new PowerQualitySubscriber(this)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PowerQualityResultCallback(this));
	}
}
