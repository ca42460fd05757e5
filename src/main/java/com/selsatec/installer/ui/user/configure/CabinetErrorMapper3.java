/*
 * Maps any Throwable from a cabinet configuration stream to a failure ResultJsonBean, so the
 * stream delivers a result object instead of an error.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class CabinetErrorMapper3  implements Function<Throwable, ResultJsonBean> {
	final CabinetConfigActivity activity;
	final Context context;

	CabinetErrorMapper3(CabinetConfigActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public ResultJsonBean apply(@NonNull Throwable throwable) {
		ResultJsonBean result = new ResultJsonBean();
		// Code -1112 and the localized message are the same whatever the throwable is, and the
		// throwable itself is not kept.
		result.result = -1112;
		String msg = context.getString(R.string.operate_error_newad);
		result.desc = msg;
		return result;
	}
}
