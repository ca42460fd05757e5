/*
 * Holds one reading of a three-phase electrical module as plain int fields. The fields cover
 * per-phase and line voltages, phase, neutral-line and zero-sequence currents, power and
 * power-factor values, and energy and temperature per phase, plus counters, a status object, a
 * sensor type, a presence-status object and wiring, mask and reserved words. Three constructors
 * each fill a different subset, and every field a constructor does not take stays at 0 or null.
 * Getters and setters read or replace one field at a time with no checking or conversion.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;

/**
 * Java serialization writes the referenced ModuleStatusBean, ModuleSensorType and
 * ModuleHaveStatusBean objects along with the ints, so serializing an instance succeeds only if
 * each non-null one of them is itself serializable.
 */
public class ElectricModuleBean implements Serializable {

  /**
   * Every measurement is stored as the raw int passed in; this class applies no scaling, rounding
   * or range check, so the unit or fixed-point factor of each value is decided wholly by the code
   * that builds the object.
   */
  private int voltageEffectiveValueA;//A相电压有效值
  private int voltageEffectiveValueB;//B相电压有效值
  private int voltageEffectiveValueC;//C相电压有效值
  private int voltageLinePhaseA;//A相线电压
  private int voltageLinePhaseB;//B相线电压
  private int voltageLinePhaseC;//C相线电压
  private int zeroLineCurrent;//零线电流
  private int currentEffectiveValueA;//A相电流有效值
  private int currentEffectiveValueB;//B相电流有效值
  private int currentEffectiveValueC;//C相电流有效值
  private int zeroSequenceCurrent;//零序电流
  private int afterCurrent;//后备保护电流

  /**
   * The totals are not derived from the per-phase values: nothing here computes wholeP from
   * powerA, powerB and powerC, so the total and the sum of the phases can disagree when callers
   * set them separately.
   */
  private int wholeP;//总功率
  private int powerA;//A相有功功率
  private int powerB;//B相有功功率
  private int powerC;//C相有功功率
  private int wholePS;//总视在功率
  private int powerFactorA;//A相功率因数
  private int powerFactorB;//B相功率因数
  private int powerFactorC;//C相功率因数
  private int wholeReactPower;//总无功功率

  /**
   * Energy and temperature per phase are filled only by the two long constructors or by their
   * setters; the seven-argument constructor leaves all six at 0.
   */
  private int activeEnergyA;//A相有电能
  private int activeEnergyB;//B相有电能
  private int activeEnergyC;//C相有电能
  private int temperatureA;//A相温度
  private int temperatureB;//B相温度
  private int temperatureC;//C相温度

  /**
   * Every constructor assigns this, but the argument is not checked, so it may be null; toString
   * then prints "statusBean=null".
   */
  private ModuleStatusBean statusBean;//模块当前状态

  /**
   * Only the first constructor or setModuleSensorType fills this, so instances built with the
   * other two constructors hold null here.
   */
  private ModuleSensorType moduleSensorType;//模块传感器

  /**
   * These three counters have no access modifier, so any class in com.selsatec.installer.entity can
   * read and write them directly, bypassing the setters.
   */
  int onOffNum;//月分合闸次数
  int onOffTripNum;//月脱扣次数
  int overflowTotalTime;//过流保护总次数

  /**
   * Set only by the second constructor or its setter; it is null after the first and third
   * constructors.
   */
  private ModuleHaveStatusBean mModuleHaveStatusBean;//模块存在状态

  /**
   * These four words, teleCommunication3, mask3, retains1 and retains2, are likewise set only by
   * the second constructor or their setters, so they read 0 after the first and third
   * constructors.
   */
  private int teleCommunication3;//模块遥信接线编号
  private int mask3;//掩码
  private int retains1;//预留字段
  private int retains2;//预留字段

  /**
   * All but two parameters are int, so arguments passed in the wrong order still compile and
   * silently land in the wrong field. This order starts with status, the three counters and the
   * sensor type before the measurements, unlike the second constructor. The presence-status object
   * stays null and the wiring, mask and reserved words stay 0.
   */
  public ElectricModuleBean(ModuleStatusBean statusBean, int onOffNum, int onOffTripNum,
      int overflowTotalTime, ModuleSensorType moduleSensorType, int voltageEffectiveValueA,
      int voltageEffectiveValueB, int voltageEffectiveValueC, int voltageLinePhaseA,
      int voltageLinePhaseB, int voltageLinePhaseC, int zeroLineCurrent,
      int currentEffectiveValueA, int currentEffectiveValueB, int currentEffectiveValueC,
      int zeroSequenceCurrent, int afterCurrent, int wholeP, int powerA, int powerB, int powerC,
      int wholePS, int powerFactorA, int powerFactorB, int powerFactorC, int wholeReactPower,
      int activeEnergyA, int activeEnergyB, int activeEnergyC, int temperatureA, int temperatureB,
      int temperatureC) {
    this.statusBean = statusBean;
    this.onOffNum = onOffNum;
    this.onOffTripNum = onOffTripNum;
    this.overflowTotalTime = overflowTotalTime;
    this.moduleSensorType = moduleSensorType;
    this.voltageEffectiveValueA = voltageEffectiveValueA;
    this.voltageEffectiveValueB = voltageEffectiveValueB;
    this.voltageEffectiveValueC = voltageEffectiveValueC;
    this.voltageLinePhaseA = voltageLinePhaseA;
    this.voltageLinePhaseB = voltageLinePhaseB;
    this.voltageLinePhaseC = voltageLinePhaseC;
    this.zeroLineCurrent = zeroLineCurrent;
    this.currentEffectiveValueA = currentEffectiveValueA;
    this.currentEffectiveValueB = currentEffectiveValueB;
    this.currentEffectiveValueC = currentEffectiveValueC;
    this.zeroSequenceCurrent = zeroSequenceCurrent;
    this.afterCurrent = afterCurrent;
    this.wholeP = wholeP;
    this.powerA = powerA;
    this.powerB = powerB;
    this.powerC = powerC;
    this.wholePS = wholePS;
    this.powerFactorA = powerFactorA;
    this.powerFactorB = powerFactorB;
    this.powerFactorC = powerFactorC;
    this.wholeReactPower = wholeReactPower;
    this.activeEnergyA = activeEnergyA;
    this.activeEnergyB = activeEnergyB;
    this.activeEnergyC = activeEnergyC;
    this.temperatureA = temperatureA;
    this.temperatureB = temperatureB;
    this.temperatureC = temperatureC;
  }

  /**
   * Takes the measurements first and the status, wiring, presence, mask and reserved values last.
   * It does not take moduleSensorType or the three counters, so those stay null and 0. For
   * example, getOnOffNum() on such an instance returns 0 unless setOnOffNum is called.
   */
  public ElectricModuleBean(int voltageEffectiveValueA, int voltageEffectiveValueB,
      int voltageEffectiveValueC, int voltageLinePhaseA, int voltageLinePhaseB,
      int voltageLinePhaseC, int zeroLineCurrent, int currentEffectiveValueA,
      int currentEffectiveValueB, int currentEffectiveValueC, int zeroSequenceCurrent,
      int afterCurrent, int wholeP, int powerA, int powerB, int powerC, int wholePS,
      int powerFactorA, int powerFactorB, int powerFactorC, int wholeReactPower, int activeEnergyA,
      int activeEnergyB, int activeEnergyC, int temperatureA, int temperatureB, int temperatureC,
      ModuleStatusBean statusBean, int teleCommunication3,
      ModuleHaveStatusBean mModuleHaveStatusBean, int mask3, int retains1, int retains2) {
    this.voltageEffectiveValueA = voltageEffectiveValueA;
    this.voltageEffectiveValueB = voltageEffectiveValueB;
    this.voltageEffectiveValueC = voltageEffectiveValueC;
    this.voltageLinePhaseA = voltageLinePhaseA;
    this.voltageLinePhaseB = voltageLinePhaseB;
    this.voltageLinePhaseC = voltageLinePhaseC;
    this.zeroLineCurrent = zeroLineCurrent;
    this.currentEffectiveValueA = currentEffectiveValueA;
    this.currentEffectiveValueB = currentEffectiveValueB;
    this.currentEffectiveValueC = currentEffectiveValueC;
    this.zeroSequenceCurrent = zeroSequenceCurrent;
    this.afterCurrent = afterCurrent;
    this.wholeP = wholeP;
    this.powerA = powerA;
    this.powerB = powerB;
    this.powerC = powerC;
    this.wholePS = wholePS;
    this.powerFactorA = powerFactorA;
    this.powerFactorB = powerFactorB;
    this.powerFactorC = powerFactorC;
    this.wholeReactPower = wholeReactPower;
    this.activeEnergyA = activeEnergyA;
    this.activeEnergyB = activeEnergyB;
    this.activeEnergyC = activeEnergyC;
    this.temperatureA = temperatureA;
    this.temperatureB = temperatureB;
    this.temperatureC = temperatureC;
    this.statusBean = statusBean;
    this.teleCommunication3 = teleCommunication3;
    this.mModuleHaveStatusBean = mModuleHaveStatusBean;
    this.mask3 = mask3;
    this.retains1 = retains1;
    this.retains2 = retains2;
  }

  /**
   * Builds a minimal reading of status, phase currents and phase voltages. In this argument list
   * the currents come before the voltages, the reverse of the field order, so mixing them up
   * compiles without error. Every other int is 0 and the sensor and presence objects are null.
   */
  public ElectricModuleBean(ModuleStatusBean statusBean,int currentEffectiveValueA,
      int currentEffectiveValueB, int currentEffectiveValueC, int voltageEffectiveValueA,
      int voltageEffectiveValueB, int voltageEffectiveValueC) {
    this.statusBean = statusBean;
    this.currentEffectiveValueA = currentEffectiveValueA;
    this.currentEffectiveValueB = currentEffectiveValueB;
    this.currentEffectiveValueC = currentEffectiveValueC;
    this.voltageEffectiveValueA = voltageEffectiveValueA;
    this.voltageEffectiveValueB = voltageEffectiveValueB;
    this.voltageEffectiveValueC = voltageEffectiveValueC;
  }

  /**
   * Each getter returns the stored value unchanged; the object getters hand back the same
   * referenced instance, so changes made through that instance are visible through this bean as
   * well.
   */
  public int getActiveEnergyA() {
    return activeEnergyA;
  }

  public int getActiveEnergyB() {
    return activeEnergyB;
  }

  public int getActiveEnergyC() {
    return activeEnergyC;
  }

  public int getAfterCurrent() {
    return afterCurrent;
  }

  public int getCurrentEffectiveValueA() {
    return currentEffectiveValueA;
  }

  public int getCurrentEffectiveValueB() {
    return currentEffectiveValueB;
  }

  public int getCurrentEffectiveValueC() {
    return currentEffectiveValueC;
  }

  public int getMask3() {
    return mask3;
  }

  public ModuleSensorType getModuleSensorType() {
    return moduleSensorType;
  }

  public int getOnOffNum() {
    return onOffNum;
  }

  public int getOnOffTripNum() {
    return onOffTripNum;
  }

  public int getOverflowTotalTime() {
    return overflowTotalTime;
  }

  public int getPowerA() {
    return powerA;
  }

  public int getPowerB() {
    return powerB;
  }

  public int getPowerC() {
    return powerC;
  }

  public int getPowerFactorA() {
    return powerFactorA;
  }

  public int getPowerFactorB() {
    return powerFactorB;
  }

  public int getPowerFactorC() {
    return powerFactorC;
  }

  public int getRetains1() {
    return retains1;
  }

  public int getRetains2() {
    return retains2;
  }

  public ModuleStatusBean getStatusBean() {
    return statusBean;
  }

  public int getTeleCommunication3() {
    return teleCommunication3;
  }

  public int getTemperatureA() {
    return temperatureA;
  }

  public int getTemperatureB() {
    return temperatureB;
  }

  public int getTemperatureC() {
    return temperatureC;
  }

  public int getVoltageEffectiveValueA() {
    return voltageEffectiveValueA;
  }

  public int getVoltageEffectiveValueB() {
    return voltageEffectiveValueB;
  }

  public int getVoltageEffectiveValueC() {
    return voltageEffectiveValueC;
  }

  public int getVoltageLinePhaseA() {
    return voltageLinePhaseA;
  }

  public int getVoltageLinePhaseB() {
    return voltageLinePhaseB;
  }

  public int getVoltageLinePhaseC() {
    return voltageLinePhaseC;
  }

  public int getWholeP() {
    return wholeP;
  }

  public int getWholePS() {
    return wholePS;
  }

  public int getWholeReactPower() {
    return wholeReactPower;
  }

  public int getZeroLineCurrent() {
    return zeroLineCurrent;
  }

  public int getZeroSequenceCurrent() {
    return zeroSequenceCurrent;
  }

  public ModuleHaveStatusBean getmModuleHaveStatusBean() {
    return mModuleHaveStatusBean;
  }

  /**
   * Each setter stores its argument exactly as given. It has no range check and no effect on
   * related fields; for example, setPowerA does not adjust wholeP.
   */
  public void setActiveEnergyA(int activeEnergyA) {
    this.activeEnergyA = activeEnergyA;
  }

  public void setActiveEnergyB(int activeEnergyB) {
    this.activeEnergyB = activeEnergyB;
  }

  public void setActiveEnergyC(int activeEnergyC) {
    this.activeEnergyC = activeEnergyC;
  }

  public void setAfterCurrent(int afterCurrent) {
    this.afterCurrent = afterCurrent;
  }

  public void setCurrentEffectiveValueA(int currentEffectiveValueA) {
    this.currentEffectiveValueA = currentEffectiveValueA;
  }

  public void setCurrentEffectiveValueB(int currentEffectiveValueB) {
    this.currentEffectiveValueB = currentEffectiveValueB;
  }

  public void setCurrentEffectiveValueC(int currentEffectiveValueC) {
    this.currentEffectiveValueC = currentEffectiveValueC;
  }

  public void setMask3(int mask3) {
    this.mask3 = mask3;
  }

  public void setModuleSensorType(ModuleSensorType moduleSensorType) {
    this.moduleSensorType = moduleSensorType;
  }

  public void setOnOffNum(int onOffNum) {
    this.onOffNum = onOffNum;
  }

  public void setOnOffTripNum(int onOffTripNum) {
    this.onOffTripNum = onOffTripNum;
  }

  public void setOverflowTotalTime(int overflowTotalTime) {
    this.overflowTotalTime = overflowTotalTime;
  }

  public void setPowerA(int powerA) {
    this.powerA = powerA;
  }

  public void setPowerB(int powerB) {
    this.powerB = powerB;
  }

  public void setPowerC(int powerC) {
    this.powerC = powerC;
  }

  public void setPowerFactorA(int powerFactorA) {
    this.powerFactorA = powerFactorA;
  }

  public void setPowerFactorB(int powerFactorB) {
    this.powerFactorB = powerFactorB;
  }

  public void setPowerFactorC(int powerFactorC) {
    this.powerFactorC = powerFactorC;
  }

  public void setRetains1(int retains1) {
    this.retains1 = retains1;
  }

  public void setRetains2(int retains2) {
    this.retains2 = retains2;
  }

  public void setStatusBean(ModuleStatusBean statusBean) {
    this.statusBean = statusBean;
  }

  public void setTeleCommunication3(int teleCommunication3) {
    this.teleCommunication3 = teleCommunication3;
  }

  public void setTemperatureA(int temperatureA) {
    this.temperatureA = temperatureA;
  }

  public void setTemperatureB(int temperatureB) {
    this.temperatureB = temperatureB;
  }

  public void setTemperatureC(int temperatureC) {
    this.temperatureC = temperatureC;
  }

  public void setVoltageEffectiveValueA(int voltageEffectiveValueA) {
    this.voltageEffectiveValueA = voltageEffectiveValueA;
  }

  public void setVoltageEffectiveValueB(int voltageEffectiveValueB) {
    this.voltageEffectiveValueB = voltageEffectiveValueB;
  }

  public void setVoltageEffectiveValueC(int voltageEffectiveValueC) {
    this.voltageEffectiveValueC = voltageEffectiveValueC;
  }

  public void setVoltageLinePhaseA(int voltageLinePhaseA) {
    this.voltageLinePhaseA = voltageLinePhaseA;
  }

  public void setVoltageLinePhaseB(int voltageLinePhaseB) {
    this.voltageLinePhaseB = voltageLinePhaseB;
  }

  public void setVoltageLinePhaseC(int voltageLinePhaseC) {
    this.voltageLinePhaseC = voltageLinePhaseC;
  }

  public void setWholeP(int wholeP) {
    this.wholeP = wholeP;
  }

  public void setWholePS(int wholePS) {
    this.wholePS = wholePS;
  }

  public void setWholeReactPower(int wholeReactPower) {
    this.wholeReactPower = wholeReactPower;
  }

  public void setZeroLineCurrent(int zeroLineCurrent) {
    this.zeroLineCurrent = zeroLineCurrent;
  }

  public void setZeroSequenceCurrent(int zeroSequenceCurrent) {
    this.zeroSequenceCurrent = zeroSequenceCurrent;
  }

  /**
   * Replacing this reference leaves statusBean untouched; the two status objects are held and
   * updated independently.
   */
  public void setmModuleHaveStatusBean(ModuleHaveStatusBean mModuleHaveStatusBean) {
    this.mModuleHaveStatusBean = mModuleHaveStatusBean;
  }

  /**
   * Lists every field, but not in declaration order: the three totals wholeP, wholePS and
   * wholeReactPower come after the temperatures. Object fields are printed through their own
   * toString, and an unset one appears as null.
   */
  @Override public String toString() {
    // For an instance from the seven-argument constructor, the result shows the six phase values
    // that were passed. It shows 0 for every other int, for example powerA=0 and mask3=0, and
    // moduleSensorType=null and mModuleHaveStatusBean=null.
    return "ElectricModuleBean{" +
        "voltageEffectiveValueA=" + voltageEffectiveValueA +
        ", voltageEffectiveValueB=" + voltageEffectiveValueB +
        ", voltageEffectiveValueC=" + voltageEffectiveValueC +
        ", voltageLinePhaseA=" + voltageLinePhaseA +
        ", voltageLinePhaseB=" + voltageLinePhaseB +
        ", voltageLinePhaseC=" + voltageLinePhaseC +
        ", zeroLineCurrent=" + zeroLineCurrent +
        ", currentEffectiveValueA=" + currentEffectiveValueA +
        ", currentEffectiveValueB=" + currentEffectiveValueB +
        ", currentEffectiveValueC=" + currentEffectiveValueC +
        ", zeroSequenceCurrent=" + zeroSequenceCurrent +
        ", afterCurrent=" + afterCurrent +
        ", powerA=" + powerA +
        ", powerB=" + powerB +
        ", powerC=" + powerC +
        ", powerFactorA=" + powerFactorA +
        ", powerFactorB=" + powerFactorB +
        ", powerFactorC=" + powerFactorC +
        ", activeEnergyA=" + activeEnergyA +
        ", activeEnergyB=" + activeEnergyB +
        ", activeEnergyC=" + activeEnergyC +
        ", temperatureA=" + temperatureA +
        ", temperatureB=" + temperatureB +
        ", temperatureC=" + temperatureC +
        ", wholeP=" + wholeP +
        ", wholePS=" + wholePS +
        ", wholeReactPower=" + wholeReactPower +
        ", statusBean=" + statusBean +
        ", moduleSensorType=" + moduleSensorType +
        ", onOffNum=" + onOffNum +
        ", onOffTripNum=" + onOffTripNum +
        ", overflowTotalTime=" + overflowTotalTime +
        ", mModuleHaveStatusBean=" + mModuleHaveStatusBean +
        ", teleCommunication3=" + teleCommunication3 +
        ", mask3=" + mask3 +
        ", retains1=" + retains1 +
        ", retains2=" + retains2 +
        '}';
  }
}
