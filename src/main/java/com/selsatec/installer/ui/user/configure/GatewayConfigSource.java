/*
 * Sends the current gateway's settings to the server for the station held in StationSession. It
 * reads the station id and the gateway's product id, name, serial number, electrical type and
 * protocol version from the activity, replacing missing values with empty strings or fallback
 * numbers. It serializes them with Gson and hands the JSON and the emitter to
 * ProjectService.reportProgress, which delivers the reply. An exception while doing this becomes a
 * ResultJsonBean with result -1112 and the SocketError text, which is emitted and completed, so
 * subscribers get a result item rather than an error.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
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

class GatewayConfigSource implements ObservableOnSubscribe<ResultJsonBean> {
    final GatewayConfigureActivity activity;
    final Context context;

    GatewayConfigSource(GatewayConfigureActivity activity, Context context) {
        this.activity = activity;

        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        try {
            Gson json = new Gson();

            Map<String, Object> map = new HashMap();

            StationBean mlsModuleBean = StationSession.getInstance().getStation();

            String stationId = mlsModuleBean == null ? "" : mlsModuleBean.getStationID();

            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }

            // With no gateway the device id falls back to "-1", but a gateway with an empty
            // product id sends "".
            String productId = activity.gateway == null ? "-1"
                    : activity.gateway.getDeviceProductID();

            if (TextUtils.isEmpty(productId)) {
                productId = "";
            }

            String deviceName = activity.gateway == null ? "" : activity.gateway.getDeviceName();

            if (TextUtils.isEmpty(deviceName)) {
                deviceName = "";
            }

            String serialNum = activity.gateway == null ? "" : activity.gateway.getDeviceSerialNum();

            if (TextUtils.isEmpty(serialNum)) {
                serialNum = "";
            }

            int deviceElecType = activity.gateway == null ? 0 : activity.gateway.getDeviceElecType();

            map.put("stationId", stationId);

            map.put("name", deviceName);

            map.put("serial", serialNum);

            map.put("devId", productId);

            // The "product" key carries the electrical type, which is 0 when there is no gateway;
            // "version" below falls back to -1 in the same case.
            map.put("product", deviceElecType);

            map.put("version", activity.gateway == null ? -1 : activity.gateway.getProtocolVersion());

            map.put("userData", 0);

            String param1 = json.toJson(map);

            Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + param1);

            ProjectService service = new ProjectService();

            // The emitter is passed through, so the reply reaches the subscriber from inside the
            // service instead of from this method.
            service.reportProgress(context, emitter, 2043,
                    1, param1, 0);
        } catch (Exception e) {
            e.printStackTrace();

            ResultJsonBean error = new ResultJsonBean();

            error.result = -1112;

            error.desc = this.context.getString(R.string.SocketError);

            emitter.onNext(error);

            emitter.onComplete();
        }
    }
}
