/*
 * Holds one station's data as it is read from and written to JSON through Gson. Each
 * @SerializedName gives the key that is written, plus any alternate keys that are also accepted
 * when reading. Gson builds instances through the no-argument constructor, so field initializers
 * supply defaults for keys the JSON omits. Each positional constructor fills a different subset of
 * fields and leaves the rest at those same defaults. The class also goes through Java
 * serialization, reports a fixed getType code to BaseBean, and carries three public fields
 * (result, userData, desc) that have their own constructor.
 */
package com.selsatec.installer.entity;

import com.selsatec.installer.base.adapter.entity.BaseBean;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Java serialization writes every non-static, non-transient field, so a non-null mProjectBean must
 * itself be serializable or writing throws NotSerializableException. Because this class is
 * Serializable, its field initializers do not run on Java deserialization. Fields missing from an
 * old stream with the same serialVersionUID therefore come back as zero or null, not as 1 or "#".
 */
public class StationBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * On reading, "projectId", "projId" and "projId1" all fill projectID, while writing always
     * uses "projectId". If one JSON object holds several of these keys, each one overwrites the
     * previous, so the last one in the object wins.
     */
    @SerializedName(alternate = {"projId", "projId1"}, value = "projectId")
    private String projectID;
    /**
     * Has no annotation, so Gson maps it by its field name "areaID" under default naming. The same
     * holds for createTime, serverID, deviceNumber, the YX/YC/CC counts and the other unannotated
     * fields.
     */
    private String areaID;
    /**
     * Written as "stationId"; a payload that sends the identity as plain "id" also lands here when
     * read.
     */
    @SerializedName(alternate = "id", value = "stationId")
    private String stationID;
    @SerializedName("name")
    private String stationName;
    private String createTime;

    private int enabledProtect;
    private String serverID;
    private int deviceNumber;
    @SerializedName("comment")
    private String comment;
    @SerializedName("img")
    private String stationPath;
    @SerializedName("address")
    private String stationAddress;
    /**
     * Starts at 1, so it stays 1 rather than 0 when a JSON object has no "trade" key or when a
     * constructor that does not take this value is used, such as the (stationName, comment) one.
     * language and electricIndustry below behave the same way.
     */
    @SerializedName("trade")
    private int stationElectricType = 1;
    @SerializedName(value = "lang")
    private int language = 1;
    @SerializedName(value = "profession")
    private int electricIndustry = 1;
    /**
     * Stored as a double, but most constructors take a float, which widens to its exact binary
     * value. Passing 12.3f stores 12.300000190734863, and getStructureArea and toString then show
     * that value.
     */
    @SerializedName(value = "area")
    private double structureArea;
    @SerializedName(value = "start")
    private int startAnalyze;
    /**
     * Read from "mask1" or "mask" and written as "mask1"; haveSafety below follows the same
     * pattern with "mask2" and "extend".
     */
    @SerializedName(value = "mask1", alternate = "mask")
    private int haveCoilIn;
    private String analyzeTime;
    private float carbonCoefficient;

    @SerializedName("lng")
    private double longitude;
    @SerializedName("lat")
    private double latitude;

    private String maintenanceTime;
    private int maintenanceDuration;// 维护持续时间

    private int YXNumber;
    private int newsNumber;//消息提醒
    private int YCNumber;
    private int CCNumber;
    /**
     * Defaults to "#" and no constructor sets it, so it changes only through setSortLetters or a
     * JSON "sortLetters" key.
     */
    private String sortLetters = "#";
    private int authority;

    /**
     * Gson maps this nested object under the key "mProjectBean" because it has no annotation.
     * Apart from Gson, only setmProjectBean fills it.
     */
    private ProjectBean mProjectBean;

    /**
     * Accepts "selects" or "stationselected" when reading and writes "selects". getIsSelected and
     * isSelected both read this one field, and setIsSelected and setSelected both write it.
     */
    @SerializedName(value = "selects", alternate = "stationselected")
    private boolean isSelected = false;
    @SerializedName(value = "mask2", alternate = "extend")
    private int haveSafety = 0;
    /**
     * Read from "proto", "protos" or "proto1" and written as "proto".
     */
    @SerializedName(alternate = {"protos", "proto1"}, value = "proto")
    private int procotolAnalyze;
    @SerializedName("status")
    private int stationState;
    @SerializedName("alarm")
    private int alarm;

    /**
     * No constructor takes roomOwner or roomOwnerPhone, so only Gson ("admin", "tele") or the
     * setters fill them.
     */
    @SerializedName("admin")
    private String roomOwner;
    @SerializedName("tele")
    private String roomOwnerPhone;
    private String adminPwd;
    private String groupName;
    private String roomBelongCommunity;
    private String roomCode;
    private String roomType;
    private String userId;
    private String projectName;

    /**
     * These three are public and unannotated, so Gson reads and writes them as "result",
     * "userData" and "desc" next to the station keys. Callers may also change them without going
     * through the accessors.
     */
    public int result;
    public int userData;
    public String desc;

    /**
     * Gson uses this constructor, which is why the initializers become the defaults for omitted
     * keys: trade, lang and profession are 1, sortLetters is "#", haveSafety is 0 and isSelected
     * is false.
     */
    public StationBean() {

    }

    /**
     * Sets only the three public fields; every station field keeps its initializer value or stays
     * null or zero.
     */
    public StationBean(int result, int userData, String desc) {
            this.result = result;
            this.userData = userData;
            this.desc = desc;
        }

    public String getRoomOwner() {
        return roomOwner;
    }

    public void setRoomOwner(String roomOwner) {
        this.roomOwner = roomOwner;
    }

    public String getRoomOwnerPhone() {
        return roomOwnerPhone;
    }

    public void setRoomOwnerPhone(String roomOwnerPhone) {
        this.roomOwnerPhone = roomOwnerPhone;
    }

    public int getAlarm() {
        return alarm;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public int getStationState() {
        return stationState;
    }

    public void setStationState(int stationState) {
        this.stationState = stationState;
    }

    public int getProcotolAnalyze() {
        return procotolAnalyze;
    }

    public void setProcotolAnalyze(int procotolAnalyze) {
        this.procotolAnalyze = procotolAnalyze;
    }

    /**
     * Returns the same field as isSelected(), so either getter, and either setter, can be used
     * interchangeably.
     */
    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }


    public int getHaveSafety() {
        return haveSafety;
    }

    public void setHaveSafety(int haveSafety) {
        this.haveSafety = haveSafety;
    }

    public ProjectBean getmProjectBean() {
        return mProjectBean;
    }

    public void setmProjectBean(ProjectBean mProjectBean) {
        this.mProjectBean = mProjectBean;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Shares its first eighteen parameter types with the next constructor. The compiler tells the
     * two apart only by positions nineteen and twenty: double longitude and latitude here, versus
     * String maintenanceTime and int maintenanceDuration there. This one leaves maintenanceTime
     * null and maintenanceDuration 0, and neither of the two sets areaID.
     */
    public StationBean(String projectID, String stationID, String stationName, String createTime, int enabledProtect, String serverID, int deviceNumber, String comment, String stationPath, String stationAddress, int stationElectricType, int language, int electricIndustry, float structureArea, int startAnalyze, int haveCoilIn, String analyzeTime, float carbonCoefficient, double longitude, double latitude, int YXNumber, int newsNumber, int YCNumber, int CCNumber, int haveSafety, int procotolAnalyze, int stationState) {
        this.projectID = projectID;
        this.stationID = stationID;
        this.stationName = stationName;
        this.createTime = createTime;
        this.enabledProtect = enabledProtect;
        this.serverID = serverID;
        this.deviceNumber = deviceNumber;
        this.comment = comment;
        this.stationPath = stationPath;
        this.stationAddress = stationAddress;
        this.stationElectricType = stationElectricType;
        this.language = language;
        this.electricIndustry = electricIndustry;
        this.structureArea = structureArea;
        this.analyzeTime = analyzeTime;
        this.haveCoilIn = haveCoilIn;
        this.startAnalyze = startAnalyze;
        this.carbonCoefficient = carbonCoefficient;
        this.longitude = longitude;
        this.latitude = latitude;
        this.YXNumber = YXNumber;
        this.newsNumber = newsNumber;
        this.YCNumber = YCNumber;
        this.CCNumber = CCNumber;
        this.haveSafety = haveSafety;
        this.procotolAnalyze = procotolAnalyze;
        this.stationState = stationState;
    }

    /**
     * Covers the fields from projectID through stationState. It leaves out authority, alarm, the
     * room and owner fields, adminPwd, groupName, userId, projectName, mProjectBean, result,
     * userData and desc, so two instances can print identically yet differ in those.
     */
    @Override
    public String toString() {
        return "StationBean{" +
                "projectID='" + projectID + '\'' +
                ", areaID='" + areaID + '\'' +
                ", stationID='" + stationID + '\'' +
                ", stationName='" + stationName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", enabledProtect=" + enabledProtect +
                ", serverID='" + serverID + '\'' +
                ", deviceNumber=" + deviceNumber +
                ", comment='" + comment + '\'' +
                ", stationPath='" + stationPath + '\'' +
                ", stationAddress='" + stationAddress + '\'' +
                ", stationElectricType=" + stationElectricType +
                ", language=" + language +
                ", electricIndustry=" + electricIndustry +
                ", structureArea=" + structureArea +
                ", startAnalyze=" + startAnalyze +
                ", haveCoilIn=" + haveCoilIn +
                ", analyzeTime='" + analyzeTime + '\'' +
                ", carbonCoefficient=" + carbonCoefficient +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", maintenanceTime='" + maintenanceTime + '\'' +
                ", maintenanceDuration=" + maintenanceDuration +
                ", YXNumber=" + YXNumber +
                ", newsNumber=" + newsNumber +
                ", YCNumber=" + YCNumber +
                ", CCNumber=" + CCNumber +
                ", sortLetters='" + sortLetters + '\'' +
                ", isSelected=" + isSelected +
                ", haveSafety=" + haveSafety +
                ", procotolAnalyze=" + procotolAnalyze +
                ", stationState=" + stationState +
                '}';
    }

    /**
     * Takes the maintenance pair where the previous constructor takes coordinates, so longitude
     * and latitude stay 0.0. Both constructors set enabledProtect, procotolAnalyze and
     * stationState.
     */
    public StationBean(String projectID, String stationID, String stationName, String createTime, int enabledProtect, String serverID, int deviceNumber, String comment, String stationPath, String stationAddress, int stationElectricType, int language, int electricIndustry, float structureArea, int startAnalyze, int haveCoilIn, String analyzeTime, float carbonCoefficient, String maintenanceTime, int maintenanceDuration, int YXNumber, int newsNumber, int YCNumber, int CCNumber, int haveSafety, int procotolAnalyze, int stationState) {
        this.projectID = projectID;
        this.stationID = stationID;
        this.stationName = stationName;
        this.createTime = createTime;
        this.enabledProtect = enabledProtect;
        this.serverID = serverID;
        this.deviceNumber = deviceNumber;
        this.comment = comment;
        this.stationPath = stationPath;
        this.stationAddress = stationAddress;
        this.stationElectricType = stationElectricType;
        this.language = language;
        this.electricIndustry = electricIndustry;
        this.structureArea = structureArea;
        this.analyzeTime = analyzeTime;
        this.haveCoilIn = haveCoilIn;
        this.startAnalyze = startAnalyze;
        this.carbonCoefficient = carbonCoefficient;
        this.maintenanceTime = maintenanceTime;
        this.maintenanceDuration = maintenanceDuration;
        this.YXNumber = YXNumber;
        this.newsNumber = newsNumber;
        this.YCNumber = YCNumber;
        this.CCNumber = CCNumber;
        this.haveSafety = haveSafety;
        this.procotolAnalyze = procotolAnalyze;
        this.stationState = stationState;
    }

    /**
     * Leaves enabledProtect, procotolAnalyze and stationState at 0, and sets neither coordinates
     * nor maintenance fields.
     */
    public StationBean(String projectID, String stationID, String stationName, String createTime, String serverID, int deviceNumber, String comment, String stationPath, String stationAddress, int stationElectricType, int language, int electricIndustry, float structureArea, int startAnalyze, int haveCoilIn, String analyzeTime, float carbonCoefficient, int YXNumber, int newsNumber, int YCNumber, int CCNumber, int haveSafety) {
        this.projectID = projectID;
        this.stationID = stationID;
        this.stationName = stationName;
        this.createTime = createTime;
        this.serverID = serverID;
        this.deviceNumber = deviceNumber;
        this.comment = comment;
        this.stationPath = stationPath;
        this.stationAddress = stationAddress;
        this.stationElectricType = stationElectricType;
        this.language = language;
        this.electricIndustry = electricIndustry;
        this.structureArea = structureArea;
        this.analyzeTime = analyzeTime;
        this.haveCoilIn = haveCoilIn;
        this.startAnalyze = startAnalyze;
        this.carbonCoefficient = carbonCoefficient;
        this.YXNumber = YXNumber;
        this.newsNumber = newsNumber;
        this.YCNumber = YCNumber;
        this.CCNumber = CCNumber;
        this.haveSafety = haveSafety;
    }

    /**
     * Same as the previous constructor plus an areaID String just before the final haveSafety.
     * That extra parameter, making 23 instead of 22, is what selects this overload.
     */
    public StationBean(String projectID, String stationID, String stationName, String createTime, String serverID, int deviceNumber, String comment, String stationPath, String stationAddress, int stationElectricType, int language, int electricIndustry, float structureArea, int startAnalyze, int haveCoilIn, String analyzeTime, float carbonCoefficient, int YXNumber, int newsNumber, int YCNumber, int CCNumber, String areaID, int haveSafety) {
        this.projectID = projectID;
        this.stationID = stationID;
        this.stationName = stationName;
        this.createTime = createTime;
        this.serverID = serverID;
        this.deviceNumber = deviceNumber;
        this.comment = comment;
        this.stationPath = stationPath;
        this.stationAddress = stationAddress;
        this.stationElectricType = stationElectricType;
        this.language = language;
        this.electricIndustry = electricIndustry;
        this.structureArea = structureArea;
        this.analyzeTime = analyzeTime;
        this.haveCoilIn = haveCoilIn;
        this.startAnalyze = startAnalyze;
        this.carbonCoefficient = carbonCoefficient;
        this.YXNumber = YXNumber;
        this.newsNumber = newsNumber;
        this.YCNumber = YCNumber;
        this.CCNumber = CCNumber;
        this.areaID = areaID;
        this.haveSafety = haveSafety;
    }

    public StationBean(String stationName, String comment) {
        this.stationName = stationName;
        this.comment = comment;
    }

    /**
     * Takes the project id, then the station id, then the name. Constructors further down take
     * name and id in other orders, and a swapped pair of Strings still compiles, so each call must
     * follow its own signature's order.
     */
    public StationBean(String projectID, String stationID, String stationName) {
        this.projectID = projectID;
        this.stationID = stationID;
        this.stationName = stationName;
    }

    public StationBean(String projectID, String stationID, String stationName, int haveCoilIn, int haveSafety) {
        this.projectID = projectID;
        this.stationID = stationID;
        this.stationName = stationName;
        this.haveCoilIn = haveCoilIn;
        this.haveSafety = haveSafety;
    }

    /**
     * Fills only the name, device count, coordinates and address; the project and station ids stay
     * null.
     */
    public StationBean(String stationName, int deviceNumber, double longitude, double latitude, String stationAddress) {
        this.stationName = stationName;
        this.deviceNumber = deviceNumber;
        this.longitude = longitude;
        this.latitude = latitude;
        this.stationAddress = stationAddress;
    }


    /**
     * Takes stationName before stationID, the reverse of the three-String constructor above.
     * enabledProtect, serverID, deviceNumber, analyzeTime and the counts stay 0 or null.
     */
    public StationBean(String projectID, String stationName, String stationID, int language, int stationElectricType, int
            electricIndustry, float structureArea, float carbonCoefficient, double longitude, double latitude, int
                               startAnalyze, int procotolAnalyze, int haveCoilIn, int haveSafety, String stationAddress,
                       String comment, int stationState, String stationPath, String createTime, String adminPwd) {
        this.projectID = projectID;
        this.stationID = stationID;
        this.stationName = stationName;
        this.comment = comment;
        this.stationPath = stationPath;
        this.stationAddress = stationAddress;
        this.stationElectricType = stationElectricType;
        this.language = language;
        this.electricIndustry = electricIndustry;
        this.structureArea = structureArea;
        this.startAnalyze = startAnalyze;
        this.haveCoilIn = haveCoilIn;
        this.carbonCoefficient = carbonCoefficient;
        this.longitude = longitude;
        this.latitude = latitude;
        this.procotolAnalyze = procotolAnalyze;
        this.haveCoilIn = haveCoilIn;
        this.haveSafety = haveSafety;
        this.stationState = stationState;
        this.createTime = createTime;
        this.adminPwd = adminPwd;
    }

    /**
     * Identical to the previous constructor apart from the leading areaID; its 21 parameters
     * against 20 decide which one is called.
     */
    public StationBean(String areaID, String projectID, String stationName, String stationID, int language, int
            stationElectricType, int electricIndustry, float structureArea, float carbonCoefficient, double longitude, double
                               latitude, int startAnalyze, int procotolAnalyze, int haveCoilIn, int haveSafety, String stationAddress,
                       String comment, int stationState, String stationPath, String createTime, String adminPwd) {
        this.areaID = areaID;
        this.projectID = projectID;
        this.stationID = stationID;
        this.stationName = stationName;
        this.comment = comment;
        this.stationPath = stationPath;
        this.stationAddress = stationAddress;
        this.stationElectricType = stationElectricType;
        this.language = language;
        this.electricIndustry = electricIndustry;
        this.structureArea = structureArea;
        this.startAnalyze = startAnalyze;
        this.haveCoilIn = haveCoilIn;
        this.carbonCoefficient = carbonCoefficient;
        this.longitude = longitude;
        this.latitude = latitude;
        this.procotolAnalyze = procotolAnalyze;
        this.haveCoilIn = haveCoilIn;
        this.haveSafety = haveSafety;
        this.stationState = stationState;
        this.createTime = createTime;
        this.adminPwd = adminPwd;
    }

    /**
     * Takes the name, station id and project id in that order. It accepts structureArea as a
     * double, so no float widening happens here. It is the only constructor that sets alarm and
     * authority, and it leaves procotolAnalyze and haveSafety at 0.
     */
    public StationBean(String stationName, String stationID, String projectID, int startAnalyze, float carbonCoefficient
            , int language, int stationElectricType, int electricIndustry, double structureArea, int haveCoilIn, double
                               longitude, double latitude, String stationAddress, String stationPath, String comment, int
                               stationState, int alarm, int authority) {
        this.projectID = projectID;
        this.stationID = stationID;
        this.stationName = stationName;
        this.comment = comment;
        this.stationPath = stationPath;
        this.stationAddress = stationAddress;
        this.stationElectricType = stationElectricType;
        this.language = language;
        this.electricIndustry = electricIndustry;
        this.structureArea = structureArea;
        this.startAnalyze = startAnalyze;
        this.haveCoilIn = haveCoilIn;
        this.carbonCoefficient = carbonCoefficient;
        this.longitude = longitude;
        this.latitude = latitude;

        this.authority = authority;
        this.stationState = stationState;
        this.alarm = alarm;
    }



    public int getEnabledProtect() {
        return enabledProtect;
    }

    public void setEnabledProtect(int enabledProtect) {
        this.enabledProtect = enabledProtect;
    }

    /**
     * Stays null after the (stationName, comment) and the five-argument display constructors, and
     * after the result/userData/desc one.
     */
    public String getStationID() {
        return stationID;
    }

    public void setStationID(String stationID) {
        this.stationID = stationID;
    }

    /**
     * Filled only by the two constructors that take adminPwd, by this setter, or by a JSON
     * "adminPwd" key.
     */
    public String getAdminPwd() {
        return adminPwd;
    }

    public void setAdminPwd(String adminPwd) {
        this.adminPwd = adminPwd;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAnalyzeTime() {
        return analyzeTime;
    }

    public void setAnalyzeTime(String analyzeTime) {
        this.analyzeTime = analyzeTime;
    }

    public float getCarbonCoefficient() {
        return carbonCoefficient;
    }

    public void setCarbonCoefficient(float carbonCoefficient) {
        this.carbonCoefficient = carbonCoefficient;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * Returns 2 whatever the field values, so any code that branches on BaseBean's getType treats
     * every instance of this class alike.
     */
    @Override
    public int getType() {
        return 2;
    }

    public int getElectricIndustry() {
        return electricIndustry;
    }

    public void setElectricIndustry(int electricIndustry) {
        this.electricIndustry = electricIndustry;
    }

    public int getStartAnalyze() {
        return startAnalyze;
    }

    public void setStartAnalyze(int startAnalyze) {
        this.startAnalyze = startAnalyze;
    }

    public int getHaveCoilIn() {
        return haveCoilIn;
    }

    public void setHaveCoilIn(int haveCoilIn) {
        this.haveCoilIn = haveCoilIn;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getStationElectricType() {
        return stationElectricType;
    }

    public void setStationElectricType(int stationElectricType) {
        this.stationElectricType = stationElectricType;
    }

    /**
     * Returns the stored double, including any widening from a float constructor argument (for
     * example 12.3f read back as 12.300000190734863).
     */
    public double getStructureArea() {
        return structureArea;
    }

    public void setStructureArea(double structureArea) {
        this.structureArea = structureArea;
    }

    public int getYXNumber() {
        return YXNumber;
    }

    public void setYXNumber(int YXNumber) {
        this.YXNumber = YXNumber;
    }

    public int getCCNumber() {
        return CCNumber;
    }

    public void setCCNumber(int CCNumber) {
        this.CCNumber = CCNumber;
    }

    public int getYCNumber() {
        return YCNumber;
    }

    public void setYCNumber(int YCNumber) {
        this.YCNumber = YCNumber;
    }

    public String getProjectID() {
        return projectID;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public String getStationPath() {
        return stationPath;
    }

    public void setStationPath(String stationPath) {
        this.stationPath = stationPath;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getNewsNumber() {
        return newsNumber;
    }

    public void setNewsNumber(int newsNumber) {
        this.newsNumber = newsNumber;
    }

    /**
     * A plain String with no format checked here. Among the constructors, only the one with the
     * maintenance parameters sets it.
     */
    public String getMaintenanceTime() {
        return maintenanceTime;
    }

    public void setMaintenanceTime(String maintenanceTime) {
        this.maintenanceTime = maintenanceTime;
    }

    public int getMaintenanceDuration() {
        return maintenanceDuration;
    }

    public void setMaintenanceDuration(int maintenanceDuration) {
        this.maintenanceDuration = maintenanceDuration;
    }

    public String getRoomBelongCommunity() {
        return roomBelongCommunity;
    }

    public void setRoomBelongCommunity(String roomBelongCommunity) {
        this.roomBelongCommunity = roomBelongCommunity;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Reads the same public field that callers can also assign directly, so a write through either
     * route is seen by both.
     */
    public int getUserData() {
        return userData;
    }

    public void setUserData(int userData) {
        this.userData = userData;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Like userData, this mirrors a public field. It is set by the three-argument constructor or
     * by a JSON "result" key, and stays 0 otherwise.
     */
    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }


}
