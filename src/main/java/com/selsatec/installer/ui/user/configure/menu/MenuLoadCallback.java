/*
 * Receives the menu-list reply for MenuTreeFragment. It acts only while the fragment's activity
 * exists, is not finishing, and the fragment is attached. A zero result replaces fragment.items
 * with the reply's tree list and calls loadDelayed(0). A null reply or a nonzero result shows a
 * toast through MenuOptionActivity. Every path dismisses the loading indicator.
 */
package com.selsatec.installer.ui.user.configure.menu;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.MenuBean;
import com.selsatec.installer.ui.user.configure.MenuOptionActivity;
import com.selsatec.installer.util.Logger;

class MenuLoadCallback extends BaseObserver<MenuBean> {

    final MenuTreeFragment fragment;
    final Context context;

    MenuLoadCallback(MenuTreeFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(MenuBean response) {
        // The toasts cast the host activity to MenuOptionActivity, so this guard and the detach
        // check keep them from running against an activity that is gone or finishing.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            if (this.fragment.isDetached()) {
                this.fragment.dismissLoading();
            } else {
                String message;
                if (response == null) {
                    message = this.context.getString(R.string.error_in_parsing_data);
                    ((MenuOptionActivity)this.fragment.getActivity()).showToast(message, "");
                    this.fragment.dismissLoading();
                } else {
                    int result = response.result;
                    Logger.logInfo(Logger.getCallerTag(), "---response result = " + result);
                    if (result != 0) {
                        this.fragment.dismissLoading();
                        // The toast shows the fail prefix followed by the server's desc, for
                        // example the parsing-error text when an error mapper produced the reply.
                        message = this.context.getString(R.string.fail_description) + response.desc;
                        message = String.valueOf(message);
                        ((MenuOptionActivity)this.fragment.getActivity()).showToast(message, "");
                    } else {
                        // The list is replaced as a whole and is not merged with the old items.
                        this.fragment.items = response.getmListTreeSuper();
                        this.fragment.loadDelayed(0);
                    }

                    // Runs after both the failure and the success branch, so on failure
                    // dismissLoading is called twice.
                    this.fragment.dismissLoading();
                }
            }
        } else {
            this.fragment.dismissLoading();
        }
    }
}
