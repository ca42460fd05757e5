/*
 * Applies the module configuration returned for ModuleConfigActivity. On result 0 the bean becomes
 * the activity's moduleConfig and its electric device type is copied into electricBean.
 * ConfigBuilder then turns both into the list shown by the adapter. A non-zero result or a null
 * list shows a failure dialog, a null bean shows a toast, and loading is dismissed on every path.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.config.ConfigBuilder;
import com.selsatec.installer.entity.ModuleConfigBean;
import com.selsatec.installer.entity.stationconfig.ConfigItemBean;
import com.selsatec.installer.base.rx.BaseObserver;

import java.util.List;

/**
 * 模块配置页面---获取模块配置信息的接口
 */
class ModuleConfigResultCallback extends BaseObserver<ModuleConfigBean> {
    final ModuleConfigActivity activity;
    final Context context;

    ModuleConfigResultCallback(ModuleConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ModuleConfigBean moduleConfigBean) {
        if (activity.isFinishing()) {
            activity.dismissLoading();
            return;
        }
        if (moduleConfigBean == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            activity.dismissLoading();
            return;
        }
        //
        String message;
        String desc;
        if (moduleConfigBean.result == 0) {
            activity.moduleConfig = moduleConfigBean;
            if (activity.moduleConfig != null) {
                // The protocol type given to ConfigBuilder comes from electricBean after this
                // copy, or is 0 when electricBean is null.
                if (activity.electricBean != null) {
                    activity.electricBean.setElectricProtocolType(activity.moduleConfig.getElectricDeviceType());
                }
            }
            List<ConfigItemBean> itemBeanList = ConfigBuilder.moduleConfigItems(context,
                    activity.electricBean == null ? 0 : activity.electricBean.getElectricProtocolType(),
                    activity.moduleConfig);
            // A null item list counts as a failure even though result was 0. The adapter keeps its
            // previous data, because setData is not called.
            if (itemBeanList != null) {
                if (activity.adapter != null) {
                    activity.adapter.setData(itemBeanList);
                }
            } else {
                desc = context.getString(R.string.toast_operation_show_fail);
                message = desc;
                activity.showMessageDialog("", message);
            }
        } else {
            desc = moduleConfigBean.desc;
            message = context.getString(R.string.toast_operation_show_fail) + desc;
            activity.showMessageDialog("", message);
        }
        activity.dismissLoading();
    }
}
