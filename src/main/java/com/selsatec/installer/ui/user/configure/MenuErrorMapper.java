/*
 * Maps any Throwable from the menu request to a new MenuBean with result -1112 and the localized
 * service_request_error text. The throwable is never read, so each failure gives the same bean.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.MenuBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class MenuErrorMapper implements Function<Throwable, MenuBean> {
    final MenuConfigureActivity activity;
    final Context context;

    MenuErrorMapper(MenuConfigureActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public MenuBean apply(@NonNull Throwable throwable) {
        MenuBean menuBean = new MenuBean();
        menuBean.result = -1112;
        menuBean.desc = context.getString(R.string.service_request_error);
        return menuBean;
    }
}
