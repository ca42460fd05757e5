/*
 * Lazily built fragment that lists transformers as expandable groups, with their electric meters
 * as children. initViews sets up the progress dialog, the recycler view, the pull-to-refresh
 * header and TransformerAdapter, then calls loadData. loadData runs StationQuerySubscriber on an
 * io thread and delivers the result to TransformerListObserver on the main thread. That observer
 * fills transformerList, calls buildRecyclerData to pair each transformer with its meter group
 * from TransformerParser, and passes recyclerDataList to the adapter. Tapping a meter opens
 * MDTransformerActivity with the selected beans.
 */
package com.selsatec.installer.ui.operation.distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.adapter2.TransformerAdapter;
import com.selsatec.installer.e.base.TransformerParser;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.MainFragmentBean;
import com.selsatec.installer.entity.TransformerBean;
import com.selsatec.installer.ui.fragment.BaseFragment2;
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

import mivania.libdialog.dialog.EProgressDialog;

public class TransformerListFragment extends BaseFragment2 implements OnRecyclerViewListener.OnItemClickListener2,
    OnRecyclerViewListener.OnItemLongClickListener {
    /**
     * Application context, set in initViews and read by the observer for strings and error
     * messages.
     */
    Context context = null;
    /**
     * Tab position from the arguments; it keys the header's stored last-update time.
     */
    private int position = 0;

    private MainFragmentBean mainFragmentBean = null;

    /**
     * Created in initViews; before that it is null, which showProgress and dismissProgress both
     * tolerate.
     */
    private EProgressDialog progressDialog = null;
    /**
     * Replaced by TransformerListObserver with the parsed list after a successful query.
     */
    List<TransformerBean> transformerList = new ArrayList<>();
    private FixedRecyclerView recyclerView = null;
    /**
     * Package-visible so RefreshCompleteTask can end the refresh on it.
     */
    PtrFrameLayout refreshLayout = null;
    TransformerAdapter adapter = null;
    /**
     * Backing list given to the adapter. buildRecyclerData clears and refills it in place, so the
     * adapter and the observer work on the same instance.
     */
    List<RecyclerViewData> recyclerDataList;
    private int groupPosition = 0;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Any exception while inflating or setting up views is only printed, so the fragment keeps
        // whatever setup finished before the failure.
        try {
            setContentView(R.layout.fragment_transformer_list);

            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        dismissProgress();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();

        dismissProgress();
    }

    private void initViews() {
        // Application context, not the activity; this is why the click handler must start
        // activities with FLAG_ACTIVITY_NEW_TASK.
        context = EApplication.getInstance().getApplicationContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            mainFragmentBean = (MainFragmentBean) bundle.getSerializable("MainFragmentBean");
        }

        progressDialog = new EProgressDialog(getActivity(), "", false, false);
        // Shown at once. loadData shows it again, and either the offline path or the observer
        // dismisses it.
        showProgress();

        recyclerView = (FixedRecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_frame_layout);
        // Pull resistance is 2.7, a refresh fires at 1.2 times the header height, and with
        // pull-to-refresh off it fires on release. The header stays visible while refreshing.
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        header.setLastUpdateTimeRelateObject(TransformerListFragment.class);
        // The key includes the position, so each tab keeps its own last-update time.
        header.setLastUpdateTimeKey("ItemDPTransformerFragment" + position);

        // The header is reset before it is attached as both the header view and a UI handler.
        header.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);

        // Pull gestures are handed to PtrRefreshHandler together with this fragment.
        refreshLayout.setPtrHandler(new PtrRefreshHandler(this));

        // An existing list is kept, so a recreated view reuses the same data.
        if (recyclerDataList == null)
            recyclerDataList = new ArrayList<>();
        adapter = new TransformerAdapter(context, recyclerDataList);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        recyclerView.setAdapter(adapter);

        loadData();
    }

    /**
     * Shows progress, then either stops early when offline or starts the station query. The query
     * subscribes on an io thread and is observed on the main thread, where the list and adapter
     * are updated. The hosting activity must be a DistributionPlantActivity.
     */
    final void loadData() {
        showProgress();
        // When offline, refresh completion is scheduled and progress is closed without sending any
        // request.
        if (((DistributionPlantActivity) getActivity()).checkNetworkUnavailable()) {
            finishRefreshDelayed();
            dismissProgress();
            return;
        }
        Observable.create(new StationQuerySubscriber(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TransformerListObserver(this));
    }

    /**
     * Wraps each transformer at index i together with electric group i as RecyclerViewData. An
     * empty or null transformerList returns early and leaves recyclerDataList untouched.
     */
    final void buildRecyclerData() {
        if (transformerList == null || transformerList.size() <= 0)
            return;
        if (recyclerDataList.size() > 0)
            recyclerDataList.clear();
        final List<ArrayList<ElectricBean>> electricGroups = TransformerParser.getInstance().getElectricGroups();

        // One empty list is shared by all groups without electric data
        List<ElectricBean> emptyValues = new ArrayList<>();
        for (int i = 0; i < transformerList.size(); i++) {
            // Every transformer gets the empty list when there are no groups or when there are
            // more transformers than groups. For example, 3 transformers and 2 groups give all
            // three an empty list, not only the third.
            List<ElectricBean> values = electricGroups == null || electricGroups.size() == 0
                    || transformerList.size() > electricGroups.size() || i >= electricGroups.size() ?
                    emptyValues : electricGroups.get(i);
            RecyclerViewData recyclerViewData = new RecyclerViewData(transformerList.get(i), values);
            this.recyclerDataList.add(recyclerViewData);
        }

    }


    /**
     * The refresh ends 1500 ms later through RefreshCompleteTask; nothing is posted if
     * refreshLayout is not set yet.
     */
    final void finishRefreshDelayed() {
        if (refreshLayout != null)
            refreshLayout.postDelayed(new RefreshCompleteTask(this), 1500);
    }

    private void showProgress() {
        if (progressDialog != null)
            progressDialog.show();
    }

    final void dismissProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onGroupItemViewClick(int id, int groupPosition, View view, boolean isExpand) {

    }

    /**
     * Opens MDTransformerActivity for the tapped meter, passing both indices plus the meter and
     * transformer beans.
     */
    @Override
    public void onChildItemViewClick(int id, int groupPosition, int childPosition, View view) {
        // groupPosition and childPosition index recyclerDataList and must be in range.
        ElectricBean electricBean = (ElectricBean) recyclerDataList.get(groupPosition).getChild(childPosition);
        TransformerBean transformerBean = (TransformerBean) recyclerDataList.get(groupPosition).getGroupData();
        // A null child shows a read-failure toast and opens nothing.
        if (electricBean == null) {
            ((DistributionPlantActivity) getActivity()).showToast(context.getString(R.string.read_data_fail), "");
            return;
        }
        electricBean.getElectricProtocolType();
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context,
        // not from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, MDTransformerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("groupPosition", groupPosition);
        bundle.putInt("childPosition", childPosition);
        // The transformer's name is written into the meter as its cabinet name before the meter is
        // serialized; without a transformer the name is empty.
        electricBean.setCabinetName(transformerBean == null ? "" : transformerBean.getName());
        bundle.putSerializable("ElectricBean", electricBean);
        bundle.putSerializable("TransformerBean", transformerBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onGroupItemLongClick(int id, int groupPosition, View view) {

    }

    @Override
    public void onChildItemLongClick(int id, int groupPosition, int childPosition, View view) {

    }
}
