package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.ResourceUtils;
import com.handmark.pulltorefresh.library.R;

/**
 * 处理ATS请求结果，成功后继续执行后续操作
 **/
class AtsResultCallback extends BaseObserver<Integer>{
    final MDATSActivity activity;

    AtsResultCallback(MDATSActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(Integer integer){
        // A finishing activity gets no toast and no follow-up command.
        if(activity.isFinishing()){
            return;
        }
        // 0 means success and starts telecontrol. Any other code is shown with its error message.
        // The progress dialog is hidden either way.
        if(integer != 0){//失败
            activity.showToast(activity.context.getString(R.string.common_operation_failed) + ResourceUtils.getInstance(activity.context)
                    .getErrorMessage(activity.context, integer), "");
        }else{
            activity.startTelecontrol();
        }
        activity.hideProgress();
    }
}
