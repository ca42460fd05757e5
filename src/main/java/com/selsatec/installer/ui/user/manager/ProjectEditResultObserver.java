/*
 * Applies a ResultJsonBean to ProjectEditActivity, calling hideLoading on every path. If the
 * activity is finishing, nothing else happens. A null bean shows the parsing-error toast. Result 0
 * writes applyId into projectIdView. Any other result clears that view and shows
 * str_new_project_exist followed by desc. For example, the -1112 value from ProjectEditErrorMapper
 * clears the field and appends the parsing-error text to the toast.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.Logger;

import mivania.libdialog.R;

class ProjectEditResultObserver extends BaseObserver<ResultJsonBean> {
    final ProjectEditActivity activity;
    final Context context;

    ProjectEditResultObserver(ProjectEditActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onSuccess(ResultJsonBean resultJsonBean) {
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }
        if (null == resultJsonBean) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            activity.hideLoading();
            return;
        }
        int result = resultJsonBean.result;
        Logger.logInfo(Logger.getCallerTag(), "---response result = " + result);
        if (result == 0) {
            activity.projectIdView.setText(resultJsonBean.applyId);
        } else {
            activity.projectIdView.setText("");
            String msg = resultJsonBean.desc;
            activity.showToast(context.getString(R.string.str_new_project_exist) + msg, "");
        }
        activity.hideLoading();
    }


}
