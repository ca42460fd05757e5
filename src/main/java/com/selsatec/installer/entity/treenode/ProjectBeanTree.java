/*
 * Holds one row of a project/station tree as flat fields: a pid/id pair, an isProject flag,
 * project columns (group, area, name, comment, authority and so on), station columns (name,
 * server, device count, analysis and maintenance settings and four int counters), plus references
 * to a ProjectBean and a StationBean. Values come in only through the positional constructor or
 * the setters, and the getters return them unchanged, with no validation or derived state. The
 * flat copies and the two bean references are independent, so changing one never updates the
 * other. ProjectBeanTreeSuper wraps instances of this class as node payloads.
 */
package com.selsatec.installer.entity.treenode;

import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;

import java.io.Serializable;

/**
 * Serializable takes in every field, so serializing an instance also serializes the ProjectBean
 * and StationBean it references; a non-null one whose class is not Serializable makes writeObject
 * throw NotSerializableException.
 */
public class ProjectBeanTree implements Serializable {
    /**
     * Nothing links pid and id to the pid and id a ProjectBeanTreeSuper is built with; those are
     * passed separately and can differ.
     */
    private String pid;
    private String id;
    /**
     * By JavaBeans naming, the isProject() getter and setProject(boolean) setter make this the
     * property "project" to introspection-based tools, not "isProject".
     */
    private boolean isProject;
    private String groupID;
    private String areaID;
    private String projectID;
    private String projectName;
    /**
     * Time values are kept as plain Strings and are never parsed here, so whatever format the
     * caller supplies is returned and printed as is.
     */
    private String projectCreateTime;
    private int node;
    private String address;
    private String projectComment;
    private int authority;
    private String authorizedTime;
    private int reserve;
    /**
     * Starts the station-side columns, which run through CCNumber; the fields above it describe
     * the project.
     */
    private String projectStationID;
    private String stationID;
    private String stationName;
    private String stationCreateTime;
    private int enabledProtect;
    private String serverID;
    private int deviceNumber;
    private String stationComment;
    private String stationPath;
    private String stationAddress;
    private int stationElectricType;
    private int language;
    private int electricIndustry;
    /**
     * Float fields go through float conversion in toString, so a value like 12.5f prints as
     * "12.5".
     */
    private float structureArea;
    private int startAnalyze;
    private int haveCoilIn;
    private String analyzeTime;
    private float carbonCoefficient;
    private String maintenanceTime;
    private int maintenanceDuration;
    /**
     * The four counters from here to CCNumber are plain ints with no range checks; any value,
     * including a negative one, is stored as given.
     */
    private int YXNumber;
    private int newsNumber;
    private int YCNumber;
    private int CCNumber;

    /**
     * The beans are kept alongside the flattened copies. setStationName, for example, changes only
     * the stationName field and not the stationBean's own data, and a change made through
     * stationBean leaves the flat fields here unchanged.
     */
    private ProjectBean projectBean;
    private StationBean stationBean;

    /**
     * Every parameter is assigned to its same-named field in declaration order, with no null or
     * range checks. Many neighbouring parameters share a type (String, String, ... or int, int,
     * ...), so swapping two of them still compiles and only shows up as wrong data at run time.
     */
    public ProjectBeanTree(String pid, String id, boolean isProject, String groupID, String areaID, String projectID, String projectName, String projectCreateTime, int node, String address, String projectComment, int authority, String authorizedTime, int reserve, String projectStationID, String stationID, String stationName, String stationCreateTime, int enabledProtect, String serverID, int deviceNumber, String stationComment, String stationPath, String stationAddress, int stationElectricType, int language, int electricIndustry, float structureArea, int startAnalyze, int haveCoilIn, String analyzeTime, float carbonCoefficient, String maintenanceTime, int maintenanceDuration, int YXNumber, int newsNumber, int YCNumber, int CCNumber, ProjectBean projectBean, StationBean stationBean) {
        this.pid = pid;
        this.id = id;
        this.isProject = isProject;
        this.groupID = groupID;
        this.areaID = areaID;
        this.projectID = projectID;
        this.projectName = projectName;
        this.projectCreateTime = projectCreateTime;
        this.node = node;
        this.address = address;
        this.projectComment = projectComment;
        this.authority = authority;
        this.authorizedTime = authorizedTime;
        this.reserve = reserve;
        this.projectStationID = projectStationID;
        this.stationID = stationID;
        this.stationName = stationName;
        this.stationCreateTime = stationCreateTime;
        this.enabledProtect = enabledProtect;
        this.serverID = serverID;
        this.deviceNumber = deviceNumber;
        this.stationComment = stationComment;
        this.stationPath = stationPath;
        this.stationAddress = stationAddress;
        this.stationElectricType = stationElectricType;
        this.language = language;
        this.electricIndustry = electricIndustry;
        this.structureArea = structureArea;
        this.startAnalyze = startAnalyze;
        this.haveCoilIn = haveCoilIn;
        this.analyzeTime = analyzeTime;
        this.carbonCoefficient = carbonCoefficient;
        this.maintenanceTime = maintenanceTime;
        this.maintenanceDuration = maintenanceDuration;
        this.YXNumber = YXNumber;
        this.newsNumber = newsNumber;
        this.YCNumber = YCNumber;
        this.CCNumber = CCNumber;
        // Both beans are stored by reference, so whoever built this object still shares them, and
        // changes made through that reference show through the bean getters here.
        this.projectBean = projectBean;
        this.stationBean = stationBean;
    }

    public String getAddress() {
        return address;
    }

    public String getAnalyzeTime() {
        return analyzeTime;
    }

    public String getAreaID() {
        return areaID;
    }

    public int getAuthority() {
        return authority;
    }

    public String getAuthorizedTime() {
        return authorizedTime;
    }

    public int getCCNumber() {
        return CCNumber;
    }

    public float getCarbonCoefficient() {
        return carbonCoefficient;
    }

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public int getElectricIndustry() {
        return electricIndustry;
    }

    public int getEnabledProtect() {
        return enabledProtect;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getHaveCoilIn() {
        return haveCoilIn;
    }

    public String getId() {
        return id;
    }

    public int getLanguage() {
        return language;
    }

    public int getMaintenanceDuration() {
        return maintenanceDuration;
    }

    public String getMaintenanceTime() {
        return maintenanceTime;
    }

    public int getNewsNumber() {
        return newsNumber;
    }

    public int getNode() {
        return node;
    }

    public String getPid() {
        return pid;
    }

    /**
     * Returns the shared reference set in the constructor or by setProjectBean, possibly null; it
     * is not a copy.
     */
    public ProjectBean getProjectBean() {
        return projectBean;
    }

    public String getProjectComment() {
        return projectComment;
    }

    public String getProjectCreateTime() {
        return projectCreateTime;
    }

    public String getProjectID() {
        return projectID;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectStationID() {
        return projectStationID;
    }

    public int getReserve() {
        return reserve;
    }

    public String getServerID() {
        return serverID;
    }

    public int getStartAnalyze() {
        return startAnalyze;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    /**
     * Returns the shared StationBean reference, possibly null; callers that change it affect every
     * holder of the same object.
     */
    public StationBean getStationBean() {
        return stationBean;
    }

    public String getStationComment() {
        return stationComment;
    }

    public String getStationCreateTime() {
        return stationCreateTime;
    }

    public int getStationElectricType() {
        return stationElectricType;
    }

    public String getStationID() {
        return stationID;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStationPath() {
        return stationPath;
    }

    public float getStructureArea() {
        return structureArea;
    }

    public int getYCNumber() {
        return YCNumber;
    }

    public int getYXNumber() {
        return YXNumber;
    }

    /**
     * Reports the flag as given to the constructor or to setProject; nothing here derives it from
     * which beans or ID fields are set.
     */
    public boolean isProject() {
        return isProject;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAnalyzeTime(String analyzeTime) {
        this.analyzeTime = analyzeTime;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public void setAuthorizedTime(String authorizedTime) {
        this.authorizedTime = authorizedTime;
    }

    public void setCCNumber(int CCNumber) {
        this.CCNumber = CCNumber;
    }

    public void setCarbonCoefficient(float carbonCoefficient) {
        this.carbonCoefficient = carbonCoefficient;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setElectricIndustry(int electricIndustry) {
        this.electricIndustry = electricIndustry;
    }

    public void setEnabledProtect(int enabledProtect) {
        this.enabledProtect = enabledProtect;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setHaveCoilIn(int haveCoilIn) {
        this.haveCoilIn = haveCoilIn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setMaintenanceDuration(int maintenanceDuration) {
        this.maintenanceDuration = maintenanceDuration;
    }

    public void setMaintenanceTime(String maintenanceTime) {
        this.maintenanceTime = maintenanceTime;
    }

    public void setNewsNumber(int newsNumber) {
        this.newsNumber = newsNumber;
    }

    public void setNode(int node) {
        this.node = node;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * The only writer of isProject after construction; the parameter name differs from the field,
     * so the "this." prefix is not needed.
     */
    public void setProject(boolean project) {
        isProject = project;
    }

    public void setProjectBean(ProjectBean projectBean) {
        this.projectBean = projectBean;
    }

    public void setProjectComment(String projectComment) {
        this.projectComment = projectComment;
    }

    public void setProjectCreateTime(String projectCreateTime) {
        this.projectCreateTime = projectCreateTime;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectStationID(String projectStationID) {
        this.projectStationID = projectStationID;
    }

    public void setReserve(int reserve) {
        this.reserve = reserve;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setStartAnalyze(int startAnalyze) {
        this.startAnalyze = startAnalyze;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    /**
     * Replaces only the reference; the flat station fields keep their old values.
     */
    public void setStationBean(StationBean stationBean) {
        this.stationBean = stationBean;
    }

    public void setStationComment(String stationComment) {
        this.stationComment = stationComment;
    }

    public void setStationCreateTime(String stationCreateTime) {
        this.stationCreateTime = stationCreateTime;
    }

    public void setStationElectricType(int stationElectricType) {
        this.stationElectricType = stationElectricType;
    }

    public void setStationID(String stationID) {
        this.stationID = stationID;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStationPath(String stationPath) {
        this.stationPath = stationPath;
    }

    public void setStructureArea(float structureArea) {
        this.structureArea = structureArea;
    }

    public void setYCNumber(int YCNumber) {
        this.YCNumber = YCNumber;
    }

    public void setYXNumber(int YXNumber) {
        this.YXNumber = YXNumber;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as "null" instead of throwing. The nested beans
        // appear through their own toString, so output depth and length depend on those classes.
        return "ProjectBeanTree{" +
                "pid='" + pid + '\'' +
                ", id='" + id + '\'' +
                ", isProject=" + isProject +
                ", groupID='" + groupID + '\'' +
                ", areaID='" + areaID + '\'' +
                ", projectID='" + projectID + '\'' +
                ", projectName='" + projectName + '\'' +
                ", projectCreateTime='" + projectCreateTime + '\'' +
                ", node=" + node +
                ", address='" + address + '\'' +
                ", projectComment='" + projectComment + '\'' +
                ", authority=" + authority +
                ", authorizedTime='" + authorizedTime + '\'' +
                ", reserve=" + reserve +
                ", projectStationID='" + projectStationID + '\'' +
                ", stationID='" + stationID + '\'' +
                ", stationName='" + stationName + '\'' +
                ", stationCreateTime='" + stationCreateTime + '\'' +
                ", enabledProtect=" + enabledProtect +
                ", serverID='" + serverID + '\'' +
                ", deviceNumber=" + deviceNumber +
                ", stationComment='" + stationComment + '\'' +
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
                ", maintenanceTime='" + maintenanceTime + '\'' +
                ", maintenanceDuration=" + maintenanceDuration +
                ", YXNumber=" + YXNumber +
                ", newsNumber=" + newsNumber +
                ", YCNumber=" + YCNumber +
                ", CCNumber=" + CCNumber +
                ", projectBean=" + projectBean +
                ", stationBean=" + stationBean +
                '}';
    }
}
