/*
 * Sends a request for the device configuration of the activity's cabinet gateway. On subscribe it
 * puts the gateway id and a userData of 0 into a map, serializes the map with Gson and logs it. It
 * then passes the emitter with request code 1274 to ProjectService.reportProgress, and this method
 * emits nothing itself.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.entity.DeviceConfigureBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class DeviceConfigRequest implements ObservableOnSubscribe<DeviceConfigureBean> {
	CabinetConfigActivity activity;
	Context               context;

	DeviceConfigRequest(CabinetConfigActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void subscribe(ObservableEmitter<DeviceConfigureBean> emitter) {


		// With no cabinet the id is "-1", and a null or empty gateway id becomes "".
		String deviceId = activity.cabinet == null ? "-1" : activity.cabinet.getGatewayId();
		if (TextUtils.isEmpty(deviceId)) deviceId = "";

		Map<String, Object> map = new HashMap<>();
		map.put("devId", deviceId);
		map.put("userData", 0);

		Gson gson = new Gson();
		String jsonString = gson.toJson(map);
		Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + jsonString);

		ProjectService callbackService = new ProjectService();
		callbackService.reportProgress(context, emitter,
			1274, 1, jsonString, 0);
	}
}
