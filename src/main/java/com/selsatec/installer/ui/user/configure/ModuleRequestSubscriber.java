/*
 * Sends the request for module configuration. It takes the project ID of the last type-2 project
 * from ProjectDbHelper and packs it with userData 4 into a JSON object. That JSON goes to
 * ProjectService.reportProgress with 2119, along with the emitter. If any step throws, it emits
 * one ItemEnergyResourceBeanJson with result -1112 and the parse-error text, then completes.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.entity.ItemEnergyResourceBeanJson;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 模块配置页面
 * 发送获取模块配置命令的接口
 */
class ModuleRequestSubscriber implements ObservableOnSubscribe<ItemEnergyResourceBeanJson> {
    final ModuleConfigActivity activity;
    final Context context;

    ModuleRequestSubscriber(ModuleConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ItemEnergyResourceBeanJson> emitter) {
        try {
            String string = "";
            Map<String, Object> map = new HashMap<>();
            ProjectDbHelper projectDbHelper = ProjectDbHelper.getInstance(context);
            // If there is no such project, or its ID is empty, the JSON carries groupId as an
            // empty string next to userData 4.
            ProjectBean lastConnectUnitStatus = projectDbHelper.findLastByType(2);
            String gid = "";
            if (lastConnectUnitStatus != null) {
                gid = lastConnectUnitStatus.getProjectID();
            }
            string = TextUtils.isEmpty(gid) ? "" : gid;
            map.put("groupId", string);
            map.put("userData", 4);
            // HashMap keeps no key order, so groupId and userData may appear in either order in
            // the JSON.
            String json = new Gson().toJson(map);
            Logger.logInfo(Logger.getCallerTag(), "--打印JSON_json字符串-->string=" + json);
            new ProjectService().reportProgress(context, emitter,
                    2119, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            ItemEnergyResourceBeanJson itemEnergyResourceBeanJson = new ItemEnergyResourceBeanJson();
            itemEnergyResourceBeanJson.result = -1112;
            itemEnergyResourceBeanJson.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(itemEnergyResourceBeanJson);
            emitter.onComplete();
        }
    }
}
