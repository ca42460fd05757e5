/*
 * Turns any error in the station stream into a ResultJsonBean with result -1112 and the
 * parse-error message. The subscriber then gets a failure value to report instead of an error.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class StationErrorMapper
		implements Function<Throwable, ResultJsonBean> {
	
	final StationActivity activity;
	final Context         context;
	
	StationErrorMapper(final StationActivity activity, final Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public ResultJsonBean apply(@NonNull final Throwable throwable) {
		final ResultJsonBean bean = new ResultJsonBean();
		bean.result = -1112;
		bean.desc = context.getString(R.string.error_in_parsing_data);
		return bean;
	}
	
}
