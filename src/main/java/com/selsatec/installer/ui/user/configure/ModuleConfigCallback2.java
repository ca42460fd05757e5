/*
 * Handles the reply to the subentry-name request on the module configuration screen. A finishing
 * activity or a null reply only closes loading, and the null case shows a toast first. On result
 * 0, the index given at construction decides whether a subentry popup opens for the given view and
 * bean or the name is applied directly with -1.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.stationconfig.ConfigItemBean;
import com.selsatec.installer.entity.stationconfig.SubentryNameBean;

class ModuleConfigCallback2 extends BaseObserver<SubentryNameBean> {
    final ModuleConfigActivity activity;

    final Context context;

    /**
     * Only the sign of index matters: 0 or more opens the popup, and a negative value applies the
     * name directly.
     */
    final int index;
    final TextView view;
    final ConfigItemBean bean;

    ModuleConfigCallback2(ModuleConfigActivity activity, Context context, int index, TextView view,
                          ConfigItemBean bean) {
        this.activity = activity;

        this.context = context;

        this.index = index;

        this.view = view;

        this.bean = bean;
    }

    @Override
    public void onSuccess(SubentryNameBean result) {
        if (activity.isFinishing()) {
            activity.dismissLoading();

            return;
        }

        if (result == null) {
            activity.showToast(context.getString(R.string.SocketError), "");

            activity.dismissLoading();

            return;
        }

        // A non-zero result, including -1112 from SubentryErrorMapper, shows desc after
        // MemberValidPrefix.
        if (result.result != 0) {
            activity.dismissLoading();

            String msg = context.getString(R.string.MemberValidPrefix)
                    + result.desc;

            activity.showMessageDialog("", msg);
        } else if (index >= 0) {   //请求成功
            activity.showSubentryPopup(1, view, bean);
        } else {
            activity.applySubentryName(-1, view, bean);
        }
    }
}
