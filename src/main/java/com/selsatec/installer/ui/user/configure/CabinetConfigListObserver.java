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
				activity.hideLoading();
				return;
			}
			// A null list and an empty list are both reported as invalid data, and items
			// keeps its previous value.
			if (result == null || result.size() <= 0) {

				String errorMsg = activity.context.getString(R.string.request_failed)
						+ activity.context.getString(R.string.invalid_data);
				activity.showDialog("", errorMsg);
				activity.hideLoading();
			} else {
				// 成功时的处理
				activity.items = result;
				// The adapter may not exist yet. items is stored either way.
				if (activity.mAdapter != null) activity.mAdapter.setData(activity.items);
			}
			activity.hideLoading();
		}
	}
