/*
 * Holds threshold, alarm and measurement settings as one flat record that also serves as its own
 * response envelope. The public data, yc and yx lists nest more instances of the same class, and
 * result, desc and userData carry the reply's scalars. Gson fills the private fields by
 * reflection, and its SerializedName annotations let several fields accept either of two JSON
 * keys. Code also builds instances through the constructors, each of which sets one group of
 * fields and leaves the rest at 0, 0.0f or null. The getters and setters only read or write their
 * field.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so the List fields serialize only when the list object held at run time
 * is itself serializable.
 */
public class ThresholdBean implements Serializable {
    /**
     * Recursive list of the same class, so a reply whose payload is an array maps onto one wrapper
     * instance whose data holds the items; it stays null when the JSON has no data key.
     */
    public List<ThresholdBean> data ;
    public String  desc ;
    public int result;
    public int userData;
    /**
     * yc and yx are two more nested lists of this class, read under the keys yc and yx; no method
     * here reads them, and toString leaves them out.
     */
    public List<ThresholdBean> yc;
    public List<ThresholdBean> yx;
    /**
     * Gson reads this from devType or devType1 and always writes devType; if both keys appear in
     * one object, the last one in the JSON wins.
     */
    @com.google.gson.annotations.SerializedName(alternate = "devType1", value = "devType")
    private int type;
    private String stationId;
    private int number;
    /**
     * name1 is accepted only on input; output always uses name.
     */
    @com.google.gson.annotations.SerializedName(alternate = "name1", value = "name")
    private String name;
    private String unit;
    private float value;
    private float valueInit;

    /**
     * The second group, type2 through valueInit2, has no annotations, so its JSON keys are spelled
     * exactly as the field names. Only the 14-argument constructor fills the whole group, and the
     * name-plus-name2 constructor sets just name2.
     */
    private int type2;
    private String stationId2;
    private int number2;
    private String name2;
    private String unit2;
    private float value2;
    private float valueInit2;

    /**
     * fv1, fv2 and fv3 each take one of two key families: valley, level and peak on input and
     * output, or general, serious and dangerous on input only. A reply in the second spelling is
     * read into the same fields but written back in the first.
     */
    @com.google.gson.annotations.SerializedName(alternate = "general", value = "valley")
    private float fv1;
    /**
     * The JSON key level lands here, not in levelAlarm, even though getLevel, setLevel and the
     * toString label level all refer to levelAlarm.
     */
    @com.google.gson.annotations.SerializedName(alternate = "serious", value = "level")
    private float fv2;
    @com.google.gson.annotations.SerializedName(alternate = "dangerous", value = "peak")
    private float fv3;
    /**
     * fv4 to fv15 have no alternate keys; among the constructors, only the 17-argument station
     * constructor sets them.
     */
    private float fv4;
    private float fv5;
    private float fv6;
    private float fv7;
    private float fv8;
    private float fv9;


    private float fv10;
    private float fv11;
    private float fv12;
    private float fv13;
    private float fv14;
    private float fv15;

    /**
     * Read from alarmId or alarmId1 and written back as alarmId; getNoteId and setNoteId follow
     * the field name, not the key.
     */
    @com.google.gson.annotations.SerializedName(alternate = "alarmId1", value = "alarmId")
    private int noteId;
    /**
     * Has no annotation, so JSON carries it under levelAlarm, while its accessors are named
     * getLevel and setLevel.
     */
    private int levelAlarm;
    /**
     * status1 to status3 are set together with fv1 to fv3 by the ten-argument alarm constructor.
     * Their keys, generalStatus, seriousStatus and dangerousStatus, match the alternate spellings
     * of those three values.
     */
    @com.google.gson.annotations.SerializedName(alternate = "generalStatus1", value = "generalStatus")
    private int status1;
    @com.google.gson.annotations.SerializedName(alternate = "seriousStatus1", value = "seriousStatus")
    private int status2;
    @com.google.gson.annotations.SerializedName(alternate = "dangerousStatus1", value = "dangerousStatus")
    private int status3;

    /**
     * The accessors geteName and seteName keep the field's lower-case e; the JSON key is ename or
     * ename1, and toString does not print it.
     */
    @com.google.gson.annotations.SerializedName(alternate = "ename1", value = "ename")
    private String eName;

    public float getFv1() {
        return fv1;
    }

    public float getFv10() {
        return fv10;
    }

    public float getFv11() {
        return fv11;
    }

    public float getFv12() {
        return fv12;
    }

    public float getFv13() {
        return fv13;
    }

    public float getFv14() {
        return fv14;
    }

    public float getFv15() {
        return fv15;
    }

    public float getFv2() {
        return fv2;
    }

    public float getFv3() {
        return fv3;
    }

    public float getFv4() {
        return fv4;
    }

    public float getFv5() {
        return fv5;
    }

    public float getFv6() {
        return fv6;
    }

    public float getFv7() {
        return fv7;
    }

    public float getFv8() {
        return fv8;
    }

    public float getFv9() {
        return fv9;
    }

    /**
     * Returns levelAlarm, stored under the JSON key levelAlarm; a key named level fills fv2
     * instead.
     */
    public int getLevel() {
        return levelAlarm;
    }

    public String getName() {
        return name;
    }

    public String getName2() {
        return name2;
    }

    public int getNoteId() {
        return noteId;
    }

    public int getNumber() {
        return number;
    }

    public int getNumber2() {
        return number2;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationId2() {
        return stationId2;
    }

    public int getStatus1() {
        return status1;
    }

    public int getStatus2() {
        return status2;
    }

    public int getStatus3() {
        return status3;
    }

    public int getType() {
        return type;
    }

    public int getType2() {
        return type2;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnit2() {
        return unit2;
    }

    public float getValue() {
        return value;
    }

    public float getValue2() {
        return value2;
    }

    public float getValueInit() {
        return valueInit;
    }

    public float getValueInit2() {
        return valueInit2;
    }

    public String geteName() {
        return eName;
    }

    /**
     * The three mList fields are declared below the getters and have no annotation, so Gson maps
     * them to keys with the same names. They stay null unless JSON or the setters fill them.
     */
    public List<ThresholdBean> getmListElectricPrice() {
        return mListElectricPrice;
    }

    public List<ThresholdBean> getmListTelecomm() {
        return mListTelecomm;
    }

    public List<ThresholdBean> getmListTelemetry() {
        return mListTelemetry;
    }

    private List<ThresholdBean> mListTelemetry;
    private List<ThresholdBean> mListTelecomm;
    private List<ThresholdBean> mListElectricPrice;

    public void setFv1(float fv1) {
        this.fv1 = fv1;
    }

    public void setFv10(float fv10) {
        this.fv10 = fv10;
    }

    public void setFv11(float fv11) {
        this.fv11 = fv11;
    }

    public void setFv12(float fv12) {
        this.fv12 = fv12;
    }

    public void setFv13(float fv13) {
        this.fv13 = fv13;
    }

    public void setFv14(float fv14) {
        this.fv14 = fv14;
    }

    public void setFv15(float fv15) {
        this.fv15 = fv15;
    }

    public void setFv2(float fv2) {
        this.fv2 = fv2;
    }

    public void setFv3(float fv3) {
        this.fv3 = fv3;
    }

    public void setFv4(float fv4) {
        this.fv4 = fv4;
    }

    public void setFv5(float fv5) {
        this.fv5 = fv5;
    }

    public void setFv6(float fv6) {
        this.fv6 = fv6;
    }

    public void setFv7(float fv7) {
        this.fv7 = fv7;
    }

    public void setFv8(float fv8) {
        this.fv8 = fv8;
    }

    public void setFv9(float fv9) {
        this.fv9 = fv9;
    }

    public void setLevel(int levelAlarm) {
        this.levelAlarm = levelAlarm;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setNumber2(int number2) {
        this.number2 = number2;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStationId2(String stationId2) {
        this.stationId2 = stationId2;
    }

    public void setStatus1(int status1) {
        this.status1 = status1;
    }

    public void setStatus2(int status2) {
        this.status2 = status2;
    }

    public void setStatus3(int status3) {
        this.status3 = status3;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType2(int type2) {
        this.type2 = type2;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnit2(String unit2) {
        this.unit2 = unit2;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setValue2(float value2) {
        this.value2 = value2;
    }

    public void setValueInit(float valueInit) {
        this.valueInit = valueInit;
    }

    public void setValueInit2(float valueInit2) {
        this.valueInit2 = valueInit2;
    }

    public void seteName(String eName) {
        this.eName = eName;
    }

    public void setmListElectricPrice(List<ThresholdBean> mListElectricPrice) {
        this.mListElectricPrice = mListElectricPrice;
    }

    public void setmListTelecomm(List<ThresholdBean> mListTelecomm) {
        this.mListTelecomm = mListTelecomm;
    }

    public void setmListTelemetry(List<ThresholdBean> mListTelemetry) {
        this.mListTelemetry = mListTelemetry;
    }

    /**
     * Gson calls this no-argument constructor before setting fields from JSON, so any key missing
     * from the JSON leaves its field at 0, 0.0f or null.
     */
    public ThresholdBean() {
    }

    @Override
    public String toString() {
        // Prints type, both measurement groups, fv1 to fv15, noteId, levelAlarm labelled level,
        // and status1 to status3. The nested lists, desc, result, userData, eName and the mList
        // lists are omitted, and null strings print as null inside the quotes.
        return "ThresholdBean{" +
                "type=" + type +
                ", stationId='" + stationId + '\'' +
                ", number=" + number +
                ", name='" + name + '\'' +
                ", unit='" + unit + '\'' +
                ", value=" + value +
                ", valueInit=" + valueInit +
                ", type2=" + type2 +
                ", stationId2='" + stationId2 + '\'' +
                ", number2=" + number2 +
                ", name2='" + name2 + '\'' +
                ", unit2='" + unit2 + '\'' +
                ", value2=" + value2 +
                ", valueInit2=" + valueInit2 +
                ", fv1=" + fv1 +
                ", fv2=" + fv2 +
                ", fv3=" + fv3 +
                ", fv4=" + fv4 +
                ", fv5=" + fv5 +
                ", fv6=" + fv6 +
                ", fv7=" + fv7 +
                ", fv8=" + fv8 +
                ", fv9=" + fv9 +
                ", fv10=" + fv10 +
                ", fv11=" + fv11 +
                ", fv12=" + fv12 +
                ", fv13=" + fv13 +
                ", fv14=" + fv14 +
                ", fv15=" + fv15 +
                ", noteId=" + noteId +
                ", level=" + levelAlarm +
                ", status1=" + status1 +
                ", status2=" + status2 +
                ", status3=" + status3 +
                '}';
    }

    /**
     * Sets one measurement point only; the second group, the thresholds and the alarm fields stay
     * at their defaults.
     */
    public ThresholdBean(int type, int number, String stationId, String name, String unit, float value, float valueInit) {
        this.type = type;
        this.number = number;
        this.stationId = stationId;
        this.name = name;
        this.unit = unit;
        this.value = value;
        this.valueInit = valueInit;
    }

    /**
     * Takes the seven first-group values, then the same seven in the same order for the fields
     * ending in 2.
     */
    public ThresholdBean( int type, int number, String stationId,
                         String name, String unit, float value, float valueInit,
                          int type2, int number2, String stationId2,
                         String name2, String unit2, float value2, float valueInit2) {
        this.type = type;
        this.number = number;
        this.stationId = stationId;
        this.name = name;
        this.unit = unit;
        this.value = value;
        this.valueInit = valueInit;
        this.type2 = type2;
        this.number2 = number2;
        this.stationId2 = stationId2;
        this.name2 = name2;
        this.unit2 = unit2;
        this.value2 = value2;
        this.valueInit2 = valueInit2;
    }

    /**
     * Sets only type and name; for example, new ThresholdBean(3, "x") leaves number at 0, unit at
     * null and value at 0.0f.
     */
    public ThresholdBean( int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Like the seven-argument constructor, with name2 inserted after name and before unit; type2,
     * number2 and the rest of the second group stay unset.
     */
    public ThresholdBean(
            int type, int number, String stationId, String name,
            String name2, String unit, float value, float valueInit) {
        this.type = type;
        this.number = number;
        this.stationId = stationId;
        this.name = name;
        this.name2 = name2;
        this.unit = unit;
        this.value = value;
        this.valueInit = valueInit;
    }

    /**
     * type sits between fv9 and fv10, so a call passes stationId, nine floats, an int, then six
     * floats. An int placed in a float slot still compiles through widening, so a shifted argument
     * list may go unnoticed.
     */
    public ThresholdBean(
            String stationId, float fv1, float fv2, float fv3,
            float fv4, float fv5, float fv6,
            float fv7, float fv8, float fv9, int type,
            float fv10, float fv11, float fv12,
            float fv13, float fv14, float fv15) {
        this.stationId = stationId;
        this.fv1 = fv1;
        this.fv2 = fv2;
        this.fv3 = fv3;
        this.fv4 = fv4;
        this.fv5 = fv5;
        this.fv6 = fv6;
        this.fv7 = fv7;
        this.fv8 = fv8;
        this.fv9 = fv9;
        this.type = type;
        this.fv10 = fv10;
        this.fv11 = fv11;
        this.fv12 = fv12;
        this.fv13 = fv13;
        this.fv14 = fv14;
        this.fv15 = fv15;
    }


    /**
     * noteId comes second in the parameters though it is assigned last; fv1 to fv3 hold the three
     * limits and status1 to status3 their statuses, in the same order.
     */
    public ThresholdBean(int type, int noteId, String name,
                         float fv1, float fv2, float fv3,
                         int status1, int status2, int status3, String unit) {
        this.type = type;
        this.name = name;
        this.unit = unit;
        this.fv1 = fv1;
        this.fv2 = fv2;
        this.fv3 = fv3;
        this.status1 = status1;
        this.status2 = status2;
        this.status3 = status3;
        this.noteId = noteId;
    }

    /**
     * Sets type, noteId, name and levelAlarm only; level here becomes what getLevel returns, not
     * fv2.
     */
    public ThresholdBean(int type, int noteId, String name, int level) {
        this.type = type;
        this.name = name;
        this.noteId = noteId;
        this.levelAlarm = level;
    }
}
