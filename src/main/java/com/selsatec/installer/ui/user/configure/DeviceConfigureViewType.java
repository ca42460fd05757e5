/*
 * Tells the list adapter which of two row layouts to use for each DeviceConfigureBean. Items with
 * item type 0 get the content layout, and every other item gets the header layout.
 */
package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.R;
import com.selsatec.installer.base.adapter.ActionCallback;
import com.selsatec.installer.entity.DeviceConfigureBean;

class DeviceConfigureViewType implements ActionCallback<DeviceConfigureBean> {
    private final DeviceManagerActivity activity;

    DeviceConfigureViewType(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getViewType(int dimlen, DeviceConfigureBean item) {
        // A null item counts as view type 0, so it gets the content layout.
        if (item == null) return 0;
        return item.getItemType() == 0 ? 0 : -1;
    }

    @Override
    public int getLayoutId(int dimlen, DeviceConfigureBean item) {
        // Any view type other than -1 maps to the content layout, and -1 maps to the header.
        if (getViewType(dimlen, item) != -1) return R.layout.cabinet_config_list_item_content;
        return R.layout.cabinet_config_list_item_header;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
