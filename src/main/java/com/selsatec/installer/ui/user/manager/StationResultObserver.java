/*
 * Reports the outcome of a station request. A finishing activity returns at once, and a null reply
 * shows a parse-error toast. Otherwise the result code becomes a success message or a failure
 * message built from ErrorMessages, and it is shown in a scroll dialog. On success with
 * activity.type 1, the station identified by value is deleted from StationManager and the module
 * handler is notified with 2018.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.StationManager;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.util.ErrorMessages;

class StationResultObserver
		extends BaseObserver<ResultJsonBean> {
	
	final StationActivity activity;
	final Context         context;
	final String          value;
	
	StationResultObserver(final StationActivity activity, final Context context, final String value) {
		this.activity = activity;
		this.context = context;
		this.value = value;
	}
	
	@Override
	public void onResponse(final ResultJsonBean bean) {
		if (activity.isFinishing()) {
			return;
		}
		if (bean == null) {
			// toast提示
			activity.showToast(context.getString(R.string.error_in_parsing_data), "");
			// 隐藏时间滞缓
			activity.dismissProgress();
			return;
		}
		final int result = bean.result;
		String msg = context.getString(R.string.toast_operation_show_success);
		if (result != 0) {
			msg = String.valueOf(context.getString(R.string.toast_operation_show_fail) + ErrorMessages.getErrorMessage(context, result));
		} else {
			ItemEventListener itemEventListener = StationHandlers.getModuleHandler();
			if (activity.type == 1) {
				// The local delete runs before onItemEvent, so StationManager no longer holds the
				// station when the handler is called.
				StationManager.getInstance(context).deleteStation(value);
				if (itemEventListener != null) {
					itemEventListener.onItemEvent(2018, 2018, activity.station);
				}
			}
		}
		final DialogFactory dialogFactory = new DialogFactory();
		// The dialog is shown for both outcomes; only the message text differs.
		dialogFactory.createScrollDialog(
				activity,
				true,
				false,
				true,
				false,
				context.getString(R.string.dialog_hint),
				context.getString(R.string.dialog_confirm),
				"",
				msg,
				false);
		// 隐藏时间滞缓
		activity.dismissProgress();
		// Only on success the screen closes one second later (getAwake).
		if (result == 0) {
			// 开始刷新，延时1秒处理
			activity.getAwake(1000L);
		}
	}
}
