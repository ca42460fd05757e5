/*
 * Observer that runs after a gateway step finishes. When the Integer is 0 and the activity is not
 * finishing, it reloads all gateways from GatewayDbHelper into gatewayAdapter and then starts
 * loadCabinets. Loading is dismissed on every path.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.GatewayDbHelper;
import com.selsatec.installer.entity.GatewayBean;

import java.util.List;

class GatewayFinishCallback extends BaseObserver<Integer> {
        final GatewayCabinetModuleActivity activity;
        final Context context;

        GatewayFinishCallback(GatewayCabinetModuleActivity activity, Context context) {
            this.activity = activity;
            this.context = context;
        }

        @Override
        public void onResult(Integer result) {
            if (activity.isFinishing()) {
                activity.dismissLoading();
                return;
            }
            // Any non-zero value skips both the database reload and loadCabinets.
            if (result == 0) {
                GatewayDbHelper gatewayDb = GatewayDbHelper.getInstance(context);
                List<GatewayBean> mBeanList = gatewayDb.loadAll();
                // A null adapter skips only the list update; loadCabinets still runs afterwards.
                if (activity.gatewayAdapter != null) {
                    activity.gatewayAdapter.setGateways(mBeanList);
                }
                activity.loadCabinets();
            }
            activity.dismissLoading();
        }
    }
