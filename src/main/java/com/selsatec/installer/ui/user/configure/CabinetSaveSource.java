/*
 * Builds and sends the cabinet save request. It builds the cabinet description from the activity's
 * items, stores it in results[0] and on bean, then puts the station id, cabinet number, gateway
 * id, manufacturer, model, type, name, description and attribution sign into a map. The map is
 * serialised with Gson and passed with 1295 and the emitter to ProjectService.reportProgress,
 * which is handed the emitter for the reply. Any exception instead emits a ResultJsonBean with
 * result -1112 and the failed-request text, then completes.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.config.ConfigBuilder;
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

class CabinetSaveSource implements ObservableOnSubscribe<ResultJsonBean> {
    final CabinetConfigActivity activity;
    final String[] results;
    final com.selsatec.installer.entity.CabinetBean bean;
    final Context context;

    CabinetSaveSource(CabinetConfigActivity activity, String[] results, com.selsatec.installer.entity.CabinetBean bean, Context context) {
        this.activity = activity;
        this.results = results;
        this.bean = bean;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> e) {
        try {
            //发送JSON到service
            String descStr = ConfigBuilder.buildCabinetDescription(activity.items);
            // results is an array shared with CabinetSaveOperation, which reads the same
            // description back from index 0.
            results[0] = descStr;
            bean.setCabinetDesc(descStr);

            Map<String, Object> requestMap = new HashMap<>();

            StationBean station = StationSession.getInstance().getStation();
            String stationStr = station == null ? "" : station.getStationID();
            // Each string value goes through the same two steps: a fallback when the station or
            // bean is missing, then TextUtils.isEmpty turning null into "", so every key is sent
            // with a string value.
            stationStr = TextUtils.isEmpty(stationStr) ? "" : stationStr;

            // boxId and devId fall back to "-1" only when bean is null; a null or empty number
            // from the bean is sent as "".
            String boxIdStr = bean == null ? "-1" : bean.getCabinetNumber();
            boxIdStr = TextUtils.isEmpty(boxIdStr) ? "" : boxIdStr;

            String devIdStr = bean == null ? "-1" : bean.getGatewayId();
            devIdStr = TextUtils.isEmpty(devIdStr) ? "" : devIdStr;

            String productStr = bean == null ? "" : bean.getManufacturer();
            productStr = TextUtils.isEmpty(productStr) ? "" : productStr;

            String modelStr = bean == null ? "" : bean.getCabinetModelNumber();
            modelStr = TextUtils.isEmpty(modelStr) ? "" : modelStr;

            String nameStr = bean == null ? "" : bean.getCabinetName();
            nameStr = TextUtils.isEmpty(nameStr) ? "" : nameStr;

            String cabinetDesc = bean == null ? "" : bean.getCabinetDesc();
            cabinetDesc = TextUtils.isEmpty(cabinetDesc) ? "" : cabinetDesc;

            String attributionSign = bean == null ? "" : bean.getAttributionSign();
            attributionSign = TextUtils.isEmpty(attributionSign) ? "" : attributionSign;

            requestMap.put("stationId", stationStr);
            requestMap.put("boxId", boxIdStr);
            requestMap.put("devId", devIdStr);
            requestMap.put("product", productStr);
            requestMap.put("model", modelStr);
            // The cabinet type is sent as a number, not as a string like the other fields.
            requestMap.put("type", bean.getCabinetType());
            requestMap.put("name", nameStr);
            requestMap.put("mdStr", cabinetDesc);
            requestMap.put("posStr", attributionSign);
            requestMap.put("userData", 0);

            Gson gson = new Gson();
            String json = gson.toJson(requestMap);
            Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);

            ProjectService projectService = new ProjectService();
            // The emitter is handed to the service, so this source emits nothing itself on the
            // normal path.
            projectService.reportProgress(context, e, 1295, 1, json, 0);
        } catch (Exception e_) {
            e_.printStackTrace();

            ResultJsonBean errorBean = new ResultJsonBean();
            // The service is not reached on this path; the error bean is the only item emitted.
            errorBean.result = -1112;
            errorBean.desc = context.getString(R.string.Request_Failed);
            e.onNext(errorBean);
            e.onComplete();
        }
    }
}
