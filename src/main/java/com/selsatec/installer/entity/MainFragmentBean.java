/*
 * Carries a flat, mutable set of labels and integer codes (name, icon, background, message count,
 * type, status, value, gateway id, address, device type, text colour) that can be serialized with
 * standard Java serialization. Callers build it with one of eight constructors, each filling a
 * different subset of fields and leaving the rest at Java defaults (0 for ints, null for Strings).
 * They can also adjust any field later through the setters. No method checks ranges or derives one
 * field from another, so any int or null String is stored exactly as passed.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;

public class MainFragmentBean implements Serializable {

    private int address;
    /**
     * Only the nine- and eleven-argument constructors or setGatewayId fill this, so instances
     * built by the shorter constructors report null here.
     */
    private String gatewayId;
    private int iconId;
    private String name;
    private int backgroundId;
    private int messageCount;
    private int type;
    private int status;
    private String value;
    /**
     * Set only by the eleven-argument constructor or setDeviceType; every other constructor leaves
     * it 0, alongside textColor.
     */
    private int deviceType;
    private int textColor;

    public int getAddress() {
        return address;
    }

    public int getBackgroundId() {
        return backgroundId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public int getIconId() {
        return iconId;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public void setBackgroundId(int backgroundId) {
        this.backgroundId = backgroundId;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Leaves status, value, gatewayId, address, deviceType and textColor at 0 or null. A caller
     * that later reads getValue must use the six-argument form or call setValue.
     */
    public MainFragmentBean(String name, int iconId, int backgroundId, int messageCount, int type) {
        this.name = name;
        this.iconId = iconId;
        this.backgroundId = backgroundId;
        this.messageCount = messageCount;
        this.type = type;
    }

    /**
     * Same as the five-argument form plus value. Overload choice depends only on whether a
     * trailing String is passed.
     */
    public MainFragmentBean(String name, int iconId, int backgroundId, int messageCount, int type, String value) {
        this.name = name;
        this.iconId = iconId;
        this.backgroundId = backgroundId;
        this.messageCount = messageCount;
        this.type = type;
        this.value = value;
    }

    /**
     * Fills every field except deviceType and textColor, which stay 0.
     */
    public MainFragmentBean(String name, int iconId, int backgroundId, int messageCount, int type, int status,
                            String value, String gatewayId, int address) {
        this.name = name;
        this.iconId = iconId;
        this.backgroundId = backgroundId;
        this.messageCount = messageCount;
        this.type = type;
        this.status = status;
        this.value = value;
        this.gatewayId = gatewayId;
        this.address = address;
    }

    /**
     * The argument order here puts deviceType before type, unlike the field order. Because both
     * are ints, a swapped pair compiles. For example, passing 5 then 3 in those two positions
     * stores deviceType=5 and type=3.
     */
    public MainFragmentBean(String name, int iconId, int backgroundId, int messageCount, int deviceType, int type,
                            int status, String value, String gatewayId, int address, int textColor) {
        this.name = name;
        this.iconId = iconId;
        this.backgroundId = backgroundId;
        this.messageCount = messageCount;
        this.type = type;
        this.deviceType = deviceType;
        this.status = status;
        this.value = value;
        this.gatewayId = gatewayId;
        this.address = address;
        this.textColor = textColor;
    }

    /**
     * Taking the ints first keeps this overload distinct from the String-first ones. iconId,
     * backgroundId and messageCount stay 0.
     */
    public MainFragmentBean(int type, int status, String name) {
        this.type = type;
        this.status = status;
        this.name = name;
    }

    public MainFragmentBean(String name, int iconId, int backgroundId, int messageCount) {
        this.name = name;
        this.iconId = iconId;
        this.backgroundId = backgroundId;
        this.messageCount = messageCount;
    }

    /**
     * The shortest String-first form. type stays 0, so callers that branch on getType see 0 for
     * these objects.
     */
    public MainFragmentBean(String name, int iconId, int backgroundId) {
        this.name = name;
        this.iconId = iconId;
        this.backgroundId = backgroundId;
    }

    /**
     * The second argument goes into name and the first into type, so this behaves like the (type,
     * status, name) form with status left at 0.
     */
    public MainFragmentBean(int itemType, String nickName) {
        this.name = nickName;
        this.type = itemType;
    }
}
