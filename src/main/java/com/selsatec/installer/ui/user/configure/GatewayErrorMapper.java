/*
 * Turns any error in a gateway request into a ResultJsonBean with result -1112 and the parse-error
 * text as desc. The subscriber then receives a failed result value rather than an error.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 网关配置界面
 * 请求异常时返回数据格式错误的结果
 */
class GatewayErrorMapper implements Function<Throwable, ResultJsonBean> {
    final GatewayCabinetModuleActivity activity;
    final Context context;

    GatewayErrorMapper(GatewayCabinetModuleActivity activity,
                       Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        // The throwable's own message is dropped; only the fixed code and text reach the
        // subscriber.
        ResultJsonBean resultJsonBean = new ResultJsonBean();
        resultJsonBean.result = -1112;
        resultJsonBean.desc = context.getString(R.string.error_in_parsing_data);
        return resultJsonBean;
    }
}
