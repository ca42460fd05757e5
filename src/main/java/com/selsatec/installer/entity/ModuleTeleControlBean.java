/*
 * Stores one remote-control entry as five mutable fields that the sole constructor fills together
 * and plain accessors read or overwrite; the class is Serializable without a declared
 * serialVersionUID, so Java derives one from the class shape, and changing the fields can stop
 * older serialized instances from being read.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;

public class ModuleTeleControlBean implements Serializable {

    private int cmdFlag;                //命令号;
    private String teleControlFlag;     //遥控标志;
    private String teleControlName;     //遥控名称;
    private int teleState;              //遥控状态;
    private int type;                   //类型；
    /**
     * With no no-argument constructor, every instance starts with all five values set; the strings
     * are kept as passed, null included.
     */
    public ModuleTeleControlBean(int cmdFlag, String teleControlFlag, String teleControlName, int teleState, int type) {
        this.cmdFlag = cmdFlag;
        this.teleControlFlag = teleControlFlag;
        this.teleControlName = teleControlName;
        this.teleState = teleState;
        this.type = type;
    }

    public int getCmdFlag() {
        return cmdFlag;
    }

    public String getTeleControlFlag() {
        return teleControlFlag;
    }

    public String getTeleControlName() {
        return teleControlName;
    }

    public int getTeleState() {
        return teleState;
    }

    public int getType() {
        return type;
    }

    public void setCmdFlag(int cmdFlag) {
        this.cmdFlag = cmdFlag;
    }

    public void setTeleControlFlag(String teleControlFlag) {
        this.teleControlFlag = teleControlFlag;
    }

    public void setTeleControlName(String teleControlName) {
        this.teleControlName = teleControlName;
    }

    public void setTeleState(int teleState) {
        this.teleState = teleState;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Quotes the two strings and prints the three ints bare; a null string shows as null between
     * the quotes.
     */
    @Override
    public String toString() {
        return "ModuleTeleControlBean{" +
                "cmdFlag=" + cmdFlag +
                ", teleControlFlag='" + teleControlFlag + '\'' +
                ", teleControlName='" + teleControlName + '\'' +
                ", teleState=" + teleState +
                ", type=" + type +
                '}';
    }
}
