/*
 * Holds one row of values as a plain serializable bean: a name, four text values and two numeric
 * values. Each constructor fills a different subset of fields and leaves the rest at null or 0.0.
 * Every field also has a getter and setter, so a row can be built partly and completed later.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;

public class DataRowBean implements Serializable{
    private String name;
    private String valueA;
    private String valueB;
    private String valueC;
    private String valueD;
    private double dValueA;
    private double dValueB;

    /**
     * Numeric-only row: name and all four text values start as null.
     */
    public DataRowBean(double dValueA, double dValueB) {
        this.dValueA = dValueA;
        this.dValueB = dValueB;
    }

    public String getName() {
        return name;
    }

    public String getValueA() {
        return valueA;
    }

    public String getValueB() {
        return valueB;
    }

    public String getValueC() {
        return valueC;
    }

    public String getValueD() {
        return valueD;
    }

    public double getdValueA() {
        return dValueA;
    }

    public double getdValueB() {
        return dValueB;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValueA(String valueA) {
        this.valueA = valueA;
    }

    public void setValueB(String valueB) {
        this.valueB = valueB;
    }

    public void setValueC(String valueC) {
        this.valueC = valueC;
    }

    public void setValueD(String valueD) {
        this.valueD = valueD;
    }

    public void setdValueA(double dValueA) {
        this.dValueA = dValueA;
    }

    public void setdValueB(double dValueB) {
        this.dValueB = dValueB;
    }

    /**
     * Two-text row: name, valueC and valueD stay null, and both doubles stay 0.0.
     */
    public DataRowBean(String valueA, String valueB) {
        this.valueA = valueA;
        this.valueB = valueB;
    }

    /**
     * Leaves valueD null and both doubles at 0.0; the five-argument form below also fills valueD.
     */
    public DataRowBean(String name, String valueA, String valueB, String valueC) {
        this.name = name;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
    }

    public DataRowBean(String name, String valueA, String valueB, String valueC, String valueD) {
        this.name = name;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.valueD = valueD;
    }
}
