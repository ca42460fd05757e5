/*
 * Handles the reply to a group-user authority change. A finishing activity or a null reply ends
 * with the loading view hidden. Otherwise the result code picks a success message or a failure
 * message, and either one is shown through showUserPicker. On success, the registered station data
 * callback, if there is one, is given the edited bean, and a refresh is scheduled one second
 * later.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.push.StationCallbacks;
import com.selsatec.installer.util.Logger;

class GroupUserResultObserver
		extends BaseObserver<ResultJsonBean> {
	
	final GroupUserSearchActivity activity;
	final Context                 context;
	final UserBean                bean;
	
	GroupUserResultObserver(final GroupUserSearchActivity activity, final Context context, final UserBean bean) {
		this.activity = activity;
		this.context = context;
		this.bean = bean;
	}
	
	@Override
	public void onResponse(final ResultJsonBean bean) {
		
		if (activity.isFinishing()) {
			// 取消加载动画
			activity.hideLoading();
			return;
		}
		if (bean == null) {
			// toast提示
			activity.showToast(context.getString(R.string.error_in_parsing_data), "");
			// 取消加载动画
			activity.hideLoading();
			return;
		}
		final int result = bean.result;
		Logger.logInfo(Logger.getCallerTag(), "---response result = " + result);
		String message = context.getString(R.string.toast_operation_show_success);
		if (result != 0) {
			// 显示弹框
			message = String.valueOf(activity.context.getString(R.string.toast_operation_show_fail) + bean.desc);
			activity.showUserPicker(message);
		} else {
			// 显示弹框
			activity.showUserPicker(message);
			// 返回站点信息
			StationCallbacks.DataCallback dataCallback = StationCallbacks.getInstance().getDataCallback();
			if (dataCallback != null) {
				// 通知修改数据
				dataCallback.onResult(
						7003,
						7003,
						(activity.functionType != 6) ? 9 : 14, this.bean);
			}
			// 开始刷新站点信息
			activity.delayedRefresh(1000L);
		}
		// 取消加载动画
		activity.hideLoading();
	}
}
