package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.stationconfig.ConfigItemBean;

import java.util.ArrayList;

class CabinetConfigListObserver extends BaseObserver<ArrayList<ConfigItemBean>> {

		CabinetConfigActivity activity;

		CabinetConfigListObserver(CabinetConfigActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResult(ArrayList<ConfigItemBean> result) {
			if (activity.isFinishing()) {
				activity.dismissLoading();
				return;
			}
			// A null list and an empty list are both reported as invalid data, and configItems
			// keeps its previous value.
			if (result == null || result.size() <= 0) {

				String errorMsg = activity.context.getString(R.string.request_failed)
						+ activity.context.getString(R.string.invalid_data);
				activity.showDialog("", errorMsg);
				activity.dismissLoading();
			} else {
				// 成功时的处理
				activity.configItems = result;
				// The adapter may not exist yet. configItems is stored either way.
				if (activity.adapter != null) activity.adapter.setData(activity.configItems);
			}
			activity.dismissLoading();
		}
	}
