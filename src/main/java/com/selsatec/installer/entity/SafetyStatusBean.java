/*
 * Serializable holder of one station's status: a String stationId plus nine int status values. The
 * single constructor takes all ten values at once, and there is no no-argument constructor, so
 * every caller must supply each value. Each field also has a getter and a setter, so values can be
 * changed one at a time after construction. toString prints every field in declaration order,
 * which gives a readable one-line dump of the whole record.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;

public class SafetyStatusBean implements Serializable {

    /**
     * stationId is the only non-int field and the only one that can be null.
     */
    private String stationId;
    private int videoStatus;
    private int tempHumiStatus;
    private int gasStatus;
    private int smokeStatus;
    private int waterProofStatus;
    private int infraredStatus;
    private int entranceGuardStatus;
    private int airConditionStatus;
    private int fanStatus;

    /**
     * Nine consecutive int parameters mean two swapped arguments still compile. The order is
     * video, tempHumi, gas, smoke, waterProof, infrared, entranceGuard, airCondition, fan, which
     * matches the field declarations, so callers must follow it exactly.
     */
    public SafetyStatusBean(
            String stationId,
            int videoStatus,
            int tempHumiStatus,
            int gasStatus,
            int smokeStatus,
            int waterProofStatus,
            int infraredStatus,
            int entranceGuardStatus,
            int airConditionStatus,
            int fanStatus) {

        this.stationId = stationId;
        this.videoStatus = videoStatus;
        this.tempHumiStatus = tempHumiStatus;
        this.gasStatus = gasStatus;
        this.smokeStatus = smokeStatus;
        this.waterProofStatus = waterProofStatus;
        this.infraredStatus = infraredStatus;
        this.entranceGuardStatus = entranceGuardStatus;
        this.airConditionStatus = airConditionStatus;
        this.fanStatus = fanStatus;
    }

    /**
     * Getters and setters below are sorted alphabetically, not in constructor order, so use the
     * names, not the positions, to match them to constructor arguments.
     */
    public int getAirConditionStatus() {
        return airConditionStatus;
    }

    public int getEntranceGuardStatus() {
        return entranceGuardStatus;
    }

    public int getFanStatus() {
        return fanStatus;
    }

    public int getGasStatus() {
        return gasStatus;
    }

    public int getInfraredStatus() {
        return infraredStatus;
    }

    public int getSmokeStatus() {
        return smokeStatus;
    }

    public String getStationId() {
        return stationId;
    }

    public int getTempHumiStatus() {
        return tempHumiStatus;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public int getWaterProofStatus() {
        return waterProofStatus;
    }

    public void setAirConditionStatus(int airConditionStatus) {
        this.airConditionStatus = airConditionStatus;
    }

    public void setEntranceGuardStatus(int entranceGuardStatus) {
        this.entranceGuardStatus = entranceGuardStatus;
    }

    public void setFanStatus(int fanStatus) {
        this.fanStatus = fanStatus;
    }

    public void setGasStatus(int gasStatus) {
        this.gasStatus = gasStatus;
    }

    public void setInfraredStatus(int infraredStatus) {
        this.infraredStatus = infraredStatus;
    }

    public void setSmokeStatus(int smokeStatus) {
        this.smokeStatus = smokeStatus;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setTempHumiStatus(int tempHumiStatus) {
        this.tempHumiStatus = tempHumiStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public void setWaterProofStatus(int waterProofStatus) {
        this.waterProofStatus = waterProofStatus;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, the same as the constructor; only stationId is
        // quoted, so a null id appears as stationId='null'.
        return "SafetyStatusBean{" +
                "stationId='" + stationId + '\'' +
                ", videoStatus=" + videoStatus +
                ", tempHumiStatus=" + tempHumiStatus +
                ", gasStatus=" + gasStatus +
                ", smokeStatus=" + smokeStatus +
                ", waterProofStatus=" + waterProofStatus +
                ", infraredStatus=" + infraredStatus +
                ", entranceGuardStatus=" + entranceGuardStatus +
                ", airConditionStatus=" + airConditionStatus +
                ", fanStatus=" + fanStatus +
                '}';
    }
}
