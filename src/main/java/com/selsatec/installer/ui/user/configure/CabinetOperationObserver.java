/*
 * Handles the integer result of a cabinet add or edit on the cabinet configuration screen. A
 * result of 0 or -6 counts as success: it shows a success dialog, replaces the cabinet in the
 * activity's data, notifies the heat handler from StationHandlers when one is registered, hides
 * loading and schedules a refresh after 1500 ms. Any other result shows a failure dialog and hides
 * loading. When the activity is finishing, only loading is hidden.
 */
package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.R;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.push.StationHandlers;

class CabinetOperationObserver extends BaseObserver<Integer> {
    final CabinetConfigActivity activity;
    final com.selsatec.installer.entity.CabinetBean bean;

    CabinetOperationObserver(CabinetConfigActivity activity, com.selsatec.installer.entity.CabinetBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onResult(Integer result_) {
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }
        if (result_ == -6 || result_ == 0) {
            String message = activity.context.getString(R.string.Request_Succeed);
            activity.showDialog("", message);
            //本地刷新
            activity.replaceCabinet(bean);
            //推动刷新
            ItemEventListener handler = StationHandlers.getHeatHandler();
            // For operationType 1 this is 106; case 0 passes 108 directly, and other operation
            // types notify no one.
            int what = activity.operationType == 0 ? 108 : 106;
            switch (activity.operationType) {
                case 0: { //添加电箱类型
                    if (handler != null) {
                        handler.onItemEvent(108, 108, bean);
                    }
                    break;
                }
                case 1: { //编辑电箱类型
                    // A null bean counts as type 0, which passes the check below whatever
                    // pagerType is.
                    int cabinetType = bean == null ? 0 : bean.getCabinetType();
                    //页面类型或电箱类型为0，或两者相同时才刷新
                    boolean sameType = activity.pagerType == 0
                            || cabinetType == 0
                            || activity.pagerType == cabinetType;
                    if (sameType && handler != null) {
                        handler.onItemEvent(what, what, bean);
                    }
                    break;
                }
            }
            activity.hideLoading();

            // The refresh is scheduled only on success; the failure branch leaves the list as it
            // is.
            activity.refreshAfterDelay(1500L);
        } else {
            String result = "操作失败!请重试!";
            activity.showDialog("", result);
            activity.hideLoading();
        }
    }
}
