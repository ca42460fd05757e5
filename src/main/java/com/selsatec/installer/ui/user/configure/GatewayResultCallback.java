/*
 * Reports the outcome of a gateway configuration update on GatewayCabinetModuleActivity. A result
 * of 0 shows the success text, and any other result shows the failure text followed by the
 * server's desc. A null bean gets a parse-error toast, and every path ends by dismissing loading.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.base.rx.BaseObserver;

/**
 * 网关配置界面
 * 配置更新结果回调接口
 */
class GatewayResultCallback extends BaseObserver<ResultJsonBean> {
    final GatewayCabinetModuleActivity activity;
    final Context context;

    GatewayResultCallback(GatewayCabinetModuleActivity activity,
                          Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ResultJsonBean t) {
        // For a finishing activity, only the loading indicator is closed.
        if (activity.isFinishing()) {
            activity.dismissLoading();
            return;
        }
        if (t == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            activity.dismissLoading();
            return;
        }
        //
        if (t.result == 0) {
            int resInfoId = R.string.toast_operation_show_success;
            String title = "";
            String message = context.getString(resInfoId);
            String text = message;
            activity.showMessage(title, text);
        } else {
            int resInfoId = R.string.fail_description;
            String title = "";
            // For example, a bean with result -1112 and the parse-error text as desc shows the
            // failure prefix followed by that text.
            String message = context.getString(resInfoId) + t.desc;
            activity.showMessage(title, message);
        }
        activity.dismissLoading();
    }
}
