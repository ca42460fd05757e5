/*
 * Turns any error in a cabinet request into a CabinetBean with result -1112 and the parse-error
 * text as desc. The observer then receives an ordinary failed result instead of an error.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.CabinetBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 单元/机柜基本信息设置页面
 * 请求异常时返回数据格式错误的结果
 */
class CabinetErrorMapper implements Function<Throwable, CabinetBean> {
    final CabinetConfigActivity activity;
    final Context context;

    CabinetErrorMapper(CabinetConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public CabinetBean apply(@NonNull Throwable throwable) {
        // The throwable is never read, so every kind of error maps to the same code and message.
        CabinetBean cabinetBean = new CabinetBean();
        cabinetBean.result = -1112;
        cabinetBean.desc = context.getString(R.string.error_in_parsing_data);
        return cabinetBean;
    }
}
