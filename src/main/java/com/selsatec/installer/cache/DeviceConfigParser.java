/*
 * Turns a device-configuration JSON reply into DeviceConfigureBean objects by deserializing it
 * with Gson and then splitting its colon-separated configure string into room reporting cycles,
 * infrared delay entries and automation scene records. parse() sends message type 1274 to
 * parseConfigure(); other types get null, and any exception thrown during parsing is caught there
 * and also becomes null. Parsed scenes are stored in the shared beans list, or in config when no
 * scene count is present. reset() empties that state first, so the singleton only holds the most
 * recent configuration.
 */
package com.selsatec.installer.cache;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.e.base.BaseParser;
import com.selsatec.installer.entity.DeviceConfigureBean;
import com.selsatec.installer.entity.stationconfig.InfraredDelayBean;
import com.selsatec.installer.entity.stationconfig.ReportingCycleBean;
import com.selsatec.installer.entity.stationconfig.SerialPortBean;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.SubstringUtils;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance holds the last parse result, so callers reading getConfig() see whatever the
 * most recent parse call left behind.
 */
public class DeviceConfigParser extends BaseParser {

    /**
     * Receives one bean per automation scene. A copy goes to the returned bean's list, and the
     * list is emptied by reset() at the start of the next successful deserialization.
     */
    private List<DeviceConfigureBean> beans = new ArrayList<>();

    public DeviceConfigureBean getConfig() {
        return config;
    }

    /**
     * Set only when the scene count parsed from the automation section is below 1, and cleared by
     * reset(); otherwise it stays null after a parse.
     */
    private DeviceConfigureBean config;

    /**
     * Created lazily by getInstance() and never replaced afterwards.
     */
    private static DeviceConfigParser instance;

    /**
     * Double-checked creation: the unsynchronized first check skips the lock once the instance
     * exists, and the second check inside the lock stops two threads from each creating one.
     */
    public static DeviceConfigParser getInstance() {
        if (null == instance) {
            synchronized (DeviceConfigParser.class) {
                if (null == instance) {
                    instance = new DeviceConfigParser();
                }
            }
        }
        return instance;
    }

    @Override
    public Object parse(Context context, int cType, byte[] cBody, String json) {
        // Every exception from parseConfigure(), including NumberFormatException from the numeric
        // fields or index errors from short segments, ends here and turns into a null return.
        try {
            //设备信息获取设备配置信息 1274
            if (cType == 1274) {
                return parseConfigure(context, cType, json);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    //解析配置信息
    private Object parseConfigure(Context context, int cType, String json) {
        // Stays null if Gson throws or returns nothing, which leads to the error-bean branch
        // further down.
        DeviceConfigureBean result = null;

        // Parsing runs only with non-empty JSON and a context; otherwise the outer else builds the
        // error bean with code -1112.
        if (!TextUtils.isEmpty(json) && null != context) {
            Gson gson = new Gson();

            // 解析数据
            try {
                result = gson.fromJson(json, DeviceConfigureBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (null != result) {

                // 清除上次解析的数据
                reset();

                // The type code is taken from the JSON's userData field rather than from the cType
                // argument, and it is copied into every bean built below.
                int cType1 = result.userData;
                String gatewayId = result.getGatewayId();
                int version = result.getVersion();
                String configureInfo = result.getConfigure();
                Logger.logInfo(Logger.getCallerTag(), "--设备配置信息--解析数据-->cType=" + cType1 + "-->gatewayId=" + gatewayId + "-->version=" + version + "-->configureInfo=" + configureInfo);
                // Without at least one colon there are no sections to split, so the method returns
                // null instead of an error bean.
                if (TextUtils.isEmpty(configureInfo) || !configureInfo.contains(":")) {
                    return null;
                }


                // Section order as read here is header, room, automation commands, infrared. For
                // example "H:R:A:I" gives first[0]="H", first[1]="R", first[2]="A" and
                // first[3]="I".
                String[] first = configureInfo.split(":");
                int length = first.length;
                Logger.logInfo(Logger.getCallerTag(), "---拆分冒号后的长度-->length=" + length);
                if (length < 3) {
                    return null;
                }

                String firstStr = first[0];
                String roomStr = first[1];
                // The fourth segment (index 3) feeds the infrared part, and index 2 feeds the
                // automation part.
                String autoConfigStr = first[3];
                String autoCmdStr = first[2];

                // ====================================房间配置信息开始==========================================

                if (TextUtils.isEmpty(roomStr)) {
                    return null;
                }

                String roomStrLenHex = "";

                String roomStrLenHexStr = "";
                try {
                    // Every section starts with a 5-character header, a 2-character field and a
                    // 3-character field, which is why the entry data further down is taken from
                    // index 5 onward.
                    roomStrLenHexStr = SubstringUtils.substring(roomStr, 0, 2, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    roomStrLenHex = SubstringUtils.substring(autoCmdStr, 2, 3, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    roomStrLenHex = "0";
                    e.printStackTrace();
                }
                // Integer.parseInt reads the text as base 10, and any non-digit text throws,
                // ending the whole parse with null.
                int roomStrLenInt = Integer.parseInt(roomStrLenHex);

                // Drops the 5-character header, so "03012abc#def" leaves "abc#def".
                String roomStringInfo = roomStr.substring(5, roomStr.length());
                if (TextUtils.isEmpty(roomStringInfo)) {
                    return null;
                }
                // A '#' separates entries; text without '#' is handled as a single entry.
                // String.split drops trailing empty strings, so "abc#" gives only ["abc"].
                String[] roomStrInfoList = roomStringInfo.contains("#") ? roomStringInfo.split("#") : new String[]{roomStringInfo};

                int roomStrInfoLength = roomStrInfoList.length;
                // 定义上报周期。心跳包时间
                String previousCycleForHeartbeat = "";
                // 心跳包时间单位
                String heartbeatBeatUnit = "0";


                List<ReportingCycleBean> reportingCycleBeanList = new ArrayList<>();
                for (int i = 0; i < roomStrInfoLength; i++) {
                    String s = roomStrInfoList[i];
                    // An empty entry, for example the first one from "#abc", ends the loop, so no
                    // later entries are read.
                    if (TextUtils.isEmpty(s)) {
                        break;
                    }
                    String type_ds = null;
                    try {
                        type_ds = SubstringUtils.substring(s, 0, 2, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    String data = null;
                    try {
                        data = SubstringUtils.substring(s, 2, 5, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    String unit = null;
                    try {
                        // Each room entry is laid out as type (offset 0, width 2), data (offset 2,
                        // width 3), then unit (offset 7, width 1); characters 5 and 6 are not
                        // read.
                        unit = SubstringUtils.substring(s, 7, 1, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Every entry also stores the entry count, the whole room section and its own
                    // raw text.
                    ReportingCycleBean reportingCycleBean = new ReportingCycleBean(type_ds, data, unit, roomStrInfoLength, roomStr, s);
                    reportingCycleBeanList.add(reportingCycleBean);
                    // Only the second entry (index 1) sets the heartbeat cycle and unit; with a
                    // single entry they keep their defaults, "" and "0".
                    if (i == 1) {
                        heartbeatBeatUnit = unit;
                        previousCycleForHeartbeat = data;
                    }

                }
                // ====================================红外配置信息开始==========================================

                if (TextUtils.isEmpty(autoConfigStr)) {
                    return null;
                }
                String autoConfigStrLenHexStr = "";
                try {
                    autoConfigStrLenHexStr = SubstringUtils.substring(autoConfigStr, 0, 2, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                String autoConfigStrLenHex = "";
                try {
                    autoConfigStrLenHex = SubstringUtils.substring(autoConfigStr, 2, 3, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    autoConfigStrLenHex = "0";
                    e.printStackTrace();
                }
                int autoConfigStrLenInt = Integer.parseInt(autoConfigStrLenHex);


                // Uses the same 5-character header skip as the room section.
                String autoConfigStrInfo = autoConfigStr.substring(5, autoConfigStr.length());
                if (TextUtils.isEmpty(autoConfigStrInfo)) {
                    return null;
                }
                // Same '#' splitting as the room entries, and an empty entry also stops the loop.
                String[] autoConfigStrInfoList = autoConfigStrInfo.contains("#") ? autoConfigStrInfo.split("#") : new String[]{autoConfigStrInfo};
                int autoConfigStrInfoLength = autoConfigStrInfoList.length;
                List<InfraredDelayBean> infraredDelayBeanList = new ArrayList<>();

                // Declared outside the loop, so after the loop it holds the value from the last
                // entry read, and that value is passed to every DeviceConfigureBean built below.
                String infrareds = null;
                for (int i = 0; i < autoConfigStrInfoLength; i++) {
                    String s = autoConfigStrInfoList[i];
                    if (TextUtils.isEmpty(s)) {
                        break;
                    }
                    String activeModeStr = null;
                    try {
                        activeModeStr = SubstringUtils.substring(s, 0, 2, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    try {
                        // Each infrared entry is mode (offset 0, width 2) followed by a
                        // 3-character value at offset 2.
                        infrareds = SubstringUtils.substring(s, 2, 5, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    InfraredDelayBean infraredDelayBean = new InfraredDelayBean(autoConfigStrInfoLength, activeModeStr, infrareds, autoConfigStr, s);
                    infraredDelayBeanList.add(infraredDelayBean);
                }
                // 红外数据结束。============================================================================

                // ====================================自动化配置信息开始==========================================
                if (TextUtils.isEmpty(autoCmdStr)) {
                    return null;
                }
                int length1 = autoCmdStr.length();
                Logger.logInfo(Logger.getCallerTag(), "---拆分--要截取遍历的长度-->length=" + length);


                String autoSceneCountStr = null;
                try {
                    autoSceneCountStr = SubstringUtils.substring(autoCmdStr, 0, 2, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                String autoSceneLenStr = null;
                try {
                    autoSceneLenStr = SubstringUtils.substring(autoCmdStr, 2, 3, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    autoSceneLenStr = "0";
                    e.printStackTrace();
                }
                // This base-10 number, read at offset 2 with width 3, is the scene count. It
                // controls both how many '#' entries the loop below reads and whether config is
                // set afterwards.
                int autoSceneLen = Integer.parseInt(autoSceneLenStr);

                String autoCommandStr = "";
                if (TextUtils.isEmpty(autoCmdStr)) {
                    return null;
                }
                // Drops the 5-character header before splitting into scene records.
                autoCommandStr = autoCmdStr.substring(5, autoCmdStr.length());
                if (TextUtils.isEmpty(autoCommandStr)) {
                    return null;
                }
                String[] autoCommandStrInfoList = autoCommandStr.contains("#") ? autoCommandStr.split("#") : new String[]{autoCommandStr};

                // The loop runs up to the header count, not the number of '#' pieces, and it ends
                // early at an empty record.
                for (int i = 0; i < autoSceneLen; i++) {
                    String s = autoCommandStrInfoList[i];
                    if (TextUtils.isEmpty(s)) {
                        break;
                    }

                    String cmdLenStr = null;
                    try {
                        cmdLenStr = SubstringUtils.substring(s, 0, 2, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        cmdLenStr = "0";
                    }
                    // Each scene record is a chain of length-prefixed fields. Every later offset
                    // adds up the lengths read before it, so one wrong length shifts all following
                    // fields.
                    int cmdLen = Integer.parseInt(cmdLenStr);

                    String cmdName = null;
                    try {
                        // The name starts at offset 2 and is cmdLen characters long; the log-body
                        // length follows it as a 2-character field.
                        cmdName = SubstringUtils.substring(s, 2, cmdLen, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    //log 日志指令详细内容
                    String strLogBodyLen;
                    try {
                        strLogBodyLen = SubstringUtils.substring(s, 2 + cmdLen, 2, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        strLogBodyLen = "0";
                    }
                    int logBodyLen = Integer.parseInt(strLogBodyLen);

                    String logBody = null;
                    try {
                        logBody = SubstringUtils.substring(s, 2 + cmdLen + 2, logBodyLen, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    //延时
                    String strDelayLen;
                    try {
                        // The delay is a 4-character field right after the log body; only its
                        // numeric value is kept.
                        strDelayLen = SubstringUtils.substring(s, 2 + cmdLen + 2 + logBodyLen, 4, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        strDelayLen = "0";
                    }
                    int delayLen = Integer.parseInt(strDelayLen);

                    //密码
                    String strPasswordLen;
                    try {
                        // The password length is 2 characters, followed by the password itself, a
                        // 2-character status and a 1-character command count.
                        strPasswordLen = SubstringUtils.substring(s, 2 + cmdLen + 2 + logBodyLen + 4, 2, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        strPasswordLen = "0";
                    }
                    int passwordLen = Integer.parseInt(strPasswordLen);

                    String mPassword = null;
                    try {
                        mPassword = SubstringUtils.substring(s, 2 + cmdLen + 2 + logBodyLen + 4 + 2, passwordLen, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }


                    //状态
                    String strStatus;
                    try {
                        // The status stays as text and is stored unparsed in the bean.
                        strStatus = SubstringUtils.substring(s, 2 + cmdLen + 2 + logBodyLen + 4 + 2 + passwordLen, 2, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        strStatus = "0";
                    }

                    //指令数量CmdNum
                    String strCmdNum;
                    try {
                        // Because the count is a single digit, a scene holds at most 9 commands.
                        strCmdNum = SubstringUtils.substring(s, 2 + cmdLen + 2 + logBodyLen + 4 + 2 + passwordLen + 2, 1, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        strCmdNum = "0";
                    }
                    int cmdNum = Integer.parseInt(strCmdNum);

                    // 每条指令：类型(1位) + 长度(3位) + 内容
                    int cmdOffset = 2 + cmdLen + 2 + logBodyLen + 4 + 2 + passwordLen + 2 + 1;
                    // Commands start right after the count. Example: cmdLen=4, logBodyLen=3,
                    // passwordLen=6 gives an offset of 2+4+2+3+4+2+6+2+1=26.
                    List<SerialPortBean> cmdInfoList = new ArrayList<>();
                    for (int k = 0; k < cmdNum; k++) {

                        String cmdTypeStr;
                        try {
                            // Each command has a 1-character type at cmdOffset, a 3-character
                            // length at cmdOffset+1, and its content starting at cmdOffset+4.
                            cmdTypeStr = SubstringUtils.substring(s, cmdOffset, 1, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            cmdTypeStr = "0";
                        }
                        int cmdType = Integer.parseInt(cmdTypeStr);

                        String cmdInfoLenStr;
                        try {
                            cmdInfoLenStr = SubstringUtils.substring(s, cmdOffset + 1, 3, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            cmdInfoLenStr = "0";
                        }
                        int cmdInfoLen = Integer.parseInt(cmdInfoLenStr);

                        String cmdInfoStr;

                        try {
                            cmdInfoStr = SubstringUtils.substring(s, cmdOffset + 4, cmdInfoLen, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            cmdInfoStr = null;
                        }
                        // Moves past this command's 4-character header and its content. From 26
                        // with cmdInfoLen=10 the next command starts at 40.
                        cmdOffset = cmdOffset + 4 + cmdInfoLen;
                        // The content string is passed twice, filling two constructor parameters
                        // with the same value.
                        SerialPortBean serialPortBean = new SerialPortBean(cmdType, cmdInfoLen, cmdInfoStr, cmdInfoStr);
                        cmdInfoList.add(serialPortBean);
                    }
                    // One bean per scene, combining the gateway fields, the full section strings,
                    // this scene's fields, and the room and infrared lists shared by all scenes.
                    DeviceConfigureBean configureBean = new DeviceConfigureBean(cType1, false, 0, gatewayId, version,
                            configureInfo, configureInfo, firstStr, roomStr, roomStr, autoCmdStr, autoConfigStr, autoConfigStr,
                            cmdLen, cmdName, cmdName, cmdName,
                            logBodyLen, logBody, logBody,
                            delayLen, passwordLen, mPassword, strStatus,
                            cmdNum, cmdInfoList, reportingCycleBeanList, infraredDelayBeanList,
                            previousCycleForHeartbeat, previousCycleForHeartbeat, heartbeatBeatUnit, infrareds, infrareds, null);
                    Logger.logInfo(Logger.getCallerTag(), "---拆分--bean-->bean=" + configureBean.toString());

                    // Scenes build up in the shared list, which reset() emptied earlier in this
                    // call.
                    beans.add(configureBean);
                }
                // With no scenes, a single bean holding zero or empty scene fields and status "00"
                // is kept in config instead, still carrying the room and infrared data.
                if (autoSceneLen < 1) {
                    config = new DeviceConfigureBean(cType1, false, 0, gatewayId, version, configureInfo, configureInfo,
                            firstStr, roomStr, roomStr, autoCmdStr, autoConfigStr, autoConfigStr,
                            0, "", "", "", 0, "", "", 0, 0, "", "00", 0,
                            null, reportingCycleBeanList, infraredDelayBeanList, previousCycleForHeartbeat,
                            previousCycleForHeartbeat, heartbeatBeatUnit, infrareds, infrareds, null);

                }
                // The deserialized result is what gets returned. It receives a copy of the scene
                // list, so a later reset() clearing beans does not empty it.
                result.setmList(new ArrayList<>(beans));
            } else {
                // Gson produced nothing, so an error bean with code -1112 and a string-resource
                // description is returned instead of null.
                result = new DeviceConfigureBean();
                result.result = -1112;
                result.desc = context.getString(R.string.string_error_result_d7d8);
            }
        } else {
            result = new DeviceConfigureBean();
            result.result = -1112;
            result.desc = context.getString(R.string.string_error_result_d7d8);
        }
        return result;
    }

    /**
     * Clears the state left by the previous parse so that scenes from two replies never mix; it
     * runs only after deserialization succeeds.
     */
    private void reset() {
        // The size check only skips clearing a list that is already empty.
        if (null != beans && beans.size() > 0) {
            beans.clear();
        }
        if (null != config) {
            config = null;
        }
    }
}
