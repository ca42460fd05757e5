/*
 * Fragment page listing predictive diagnoses of one category in a pull-to-refresh list. initView
 * derives the category index from the page title, then shows cached diagnoses from
 * PredictiveDiagnosisParser or, if there are none, calls loadData. loadData runs CountFetcher on
 * the io scheduler and maps errors to -1100. DiagnosisCountObserver then re-reads the parser and
 * calls showList, which sorts off the main thread for DiagnosisListObserver to display. position
 * and timeSelection are read by these helpers, so they must be set before any load starts.
 */
package com.selsatec.installer.ui.operation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.adapter.PredictiveDiagnosisAdapter;
import com.selsatec.installer.entity.PredictiveDiagnosisBean;
import com.selsatec.installer.ui.fragment.BaseFragment2;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.e.base.PredictiveDiagnosisParser;
import com.selsatec.installer.widget.TimePickerViewSmall;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;

/**
 * 功能：预估诊断
 */
public class PredictiveDiagnosisFragment extends BaseFragment2 implements  PullToRefreshBase.OnRefreshListener2<ListView>{

	PullToRefreshListView listView = null;
	Context context = null;
	private EProgressDialog progressDialog = null;
	/**
	 * Read by CountFetcher and filled in initView before any request is made.
	 */
	TimePickerViewSmall.TimePickedEntity timeSelection = new TimePickerViewSmall.TimePickedEntity();
	/**
	 * Category index from 0 to 4, used for the parser lookup and as the sort field in
	 * UnbalanceComparator. Any other value makes the comparator treat all items as equal.
	 */
	int position = 0;
	private String title = null;
	/**
	 * Filled by DiagnosisListObserver. It starts without data.
	 */
	PredictiveDiagnosisAdapter adapter = null;
	private Runnable refreshTask = new RefreshCompleteTask(this);

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		try{
			setContentView(R.layout.fragment_predictive_diagnosis);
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
		dismissProgress();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadData();
		if(refreshView != null) {
			// The label records when the pull started.
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel( DateUtils.nowDateTime() );
		}
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up fetches nothing and only ends the animation after one second.
		finishRefreshDelayed();
	}

	final void dismissProgress() {
		if(progressDialog != null)	progressDialog.dismiss();
	}

	private void initView() {
		context = EApplication.getInstance().getApplicationContext();
		Bundle bundle = this.getArguments();
		if(bundle != null) {
			// The argument value is only a default, and a matching title below overrides it.
			position = bundle.getInt("position");
			title = bundle.getString("title");
		}
		progressDialog = new EProgressDialog( getActivity() , "" , false , false );
		showProgress();
		listView = (PullToRefreshListView) findViewById( R.id.predictive_diagnosis_list );
		this.listView.isPullUpRefreshing( false );
		listView.setOnRefreshListener( this );
		// Time window of type 1, running from 30 days before now to the end that expandToPeriodEnd
		// gives for now.
		timeSelection.timeType = 1;
		timeSelection.timeStart = NetworkUtils.daysBefore(DateUtils.nowDateTime(), 30);
		timeSelection.timeEnd = TimePickerViewSmall.expandToPeriodEnd(DateUtils.nowDateTime());
		adapter = new PredictiveDiagnosisAdapter(context, R.layout.list_item_predict_diagnosis, null);
		listView.setAdapter(adapter);
		// These checks do not stop at the first match, so the last matching one wins. For example,
		// a title containing both the leak and temperature strings ends with position 3.
		if (!TextUtils.isEmpty(title)&&title.contains(context.getString(R.string.not_balance))){
			position = 0;
		}
		if (!TextUtils.isEmpty(title)&&title.contains(context.getString(R.string.leak))){
			position = 1;
		}
		if (!TextUtils.isEmpty(title)&&title.contains(context.getString(R.string.olHighLoad))){
			position = 2;
		}
		if (!TextUtils.isEmpty(title)&&title.contains(context.getString(R.string.temperature_diagnosis))){
			position = 3;
		}
		// This check uses a literal string, not a resource, so it matches only titles containing
		// that exact text.
		if (!TextUtils.isEmpty(title)&&title.contains("开关分合闸")){
			position = 4;
		}
		// Cached diagnoses are shown without a network request, and a pull-down fetches fresh
		// ones.
		List<PredictiveDiagnosisBean> items = PredictiveDiagnosisParser.getInstance().getDiagnoses(position);
		if(items != null && items.size() > 0) {
			// The dialog stays up until DiagnosisListObserver dismisses it after sorting.
			showProgress();
			showList(items);
		} else {
			this.loadData();
		}
	}

	/**
	 * Posts refreshTask to run on the main thread after 1000 ms, only once the list exists.
	 * Repeated calls queue repeated runs.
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
		// The dialog is shown first so the no-network branch can close it. That branch makes no
		// request.
		showProgress();
		if(((PredictiveDiagnosisActivity)getActivity()).checkNetworkUnavailable()) {
			this.finishRefreshDelayed();
			dismissProgress();
			return;
		}
		// Although onErrorReturn comes before subscribeOn, it still covers the source. A thrown
		// exception therefore arrives at DiagnosisCountObserver as -1100 rather than as onError.
		Observable.create(new CountFetcher(this)).onErrorReturn(new ErrorCodeMapper(this)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DiagnosisCountObserver(this));
	}

	/**
	 * Sorts the given list object in place on an io thread, then displays it on the main thread.
	 */
	final void showList(List < PredictiveDiagnosisBean > items) {
		// 排序
		Observable.create(new SortDiagnosisSource(this, items)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DiagnosisListObserver(this));
	}
}
