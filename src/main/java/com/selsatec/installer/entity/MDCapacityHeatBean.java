/*
 * Holds a state, gateway ID, module address, capacity number, time string and temperature, all
 * supplied together through the constructor and changeable one at a time through setters.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;

/**
 * 模块电容加热功能实体类
 */

public class MDCapacityHeatBean implements Serializable {

    /**
     * The only constructor takes all six values, so an object created with it never leaves one of
     * them at its default. time is kept as the given String, with no parsing or format check, and
     * temperature is a whole-number int.
     */
    public MDCapacityHeatBean(int state,
                              String gatewayId, int moduleAddress, int capacityNo, String time, int temperature) {
        this.state = state;
        this.gatewayId = gatewayId;
        this.moduleAddress = moduleAddress;
        this.capacityNo = capacityNo;
        this.time = time;
        this.temperature = temperature;
    }

    private int state;
    private String gatewayId;
    private int moduleAddress;
    private int capacityNo;
    private String time;
    private int temperature;

    public int getCapacityNo() {
        return capacityNo;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public int getModuleAddress() {
        return moduleAddress;
    }

    public int getState() {
        return state;
    }

    public int getTemperature() {
        return temperature;
    }

    public String getTime() {
        return time;
    }

    public void setCapacityNo(int capacityNo) {
        this.capacityNo = capacityNo;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setModuleAddress(int moduleAddress) {
        this.moduleAddress = moduleAddress;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
