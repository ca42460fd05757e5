/*
 * Replaces any error from the gateway read with a GatewayBean whose result is -1112 and whose desc
 * is the remote_read_failed string, so the chain delivers a value rather than ending with an
 * error.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.GatewayBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class GatewayConfigErrorMapper implements Function<Throwable, GatewayBean> {

	// 错误映射器：捕获异常并映射为自定义 GatewayBean
	GatewayCabinetModuleActivity activity;
	Context context;

	GatewayConfigErrorMapper(GatewayCabinetModuleActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public GatewayBean apply(@NonNull Throwable throwable) {
		GatewayBean gatewayBean = new GatewayBean();
		gatewayBean.result = -1112;
		gatewayBean.desc = context.getString(R.string.remote_read_failed);
		return gatewayBean;
	}
}
