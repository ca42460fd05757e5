/*
 * Reacts to the result of a module electric request in ModuleConfigActivity. After the finishing
 * and null checks, result 0 shows operation_success, notifies the cabinet handler from
 * StationHandlers and schedules a refresh. Any other result shows operation_failed followed by
 * desc. The electricBean given at construction is used only as the payload of that notification.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.ResultJsonBean;

class ModuleConfigResultObserver extends BaseObserver<ResultJsonBean> {
        
        ModuleConfigActivity activity;
        Context              context;
        ElectricBean         electricBean;
        
        ModuleConfigResultObserver(ModuleConfigActivity activity, Context context, ElectricBean electricBean) {
            this.activity = activity;
            this.context = context;
            this.electricBean = electricBean;
        }
        
        @Override
        public void onResult(ResultJsonBean resultBean) {
            
            if (activity.isFinishing()) {
                activity.dismissLoading();
                return;
            }
            
            if (resultBean == null) {
                activity.showMessageDialog(context.getString(R.string.remote_read_failed), "");
                activity.dismissLoading();
                return;
            }
            
            if (resultBean.result == 0) {
                activity.showMessageDialog("", context.getString(R.string.operation_success));
                
                // getCabinetHandler may return null, and the notification is then skipped.
                ItemEventListener itemEventListener = StationHandlers.getCabinetHandler();
                if (itemEventListener != null) {
                    itemEventListener.onItemEvent(22, 22, electricBean);
                }
                
                // Asks for a refresh with 1000L while the success dialog is shown, and
                // dismissLoading below still runs at once.
                activity.delayRefresh(1000L);
            } else {
                String desc = resultBean.desc;
                String msg = context.getString(R.string.operation_failed) + desc;
                activity.showMessageDialog("", msg);
            }
            
            // Reached after both the success and failure branches; only the two early returns call
            // it separately.
            activity.dismissLoading();
        }
    }
