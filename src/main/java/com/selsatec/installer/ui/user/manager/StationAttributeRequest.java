/*
 * On subscription builds a JSON request for one station attribute, holding attrId, desc, the
 * station ID, content and userData 0. It sends that through a new ProjectService with requestCode
 * as the request code and passes the emitter on, so the service supplies the result. If building
 * or sending throws, it emits a ResultJsonBean with result -1100 and the request_failure text and
 * completes, so the subscriber gets a result rather than an error.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class StationAttributeRequest implements ObservableOnSubscribe<ResultJsonBean> {
	final StationActivity activity;
	final int attrId;
	final String description;
	final int requestCode;
	final String content;
	final Context context;

	StationAttributeRequest(StationActivity activity, int attrId, String description,
			int requestCode, String content, Context context) {
		this.activity = activity;
		this.attrId = attrId;
		this.description = description;
		this.requestCode = requestCode;
		this.content = content;
		this.context = context;
	}

	@Override
	public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
		try {
			// A missing station, a null ID and an empty ID all end up as "", so the id key never
			// holds null.
			String uID = activity.station == null ? "" : activity.station.getStationID();
			String finalId = TextUtils.isEmpty(uID) ? "" : uID;

			Map<String, Object> jsonParamsMaps = new HashMap<>();
			jsonParamsMaps.put("attrId", attrId);
			jsonParamsMaps.put("desc", description);
			jsonParamsMaps.put("id", finalId);
			int reqCode = requestCode;
			jsonParamsMaps.put("content", content);
			jsonParamsMaps.put("userData", 0);
			Gson gson = new Gson();
			// For attrId 1022 with content "12.5" the string holds "attrId":1022 and
			// "content":"12.5", with key order left to the HashMap.
			String json = gson.toJson(jsonParamsMaps);
			Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
			ProjectService ps = new ProjectService();
			ps.reportProgress(context, emitter, requestCode, 1, json, 0);
		} catch (Exception e) {
			e.printStackTrace();
			ResultJsonBean result = new ResultJsonBean();
			result.result = -1100;
			result.desc = context.getString(R.string.request_failure);
			emitter.onNext(result);
			emitter.onComplete();
		}
	}
}
