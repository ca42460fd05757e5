/*
 * Holds one note record tied to a station and gateway, with a type code, name, time and comment,
 * plus a separate customTime string and an expand flag that no constructor sets. The two
 * constructors fill different subsets of the fields. noteType, customTime and isExpand are public
 * fields that also have accessors, so code may read or write them either way.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;

public class NoteBean implements Serializable {

    public int noteType; //类型；
    private String stationId; //站点id；
    private String gatewayId; //网关id
    private String name; //名称；
    private String time; //时间
    private String comment; //备注

    public String customTime;
    /**
     * Starts false under both constructors and changes only through setExpand or a direct field
     * write.
     */
    public boolean isExpand = false;

    public NoteBean(int noteType, String stationId, String gatewayId, String name, String time, String comment, String customTime) {
        this.noteType = noteType;
        this.stationId = stationId;
        this.gatewayId = gatewayId;
        this.name = name;
        this.time = time;
        this.comment = comment;
        this.customTime = customTime;
    }

    public String getComment() {
        return comment;
    }

    public String getCustomTime() {
        return customTime;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public String getName() {
        return name;
    }

    public int getNoteType() {
        return noteType;
    }

    public String getStationId() {
        return stationId;
    }

    public String getTime() {
        return time;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCustomTime(String customTime) {
        this.customTime = customTime;
    }

    /**
     * Writes the same field that isExpand() returns; because the field is public, direct writes
     * skip this setter.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoteType(int noteType) {
        this.noteType = noteType;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setTime(String time) {
        this.time = time;
    }


    /**
     * Prints every field including isExpand, with the five strings quoted.
     */
    @Override
    public String toString() {
        return "NoteBean{" +
                "noteType=" + noteType +
                ", stationId='" + stationId + '\'' +
                ", gatewayId='" + gatewayId + '\'' +
                ", name='" + name + '\'' +
                ", time='" + time + '\'' +
                ", comment='" + comment + '\'' +
                ", customTime='" + customTime + '\'' +
                ", isExpand=" + isExpand +
                '}';
    }

    /**
     * The short form leaves noteType at 0 and gatewayId and name null, so getNoteType reports 0
     * until setNoteType or the public field is written.
     */
    public NoteBean(String stationId, String time, String comment, String customTime) {
        this.stationId = stationId;
        this.time = time;
        this.comment = comment;
        this.customTime = customTime;
    }
}
