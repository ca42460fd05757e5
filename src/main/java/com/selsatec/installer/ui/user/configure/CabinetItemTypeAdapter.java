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
     * Numbers 37 to 41 (the COM port rows) get type 1. Every other number, and a null bean, gets
     * type 0. ListView needs types below getViewTypeCount().
     */
    @Override
    public int getViewType(int i, ConfigItemBean bean) {
        if (bean != null) {
            int number = bean.getNumber();
            switch (number) {
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                    return 1;
                default:
                    return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * The two layouts ConfigAdapter binds: the COM grid row and the plain config row.
     */
    @Override
    public int getLayoutId(int i, ConfigItemBean bean) {
        if (bean != null) {
            int number = bean.getNumber();
            switch (number) {
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                    return R.layout.layout_com_item;
                default:
                    return R.layout.layout_config_item_1;
            }
        } else {
            return R.layout.layout_config_item_1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
