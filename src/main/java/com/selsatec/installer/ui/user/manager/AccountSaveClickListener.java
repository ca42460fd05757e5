/*
 * Validates the account form, builds a UserBean from the activity's views and sends it off the
 * main thread. The click first checks that both password fields are filled and equal, then shows
 * progress and checks connectivity; each failed check shows a toast and returns. The request runs
 * through AccountSubmitSubscriber on the io scheduler, AccountErrorCodeFunction turns errors into
 * a code, and AccountSelectCallback receives the result on the main thread.
 */
package com.selsatec.installer.ui.user.manager;

import android.text.TextUtils;
import android.view.View;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.util.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class AccountSaveClickListener
		implements View.OnClickListener {
	
	final AccountActivity activity;
	
	AccountSaveClickListener(final AccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		final String password = activity.passwordView.getText().toString();
		final String confirmPwd = activity.confirmPasswordView.getText().toString();
		
		// Both fields must be non-empty; if either one is empty, even when they would match, the
		// not-in-rule toast is shown instead.
		if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPwd)) {
			if (!password.equals(confirmPwd)) { // 密码不一致
				activity.showToast(activity.context.getString(R.string.different_gesture_password_enter_again), "");
				return;
			}
		} else { // 密码为空
			activity.showToast(activity.context.getString(R.string.gesture_password_not_in_rule), "");
			return;
		}
		// 显示加载动画
		activity.showProgress();
		
		// 检查网络
		if (!NetworkUtils.isNetworkConnected(EApplication.getInstance().getApplicationContext())) {
			// Progress is shown before the network check, so this path has to hide it again before
			// returning.
			activity.showToast(EApplication.getInstance().getString(R.string.network_invailable), "");
			// 取消加载动画
			activity.hideProgress();
			return;
		}
		
		// petName comes from petNameView and userId comes from userIdView.
		final String petName = activity.petNameView.getText().toString();
		final String userId = activity.userIdView.getText().toString();
		final String sex = activity.sexView.getText().toString();
		// The sex label set by AccountRoleDialogListener is turned back into a numeric code here.
		final int sexCode = ResourceUtils.getInstance(activity.context).matchStatusCode(activity.context, sex);
		final String telephone = activity.telephoneView.getText().toString();
		final String email = activity.emailView.getText().toString();
		final String address = activity.addressView.getText().toString();
		final String description = activity.commentView.getText().toString();
		
		// When activity.user is null, the lock flag, state and administration authority default to
		// 0; otherwise they are carried over from that user. The role value is fixed at 3.
		final UserBean bean = new UserBean(userId, password, petName, sexCode, "", email,
				telephone, address, 3, (activity.user == null) ? 0 : activity.user.getIsLock(),
				description, (activity.user == null) ? 0 : activity.user.getState(), (activity.user == null) ? 0 : activity.user.getAdministrationAuthority(), "");
		// 请求数据
		Observable
				.create(new AccountSubmitSubscriber(this, bean))
				.onErrorReturn(new AccountErrorCodeFunction(this))
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new AccountSelectCallback(this, bean));
	}
	
}
