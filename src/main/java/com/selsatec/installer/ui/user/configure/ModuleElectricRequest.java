/*
 * Sends the command for one electric module of the current station. It builds a map of stationId,
 * logicNo from the bean's serial number, addr from its address and a userData of 0, then
 * serializes and logs the map with Gson. It passes the emitter with code 2046 to
 * ProjectService.reportProgress.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class ModuleElectricRequest implements ObservableOnSubscribe<ResultJsonBean> {

		ModuleConfigActivity activity;
		ElectricBean         electricBean;
		Context              context;

		ModuleElectricRequest(ModuleConfigActivity activity, ElectricBean electricBean, Context context) {
			this.activity = activity;
			this.electricBean = electricBean;
			this.context = context;
		}

		@Override
		public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
			try {

				Map<String, Object> map = new HashMap<>();
				StationBean curStationBean = StationSession.getInstance().getStation();
				String stationID = curStationBean == null ? "" : curStationBean.getStationID();
				if (TextUtils.isEmpty(stationID)) stationID = "";

				// With no electricBean the serial number starts as "-1" and the address as -1. A
				// null or empty serial number becomes "", so a bean with no serial sends logicNo
				// "" along with its real address.
				String electricSerialNum = electricBean == null ? "-1" : electricBean.getElectricSerialNum();
				if (TextUtils.isEmpty(electricSerialNum)) electricSerialNum = "";
				int electricAddress = electricBean == null ? -1 : electricBean.getElectricAddress();
				map.put("stationId", stationID);
				map.put("logicNo", electricSerialNum);
				map.put("addr", electricAddress);
				map.put("userData", 0);

				Gson gson = new Gson();
				String jsonString = gson.toJson(map);
				Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + jsonString);

				ProjectService callbackService = new ProjectService();
				callbackService.reportProgress(context, emitter,
					2046, 1, jsonString, 0);

			} catch (Exception e) {
				// 捕获异常并封装错误信息
				e.printStackTrace();
				// Any exception, such as a failure inside Gson or reportProgress, is emitted as
				// result -1112 with remote_read_failed. An observer like
				// ModuleConfigResultObserver would show this as operation_failed followed by that
				// text.
				ResultJsonBean errorResult = new ResultJsonBean();
				errorResult.result = -1112;
				errorResult.desc = context.getString(R.string.remote_read_failed);
				emitter.onNext(errorResult);
				emitter.onComplete();
			}
		}
	}
