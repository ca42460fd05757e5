/*
 * Handles the electric read result for GatewayCabinetModuleActivity. A finishing activity only
 * dismisses loading, and a null bean shows remote_read_failed. Result 0 starts loadCabinets, and
 * any other result shows request_failed followed by desc.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.ElectricBean;

class GatewayElectricObserver extends BaseObserver<ElectricBean> {
	GatewayCabinetModuleActivity activity;
	Context context;

	GatewayElectricObserver(GatewayCabinetModuleActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onResult(ElectricBean resultBean) {


		if (activity.isFinishing()) {
			activity.dismissLoading();
			return;
		}

		if (resultBean == null) {
			activity.showMessage(context.getString(R.string.remote_read_failed), "");
			activity.dismissLoading();
			return;
		}
		int result = resultBean.result;
		if (result == 0) {
			// 成功后刷新柜子
			activity.loadCabinets();
			// The success path returns without calling dismissLoading here.
			return;
		} else {
			String success = context.getString(R.string.operation_success);
			String fail = context.getString(R.string.request_failed) + resultBean.desc;
			// result is nonzero in this branch, so fail is the text shown.
			activity.showMessage("", result == 0 ? success : fail);
			activity.dismissLoading();
		}
	}
}
