/*
 * Holds one power-quality reading: a type code plus voltage, voltage distortion, power factor,
 * current distortion and current. All six values are set once by the constructor and have no
 * setters. Getters exist for the five measurements only, so type can be seen only through
 * toString.
 */
package com.selsatec.installer.entity;

public class PowerQualityBean {

    private int type;
    private float voltage;
    private float voltageDistortion;
    private float powerFactor;
    private float currentDistortion;
    private float current;

    public PowerQualityBean(int type, float voltage, float voltageDistortion, float powerFactor, float currentDistortion, float current) {
        this.type = type;
        this.voltage = voltage;
        this.voltageDistortion = voltageDistortion;
        this.powerFactor = powerFactor;
        this.currentDistortion = currentDistortion;
        this.current = current;
    }

    public float getCurrent() {
        return current;
    }

    public float getCurrentDistortion() {
        return currentDistortion;
    }

    public float getPowerFactor() {
        return powerFactor;
    }

    public float getVoltage() {
        return voltage;
    }

    public float getVoltageDistortion() {
        return voltageDistortion;
    }

    /**
     * The labels use a value prefix (valueVoltage, valueCurrent and so on) that differs from the
     * field names, so search logs by these labels.
     */
    @Override
    public String toString() {
        return "PowerQualityBean{" +
                "type=" + type +
                ", valueVoltage=" + voltage +
                ", valueVoltageDistortion=" + voltageDistortion +
                ", valuePowerFactor=" + powerFactor +
                ", valueCurrentDistortion=" + currentDistortion +
                ", valueCurrent=" + current +
                '}';
    }
}
