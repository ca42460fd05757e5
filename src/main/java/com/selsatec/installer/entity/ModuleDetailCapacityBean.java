/*
 * Holds a gateway id and eight integers describing one numbered capacity entry of a module, as a
 * mutable Serializable value. Its single constructor requires all nine values, so every instance
 * starts fully populated, and setters can change any field afterwards. toString renders every
 * field in constructor order.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;

public class ModuleDetailCapacityBean implements Serializable {

    /**
     * The only reference-typed field; when null, toString prints it as 'null' inside the quotes.
     */
    private String gatewayId;
    private int moduleAddress;
    private int capacityNo;
    private int capacityVolume;
    private int capacityType;
    private int closeStatus;
    private int switchStatus;
    private int switchChangeNumber;
    private int temperature;

    public int getCapacityNo() {
        return capacityNo;
    }

    public int getCapacityType() {
        return capacityType;
    }

    public int getCapacityVolume() {
        return capacityVolume;
    }

    public int getCloseStatus() {
        return closeStatus;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public int getModuleAddress() {
        return moduleAddress;
    }

    public int getSwitchChangeNumber() {
        return switchChangeNumber;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setCapacityNo(int capacityNo) {
        this.capacityNo = capacityNo;
    }

    public void setCapacityType(int capacityType) {
        this.capacityType = capacityType;
    }

    public void setCapacityVolume(int capacityVolume) {
        this.capacityVolume = capacityVolume;
    }

    public void setCloseStatus(int closeStatus) {
        this.closeStatus = closeStatus;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setModuleAddress(int moduleAddress) {
        this.moduleAddress = moduleAddress;
    }

    public void setSwitchChangeNumber(int switchChangeNumber) {
        this.switchChangeNumber = switchChangeNumber;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    /**
     * Builds the text by plain concatenation. For example, new ModuleDetailCapacityBean("g1", 3,
     * 1, 20, 0, 1, 0, 5, 40) yields ModuleDetailCapacityBean{gatewayId='g1', moduleAddress=3,
     * capacityNo=1, capacityVolume=20, capacityType=0, closeStatus=1, switchStatus=0,
     * switchChangeNumber=5, temperature=40}.
     */
    @Override
    public String toString() {
        return "ModuleDetailCapacityBean{" +
                "gatewayId='" + gatewayId + '\'' +
                ", moduleAddress=" + moduleAddress +
                ", capacityNo=" + capacityNo +
                ", capacityVolume=" + capacityVolume +
                ", capacityType=" + capacityType +
                ", closeStatus=" + closeStatus +
                ", switchStatus=" + switchStatus +
                ", switchChangeNumber=" + switchChangeNumber +
                ", temperature=" + temperature +
                '}';
    }

    /**
     * After gatewayId come eight int parameters in a row, so two swapped arguments compile and are
     * stored in each other's fields. With no no-arg constructor, every instance starts from
     * caller-supplied values for all nine fields.
     */
    public ModuleDetailCapacityBean(String gatewayId, int moduleAddress, int capacityNo, int capacityVolume,
                                    int capacityType, int closeStatus, int switchStatus, int switchChangeNumber,
                                    int temperature) {
        this.gatewayId = gatewayId;
        this.moduleAddress = moduleAddress;
        this.capacityNo = capacityNo;
        this.capacityVolume = capacityVolume;
        this.capacityType = capacityType;
        this.closeStatus = closeStatus;
        this.switchStatus = switchStatus;
        this.switchChangeNumber = switchChangeNumber;
        this.temperature = temperature;
    }
}
