/*
 * Handles taps on the list in GatewayCabinetModuleActivity. A tapped CabinetBean with a non-empty
 * cabinet number loads that cabinet's information. Any other bean type, or an empty or null
 * number, shows the item-click error toast. Null beans are ignored, and long clicks do nothing.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.base.adapter.entity.BaseBean;
import com.selsatec.installer.base.vlayout.delegate.BaseDelegateAdapter;
import com.selsatec.installer.entity.CabinetBean;

class GatewayCabinetCallback implements BaseDelegateAdapter.OnItemClickListener {

    final GatewayCabinetModuleActivity activity;
    final Context context;

    GatewayCabinetCallback(GatewayCabinetModuleActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onItemClick(BaseBean bean) {
        if (bean == null) {
            return;
        }
        // Only CabinetBean items are actionable; every other BaseBean subtype gets the same error
        // toast as an empty number.
        if (bean instanceof CabinetBean) {
            String cabinetNumber = ((CabinetBean) bean).getCabinetNumber();
            if (!TextUtils.isEmpty(cabinetNumber)) {
                activity.loadCabinetInfo(cabinetNumber);
            } else {
                activity.showToast(context.getString(R.string.item_click_error), "");
            }
        } else {
            activity.showToast(context.getString(R.string.item_click_error), "");
        }
    }

    @Override
    public void onItemLongClick(BaseBean bean) {

    }
}
