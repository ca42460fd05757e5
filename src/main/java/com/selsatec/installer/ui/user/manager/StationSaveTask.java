/*
 * Builds the JSON body for saving a station's properties and hands it, together with the emitter,
 * to ProjectService.reportProgress, which does the emitting. Text fields are normalised before
 * going into the map, the remaining fields are copied from the bean as they are, and a copy of the
 * map with the password masked is logged before the request goes out.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

// 提交界面的资料
class StationSaveTask implements ObservableOnSubscribe<ResultJsonBean> {
    final StationBean station;
    final StationSubmitClickListener controller;
    final Context context;

    StationSaveTask(StationSubmitClickListener controller, final StationBean stationRef, final Context contxtRef) {
        this.controller = controller;
        this.station = stationRef;
        this.context = contxtRef;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        // 准备站点属性内容。
        String stationName = "";
        // A name that is null or empty is sent as an empty string; the text fields below follow
        // the same rule when a station is present.
        if (station != null && !TextUtils.isEmpty(station.getStationName())) {
            stationName = station.getStationName();
        }
        // 创建时间：站点不存在时为“0”
        String createTime = station == null ? "0" : TextUtils.isEmpty(station.getCreateTime()) ? "" : station.getCreateTime();
        // 备注：站点不存在时为“0”
        String comment = station == null ? "0" : TextUtils.isEmpty(station.getComment()) ? "" : station.getComment();
        // 图片：站点不存在时为“0”
        String imgPath = station == null ? "0" : TextUtils.isEmpty(station.getStationPath()) ? "" : station.getStationPath();
        // 地址
        String stationAddress = station == null ? "0" : TextUtils.isEmpty(station.getStationAddress()) ? "" : station.getStationAddress();
        // 管理密码
        String adminPwd = station == null ? "0" : TextUtils.isEmpty(station.getAdminPwd()) ? "" : station.getAdminPwd();
        // 创建键值Map，Post数据
        Map<String, Object> params = new HashMap<>();
        {
            // 项目ID
            params.put("projectId", station != null ? station.getProjectID() : "");
            // 站点ID
            params.put("stationId", station.getStationID());
            // 站点名称
            params.put("name", stationName);
            // 创建时间
            params.put("time", createTime);
            // 备注
            params.put("comment", comment);
            // 图片
            params.put("img", imgPath);
            // 地址
            params.put("address", stationAddress);

            // These values go in unconverted, so their JSON form follows the getters' return
            // types; userData is always sent as 0.
            params.put("lang", station.getLanguage());
            params.put("trade", station.getStationElectricType());
            params.put("profession", station.getElectricIndustry());
            params.put("area", station.getStructureArea());
            params.put("start", station.getStartAnalyze());
            params.put("mask1", station.getHaveCoilIn());
            params.put("passwd", adminPwd);
            //-- 经度
            params.put("lng", station.getLongitude());
            //-- 纬度
            params.put("lat", station.getLatitude());
            params.put("mask2", station.getHaveSafety());
            params.put("proto", station.getProcotolAnalyze());
            params.put("userData", 0);
        }
        // 转成Json字符串。
        Gson gson = new Gson();
        // Gson writes the map as one JSON object; HashMap gives no particular key order.
        String json = gson.toJson(params);
        // 打印字符（隐藏密码）
        Map<String, Object> logParams = new HashMap<>(params);
        logParams.put("passwd", "***");
        String tag = Logger.getCallerTag();
        Logger.logInfo(tag, "--打印JSON_json字符串-->string=" + gson.toJson(logParams));
        // 发送资料请求到服务器
        ProjectService service = new ProjectService();
        // The emitter goes to reportProgress, so this source itself emits nothing; the result and
        // completion come from that call, which also receives the codes 0x7E1, 0x01 and 0x00
        // unchanged.
        service.reportProgress(context, emitter, 0x7E1, 0x01, json, 0x00);
    }
}
