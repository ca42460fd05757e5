/*
 * Serializable record of how one serial port addresses its meter: the port number, the address
 * length, the meter address and its initial value, all set by the constructor and each with a
 * getter and setter.
 */
package com.selsatec.installer.entity.stationconfig;

import java.io.Serializable;

/**
 * 串口配置信息的封装类
 */

public class SerialPortBean implements Serializable {
    /**
     * 串口号
     */
    private int serialPortNumber;
    /**
     * 表计地址长度/位数
     */
    private int elecAddressLength;
    /**
     * 表计地址
     */
    private String elecAddress;
    /**
     * 表计地址初始值
     */
    private String elecAddressInit;

    /**
     * elecAddressLength is not checked against elecAddress; for example, length 12 with address
     * "123" is stored as given, and any padding or validation is left to the caller.
     */
    public SerialPortBean(int serialPortNumber, int elecAddressLength, String elecAddress, String elecAddressInit) {
        this.serialPortNumber = serialPortNumber;
        this.elecAddressLength = elecAddressLength;
        this.elecAddress = elecAddress;
        this.elecAddressInit = elecAddressInit;
    }

    public String getElecAddress() {
        return elecAddress;
    }

    public String getElecAddressInit() {
        return elecAddressInit;
    }

    public int getElecAddressLength() {
        return elecAddressLength;
    }

    public int getSerialPortNumber() {
        return serialPortNumber;
    }

    public void setElecAddress(String elecAddress) {
        this.elecAddress = elecAddress;
    }

    public void setElecAddressInit(String elecAddressInit) {
        this.elecAddressInit = elecAddressInit;
    }

    public void setElecAddressLength(int elecAddressLength) {
        this.elecAddressLength = elecAddressLength;
    }

    public void setSerialPortNumber(int serialPortNumber) {
        this.serialPortNumber = serialPortNumber;
    }

    @Override
    public String toString() {
        return "SerialPortBean{" +
                "serialPortNumber=" + serialPortNumber +
                ", elecAddressLength=" + elecAddressLength +
                ", elecAddress='" + elecAddress + '\'' +
                ", elecAddressInit='" + elecAddressInit + '\'' +
                '}';
    }
}
