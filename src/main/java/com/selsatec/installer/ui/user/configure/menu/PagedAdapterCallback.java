/*
 * Builds the tree adapter once a readiness code arrives. Code 0 creates a new MenuTreeAdapter over
 * fragment.items and binds it at the stored position. Any other code, or an exception while
 * building or binding, shows a load-failure toast. Nothing happens when the activity is gone or
 * finishing or the fragment is detached, except dismissing the loading indicator, which every path
 * does.
 */
package com.selsatec.installer.ui.user.configure.menu;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.menutree.MenuTreeAdapter;
import com.selsatec.installer.ui.user.configure.MenuOptionActivity;

class PagedAdapterCallback extends BaseObserver<Integer> {

    final MenuTreeFragment fragment;
    final Context context;
    final int position;

    PagedAdapterCallback(MenuTreeFragment fragment, Context context, int position) {
        this.fragment = fragment;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onResult(Integer code) {
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            if (this.fragment.isDetached()) {
                this.fragment.dismissLoading();
            } else {
                if (code.intValue() == 0) {
                    try {
                        // The adapter is replaced each time and is built with start 0, size 50 and
                        // the fragment's pager type; it takes whatever fragment.items holds at
                        // this moment.
                        this.fragment.adapter = new MenuTreeAdapter<>(this.context, this.fragment.items, 0, 50, this.fragment.pagerType);
                        this.fragment.bindAdapter(this.position);
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.fragment.dismissLoading();
                        ((MenuOptionActivity)this.fragment.getActivity()).showToast(this.context.getString(R.string.toast_load_the_data_failure), "");
                    }
                } else {
                    ((MenuOptionActivity)this.fragment.getActivity()).showToast(this.context.getString(R.string.toast_load_the_data_failure), "");
                }

                // Reached after success and after both failure cases, so it also repeats the
                // dismiss done in the catch block.
                this.fragment.dismissLoading();
            }
        } else {
            this.fragment.dismissLoading();
        }
    }
}
