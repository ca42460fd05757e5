/*
 * Builds a JSON request that changes a user's authority and reports it through ProjectService when
 * subscribed. The bean's gradual flag picks the shape of the request. With 1, the map holds the
 * project id, auth and enable and is sent as message 2014; otherwise it holds the station id and
 * auth and is sent as 2020. Both shapes carry userId and userData 3, and missing activity or bean
 * values fall back to an empty string or 0.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class GroupUserAuthSubscriber
		implements ObservableOnSubscribe<ResultJsonBean> {
	
	final GroupUserSearchActivity activity;
	final UserBean                bean;
	final Context                 context;
	
	GroupUserAuthSubscriber(final GroupUserSearchActivity activity, final UserBean bean, final Context context) {
		this.activity = activity;
		this.bean = bean;
		this.context = context;
	}
	
	@Override
	public void subscribe(final ObservableEmitter<ResultJsonBean> e) {
		final Map<String, Object> map = new HashMap<>();
		final int messageBodyId;
		
		// A null bean counts as 0 here, so it takes the station branch.
		if (((bean == null) ? 0 : bean.getAdministrationAuthorityGradually()) == 1) {
			final String projectId = (activity.project == null) ? "" : activity.project.getProjectID();
			String userId = (activity.user == null) ? "" : activity.user.getUserID();
			// A null or empty id becomes an empty string, so the JSON carries a string userId
			// rather than null.
			if (TextUtils.isEmpty(userId)) {
				userId = "";
			}
			
			map.put("userId", userId);
			map.put("projectId", projectId);
			map.put("auth", (bean == null) ? 0 : bean.getAdministrationAuthority());
			map.put("enable", (bean == null) ? 0 : bean.getAdministrationAuthorityGradually());
			messageBodyId = 2014;
		} else {
			
			final String stationId = (activity.station == null) ? "" : activity.station.getStationID();
			
			final String evaluateStation = TextUtils.isEmpty(stationId) ? "" : stationId;
			
			String userId = (activity.user == null) ? "" : activity.user.getUserID();
			userId = TextUtils.isEmpty(userId) ? "" : userId;
			
			map.put("userId", userId);
			map.put("stationId", evaluateStation);
			map.put("auth", (bean == null) ? 0 : bean.getAdministrationAuthority());
			messageBodyId = 2020;
		}
		
		// This is added after either branch, so both message ids carry it.
		map.put("userData", 3);
		
		Gson gson = new Gson();
		String json = gson.toJson(map);
		Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
		
		new ProjectService().reportProgress(context, e, messageBodyId, 1, json, 0);
	}
	
}
