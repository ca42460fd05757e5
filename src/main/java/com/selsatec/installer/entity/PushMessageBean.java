/*
 * Serializable holder for a message record: a type, a status, a station name and id, a note id and
 * a comment, with a getter and setter for each field. It can be built in two ways. The
 * three-argument constructor sets only type, station name and note id, and leaves megStatus at 0
 * and comment and stationId at null. The six-argument constructor sets every field. toString
 * prints all six fields, whichever constructor was used.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;

public class PushMessageBean implements Serializable {

    private int megType;
    private String stationName;
    private String noteId;
    private int megStatus;
    private String comment;
    private String stationId;

    /**
     * Fields not passed here keep Java defaults: megStatus is 0, and comment and stationId are
     * null until their setters are called.
     */
    public PushMessageBean(int megType, String stationName, String noteId) {
        this.megType = megType;
        this.stationName = stationName;
        this.noteId = noteId;
    }

    /**
     * Parameter order differs from the field order used by toString only in naming, not in
     * position; the two String ids stationName and stationId sit at different positions, so
     * swapped arguments of the same type still compile.
     */
    public PushMessageBean(int megType, String stationName, String noteId, int megStatus, String comment, String stationId) {
        this.megType = megType;
        this.stationName = stationName;
        this.noteId = noteId;
        this.megStatus = megStatus;
        this.comment = comment;
        this.stationId = stationId;
    }

    public String getComment() {
        return comment;
    }

    public int getMegStatus() {
        return megStatus;
    }

    public int getMegType() {
        return megType;
    }

    public String getNoteId() {
        return noteId;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setMegStatus(int megStatus) {
        this.megStatus = megStatus;
    }

    public void setMegType(int megType) {
        this.megType = megType;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null field prints as 'null', for
        // example comment='null' after the three-argument constructor.
        return "PushMessageBean{" +
                "megType=" + megType +
                ", stationName='" + stationName + '\'' +
                ", noteId='" + noteId + '\'' +
                ", megStatus=" + megStatus +
                ", comment='" + comment + '\'' +
                ", stationId='" + stationId + '\'' +
                '}';
    }
}
