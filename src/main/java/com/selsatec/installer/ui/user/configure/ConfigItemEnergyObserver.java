package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.ItemEnergyResourceBeanJson;
import com.selsatec.installer.entity.stationconfig.ConfigItemBean;

/**
 * After a successful energy resource check, position picks the next step. A non-negative position
 * opens the subentry popup for that row; a negative one, the plain load of the screen, goes on to
 * load the module configuration of activity.electricBean.
 */
class ConfigItemEnergyObserver extends BaseObserver<ItemEnergyResourceBeanJson> {
    final ModuleConfigActivity activity;
    final Context context;
    final int position;
    final TextView textView;
    final ConfigItemBean configBean;

    ConfigItemEnergyObserver(ModuleConfigActivity activity, Context context, int position, TextView textView, ConfigItemBean configBean) {
        this.activity = activity;
        this.context = context;
        this.position = position;
        this.textView = textView;
        this.configBean = configBean;
    }

    @Override
    public void onSuccess(ItemEnergyResourceBeanJson resourceBeanJson) {
        if (activity.isFinishing()) {
            activity.dismissLoading();
            return;
        } else if (resourceBeanJson == null) {
            activity.showMessageDialog(context.getString(R.string.error_network_request), "");
            activity.dismissLoading();
            return;
        }
        // Loading is dismissed only on failure or early exit. On success it stays up for the
        // follow-up action.
        if (resourceBeanJson.result != 0) {
            activity.dismissLoading();
            String s = context.getString(R.string.common_error_result) + resourceBeanJson.desc;
            activity.showMessageDialog("", s);
        } else {
            if (position >= 0) {
                activity.showSubentryPopup(4, textView, configBean);
            } else {
                activity.syncElectricBean(activity.electricBean);
            }
        }
    }
}
