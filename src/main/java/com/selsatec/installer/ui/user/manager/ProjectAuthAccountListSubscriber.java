/*
 * Requests one page of a station's user accounts when subscribed. It puts stationId, page
 * sequence, page size and userData into a map, serialises it to JSON and reports it through
 * ProjectService as message 2019.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class ProjectAuthAccountListSubscriber
		implements ObservableOnSubscribe<UserBean> {
	
	final ProjectAuthAccountActivity activity;
	final Context                    context;
	
	ProjectAuthAccountListSubscriber(final ProjectAuthAccountActivity activity, final Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public void subscribe(final ObservableEmitter<UserBean> e) {
		// A missing station or empty id sends an empty stationId rather than failing.
		final String stationId = (activity.station == null) ? "" : activity.station.getStationID();
		
		final String evaluateStation = TextUtils.isEmpty(stationId) ? "" : stationId;
		
		Map<String, Object> map = new HashMap<>();
		
		map.put("stationId", evaluateStation);
		// activity.page is read when the request is built; ProjectAuthAccountObserver increments
		// it after each reply that has a non-null list.
		map.put("seq", activity.page);
		map.put("num", 1000000);
		map.put("userData", 3);
		
		Gson gson = new Gson();
		String json = gson.toJson(map);
		Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
		
		new ProjectService().reportProgress(context, e, 2019, 1, json, 0);
	}
	
}
