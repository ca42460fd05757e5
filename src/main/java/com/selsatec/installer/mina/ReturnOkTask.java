/*
 * Sends an acknowledgement whose JSON body is {"data":"0"}, stamped with the sequence and flags
 * passed to AbsMinaManager.sendReturnOk. It runs synchronously on the calling thread. Any
 * exception, such as one from a null manager.userInfo, is caught and printed.
 */
package com.selsatec.installer.mina;

import android.text.TextUtils;

import com.selsatec.installer.connection.LnccMessage;
import com.selsatec.installer.util.Logger;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

class ReturnOkTask implements Runnable {

    final AbsMinaManager manager;
    final int sequence;//第一个int类型sequence的参数
    final int flags;//第二个int类型flags的参数

    ReturnOkTask(AbsMinaManager stagesEpcMinaManager, int i, int i1)
    {
        manager = stagesEpcMinaManager;
        sequence = i;
        flags = i1;
    }
    @Override
    public void run() {

        Logger.logDebug("AbsMinaManager-BuildingManager", " sendReturnOK()!! " + System.currentTimeMillis());
        try {
            //创建发送实体
            String data = "0";
            Map<String, Object> currentParams = new HashMap<>();
            currentParams.put("data", TextUtils.isEmpty(data) ? "" : data);
            Gson gson = new Gson();
            String strResponce = gson.toJson(currentParams);

            // Uses a longer LnccMessage constructor than the other senders. Its leading numeric
            // constants pass through unchanged, and the length field is the user name's length,
            // not the JSON body's.
            LnccMessage stagesEpcMessage = new LnccMessage(1329808707, 9728, sequence, flags, 1, 0, manager.userInfo.getUserName().length(), strResponce, manager.userInfo.getUserName());
            //发包
            manager.sendPacket(stagesEpcMessage);
            boolean returnOKResult = manager.sendRequest(stagesEpcMessage);
            Logger.logInfo("AbsMinaManager-BuildingManager", "returnOKResult =" + returnOKResult);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
