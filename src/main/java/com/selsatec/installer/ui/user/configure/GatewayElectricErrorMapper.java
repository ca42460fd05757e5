/*
 * Maps any throwable from the electric read to an ElectricBean with result -1112 and the
 * remote_read_failed text. An observer such as GatewayElectricObserver treats any nonzero result
 * as a failure, so it then shows request_failed followed by that text.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ElectricBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class GatewayElectricErrorMapper implements Function<Throwable, ElectricBean> {

	// 错误映射器：捕获异常并映射为自定义 ElectricBean
	GatewayCabinetModuleActivity activity;
	Context context;

	GatewayElectricErrorMapper(GatewayCabinetModuleActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public ElectricBean apply(@NonNull Throwable throwable) {
		ElectricBean errorBean = new ElectricBean();
		// 将异常封装为带错误状态的 ElectricBean
		errorBean.result = -1112;
		errorBean.desc = context.getString(R.string.remote_read_failed);
		return errorBean;
	}
}
