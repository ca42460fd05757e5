/*
 * Sends the station request whose reply is a GatewayBean. It reads the station id from
 * StationSession, puts it with a userData of 3 into a map, then serializes and logs the map with
 * Gson. It hands the emitter with request code 1401 to ProjectService.reportProgress, and this
 * method emits nothing itself.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class GatewayStationRequest implements ObservableOnSubscribe<GatewayBean> {
	GatewayCabinetModuleActivity activity;
	Context context;

	GatewayStationRequest(GatewayCabinetModuleActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}


	@Override
	public void subscribe(ObservableEmitter<GatewayBean> emitter) {
		StationBean curStationBean = StationSession.getInstance().getStation();
		// No station, or a null or empty id, sends "" as stationId. Unlike GatewayElectricLoader
		// there is no try block, so an exception here leaves subscribe.
		String stationID = curStationBean == null ? "" : curStationBean.getStationID();
		if (TextUtils.isEmpty(stationID)) stationID = "";
		Map<String, Object> map = new HashMap<>();
		map.put("stationId", stationID);
		map.put("userData", 3);
		Gson gson = new Gson();

		String jsonString = gson.toJson(map);
		Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + jsonString);

		ProjectService callbackService = new ProjectService();
		callbackService.reportProgress(context, emitter,
				1401, 1, jsonString, 0);
	}


}
