/*
 * Turns any stream error into a ResultJsonBean with result -1112 and the parse-error message. The
 * downstream observer then receives a failure value rather than an error.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class GroupUserErrorMapper
		implements Function<Throwable, ResultJsonBean> {
	
	final GroupUserSearchActivity activity;
	final Context                 context;
	
	GroupUserErrorMapper(final GroupUserSearchActivity activity, final Context context) {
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
