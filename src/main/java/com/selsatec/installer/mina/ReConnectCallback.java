/*
 * Receives the reply to the login started by AbsMinaManager.reConnectAndLogin and writes the
 * outcome into the shared one-element result array. It ignores replies for any command other than
 * 1200.
 */
package com.selsatec.installer.mina;

import android.content.Context;

import com.selsatec.installer.entity.LoginBean;
import com.selsatec.installer.e.base.UserParser;
import com.selsatec.installer.service.ByteDataHandler;
import com.selsatec.installer.util.Logger;

class ReConnectCallback extends ByteDataHandler {
    final AbsMinaManager manager;
    final boolean result[];
    final Context context;

    ReConnectCallback(AbsMinaManager stagesEpcMinaManager, boolean aflag[], Context context)
    {
        this.manager = stagesEpcMinaManager;
        this.result = aflag;
        this.context = context;

    }

    @Override
    protected void handleData(int command, int requestId, int resultCode, byte[] bytes, String s)
    {
        if(command == 1200)
        {
            Logger.logError(Logger.getCallerTag(), "---打印调式--->line number行号=-->result=" + requestId);
            // Status 0 and -3 both count as success. Only status 0 has its bytes parsed, and the
            // resulting LoginBean is logged but not stored.
            if(requestId == 0 || requestId == -3)//登录成功
            {
                Logger.logInfo(Logger.getCallerTag(), "reConnectAndLogin-login success");
                result[0] = true;
                if (requestId == 0) {
                    Object obj = UserParser.getInstance().parse(context, command, bytes, s);
                    if (null != obj && obj instanceof LoginBean) {
                        LoginBean loginData = (LoginBean) obj;
                        Logger.logInfo(Logger.getCallerTag(), "--重连登录返回解析打印-->bean=" + (loginData == null ? null : loginData.toString()));
                    }
                    Logger.logInfo(Logger.getCallerTag(), "--重连登录返回解析打印-->obj=" + obj);
                }
                return;
            } else
            {
                Logger.logInfo(Logger.getCallerTag(), "reConnectAndLogin-login failure");
                Logger.logError(Logger.getCallerTag(), "---打印调式--->line number行号=-->result=" + requestId);
                // Any other status, including the local -1100 and -1101 codes from sendLogin, sets
                // the result to false.
                result[0] = false;
                return;
            }
        } else
        {
            return;
        }
    }
}
