/*
 * Refreshes the station screen's gateway list once a load signals code 0. It reads every gateway
 * from the local gateway database, gives them to the gateway adapter and then updates the header
 * adapter. Any other code leaves the lists unchanged, and the loading indicator is hidden in every
 * case.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.GatewayDbHelper;
import com.selsatec.installer.entity.GatewayBean;

import java.util.List;

class StationGatewayListObserver extends BaseObserver<Integer> {
    final StationConfigureActivity activity;
    final Context context;

    StationGatewayListObserver(StationConfigureActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onSuccess(Integer code) {
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }
        if (code == 0) {
            List<GatewayBean> myList = GatewayDbHelper.getInstance(context).loadAll();
            if (activity.gatewayAdapter != null) {
                activity.gatewayAdapter.setData(myList);
            }
            if (activity.headerAdapter != null) {
                activity.headerAdapter.notifyDataSetChanged();
            }
        }
        activity.hideLoading();
    }
}
