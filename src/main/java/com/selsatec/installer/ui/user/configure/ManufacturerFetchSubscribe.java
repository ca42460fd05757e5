/*
 * Builds and sends the manufacturer query for a product. It looks up the most recent project of
 * type 2 and serialises the group id, the product id and a fixed userData of 8888 to JSON with
 * Gson. That JSON goes with code 2063 and the emitter to ProjectService.reportProgress; key order
 * follows HashMap iteration.
 */
package com.selsatec.installer.ui.user.configure;

import android.text.TextUtils;

import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.stationconfig.ManufacturerBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

class ManufacturerFetchSubscribe implements ObservableOnSubscribe<ManufacturerBean> {

    private final DeviceManagerActivity activity;
    private final String productId;

    ManufacturerFetchSubscribe(DeviceManagerActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void subscribe(ObservableEmitter<ManufacturerBean> e) throws Exception {
        ProjectBean project = ProjectDbHelper.getInstance(activity.context).findLastByType(2);
        // With no stored project the group id is "0", while a project whose group id is null or
        // empty sends "", so the server sees these two cases as different values.
        String groupId = project == null ? "0" : project.getGroupID();
        groupId = TextUtils.isEmpty(groupId) ? "" : groupId;

        // 发送数据到服务器
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("productId", productId);
        map.put("userData", 8888);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
        new ProjectService().reportProgress(activity.context, e,
                2063, 1, json, 0);
    }
}
