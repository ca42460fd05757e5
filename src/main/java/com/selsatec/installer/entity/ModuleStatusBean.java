/*
 * Decodes a module's raw status bytes into named flags and integer fields by module type, with the
 * same cases and getBit positions as ModuleHaveStatusBean except for the alarm. Here isAlarm is
 * decided before the switch from elements 3 through 7, for every type including unknown ones, and
 * the switch never changes it. The constructor also logs the summed and individual alert bytes
 * through Logger. Fields the chosen case does not write keep false or -1, and the public setters
 * can overwrite any decoded value afterwards.
 */
package com.selsatec.installer.entity;

import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.NetworkUtils;

import java.io.Serializable;

/**
 * Serializable like the other bean; no field keeps the input array.
 */
public class ModuleStatusBean implements Serializable {
    private boolean isOneRoadOn = false;
    private boolean isTwoRoadOn = false;
    private boolean isATSAlert = false;//ats报警
    private boolean isATSSwitchOn = false;//ats主开关状态(分合)
    private boolean isATSSwitchOff = false;//ats备开关状态(分合)
    private boolean isATSSwitchConversion = false;//ats切换

    private boolean isDeviceState = false;
    private boolean isVoltageState = false;
    /**
     * -1 until type 4 decodes it, then 0..7 from element 1.
     */
    private int stateInfoByte = -1;
    /**
     * -1 until type 4 decodes it, then 0..15 from element 0.
     */
    private int startOnReasonByte = -1;
    private int stopReasonByte = -1;
    private boolean is24vFireInfo = false;// 24V外接火警信号
    private boolean isAlarm = false;// 报警
    private boolean isTrip = false;// 脱扣
    private boolean isSwitchOpening = false;// 开关状态

    private boolean isMixedTypeController = false;// false 综合型/true 混合型
    private boolean isCommunicationBreakdown = false;// 温度通信故障
    private boolean isAmbientTemperatureStatus = false;// 环境温度报警状态
    /**
     * The sum of two bit readings in the type-17 case, not a bit field; -1 for every other type.
     */
    private int isChargingStatus = -1;// 充电状态

    /**
     * Written for type 17 only, from position (4,4).
     */
    private boolean isUndervoltage = false;// 欠压告警
    private boolean isOvervoltage = false;// 过压告警

    // 蓄电池模块
    private boolean isBatteryChargeAndDischargeStatus = false;// 充放电状态
    /**
     * These battery flags are written only for type 18 and need exactly 1 from getBit.
     */
    private boolean isBatteryVoltageStatus = false;// 电池电压状态
    private boolean isBatteryPowerTemperatureStatus = false;// 电池温度状态
    private boolean isBatteryAmbientTemperatureStatus = false;// 环境温度状态

    /**
     * Every type needs an array of at least eight non-null elements, because elements 3 through 7
     * are read and unboxed before the switch. A shorter array throws
     * ArrayIndexOutOfBoundsException, and a null element throws NullPointerException.
     */
    public ModuleStatusBean(int type, Byte[] realDatePortionByte) {
        // The sum is used only in the log line and cannot replace the test below. Opposite-signed
        // bytes cancel, for example elements of 1 and -1 sum to 0 while their OR is nonzero.
        int alertByteSum=realDatePortionByte[3] + realDatePortionByte[4] + realDatePortionByte[5]+ realDatePortionByte[6] + realDatePortionByte[7] ;
        // Logs through Logger.getCallerTag() each time a bean is constructed, so every decode adds
        // a log line.
        Logger.logInfo(Logger.getCallerTag(), "-->" + "alertValue=" + alertByteSum+ "-->alertByte4=" + realDatePortionByte[3] + "-->alertByte5=" + realDatePortionByte[4]+"-->alertByte6=" + realDatePortionByte[5]+"-->alertByte7=" + realDatePortionByte[6]);
        // Any nonzero bit in bytes 3..7 sets isAlarm for every type, and the switch below never
        // changes it.
        if ((realDatePortionByte[3] | realDatePortionByte[4] | realDatePortionByte[5] | realDatePortionByte[6] | realDatePortionByte[7]) != 0) {
            isAlarm=true;
        }else {
            isAlarm = false;
        }
        // Each case writes only its own fields. An unknown type falls to default with isAlarm
        // already set.
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 6:
            case 12:
            case 13:
            case 16: {

                    // Inverted sense: a 0 at (0,0) sets isSwitchOpening true.
                    if (NetworkUtils.getBit(realDatePortionByte, 0, 0) == 0) {
                        isSwitchOpening = true;
                    } else {
                        isSwitchOpening = false;
                    }

                    // Only trip and fire flags are decoded for these types; the alarm comes from
                    // the alarm bytes above, not from individual flags.
                    if (NetworkUtils.getBit(realDatePortionByte, 3, 0) == 1) {
                        isTrip = true;
                    } else {
                        isTrip = false;
                    }

                    // The fire flag comes from (0,1) and is true only on exactly 1.
                    if (NetworkUtils.getBit(realDatePortionByte, 0, 1) == 1) {
                        is24vFireInfo = true;
                    } else {
                        is24vFireInfo = false;
                    }
                break;
            }
            case 4: {
                if (NetworkUtils.getBit(realDatePortionByte, 2, 0) == 1) {
                    isDeviceState = true;
                } else {
                    isDeviceState = false;
                }
                if (NetworkUtils.getBit(realDatePortionByte, 2, 1) == 1) {
                    isVoltageState = true;
                } else {
                    isVoltageState = false;
                }
                // The mask keeps the low three bits of element 1, so 0x0D gives 5.
                stateInfoByte = realDatePortionByte[1] & 0x07;
                // 0x25 masked with 0x0f gives 5.
                startOnReasonByte = realDatePortionByte[0] & 0x0f;
                // The same element shifted right by four; 0x25 gives 2.
                stopReasonByte = realDatePortionByte[0] >> 4;
                break;
            }
            case 5: {//isMixedTypeController 混合型
                // Inverted sense: a 0 at (2,0) sets isMixedTypeController.
                if (NetworkUtils.getBit(realDatePortionByte, 2, 0) == 0) {
                    isMixedTypeController = true;
                } else {
                    isMixedTypeController = false;
                }
                int isCommunicationBreakdownInt = NetworkUtils.getBit(realDatePortionByte, 3, 6);
                // -1 counts as set here, unlike the type-14 and type-18 checks, which need exactly
                // 1.
                if (isCommunicationBreakdownInt == 1 || isCommunicationBreakdownInt == -1) {
                    isCommunicationBreakdown = true;
                } else {
                    isCommunicationBreakdown = false;
                }
                int isAmbientTemperatureStatusInt = NetworkUtils.getBit(realDatePortionByte, 3, 7);
                if (isAmbientTemperatureStatusInt == 1 || isAmbientTemperatureStatusInt == -1) {
                    isAmbientTemperatureStatus = true;
                } else {
                    isAmbientTemperatureStatus = false;
                }
                break;
            }
            case 14: {
                // Road flags are on when their bit reads 0.
                if (NetworkUtils.getBit(realDatePortionByte, 0, 0) == 0) {
                    isOneRoadOn = true;
                } else {
                    isOneRoadOn = false;
                }
                if (NetworkUtils.getBit(realDatePortionByte, 0, 1) == 0) {
                    isTwoRoadOn = true;
                } else {
                    isTwoRoadOn = false;
                }
                if (NetworkUtils.getBit(realDatePortionByte, 3, 1) == 1) {
                    isATSAlert = true;
                } else {
                    isATSAlert = false;
                }
                if (NetworkUtils.getBit(realDatePortionByte, 3, 2) == 1) {
                    isATSSwitchOn = true;
                } else {
                    isATSSwitchOn = false;
                }
                if (NetworkUtils.getBit(realDatePortionByte, 3, 3) == 1) {
                    isATSSwitchOff = true;
                } else {
                    isATSSwitchOff = false;
                }
                if (NetworkUtils.getBit(realDatePortionByte, 3, 4) == 1) {
                    isATSSwitchConversion = true;
                } else {
                    isATSSwitchConversion = false;
                }
                break;
            }
            case 17: {
                // With 0/1 readings the sum is 0, 1 or 2. (3,4) alone and (3,5) alone both give 1.
                isChargingStatus = NetworkUtils.getBit(realDatePortionByte, 3, 4) + NetworkUtils.getBit(realDatePortionByte, 3, 5);
                if (NetworkUtils.getBit(realDatePortionByte, 4, 4) != 1) {
                    isUndervoltage = false;
                } else {
                    isUndervoltage = true;
                }
                if (NetworkUtils.getBit(realDatePortionByte, 4, 4) != 1) {
                    isOvervoltage = false;
                } else {
                    isOvervoltage = true;
                }
                break;
            }
            case 18: {
                // The battery flags read (3,2), (3,3), (3,1) and (3,0), and each is set only by
                // exactly 1.
                if (NetworkUtils.getBit(realDatePortionByte, 3, 2) != 1) {
                    isBatteryChargeAndDischargeStatus = false;
                } else {
                    isBatteryChargeAndDischargeStatus = true;
                }
                if (NetworkUtils.getBit(realDatePortionByte, 3, 3) != 1) {
                    isBatteryVoltageStatus = false;
                } else {
                    isBatteryVoltageStatus = true;
                }
                if (NetworkUtils.getBit(realDatePortionByte, 3, 1) != 1) {
                    isBatteryPowerTemperatureStatus = false;
                } else {
                    isBatteryPowerTemperatureStatus = true;
                }
                if (NetworkUtils.getBit(realDatePortionByte, 3, 0) != 1) {
                    isBatteryAmbientTemperatureStatus = false;
                } else {
                    isBatteryAmbientTemperatureStatus = true;
                }
                break;
            }
            // For an unknown type only isAlarm can be true; every other field keeps its initial
            // value.
            default:
                break;
        }

    }

    /**
     * Returns -1 unless the type was 17 or the setter has run.
     */
    public int getIsChargingStatus() {
        return isChargingStatus;
    }

    public int getStartOnReasonByte() {
        return startOnReasonByte;
    }

    public int getStateInfoByte() {
        return stateInfoByte;
    }

    public int getStopReasonByte() {
        return stopReasonByte;
    }

    public boolean is24vFireInfo() {
        return is24vFireInfo;
    }

    public boolean isATSAlert() {
        return isATSAlert;
    }

    public boolean isATSSwitchConversion() {
        return isATSSwitchConversion;
    }

    public boolean isATSSwitchOff() {
        return isATSSwitchOff;
    }

    public boolean isATSSwitchOn() {
        return isATSSwitchOn;
    }

    /**
     * Reflects the alarm-byte test for any type. In ModuleHaveStatusBean, by contrast, only the
     * type-1, 2, 3, 6, 12, 13 and 16 case reads alarm positions.
     */
    public boolean isAlarm() {
        return isAlarm;
    }

    public boolean isAmbientTemperatureStatus() {
        return isAmbientTemperatureStatus;
    }

    public boolean isBatteryAmbientTemperatureStatus() {
        return isBatteryAmbientTemperatureStatus;
    }

    public boolean isBatteryChargeAndDischargeStatus() {
        return isBatteryChargeAndDischargeStatus;
    }

    public boolean isBatteryPowerTemperatureStatus() {
        return isBatteryPowerTemperatureStatus;
    }

    public boolean isBatteryVoltageStatus() {
        return isBatteryVoltageStatus;
    }

    public boolean isCommunicationBreakdown() {
        return isCommunicationBreakdown;
    }

    public boolean isDeviceState() {
        return isDeviceState;
    }

    public boolean isMixedTypeController() {
        return isMixedTypeController;
    }

    public boolean isOneRoadOn() {
        return isOneRoadOn;
    }

    public boolean isOvervoltage() {
        return isOvervoltage;
    }

    public boolean isSwitchOpening() {
        return isSwitchOpening;
    }

    public boolean isTrip() {
        return isTrip;
    }

    public boolean isTwoRoadOn() {
        return isTwoRoadOn;
    }

    public boolean isUndervoltage() {
        return isUndervoltage;
    }

    public boolean isVoltageState() {
        return isVoltageState;
    }

    public void setATSAlert(boolean isATSAlert) {
        this.isATSAlert = isATSAlert;
    }

    public void setATSSwitchConversion(boolean isATSSwitchConversion) {
        this.isATSSwitchConversion = isATSSwitchConversion;
    }

    public void setATSSwitchOff(boolean isATSSwitchOff) {
        this.isATSSwitchOff = isATSSwitchOff;
    }

    public void setATSSwitchOn(boolean isATSSwitchOn) {
        this.isATSSwitchOn = isATSSwitchOn;
    }

    /**
     * Overrides the alarm-byte result; nothing re-reads the bytes.
     */
    public void setAlarm(boolean isAlarm) {
        this.isAlarm = isAlarm;
    }

    public void setAmbientTemperatureStatus(boolean isAmbientTemperatureStatus) {
        this.isAmbientTemperatureStatus = isAmbientTemperatureStatus;
    }

    public void setBatteryAmbientTemperatureStatus(boolean isBatteryAmbientTemperatureStatus) {
        this.isBatteryAmbientTemperatureStatus = isBatteryAmbientTemperatureStatus;
    }

    public void setBatteryChargeAndDischargeStatus(boolean isBatteryChargeAndDischargeStatus) {
        this.isBatteryChargeAndDischargeStatus = isBatteryChargeAndDischargeStatus;
    }

    public void setBatteryPowerTemperatureStatus(boolean isBatteryPowerTemperatureStatus) {
        this.isBatteryPowerTemperatureStatus = isBatteryPowerTemperatureStatus;
    }

    public void setBatteryVoltageStatus(boolean isBatteryVoltageStatus) {
        this.isBatteryVoltageStatus = isBatteryVoltageStatus;
    }

    public void setCommunicationBreakdown(boolean isCommunicationBreakdown) {
        this.isCommunicationBreakdown = isCommunicationBreakdown;
    }

    public void setDeviceState(boolean isDeviceState) {
        this.isDeviceState = isDeviceState;
    }

    public void setIs24vFireInfo(boolean is24vFireInfo) {
        this.is24vFireInfo = is24vFireInfo;
    }

    public void setIsChargingStatus(int isChargingStatus) {
        this.isChargingStatus = isChargingStatus;
    }

    public void setMixedTypeController(boolean isMixedTypeController) {
        this.isMixedTypeController = isMixedTypeController;
    }

    public void setOneRoadOn(boolean isOneRoadOn) {
        this.isOneRoadOn = isOneRoadOn;
    }

    public void setOvervoltage(boolean isOvervoltage) {
        this.isOvervoltage = isOvervoltage;
    }

    public void setStartOnReasonByte(int startOnReasonByte) {
        this.startOnReasonByte = startOnReasonByte;
    }

    public void setStateInfoByte(int stateInfoByte) {
        this.stateInfoByte = stateInfoByte;
    }

    public void setStopReasonByte(int stopReasonByte) {
        this.stopReasonByte = stopReasonByte;
    }

    public void setSwitchOpening(boolean isSwitchOpening) {
        this.isSwitchOpening = isSwitchOpening;
    }

    public void setTrip(boolean isTrip) {
        this.isTrip = isTrip;
    }

    public void setTwoRoadOn(boolean isTwoRoadOn) {
        this.isTwoRoadOn = isTwoRoadOn;
    }

    public void setUndervoltage(boolean isUndervoltage) {
        this.isUndervoltage = isUndervoltage;
    }

    /**
     * Writes the field directly and leaves isDeviceState and the other type-4 values as they are.
     */
    public void setVoltageState(boolean isVoltageState) {
        this.isVoltageState = isVoltageState;
    }

}
