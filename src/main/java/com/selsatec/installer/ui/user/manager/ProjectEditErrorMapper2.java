/*
 * Converts any Throwable into a ResultJsonBean with result -1112 and the request_failure text as
 * desc, so a failed request flows on as a normal result. An observer that treats a nonzero result
 * as failure, as ProjectDeleteObserver does, then shows that desc.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ProjectEditErrorMapper2 implements Function<Throwable, ResultJsonBean> {
	final ProjectEditActivity activity;
	final Context context;

	ProjectEditErrorMapper2(ProjectEditActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public ResultJsonBean apply(@NonNull Throwable throwable) {
		ResultJsonBean result = new ResultJsonBean();
		result.result = -1112;
		result.desc = context.getString(R.string.request_failure);
		return result;
	}
}
