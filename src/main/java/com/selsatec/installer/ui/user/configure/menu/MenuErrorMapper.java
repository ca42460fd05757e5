/*
 * Replaces any error in the menu-list stream with a MenuBean whose result is -1112 and whose desc
 * is the parsing-error text. The observer then gets an ordinary failed result, reported through
 * its nonzero-result path, instead of an error; the throwable itself is discarded.
 */
package com.selsatec.installer.ui.user.configure.menu;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.MenuBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class MenuErrorMapper implements Function<Throwable, MenuBean> {

    final MenuTreeFragment fragment;
    final Context context;

    MenuErrorMapper(MenuTreeFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public MenuBean apply(@NonNull Throwable throwable) {
        MenuBean bean = new MenuBean();
        bean.result = -1112;
        bean.desc = this.context.getString(R.string.error_in_parsing_data);
        return bean;
    }
}
