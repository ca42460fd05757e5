/*
 * Turns a module's raw status bytes into named flags and small integer fields, and the numeric
 * module type passed to the constructor decides which positions are read. Each flag comes from
 * NetworkUtils.getBit at a fixed position pair. Each case writes only its own group of fields, so
 * every field outside that group keeps its initial false or -1. A caller must know the type to
 * tell a decoded false from a field that was never read. After construction the getters return the
 * stored values and the public setters can overwrite any of them; no method reads the bytes again.
 */
package com.selsatec.installer.entity;

import com.selsatec.installer.util.NetworkUtils;

import java.io.Serializable;

/**
 * Serializable, so every field travels with the object, including the -1 placeholders. No field
 * holds the input array; all decoding happens once, in the constructor.
 */
public class ModuleHaveStatusBean implements Serializable {
    /**
     * 初始化为false
     * type=14
     */
    private boolean isOneRoadOn = false;
    /**
     * Set only in the type-14 case. Like isOneRoadOn, it is true when its position (0,1) reads 0,
     * not 1.
     */
    private boolean isTwoRoadOn = false;
    /**
     * 初始化为false
     * type=14
     */
    private boolean isATSAlert = false;
    /**
     * The three ATS switch flags below, like isATSAlert, are true only when getBit returns exactly
     * 1, at positions (3,2), (3,3) and (3,4) respectively.
     */
    private boolean isATSSwitchOn = false;
    private boolean isATSSwitchOff = false;
    private boolean isATSSwitchConversion = false;
    /**
     * 判断该状态   初始化为false
     * type=4
     */
    private boolean isDeviceState = false;
    /**
     * Read from position (2,1) in the type-4 case, and true only on exactly 1.
     */
    private boolean isVoltageState = false;
    /**
     * 取该值 初始化为-1
     * type=4
     */
    private int stateInfoByte = -1;
    /**
     * -1 unless the type is 4. Once decoded, the value comes from element 0 through a 0x0f mask
     * and is never negative.
     */
    private int startOnReasonByte = -1;
    /**
     * Written only in the type-4 case, from element 0; -1 for every other type.
     */
    private int stopReasonByte = -1;
    /**
     * 判断是否有消息 初始化为false
     * type=1||2||3||6||12||13||16
     */
    private boolean is24vFireInfo = false;
    /**
     * True when any of nine positions reads 1: (3,1) through (3,7), (4,0) and (4,1). Position
     * (3,0) feeds isTrip instead and does not count toward the alarm.
     */
    private boolean isAlarm = false;
    private boolean isTrip = false;
    /**
     * Inverted sense: true when position (0,0) reads 0.
     */
    private boolean isSwitchOpening = false;
    /**
     * 判断是混合型或综合数据类型 初始化false
     * type=5
     */
    private boolean isMixedTypeController = false;
    /**
     * Only type 5 writes this. It is true when getBit at (3,6) returns 1 or -1, so a -1 result
     * counts as set rather than clear.
     */
    private boolean isCommunicationBreakdown = false;
    /**
     * Same rule as isCommunicationBreakdown, at position (3,7), also type 5 only.
     */
    private boolean isAmbientTemperatureStatus = false;
    /**
     * 充电状态   初始化为-1
     * type=17
     */
    private int isChargingStatus = -1;
    /**
     * Written only for type 17, from position (4,4), and true only on exactly 1.
     */
    private boolean isUndervoltage = false;
    private boolean isOvervoltage = false;
    /**
     * 蓄电池模块中判断该状态   初始化为false
     * type=18
     */
    private boolean isBatteryChargeAndDischargeStatus = false;
    /**
     * All four battery flags stay false for every type except 18.
     */
    private boolean isBatteryVoltageStatus = false;
    private boolean isBatteryPowerTemperatureStatus = false;
    private boolean isBatteryAmbientTemperatureStatus = false;

    /**
     * Decodes realDatePortionByte in one pass, choosing the case by type. The array must hold
     * non-null elements at every position a case reads. Case 4 indexes elements 0 and 1 directly,
     * and a null Byte there throws NullPointerException on unboxing.
     */
    public ModuleHaveStatusBean(int type, Byte[] realDatePortionByte) {
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 6:
            case 12:
            case 13:
            case 16: {
                // A 0 at (0,0) makes isSwitchOpening true; a 1 makes it false.
                if (NetworkUtils.getBit(realDatePortionByte, 0, 0) == 0) {
                    isSwitchOpening = true;
                } else {
                    isSwitchOpening = false;
                }

                if (NetworkUtils.getBit(realDatePortionByte, 3, 0) == 1) {
                    isTrip = true;
                } else {
                    isTrip = false;
                }

                if (NetworkUtils.getBit(realDatePortionByte, 0, 1) == 1) {
                    is24vFireInfo = true;
                } else {
                    is24vFireInfo = false;
                }

                // The nine alarm positions are read into locals and then OR-ed. If only (3,0) is
                // 1, isTrip becomes true but isAlarm stays false. A single 1 at (4,1) alone is
                // enough to make isAlarm true.
                int statusAlarm_3_1 = NetworkUtils.getBit(realDatePortionByte, 3, 1);
                int statusAlarm_3_2 = NetworkUtils.getBit(realDatePortionByte, 3, 2);
                int statusAlarm_3_3 = NetworkUtils.getBit(realDatePortionByte, 3, 3);
                int statusAlarm_3_4 = NetworkUtils.getBit(realDatePortionByte, 3, 4);
                int statusAlarm_3_5 = NetworkUtils.getBit(realDatePortionByte, 3, 5);
                int statusAlarm_3_6 = NetworkUtils.getBit(realDatePortionByte, 3, 6);
                int statusAlarm_3_7 = NetworkUtils.getBit(realDatePortionByte, 3, 7);
                int statusAlarm_4_0 = NetworkUtils.getBit(realDatePortionByte, 4, 0);
                int statusAlarm_4_1 = NetworkUtils.getBit(realDatePortionByte, 4, 1);
                if (statusAlarm_3_1 == 1 || statusAlarm_3_2 == 1 || statusAlarm_3_3 == 1
                        || statusAlarm_3_4 == 1 || statusAlarm_3_5 == 1 || statusAlarm_3_6 == 1 || statusAlarm_3_7 == 1
                        || statusAlarm_4_0 == 1 || statusAlarm_4_1 == 1) {
                    isAlarm = true;
                } else {
                    isAlarm = false;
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
                // The mask keeps only the low three bits of element 1, so the result is always
                // 0..7; an element of 0x0D gives 5.
                stateInfoByte = realDatePortionByte[1] & 0x07;
                // Element 0 is unboxed, promoted to int and masked to its low four bits; 0x25
                // gives 5.
                startOnReasonByte = realDatePortionByte[0] & 0x0f;
                // The shift runs on element 0 after promotion to int; for 0x25 it yields 2.
                stopReasonByte = realDatePortionByte[0] >> 4;
                break;
            }
            // Inverted reading: a 0 at (2,0) sets isMixedTypeController, and a 1 leaves it false.
            case 5: {//isMixedTypeController 混合型
                if (NetworkUtils.getBit(realDatePortionByte, 2, 0) == 0) {
                    isMixedTypeController = true;
                } else {
                    isMixedTypeController = false;
                }
                int isCommunicationBreakdownInt = NetworkUtils.getBit(realDatePortionByte, 3, 6);
                // Accepting -1 as well as 1 means any -1 result from getBit sets the flag.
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
                // Both road flags use the inverted sense, so a 0 bit means the road is on.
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
                // Each of the four ATS flags here requires exactly 1. Any other result, including
                // -1, gives false, unlike the type-5 checks.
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
                // This is a sum of two bit readings, not a bit pattern. With 0/1 results, (3,4)=1
                // with (3,5)=0 and (3,4)=0 with (3,5)=1 both give 1, and both set gives 2, so the
                // value cannot show which bit was set.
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
                // The battery flags read (3,2), (3,3), (3,1) and (3,0) in that order. Because the
                // test is != 1, only exactly 1 sets a flag.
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
            // An unknown type leaves every flag false and stateInfoByte, startOnReasonByte,
            // stopReasonByte and isChargingStatus at -1.
            default:
                break;
        }

    }

    /**
     * Returns -1 unless the bean was built with type 17 or the setter has been called.
     */
    public int getIsChargingStatus() {
        return isChargingStatus;
    }

    /**
     * Returns -1 unless the type was 4; otherwise 0..15.
     */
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
     * For any type outside 1, 2, 3, 6, 12, 13 and 16 this stays false even when the alarm
     * positions are set, because only that case reads them.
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

    /**
     * The setters overwrite decoded values without re-reading any bytes, so after a set call a
     * field may no longer match the input array.
     */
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
     * Overrides the type-4 reading at (2,1); no other field is changed to match.
     */
    public void setVoltageState(boolean isVoltageState) {
        this.isVoltageState = isVoltageState;
    }

}
