/*
 * On subscription builds a JSON body holding projectId and userData 0 with Gson, logs it, and
 * passes it with request code 2012 and the emitter to a new ProjectService. The method never emits
 * by itself, so whatever the subscriber receives comes from that service call. Because the map is
 * a HashMap, the key order in the JSON string is not fixed.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class ProjectDetailRequest implements ObservableOnSubscribe<ResultJsonBean> {
	final ProjectEditActivity activity;
	final String projectId;
	final Context context;

	ProjectDetailRequest(ProjectEditActivity activity, String projectId, Context context) {
		this.activity = activity;
		this.projectId = projectId;
		this.context = context;
	}

	@Override
	public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
		Map<String, Object> jsonParamsMaps = new HashMap<>();
		jsonParamsMaps.put("projectId", projectId);
		jsonParamsMaps.put("userData", 0);
		Gson gson = new Gson();
		String json = gson.toJson(jsonParamsMaps);
		Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
		ProjectService ps = new ProjectService();
		ps.reportProgress(context, emitter, 2012, 1, json, 0);
	}
}
