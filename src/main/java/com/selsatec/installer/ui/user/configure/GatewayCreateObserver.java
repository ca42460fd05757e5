/*
 * Handles, on the activity side, the reply code of a creation request. On success it passes the
 * created bean to other screens by broadcast and closes the page; otherwise it reports the error.
 * The action, key and bean are fixed at construction, so the same class serves a group, a project
 * or a station create.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.os.Bundle;

import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.service.event.broadcast.BroadcastSender;
import com.selsatec.installer.util.ResourceUtils;

import java.io.Serializable;

import mivania.libdialog.R;

/**
 * Result of a group, project or station creation started by GatewayConfigureActivity. Code 0
 * broadcasts the new bean under beanKey on action, as the project and station screens do, and
 * closes the page; any other code shows the mapped error and leaves the form open.
 */
class GatewayCreateObserver extends BaseObserver<Integer> {
    final GatewayConfigureActivity activity;
    final Context context;
    final String action;
    final String beanKey;
    final Serializable bean;

    GatewayCreateObserver(GatewayConfigureActivity activity, Context context, String action, String beanKey,
                          Serializable bean) {
        this.activity = activity;
        this.context = context;
        this.action = action;
        this.beanKey = beanKey;
        this.bean = bean;
    }

    @Override
    public void onResult(Integer code) {
        // When dismissLoadingIfFinishing returns true, handling ends here, before any broadcast,
        // toast or finish.
        if (activity.dismissLoadingIfFinishing()) {
            return;
        }
        // A null code counts as failure, and checking it first avoids unboxing a null Integer.
        if (code != null && code == 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(beanKey, bean);
            // Receivers get the bean under beanKey on the action given at construction.
            BroadcastSender.getInstance().send(action, bundle);
            activity.showToast(context.getString(R.string.operation_success), "");
            activity.dismissLoading();
            activity.finish();
            return;
        }
        // A null code is looked up as error -1.
        int error = code == null ? -1 : code;
        activity.showMessage("", context.getString(R.string.server_error)
                + ResourceUtils.getInstance(context).getErrorMessage(context, error));
        // The page stays open, so the user can correct the form and send it again.
        activity.dismissLoading();
    }
}
