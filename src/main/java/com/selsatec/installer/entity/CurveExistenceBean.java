/*
 * Holds one reading for a slave address behind a gateway: sixteen telemetry integers and two
 * telesignal integers, all set together by the only constructor. It has no SerializedName
 * annotations, so Gson keys match the field names. It has no explicit serialVersionUID, so Java
 * derives one from the class shape, and adding or removing a member changes that value and breaks
 * reading streams written before. Accessors read and write single fields with no range checks.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;

/**
 * Declares no no-argument constructor, so code that creates it directly must supply every value at
 * once through the 20-parameter constructor.
 */
public class CurveExistenceBean implements Serializable {
    /**
     * 网关id
     */
    private String gatewayId;
    /**
     * 地址位
     */
    private int address;
    /**
     * 遥测量1
     */
    private int telemetry1;
    /**
     * 遥测量2
     */
    private int telemetry2;
    /**
     * 遥测量3
     */
    private int telemetry3;
    /**
     * 遥测量4
     */
    private int telemetry4;
    /**
     * 遥测量5
     */
    private int telemetry5;
    /**
     * 遥测量6
     */
    private int telemetry6;
    /**
     * 遥测量7
     */
    private int telemetry7;
    /**
     * 遥测量8
     */
    private int telemetry8;
    /**
     * 遥测量9
     */
    private int telemetry9;
    /**
     * 遥测量10
     */
    private int telemetry10;
    /**
     * 遥测量11
     */
    private int telemetry11;
    /**
     * 遥测量12
     */
    private int telemetry12;
    /**
     * 遥测量13
     */
    private int telemetry13;
    /**
     * 遥测量14
     */
    private int telemetry14;
    /**
     * 遥测量15
     */
    private int telemetry15;
    /**
     * 遥测量16
     */
    private int telemetry16;
    /**
     * 遥信量1
     */
    private int teleCommunicating1;
    /**
     * 遥信量2
     */
    private int teleCommunicating2;

    /**
     * Nineteen of the twenty parameters are ints and are matched by position only. Swapping
     * telemetry3 and telemetry4 at a call site compiles and stores each value in the other field.
     */
    public CurveExistenceBean(String gatewayId, int address, int telemetry1, int telemetry2, int telemetry3, int telemetry4, int telemetry5, int telemetry6, int telemetry7, int telemetry8, int telemetry9, int telemetry10, int telemetry11, int telemetry12, int telemetry13, int telemetry14, int telemetry15, int telemetry16, int teleCommunicating1, int teleCommunicating2) {
        // Assignment order follows declaration order. Each parameter goes straight to the field of
        // the same name with no conversion or validation.
        this.gatewayId = gatewayId;
        this.address = address;
        this.telemetry1 = telemetry1;
        this.telemetry2 = telemetry2;
        this.telemetry3 = telemetry3;
        this.telemetry4 = telemetry4;
        this.telemetry5 = telemetry5;
        this.telemetry6 = telemetry6;
        this.telemetry7 = telemetry7;
        this.telemetry8 = telemetry8;
        this.telemetry9 = telemetry9;
        this.telemetry10 = telemetry10;
        this.telemetry11 = telemetry11;
        this.telemetry12 = telemetry12;
        this.telemetry13 = telemetry13;
        this.telemetry14 = telemetry14;
        this.telemetry15 = telemetry15;
        this.telemetry16 = telemetry16;
        this.teleCommunicating1 = teleCommunicating1;
        this.teleCommunicating2 = teleCommunicating2;
    }

    /**
     * 获取地址位
     *
     * @return 地址位
     */
    public int getAddress() {
        // Returns the address given at construction or by the last setAddress call.
        return address;
    }

    /**
     * 设置地址位
     *
     * @param address 地址位
     */
    public void setAddress(int address) {
        // Accepts any int, including 0 and negative values; no range is enforced.
        this.address = address;
    }

    /**
     * 获取网关id
     *
     * @return 网关id
     */
    public String getGatewayId() {
        // Returns the string as given, possibly null, because the constructor does not check it.
        return gatewayId;
    }

    /**
     * 设置网关id
     *
     * @param gatewayId 网关id
     */
    public void setGatewayId(String gatewayId) {
        // Changes only the gateway id. The address and readings stay as they were.
        this.gatewayId = gatewayId;
    }

    /**
     * 获取遥信量1
     *
     * @return 遥信量1
     */
    public int getTeleCommunicating1() {
        // The telesignal values are plain ints like the telemetry ones, and no bit or flag
        // decoding happens here.
        return teleCommunicating1;
    }

    /**
     * 设置遥信量1
     *
     * @param teleCommunicating1 遥信量1
     */
    public void setTeleCommunicating1(int teleCommunicating1) {
        this.teleCommunicating1 = teleCommunicating1;
    }

    /**
     * 获取遥信量2
     *
     * @return 遥信量2
     */
    public int getTeleCommunicating2() {
        // Second telesignal value, returned exactly as stored.
        return teleCommunicating2;
    }

    /**
     * 设置遥信量2
     *
     * @param teleCommunicating2 遥信量2
     */
    public void setTeleCommunicating2(int teleCommunicating2) {
        this.teleCommunicating2 = teleCommunicating2;
    }

    /**
     * 获取遥测量16
     *
     * @return 遥测量16
     */
    public int getTelemetry16() {
        // The accessors run from 16 down to 1 in this file. Each getter and setter pair touches
        // only the field with its own number.
        return telemetry16;
    }

    /**
     * 设置遥测量16
     *
     * @param telemetry16 遥测量16
     */
    public void setTelemetry16(int telemetry16) {
        this.telemetry16 = telemetry16;
    }

    /**
     * 获取遥测量15
     *
     * @return 遥测量15
     */
    public int getTelemetry15() {
        return telemetry15;
    }

    /**
     * 设置遥测量15
     *
     * @param telemetry15 遥测量15
     */
    public void setTelemetry15(int telemetry15) {
        this.telemetry15 = telemetry15;
    }

    /**
     * 获取遥测量14
     *
     * @return 遥测量14
     */
    public int getTelemetry14() {
        return telemetry14;
    }

    /**
     * 设置遥测量14
     *
     * @param telemetry14 遥测量14
     */
    public void setTelemetry14(int telemetry14) {
        // Overwrites telemetry14 alone; the other fifteen readings are unchanged.
        this.telemetry14 = telemetry14;
    }

    /**
     * 获取遥测量13
     *
     * @return 遥测量13
     */
    public int getTelemetry13() {
        return telemetry13;
    }

    /**
     * 设置遥测量13
     *
     * @param telemetry13 遥测量13
     */
    public void setTelemetry13(int telemetry13) {
        this.telemetry13 = telemetry13;
    }

    /**
     * 获取遥测量12
     *
     * @return 遥测量12
     */
    public int getTelemetry12() {
        return telemetry12;
    }

    /**
     * 设置遥测量12
     *
     * @param telemetry12 遥测量12
     */
    public void setTelemetry12(int telemetry12) {
        this.telemetry12 = telemetry12;
    }

    /**
     * 获取遥测量11
     *
     * @return 遥测量11
     */
    public int getTelemetry11() {
        // Returns telemetry11 exactly as stored, with no scaling or unit conversion applied.
        return telemetry11;
    }

    /**
     * 设置遥测量11
     *
     * @param telemetry11 遥测量11
     */
    public void setTelemetry11(int telemetry11) {
        this.telemetry11 = telemetry11;
    }

    /**
     * 获取遥测量10
     *
     * @return 遥测量10
     */
    public int getTelemetry10() {
        return telemetry10;
    }

    /**
     * 设置遥测量10
     *
     * @param telemetry10 遥测量10
     */
    public void setTelemetry10(int telemetry10) {
        this.telemetry10 = telemetry10;
    }

    /**
     * 获取遥测量9
     *
     * @return 遥测量9
     */
    public int getTelemetry9() {
        return telemetry9;
    }

    /**
     * 设置遥测量9
     *
     * @param telemetry9 遥测量9
     */
    public void setTelemetry9(int telemetry9) {
        this.telemetry9 = telemetry9;
    }

    /**
     * 获取遥测量8
     *
     * @return 遥测量8
     */
    public int getTelemetry8() {
        return telemetry8;
    }

    /**
     * 设置遥测量8
     *
     * @param telemetry8 遥测量8
     */
    public void setTelemetry8(int telemetry8) {
        this.telemetry8 = telemetry8;
    }

    /**
     * 获取遥测量7
     *
     * @return 遥测量7
     */
    public int getTelemetry7() {
        return telemetry7;
    }

    /**
     * 设置遥测量7
     *
     * @param telemetry7 遥测量7
     */
    public void setTelemetry7(int telemetry7) {
        // Overwrites telemetry7 with any int, with no range check.
        this.telemetry7 = telemetry7;
    }

    /**
     * 获取遥测量6
     *
     * @return 遥测量6
     */
    public int getTelemetry6() {
        return telemetry6;
    }

    /**
     * 设置遥测量6
     *
     * @param telemetry6 遥测量6
     */
    public void setTelemetry6(int telemetry6) {
        this.telemetry6 = telemetry6;
    }

    /**
     * 获取遥测量5
     *
     * @return 遥测量5
     */
    public int getTelemetry5() {
        return telemetry5;
    }

    /**
     * 设置遥测量5
     *
     * @param telemetry5 遥测量5
     */
    public void setTelemetry5(int telemetry5) {
        this.telemetry5 = telemetry5;
    }

    /**
     * 获取遥测量4
     *
     * @return 遥测量4
     */
    public int getTelemetry4() {
        return telemetry4;
    }

    /**
     * 设置遥测量4
     *
     * @param telemetry4 遥测量4
     */
    public void setTelemetry4(int telemetry4) {
        this.telemetry4 = telemetry4;
    }

    /**
     * 获取遥测量3
     *
     * @return 遥测量3
     */
    public int getTelemetry3() {
        // Returns telemetry3 as passed to the constructor or to the last setTelemetry3 call.
        return telemetry3;
    }

    /**
     * 设置遥测量3
     *
     * @param telemetry3 遥测量3
     */
    public void setTelemetry3(int telemetry3) {
        this.telemetry3 = telemetry3;
    }

    /**
     * 获取遥测量2
     *
     * @return 遥测量2
     */
    public int getTelemetry2() {
        return telemetry2;
    }

    /**
     * 设置遥测量2
     *
     * @param telemetry2 遥测量2
     */
    public void setTelemetry2(int telemetry2) {
        this.telemetry2 = telemetry2;
    }

    /**
     * 获取遥测量1
     *
     * @return 遥测量1
     */
    public int getTelemetry1() {
        return telemetry1;
    }

    /**
     * 设置遥测量1
     *
     * @param telemetry1 遥测量1
     */
    public void setTelemetry1(int telemetry1) {
        // Overwrites telemetry1 alone, matching the lowest-numbered constructor reading.
        this.telemetry1 = telemetry1;
    }

    /**
     * Prints every field in declaration order, gatewayId, address, telemetry1 to telemetry16, then
     * both telesignals, which is the reverse of the accessor order above.
     */
    @Override
    public String toString() {
        // A null gatewayId prints as 'null' inside the quotes, so it cannot be told apart from the
        // literal string null.
        return "CurveExistenceBean{" +
                "gatewayId='" + gatewayId + '\'' +
                ", address=" + address +
                ", telemetry1=" + telemetry1 +
                ", telemetry2=" + telemetry2 +
                ", telemetry3=" + telemetry3 +
                ", telemetry4=" + telemetry4 +
                ", telemetry5=" + telemetry5 +
                ", telemetry6=" + telemetry6 +
                ", telemetry7=" + telemetry7 +
                ", telemetry8=" + telemetry8 +
                ", telemetry9=" + telemetry9 +
                ", telemetry10=" + telemetry10 +
                ", telemetry11=" + telemetry11 +
                ", telemetry12=" + telemetry12 +
                ", telemetry13=" + telemetry13 +
                ", telemetry14=" + telemetry14 +
                ", telemetry15=" + telemetry15 +
                ", telemetry16=" + telemetry16 +
                ", teleCommunicating1=" + teleCommunicating1 +
                ", teleCommunicating2=" + teleCommunicating2 +
                '}';
    }
}
