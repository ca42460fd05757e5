/*
 * Holds the data of one warning record as plain fields with getters and setters, and is
 * Serializable so the whole object can go through Java serialization. Five constructors fill
 * different subsets of fields; all of them set noteType and warnNoteID, and any field a
 * constructor does not take stays null, 0 or false until a setter changes it. No method checks or
 * converts values, and times stay as the strings given.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;

/**
 * 功能：警告消息实体类
 */

public class AlertMessageBean implements Serializable
{
    /**
     * noteType and warnNoteID are the only fields that every constructor sets.
     */
    private int noteType;
    private String warnNoteID;
    private String warnStationID;
    private String warnStationDeviceID;
    /**
     * Stored as an int, unlike the station and device IDs, which are strings.
     */
    private int warnStationDeviceElectricAddress;
    private int warnLevel;
    private int warnEventID;
    private int warnStatus;
    /**
     * Start, end and verify times are kept as the strings supplied; nothing here parses or
     * compares them.
     */
    private String startTime;
    private String endTime;
    /**
     * warnValue and warnLimitValue are plain ints, and no method in this class compares them.
     */
    private int warnValue;
    private int warnLimitValue;
    private String comment;
    private String verifyUser;
    private String verifyTime;
    private int verifyStatus;
    private String loopName;
    /**
     * Starts false; only the constructor with an isExpand parameter and setExpand change it.
     */
    private boolean isExpand = false;
    /**
     * Set only by the eighteen-argument constructor and setsType, and left out of toString.
     */
    private int sType;

    /**
     * Minimal constructor: everything besides the note type and ID keeps its default.
     */
    public AlertMessageBean(int noteType, String warnNoteID) {
        this.noteType = noteType;
        this.warnNoteID = warnNoteID;
    }

    public String getComment() {
        return comment;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLoopName() {
        return loopName;
    }

    public int getNoteType() {
        return noteType;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public String getVerifyUser() {
        return verifyUser;
    }

    public int getWarnEventID() {
        return warnEventID;
    }

    public int getWarnLevel() {
        return warnLevel;
    }

    public int getWarnLimitValue() {
        return warnLimitValue;
    }

    public String getWarnNoteID() {
        return warnNoteID;
    }

    public int getWarnStationDeviceElectricAddress() {
        return warnStationDeviceElectricAddress;
    }

    public String getWarnStationDeviceID() {
        return warnStationDeviceID;
    }

    public String getWarnStationID() {
        return warnStationID;
    }

    public int getWarnStatus() {
        return warnStatus;
    }

    public int getWarnValue() {
        return warnValue;
    }

    /**
     * The accessor names getsType and setsType follow the field name sType as it stands.
     */
    public int getsType() {
        return sType;
    }

    /**
     * The boolean getter uses the is prefix, so getter and field share the name isExpand while the
     * setter is setExpand.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setLoopName(String loopName) {
        this.loopName = loopName;
    }

    public void setNoteType(int noteType) {
        this.noteType = noteType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }

    public void setVerifyUser(String verifyUser) {
        this.verifyUser = verifyUser;
    }

    public void setWarnEventID(int warnEventID) {
        this.warnEventID = warnEventID;
    }

    public void setWarnLevel(int warnLevel) {
        this.warnLevel = warnLevel;
    }

    public void setWarnLimitValue(int warnLimitValue) {
        this.warnLimitValue = warnLimitValue;
    }

    public void setWarnNoteID(String warnNoteID) {
        this.warnNoteID = warnNoteID;
    }

    public void setWarnStationDeviceElectricAddress(int warnStationDeviceElectricAddress) {
        this.warnStationDeviceElectricAddress = warnStationDeviceElectricAddress;
    }

    public void setWarnStationDeviceID(String warnStationDeviceID) {
        this.warnStationDeviceID = warnStationDeviceID;
    }

    public void setWarnStationID(String warnStationID) {
        this.warnStationID = warnStationID;
    }

    public void setWarnStatus(int warnStatus) {
        this.warnStatus = warnStatus;
    }

    public void setWarnValue(int warnValue) {
        this.warnValue = warnValue;
    }

    public void setsType(int sType) {
        this.sType = sType;
    }

    @Override
    public String toString() {
        // Lists every field except sType, with string values in single quotes; a null string field
        // prints as 'null'.
        return "AlertMessageBean{" +
                "noteType=" + noteType +
                ", warnNoteID='" + warnNoteID + '\'' +
                ", warnStationID='" + warnStationID + '\'' +
                ", warnStationDeviceID='" + warnStationDeviceID + '\'' +
                ", warnStationDeviceElectricAddress=" + warnStationDeviceElectricAddress +
                ", warnLevel=" + warnLevel +
                ", warnEventID=" + warnEventID +
                ", warnStatus=" + warnStatus +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", warnValue=" + warnValue +
                ", warnLimitValue=" + warnLimitValue +
                ", comment='" + comment + '\'' +
                ", verifyUser='" + verifyUser + '\'' +
                ", verifyTime='" + verifyTime + '\'' +
                ", verifyStatus=" + verifyStatus +
                ", loopName='" + loopName + '\'' +
                ", isExpand=" + isExpand +
                '}';
    }

    /**
     * Fills every field except isExpand and sType, which stay false and 0.
     */
    public AlertMessageBean(int noteType, String warnNoteID, String warnStationID, String warnStationDeviceID, int warnStationDeviceElectricAddress, int warnLevel, int warnEventID, int warnStatus, String startTime, String endTime, int warnValue, int warnLimitValue, String comment, String verifyUser, String verifyTime, int verifyStatus, String loopName) {
        this.noteType = noteType;
        this.warnNoteID = warnNoteID;
        this.warnStationID = warnStationID;
        this.warnStationDeviceID = warnStationDeviceID;
        this.warnStationDeviceElectricAddress = warnStationDeviceElectricAddress;
        this.warnLevel = warnLevel;
        this.warnEventID = warnEventID;
        this.warnStatus = warnStatus;
        this.startTime = startTime;
        this.endTime = endTime;
        this.warnValue = warnValue;
        this.warnLimitValue = warnLimitValue;
        this.comment = comment;
        this.verifyUser = verifyUser;
        this.verifyTime = verifyTime;
        this.verifyStatus = verifyStatus;
        this.loopName = loopName;
    }

    /**
     * Identical to the seventeen-argument constructor, plus sType.
     */
    public AlertMessageBean(int noteType, String warnNoteID, String warnStationID, String warnStationDeviceID, int warnStationDeviceElectricAddress, int warnLevel, int warnEventID, int warnStatus, String startTime, String endTime, int warnValue, int warnLimitValue, String comment, String verifyUser, String verifyTime, int verifyStatus, String loopName, int sType) {
        this.noteType = noteType;
        this.warnNoteID = warnNoteID;
        this.warnStationID = warnStationID;
        this.warnStationDeviceID = warnStationDeviceID;
        this.warnStationDeviceElectricAddress = warnStationDeviceElectricAddress;
        this.warnLevel = warnLevel;
        this.warnEventID = warnEventID;
        this.warnStatus = warnStatus;
        this.startTime = startTime;
        this.endTime = endTime;
        this.warnValue = warnValue;
        this.warnLimitValue = warnLimitValue;
        this.comment = comment;
        this.verifyUser = verifyUser;
        this.verifyTime = verifyTime;
        this.verifyStatus = verifyStatus;
        this.loopName = loopName;
        this.sType = sType;
    }

    /**
     * Takes no device ID, level, event, status, end time, values or verify data, which stay null
     * or 0. Its parameter order differs from the other eight-argument constructor, and the two
     * overloads are told apart by parameter types.
     */
    public AlertMessageBean(int noteType, String warnNoteID, String warnStationID, String startTime, String loopName, int warnStationDeviceElectricAddress, String comment, boolean isExpand) {
        this.noteType = noteType;
        this.warnNoteID = warnNoteID;
        this.warnStationID = warnStationID;
        this.startTime = startTime;
        this.loopName = loopName;
        this.warnStationDeviceElectricAddress = warnStationDeviceElectricAddress;
        this.comment = comment;
        this.isExpand = isExpand;
    }

    /**
     * Like the constructor above but with the device ID and without isExpand, which stays false;
     * parameter order differs again, e.g. comment comes before loopName here.
     */
    public AlertMessageBean(int noteType, String warnNoteID, String warnStationID, String warnStationDeviceID, int warnStationDeviceElectricAddress, String startTime, String comment, String loopName) {
        this.noteType = noteType;
        this.warnNoteID = warnNoteID;
        this.warnStationID = warnStationID;
        this.warnStationDeviceID = warnStationDeviceID;
        this.warnStationDeviceElectricAddress = warnStationDeviceElectricAddress;
        this.startTime = startTime;
        this.comment = comment;
        this.loopName = loopName;
    }
}
