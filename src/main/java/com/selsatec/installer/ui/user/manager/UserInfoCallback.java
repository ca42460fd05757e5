/*
 * Receives the user-info reply for HomeListActivity. It fills the header's user label with the
 * nickname stored locally for the session user and then reloads the activity's data. A finishing
 * activity or a null reply only dismisses the loading, and the null case also shows a toast.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.UserManager;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.util.Logger;

class UserInfoCallback extends BaseObserver<UserBean> {
    final HomeListActivity activity;
    final Context context;

    UserInfoCallback(HomeListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onSuccess(UserBean user) {
        if (activity.isFinishing()) {
            activity.dismissLoading();
            return;
        }
        if (user == null) {
            activity.showToast(context.getString(mivania.libdialog.R.string.network_error), "");
            activity.dismissLoading();
            return;
        }
        // The code is logged but never checked, so both 0 and the -1112 from UserErrorFunction go
        // on to the steps below.
        int result = user.result;
        Logger.logInfo(Logger.getCallerTag(), "---response result = " + result);

        TextView userView = (TextView) activity.findViewById(R.id.user_view);
        userView.setVisibility(View.VISIBLE);

        // Margins are reset to zero and the text is set to white at 12sp for the label.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) userView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        userView.setLayoutParams(params);
        userView.setTextColor(context.getResources().getColor(mivania.libdialog.R.color.color_ffffff));

        // The name comes from the local UserManager lookup of the session user name, not from the
        // reply.
        String petName = UserManager.getInstance(context).getPetName(UserSession.getInstance().getUserName());
        userView.setText(petName);
        userView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);

        // Called only after the label is filled; the two early returns never reload.
        activity.reloadAllData();
    }
}
