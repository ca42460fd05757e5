/*
 * Maps any Throwable to a MenuBean with result -1112 and the fail_to_request text. A failed menu
 * request then arrives as a non-zero result instead of an error.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.MenuBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class MenuSettingErrorMapper implements Function<Throwable, MenuBean> {
    private final MenuSettingActivity activity;
    private final Context context;

    MenuSettingErrorMapper(MenuSettingActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public MenuBean apply(@NonNull Throwable throwable) {
        MenuBean de = new MenuBean();
        de.result = -1112;
        de.desc = context.getString(R.string.fail_to_request);
        return de;
    }
}
