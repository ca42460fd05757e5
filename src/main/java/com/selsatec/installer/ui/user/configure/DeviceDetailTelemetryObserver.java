/*
 * Shows the reply to the device telemetry query on DeviceDetailActivity. A finishing screen or a
 * null reply stops early. Result 0 fills four adapters from the nested bean: the report time, the
 * telecomm rows, a one-entry row list and the telemetry rows. Any other result shows the
 * configure_failed text followed by the reply's desc. hideLoading runs on every path.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.DataRowBean;
import com.selsatec.installer.entity.MainFragmentBean;
import com.selsatec.installer.entity.stationconfig.TelecommTelemetryBean;
import com.selsatec.installer.util.Logger;

import java.util.ArrayList;
import java.util.List;

class DeviceDetailTelemetryObserver extends BaseObserver<TelecommTelemetryBean> {
    final DeviceDetailActivity activity;
    final Context context;

    DeviceDetailTelemetryObserver(DeviceDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResponse(TelecommTelemetryBean telecommTelemetryBean) {
        // Once the screen is finishing, only the loading indicator is hidden and no adapter is
        // touched.
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }
        if (telecommTelemetryBean == null) {
            activity.showMessage(context.getString(R.string.data_exception), "");
            activity.hideLoading();
            return;
        }
        int result = telecommTelemetryBean.result;
        Logger.logInfo(Logger.getCallerTag(), "---response result = " + result);
        if (result == 0) {
            //上报时间
            List<MainFragmentBean> uploadTimes = new ArrayList<>();
            // The payload sits in a nested bean. When that bean is null, the time text ends in an
            // empty string and every adapter gets null, so no step throws.
            TelecommTelemetryBean bean = telecommTelemetryBean.getmTelecommTelemetryBean();
            String timeValue = bean == null ? "" : bean.getTime();
            String timeText = "上报时间 : " + timeValue;
            // The time line is wrapped in a single-entry list because updateBeans takes a list of
            // MainFragmentBean.
            uploadTimes.add(new MainFragmentBean(11, timeText));
            activity.reportTimeAdapter.updateBeans(uploadTimes);

            //设备遥信信息
            List<DataRowBean> telecomms = bean == null ? null : bean.getmListTelecomm();
            activity.gridAdapter.setRows(telecomms);

            //计算有多少行
            int size = bean == null||bean.getmListTelecomm()==null ? 0 : bean.getmListTelecomm().size();

            // size counts only the telecomm rows. Seven rows still give dataRowAdapter one blank
            // DataRowBean, and zero rows give it null.
            if (size < 1) {
                activity.dataRowAdapter.setRows(null);
            }else {
                List<DataRowBean> rowBeans = new ArrayList<>();
                rowBeans.add(new DataRowBean("",""));
                activity.dataRowAdapter.setRows(rowBeans);
            }

            //设备遥测信息
            activity.measureAdapter.setRows(bean != null ? bean.getmListTelemetry() : null);

            // Loading is hidden only after all four adapters are updated.
            activity.hideLoading();
        } else {
            String desc = telecommTelemetryBean.desc;
            String messageDialog = context.getString(R.string.configure_failed);
            // The failure text is configure_failed followed directly by desc, with no separator.
            // If desc is null, string concatenation appends the word "null".
            String errorMessage = messageDialog + desc;
            activity.showMessage("", errorMessage);
            activity.hideLoading();
        }
    }
}
