/*
 * Builds a password-change request when its Observable is subscribed. It reads the current user id
 * and stored password MD5 from the activity's userBean, hashes the new password with MD5Util, puts
 * both digests with the protocol version into a map, turns the map into JSON with Gson, and passes
 * the JSON and the emitter to ProjectService.reportProgress. Any exception on the way is printed
 * and sent to the emitter's onError.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.mina.AbsMinaManager;
import com.selsatec.installer.service.callback.ProjectService;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import mivania.libdialog.dialog.util.MD5Util;

class ChangePasswordSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
	final UserInfoActivity activity;
	final String password;
	final Context context;

	ChangePasswordSubscriber(UserInfoActivity activity, String password, Context context) {
		this.activity = activity;
		this.password = password;
		this.context = context;
	}

	@Override
	public void subscribe (ObservableEmitter emitter) {
		// Both start empty, so a missing userBean or a blank field is sent as an empty string and
		// never as null.
		String userId = "";
		String oldPwdMD5 = "";
		try {
			userId = activity.userBean == null || TextUtils.isEmpty(activity.userBean.getUserID()) ? ""
					: activity.userBean.getUserID();
			oldPwdMD5 = activity.userBean == null || TextUtils.isEmpty(activity.userBean.getPasswordMD5()) ? "" : activity.userBean.getPasswordMD5();
			// getBytes uses the platform default charset; a null password throws here and reaches
			// onError.
			String newMD5 = MD5Util.getMessageDigest(password.getBytes());

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userId", userId);
			params.put("type", AbsMinaManager.protocolVersion);
			params.put("oldMd5", oldPwdMD5);
			params.put("newMd5", TextUtils.isEmpty(newMD5) ? "" : newMD5);
			params.put("userData", 0);
			String string = new Gson().toJson(params);

			ProjectService service = new ProjectService();
			service.reportProgress(context, emitter, 2003, 1, string, 0);
		} catch (Exception e) {
			e.printStackTrace();
			emitter.onError(e);
		}
	}
}
