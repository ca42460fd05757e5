package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.R;
import com.selsatec.installer.base.adapter.ActionCallback;
import com.selsatec.installer.entity.stationconfig.ConfigItemBean;

/**
 * 获取类型和布局文件
 */
class CabinetItemTypeAdapter implements ActionCallback<ConfigItemBean> {
    final CabinetConfigActivity activity;

    CabinetItemTypeAdapter(CabinetConfigActivity activity) {
        this.activity = activity;
    }

    /**
     * Numbers 37 to 41 get type 2. Every other number, and a null bean, gets type 1.
     */
    @Override
    public int getItemType(int i, ConfigItemBean bean) {
        if (bean != null) {
            int number = bean.getNumber();
            switch (number) {
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                    return 2;
                default:
                    return 1;
            }
        } else {
            return 1;
        }
    }

    @Override
    public int getItemLayout(int i, ConfigItemBean bean) {
        if (bean != null) {
            int number = bean.getNumber();
            switch (number) {
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                    return R.layout.list_turn_switch_item;
                default:
                    return R.layout.list_text_item;
            }
        } else {
            return R.layout.list_text_item;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
