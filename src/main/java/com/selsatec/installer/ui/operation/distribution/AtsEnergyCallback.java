/*
 * Handles an energy-statistics request result for the ATS screen on the main thread, updating the
 * activity's electricBean and operationState, then requesting distribution data and hiding the
 * progress indicator.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.e.base.ElectricParser;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.ResourceUtils;
import com.handmark.pulltorefresh.library.R;

/**
 * 根据能量统计值更新运行状态
 **/
class AtsEnergyCallback extends BaseObserver<Integer>{
    final MDATSActivity activity;

    AtsEnergyCallback(MDATSActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(Integer folder){
        // When the activity is finishing nothing runs, so neither requestDistribution nor
        // hideProgress is called.
        if(activity.isFinishing()){
            return;
        }
        // Code 0 means success; statistics 1, 2 and 3 map directly to operationState, while a null
        // bean or any other value leaves the previous state as it was.
        if(folder == 0){//成功
            activity.electricBean = ElectricParser.getInstance().getElectricBean();
            if(activity.electricBean != null && activity.electricBean.getEnergyStatistics() == 1){
                activity.operationState = 1;
            }else if(activity.electricBean != null && activity.electricBean.getEnergyStatistics() == 2){
                activity.operationState = 2;
            }else if(activity.electricBean != null && activity.electricBean.getEnergyStatistics() == 3){
                activity.operationState = 3;
            }
        }else{
            activity.showToast(activity.context.getString(R.string.common_operation_failed) + ResourceUtils.getInstance(activity.context)
                    .getErrorMessage(activity.context, folder), "");
        }

        activity.requestDistribution();
        activity.hideProgress();
    }
}
