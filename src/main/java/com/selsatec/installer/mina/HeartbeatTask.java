/*
 * Sends one heartbeat message (command 1006) each time it runs. It takes the length field from the
 * manager's stored session and the name from the singleton session. Any failure, including a
 * missing session, is caught and printed, so a run never throws into the handler.
 */
package com.selsatec.installer.mina;

import com.selsatec.installer.manager.UserSession;
import com.selsatec.installer.connection.LnccMessage;
import com.selsatec.installer.util.Logger;

class HeartbeatTask implements Runnable {
    final AbsMinaManager manager;

    HeartbeatTask(AbsMinaManager absMinaManager) {
        manager = absMinaManager;
    }

    @Override
    public void run() {
        Logger.logDebug("AbsMinaManager-BuildingManager", " reBeat()!! " + System.currentTimeMillis());
        try {
            //创建发送实体
            LnccMessage message = new LnccMessage(1006, manager.getAppType(), 1, 1, manager.userInfo.getUserName().length(), "", UserSession.getInstance().getUserName());

            //发包
            manager.sendPacket(message);
            boolean heartResult = manager.sendRequest(message);
            Logger.logInfo("AbsMinaManager-BuildingManager", "heartResult =" + heartResult);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
