/*
 * Reacts to taps and collapses in the menu adapter. A null bean toasts a not-linked notice. Only a
 * bean that is both a MenuBean and a Child gets no toast; any other bean toasts the menu_unknown
 * text. Collapse only writes a log line.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.adapter.entity.BaseBean;
import com.selsatec.installer.base.vlayout.delegate.BaseDelegateAdapter;
import com.selsatec.installer.entity.MenuBean;
import com.selsatec.installer.entity.MenuBean.Child;
import com.selsatec.installer.util.Logger;

class MenuItemCallback implements BaseDelegateAdapter.ItemEventListener {
    final MenuConfigureActivity activity;
    final Context context;

    MenuItemCallback(MenuConfigureActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onItemClick(BaseBean bean) {
        // A null bean needs this check for its own message, since instanceof is false for null and
        // it would otherwise reach the menu_unknown toast.
        if (bean == null) {
            activity.showToast("未关联!", "");
            return;
        }
        // 只有子级条目不提示
        if (bean instanceof MenuBean) {
            if (bean instanceof Child) {
                if (bean instanceof MenuBean) {
                    MenuBean menuBean = (MenuBean) bean;
                }
            } else {
                activity.showToast(context.getString(R.string.menu_unknown), "");
            }
        } else {
            activity.showToast(context.getString(R.string.menu_unknown), "");
        }
    }

    @Override
    public void onItemCollapse(BaseBean bean) {
        Logger.logInfo(Logger.getCallerTag(), "--测试--打印JSON--条目item收缩的时候--------");
    }
}
