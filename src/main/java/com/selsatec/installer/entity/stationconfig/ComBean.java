/*
 * Serializable record for one gateway COM port: gateway id, port number, a checked state, the
 * first and last channel address, and a list of channel addresses. Every field has a plain getter
 * and setter. Nothing here keeps address, addressFinalValue and the list in step, so a caller that
 * changes one must update the others itself.
 */
package com.selsatec.installer.entity.stationconfig;

import java.io.Serializable;
import java.util.List;

/**
 * 带Com集合的数据封装类
 */

public class ComBean implements Serializable {

    /**
     * 网关ID
     */
    private String gatewayId;
    /**
     * 网关Com口序号
     */
    private int comSerialNumber;

    /**
     * 是否勾选
     */
    private int state;
    /**
     * 通道的第一个通道地址
     */
    private int address;
    /**
     * 通道的最后一个通道地址
     */
    private int addressFinalValue;
    /**
     * 通道地址的集合
     */
    private List<Integer> mIntegerList;

    /**
     * The list is stored by reference, not copied, so later changes to the caller's list show up
     * through getmIntegerList.
     */
    public ComBean(String gatewayId, int comSerialNumber, int state, int address, int addressFinalValue, List<Integer> mIntegerList) {
        this.gatewayId = gatewayId;
        this.comSerialNumber = comSerialNumber;
        this.state = state;
        this.address = address;
        this.addressFinalValue = addressFinalValue;
        this.mIntegerList = mIntegerList;
    }

    public int getAddress() {
        return address;
    }

    public int getAddressFinalValue() {
        return addressFinalValue;
    }

    public int getComSerialNumber() {
        return comSerialNumber;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    /**
     * state is a plain int flag; this class does not limit it to particular values.
     */
    public int getState() {
        return state;
    }

    /**
     * Returns the stored list itself, so changing it changes this bean.
     */
    public List<Integer> getmIntegerList() {
        return mIntegerList;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public void setAddressFinalValue(int addressFinalValue) {
        this.addressFinalValue = addressFinalValue;
    }

    public void setComSerialNumber(int comSerialNumber) {
        this.comSerialNumber = comSerialNumber;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setmIntegerList(List<Integer> mIntegerList) {
        this.mIntegerList = mIntegerList;
    }
}
