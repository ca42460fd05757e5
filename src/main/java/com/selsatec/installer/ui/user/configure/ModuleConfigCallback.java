/*
 * Handles the integer result code of a meter configuration command sent from ModuleConfigActivity.
 * On code 0 it shows a success dialog. If a cabinet handler is registered, it copies the submitted
 * name into the activity's meter, saves that name through ElectricDbHelper by serial number and
 * address, and sends event 37. It then schedules a refresh after 1000 ms. Any other code is turned
 * into text by ResourceUtils and shown in a dialog. Loading is dismissed on every path.
 */
package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.ElectricDbHelper;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.ModuleConfigBean;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.util.ResourceUtils;

/**
 * 命令请求回调
 */
class ModuleConfigCallback extends BaseObserver<Integer> {

    final ModuleConfigActivity activity;
    final ModuleConfigBean bean;

    ModuleConfigCallback(ModuleConfigActivity activity, ModuleConfigBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onResponse(Integer errorCode) {
        if (activity.isFinishing()) {
            activity.dismissLoading();
            return;
        }

        // Any nonzero code, including the -1100 produced by ModuleConfigErrorCodeMapper, goes to
        // the failure branch.
        if (errorCode == 0) {

            activity.showMessageDialog("", activity.context.getString(R.string.alert_set_electric_result_success));

            ItemEventListener itemEventListener = StationHandlers.getCabinetHandler();
            if (itemEventListener != null) {
                // The name is copied and saved only when a cabinet handler is registered and the
                // activity has a meter.
                if (activity.electricBean != null) {
                    ElectricBean electricBean = activity.electricBean;
                    // A null submitted bean keeps the meter's current name, so the database write
                    // below stores the unchanged name.
                    electricBean.setUserSubMeteringName(bean == null ? activity.electricBean.getUserSubMeteringName() : bean.getName());
                    String serialNum = activity.electricBean.getElectricSerialNum();
                    int electricAddress = activity.electricBean.getElectricAddress();
                    String name = activity.electricBean.getUserSubMeteringName();
                    ElectricDbHelper.getInstance(activity.context).updateUserSubMeteringName(name, serialNum, electricAddress);
                }
                // Sent whenever a handler is registered, even if the activity has no meter, in
                // which case the payload is null.
                itemEventListener.onItemEvent(37, 37, activity.electricBean);
            }
            // The refresh is scheduled 1000 ms later, not run at once, and is scheduled whether or
            // not a handler was found.
            activity.delayRefresh(1000L);

        } else {
            // The code is turned into text by ResourceUtils and appended directly after the
            // failure prefix.
            String errorMessage = ResourceUtils.getInstance(activity.context).getErrorMessage(activity.context, errorCode);
            String message = activity.context.getString(R.string.alert_set_electric_result_failed) + errorMessage;

            activity.showMessageDialog("", message);
        }
        activity.dismissLoading();
    }
}
