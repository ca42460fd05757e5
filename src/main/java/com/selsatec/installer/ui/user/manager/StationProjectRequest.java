/*
 * On subscription builds a JSON body with the station's project ID, type 2 and userData 0, logs
 * it, and hands it with request code 2029 and the emitter to a new ProjectService, which supplies
 * the result.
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

class StationProjectRequest implements ObservableOnSubscribe<ResultJsonBean> {
	final StationActivity activity;
	final Context context;

	StationProjectRequest(StationActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
		Map<String, Object> jsonParamsMaps = new HashMap<>();
		// Without a station the id is the empty string rather than null.
		jsonParamsMaps.put("id", activity.station == null ? "" : activity.station.getProjectID());
		jsonParamsMaps.put("type", 2);
		jsonParamsMaps.put("userData", 0);
		Gson gson = new Gson();
		String string = gson.toJson(jsonParamsMaps);
		Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + string);
		// Nothing is emitted here directly; the subscriber depends on reportProgress to emit and
		// complete.
		new ProjectService().reportProgress(context, emitter, 2029, 1, string, 0);
	}
}
