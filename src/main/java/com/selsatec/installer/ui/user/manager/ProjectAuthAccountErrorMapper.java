/*
 * Turns any error in the project account list stream into a UserBean with result -1112 and the
 * parse-error message. The observer then gets a failure value and shows its description instead of
 * receiving an error.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.UserBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ProjectAuthAccountErrorMapper
		implements Function<Throwable, UserBean> {
	
	final ProjectAuthAccountActivity activity;
	final Context                    context;
	
	ProjectAuthAccountErrorMapper(final ProjectAuthAccountActivity activity, final Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public UserBean apply(@NonNull final Throwable throwable) {
		final UserBean bean = new UserBean();
		bean.result = -1112;
		bean.desc = context.getString(R.string.error_in_parsing_data);
		return bean;
	}
	
}
