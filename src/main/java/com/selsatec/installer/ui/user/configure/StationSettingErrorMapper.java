/*
 * Maps any error in a station setting request to a ResultJsonBean with result -1112 and the
 * parse-error text. The subscriber then gets a failed result value instead of an error.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 电站设置页面
 * 请求异常时返回数据格式错误的结果
 */
class StationSettingErrorMapper implements Function<Throwable, ResultJsonBean> {
    final StationSettingActivity activity;
    final Context context;

    StationSettingErrorMapper(StationSettingActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        // The throwable is not read, so every error yields the same code and text; only context
        // supplies the message.
        ResultJsonBean resultJsonBean = new ResultJsonBean();
        resultJsonBean.result = -1112;
        resultJsonBean.desc = context.getString(R.string.error_in_parsing_data);
        return resultJsonBean;
    }
}
