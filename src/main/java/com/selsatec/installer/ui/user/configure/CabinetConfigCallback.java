/*
 * Handles the server's reply to one cabinet setting change made in CabinetConfigActivity. The
 * observer is built with the request code, the new value, the list row index and the row bean. On
 * success it writes the value into the activity's cabinet, refreshes the list, fires an event to
 * the handler registered in StationHandlers and shows a success toast. On a null reply or a
 * nonzero result it only shows a toast. Every path that gets past the finishing check ends by
 * hiding the activity's loading indicator.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.entity.stationconfig.ConfigItemBean;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.util.NetworkUtils;

class CabinetConfigCallback extends BaseObserver<ResultJsonBean> {

    final CabinetConfigActivity activity;
    final Context context;
    /**
     * Selects which cabinet field onResponse updates. A code outside 1100 to 1105 updates nothing,
     * but the handler event and the success toast still follow.
     */
    final int requestCode;
    final String value;
    /**
     * List row position passed to updateItemValue by the text-valued codes 1100, 1101, 1102 and
     * 1105.
     */
    final int index;
    /**
     * Row bean that only code 1103 writes into; the other codes leave it alone.
     */
    final ConfigItemBean configItem;

    CabinetConfigCallback(CabinetConfigActivity activity, Context context, int requestCode,
                          String value, int index, ConfigItemBean configItemBeam) {
        this.activity = activity;
        this.context = context;
        this.requestCode = requestCode;
        this.value = value;
        this.index = index;
        this.configItem = configItemBeam;
    }

    @Override
    public void onResponse(ResultJsonBean bean) {
        // Returns before touching any view once the activity is finishing; this path leaves the
        // loading indicator as it is.
        if (activity.checkFinishing()) {
            return;
        }
        // A null bean is reported with the timeout text rather than a server message.
        if (bean == null) {
            activity.showToast(context.getString(R.string.request_timeout), "");
            activity.hideLoading();
            return;
        }

        // Any nonzero result is a failure, and the server's desc is shown after a single space.
        if (bean.result != 0) {
            activity.showToast(context.getString(R.string.alert_set_gateway_result_failed) + " " + bean.desc, "");
        } else {
            int curType = 0;
            switch (requestCode) {
                case 1100:
                    if (activity.cabinet != null) {
                        activity.cabinet.setCabinetName(value);
                    }
                    activity.updateItemValue(value, index);
                    break;
                case 1101:
                    if (activity.cabinet != null) {
                        activity.cabinet.setManufacturer(value);
                    }
                    activity.updateItemValue(value, index);
                    break;
                case 1102:
                    if (activity.cabinet != null) {
                        activity.cabinet.setCabinetModelNumber(value);
                    }
                    activity.updateItemValue(value, index);
                    break;
                case 1103:
                    // Default cabinet type when the value is not numeric: "3" becomes 3, but "abc"
                    // stays 0, and that 0 is what the row and the cabinet receive.
                    curType = 0;

                    // parseInt only runs after NetworkUtils reports the value as numeric.
                    if (NetworkUtils.getInstance(context).isNumeric(value)) {
                        curType = Integer.parseInt(value);
                    }

                    // The row shows the parsed number, not the raw input. The whole adapter is
                    // redrawn instead of calling updateItemValue for one row.
                    if (configItem != null) {
                        configItem.setNameRight(String.valueOf(curType));
                    }
                    if (activity.cabinet != null) {
                        activity.cabinet.setCabinetType(curType);
                    }
                    if (activity.mAdapter != null) {
                        activity.mAdapter.notifyDataSetChanged();
                    }
                    break;
                case 1104:
                    // Code 1104 reloads the cabinet through the activity, passing its current
                    // description in a one-element array.
                    String[] names = {""};
                    names[0] = activity.cabinet.getCabinetDesc();
                    activity.fetchCabinetInfo(activity.cabinet, names);
                    break;
                case 1105:
                    if (activity.cabinet != null) {
                        activity.cabinet.setAttributionSign(value);
                    }
                    activity.updateItemValue(value, index);
                    break;
            }

            // Runs for every successful result whatever the request code, sending event 108 with
            // the activity's cabinet (null if none is loaded).
            ItemEventListener sListner = StationHandlers.getHeatHandler();
            if (sListner != null) {
                sListner.onItemEvent(108, 108, activity.cabinet);
            }

            activity.showToast(context.getString(R.string.alert_set_electric_result_success), "");
        }
        // Reached by both the failure and the success branch, so the indicator is hidden after the
        // toast.
        activity.hideLoading();
    }
}
