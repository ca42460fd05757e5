/*
 * Requests electric data for the current station. The station id from the StationSession singleton
 * and a userData of 0 are serialized with Gson and logged, then sent with code 1403 through
 * ProjectService.reportProgress, which receives the emitter.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class GatewayElectricLoader implements ObservableOnSubscribe<ElectricBean> {
	GatewayCabinetModuleActivity activity;
	Context context;

	GatewayElectricLoader(GatewayCabinetModuleActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void subscribe(ObservableEmitter<ElectricBean> emitter) {
		try {
			Map<String, Object> map = new HashMap<>();
			StationBean curStationBean = StationSession.getInstance().getStation();
			// A missing station and a null or empty id both give "".
			String stationID = curStationBean == null ? "" : curStationBean.getStationID();
			if (TextUtils.isEmpty(stationID)) stationID = "";
			map.put("stationId", stationID);
			map.put("userData", 0);
			Gson gson = new Gson();
			String jsonString = gson.toJson(map);
			Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + jsonString);

			ProjectService callbackService = new ProjectService();
			callbackService.reportProgress(context, emitter,
					1403, 1, jsonString, 0);

		} catch (Exception e) {
			// 捕获异常并封装错误信息
			e.printStackTrace();
			// An exception raised while building or sending the request becomes a bean with the
			// same -1112 result and remote_read_failed desc that GatewayElectricErrorMapper
			// builds. It is emitted once and completed, so the observer handles it as an ordinary
			// failed result.
			ElectricBean errorResult = new ElectricBean();
			errorResult.result = -1112;
			errorResult.desc = context.getString(R.string.remote_read_failed);
			emitter.onNext(errorResult);
			emitter.onComplete();
		}
	}
}
