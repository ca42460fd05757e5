package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.entity.stationconfig.ConfigItemBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;

/**
 * Every error maps to an empty list, which the observer reports as invalid data, and the
 * throwable is ignored.
 */
class CabinetConfigListErrorMapper implements Function<Throwable, ArrayList<ConfigItemBean>> {

		CabinetConfigActivity activity;

		CabinetConfigListErrorMapper(CabinetConfigActivity activity) {
			this.activity = activity;
		}

		@Override
		public ArrayList<ConfigItemBean> apply(@NonNull Throwable throwable) {
			return new ArrayList<ConfigItemBean>();
		}
	}
