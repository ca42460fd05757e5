/*
 * On status zero, it takes the meter parsed by ElectricParser as the activity's electricBean,
 * keeping the sub-metering name of the previous bean. It then derives telecontrolCode from the new
 * bean, using 0 when there is none. When the new bean has a module status, it compares that switch
 * state with isStateOn and broadcasts the outcome. loadStationData and dismissProgress run for
 * every status.
 */
package com.selsatec.installer.ui.operation.distribution;

import android.os.Bundle;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.ModuleStatusBean;
import com.selsatec.installer.e.base.ElectricParser;
import com.selsatec.installer.service.event.broadcast.BroadcastSender;

/**
 * Callback for transformer info query results.
 */
class TransformerInfoCallback extends BaseObserver<Integer> {
    TransformerInfoCallback(MDTransformerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer status) {
        if (activity.isFinishing()) return;
        if (status == 0) {
            if (activity.electricBean != null) {
                // The user-given name is carried over because the parsed bean replaces the old
                // one. If the parser holds no bean, electricBean becomes null.
                String savedName = activity.electricBean.getUserSubMeteringName();
                ElectricBean parsed = ElectricParser.getInstance().getElectricBean();
                if (parsed != null) parsed.setUserSubMeteringName(savedName);
                activity.electricBean = parsed;
            } else {
                activity.electricBean = ElectricParser.getInstance().getElectricBean();
            }
            activity.telecontrolCode = activity.electricBean == null ? 0 : activity.electricBean.getTelecontrolCode();
            if (activity.electricBean != null) {
                ModuleStatusBean status_bean = activity.electricBean.getModuleStatusBean();
                if (status_bean != null) {
                    Bundle broadcastData = new Bundle();
                    // isSuccess is 1 when the reported switch state differs from the stored one.
                    // For example, isStateOn true with isSwitchOpening true gives 1, and isStateOn
                    // true with isSwitchOpening false gives -1.
                    if (status_bean.isSwitchOpening() != !activity.isStateOn) {
                        broadcastData.putInt("isSuccess", 1);
                    } else {
                        broadcastData.putInt("isSuccess", -1);
                    }
                    // Stored as the opposite of isSwitchOpening, so the next result is compared
                    // with this reading.
                    activity.isStateOn = !status_bean.isSwitchOpening();
                    BroadcastSender.getInstance().sendBroadcast("ontech.smart.cloud.system.dialog.telecontrol.operation", broadcastData);
                }
            }
        }
        activity.loadStationData();
        activity.dismissProgress();
    }

    final MDTransformerActivity activity;
}
