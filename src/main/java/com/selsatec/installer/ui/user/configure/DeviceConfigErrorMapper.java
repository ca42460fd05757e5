/*
 * Turns any error from the device configuration read into a DeviceConfigureBean with result -1112
 * and the remote_read_failed text, so downstream receives an ordinary value instead of an error.
 * The throwable itself is not inspected.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.DeviceConfigureBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class DeviceConfigErrorMapper implements Function<Throwable, DeviceConfigureBean> {

	CabinetConfigActivity activity;
	Context               context;

	DeviceConfigErrorMapper(CabinetConfigActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public DeviceConfigureBean apply(@NonNull Throwable throwable) {
		DeviceConfigureBean deviceConfigBean = new DeviceConfigureBean();
		deviceConfigBean.result = -1112;
		deviceConfigBean.desc = context.getString(R.string.remote_read_failed);
		return deviceConfigBean;
	}
}
