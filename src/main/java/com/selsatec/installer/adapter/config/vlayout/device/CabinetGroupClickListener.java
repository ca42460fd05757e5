/*
 * Handles a tap on a cabinet group row. It walks the items returned by getItems(0, true) and
 * removes every non-null item whose sid is empty or differs from the tapped cabinet's sid,
 * rebinding the rows after each removal. It then passes the cabinet to the adapter's item-click
 * handling, rebinds again and closes the row's swipe menu.
 */
package com.selsatec.installer.adapter.config.vlayout.device;

import android.text.TextUtils;
import android.view.View;

import com.selsatec.installer.base.adapter.entity.BaseBean;
import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.util.Logger;

import java.util.List;

    class CabinetGroupClickListener implements View.OnClickListener {
        final DeviceAdapter adapter;
        final CabinetBean cabinet;
        final int position;

        CabinetGroupClickListener(DeviceAdapter adapter, CabinetBean cabinet, int position) {
            this.adapter = adapter;
            this.cabinet = cabinet;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // A null or empty list skips straight to handing the tap on.
            List<BaseBean> electrics = adapter.getItems(0, true);
            int listSize = (electrics != null ? electrics.size() : 0);
            if (listSize > 0) {
                for (BaseBean baseBean : electrics) {
                    if (baseBean != null) {
                        String tempElectricSid = baseBean.sid;
                        String parentSid = cabinet.sid;
                        // Example: if the tapped cabinet's sid is "A" and the items have sids "A",
                        // "B" and null, the "B" and null-sid items are removed and the "A" item
                        // stays and is only logged.
                        if (TextUtils.isEmpty(tempElectricSid) ||
                                TextUtils.isEmpty(parentSid) ||
                                !tempElectricSid.equals(parentSid)) {
                            // Passing null to setCabinets also replaces the adapter's cabinet list
                            // with null while every row is rebound.
                            adapter.removeItem(baseBean);
                            adapter.setCabinets(null);
                        }
                        else{
                            Logger.logInfo(Logger.getCallerTag(),"-->group item onclick the same item--");
                        }
                    }
                }
            }

            // The tap goes to the adapter's listener, which loads this cabinet's modules, and the
            // rows are refreshed even when no item was removed.
            adapter.performItemClick(cabinet);
            adapter.setCabinets(null);

            //关闭被点击view的item
            adapter.closeItem(position);
        }
    }
