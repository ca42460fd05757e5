/*
 * Holds one user's profile, password hash and authority levels, shaped for Gson: annotated fields
 * map to JSON keys that differ from the field names, and unannotated ones use the field name as
 * the key. The first sixteen fields are also the columns UserBeanDao stores, and its readEntity
 * builds new beans through the sixteen-argument constructor. Authority levels, state, timeFlag and
 * projectId exist only in memory, JSON and Java serialization. The class also carries result,
 * desc, userData and two lists of nested users, the first three matching VersionBean. Several
 * constructors fill different subsets of fields, and any field a constructor skips keeps its
 * default of null or 0.
 */
package com.selsatec.installer.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 用户实体类
 */

public class UserBean implements Serializable{
    /**
     * The fixed value keeps Java serialization stable; changing it makes bytes written by an
     * earlier build fail to deserialize.
     */
    private static final long serialVersionUID = -763618247875550322L;

    /**
     * JSON key userId; stored in column uid as the table's primary key, so it must be non-null
     * before an insert.
     */
    @SerializedName("userId")
    private String userID ;                             //ID

    /**
     * Read from and written as JSON key md5; the DAO keeps it in column pwd and allows null.
     */
    @SerializedName("md5")
    private String passwordMD5;                         //密码

    @SerializedName("name")
    private String petName ;                            //昵称

    @SerializedName("sex")
    private int sex ;                                   //性别

    /**
     * No annotation, so Gson uses the field name bornData as the key.
     */
    private String bornData ;                           //出生

    /**
     * The capitalized field name is what the DAO property refers to; the JSON key is mail.
     */
    @SerializedName("mail")
    private String Email ;                              //邮箱

    @SerializedName("tele")
    private String telephone ;                          //电话

    @SerializedName("address")
    private String currentAddress ;                     //地址

    @SerializedName("time")
    private String applyTime ;                          //申请时间

    /**
     * Written as comment; when reading, either comment or sign fills it, and if both appear the
     * one later in the JSON wins.
     */
    @SerializedName(alternate = {"sign"},value = "comment")
    private String comment ;                            //注释

    /**
     * Distinct from state further down: status is the one UserBeanDao stores, while the
     * constructors that take timeFlag set state and leave this at 0.
     */
    @SerializedName("status")
    private int status ;                                //状态

    /**
     * Unannotated, so Gson uses the field names userType, isLock and lastTime as keys, and all
     * three are table columns.
     */
    private int userType ;                              //用户类型

    private int isLock ;                                //是否锁定

    private String lastTime ;                           //最后登录时间

    @SerializedName("img")
    private String userPath ;                           //头像地址

    @SerializedName("parentId")
    private String userParentId ;                       //父ID

    /**
     * Not stored by the DAO, so a user built from a database row has state 0.
     */
    private int state ;//状态

    /**
     * The initializer gives 0 whenever a constructor or the JSON omits it; the DAO never stores
     * it, so loaded users start at 0.
     */
    @SerializedName("auth")
    private int administrationAuthority = 0;  // 权限

    /**
     * Written as userAuth; reading accepts userAuth or userAuth1. Not stored by the DAO either.
     */
    @SerializedName(alternate = {"userAuth1"},value = "userAuth")
    private int administrationAuthorityGradually = 0; //管理员等级

    private String timeFlag ;

    /**
     * Not a table column; it survives only in memory, JSON and Java serialization.
     */
    private String projectId ; // 所属项目id


    /**
     * Sets only the id, both authority levels and the project; every other field keeps null or 0.
     */
    public UserBean(String userID,int administrationAuthority,int administrationAuthorityGradually,String projectId){
        this.userID = userID;
        this.administrationAuthority = administrationAuthority;
        this.administrationAuthorityGradually = administrationAuthorityGradually;
        this.projectId = projectId;
    }

    /**
     * Nested users; Gson reads and writes them under the key mList, since the field has no
     * annotation.
     */
    private List<UserBean> mList ;

    public List<UserBean> getmList() {
        return mList;
    }

    public void setmList(List<UserBean> mList) {
        this.mList = mList;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getAdministrationAuthority() {
        return administrationAuthority;
    }

    public void setAdministrationAuthority(int administrationAuthority) {
        this.administrationAuthority = administrationAuthority;
    }

    public String getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(String timeFlag) {
        this.timeFlag = timeFlag;
    }

    @Override
    public String toString() {
        // Leaves out administrationAuthorityGradually, projectId, result, desc, userData and both
        // lists.
        return "UserBean{" +
                "userID='" + userID + '\'' +
                ", passwordMD5='" + passwordMD5 + '\'' +
                ", petName='" + petName + '\'' +
                ", sex=" + sex +
                ", bornData='" + bornData + '\'' +
                ", Email='" + Email + '\'' +
                ", telephone='" + telephone + '\'' +
                ", currentAddress='" + currentAddress + '\'' +
                ", applyTime='" + applyTime + '\'' +
                ", comment='" + comment + '\'' +
                ", status=" + status +
                ", userType=" + userType +
                ", isLock=" + isLock+
                ", lastTime='" + lastTime + '\'' +
                ", userPath='" + userPath  + '\'' +
                ", userParentId='" + userParentId + '\'' +
                ", state=" + state +
                ", administrationAuthority=" + administrationAuthority +
                ", timeFlag='" + timeFlag + '\'' +
                '}';
    }

    /**
     * This is the constructor UserBeanDao.readEntity calls. Its sixteen parameters follow column
     * order 0 to 15, so reordering them silently swaps values read from the table. state, both
     * authority levels, timeFlag and projectId stay at their defaults.
     */
    public UserBean( String userID, String passwordMD5, String petName,
                    int sex, String bornData, String email, String telephone,
                    String currentAddress, String applyTime, String comment,
                    int status, int userType,int isLock, String lastTime, String userPath,
                    String userParentId ) {
        this.userID = userID;
        this.passwordMD5 = passwordMD5;
        this.petName = petName;
        this.sex = sex;
        this.bornData = bornData;
        this.Email = email;
        this.telephone = telephone;
        this.currentAddress = currentAddress;
        this.applyTime = applyTime;
        this.comment = comment;
        this.status = status;
        this.userType = userType;
        this.isLock = isLock;
        this.lastTime = lastTime;
        this.userPath = userPath;
        this.userParentId = userParentId;
    }

    /**
     * Same order as the sixteen-argument form, but with both authority levels inserted between
     * userType and isLock, which shifts every later argument.
     */
    public UserBean(String userID, String passwordMD5, String petName,
                    int sex, String bornData, String email, String telephone,
                    String currentAddress, String applyTime, String comment,
                    int status, int userType,int administrationAuthority,int administrationAuthorityGradually,
                    int isLock, String lastTime, String userPath,String userParentId) {
        this.userID = userID;
        this.passwordMD5 = passwordMD5;
        this.petName = petName;
        this.sex = sex;
        this.bornData = bornData;
        this.Email = email;
        this.telephone = telephone;
        this.currentAddress = currentAddress;
        this.applyTime = applyTime;
        this.comment = comment;
        this.status = status;
        this.userType = userType;
        this.administrationAuthority = administrationAuthority;
        this.administrationAuthorityGradually = administrationAuthorityGradually;
        this.isLock = isLock;
        this.lastTime = lastTime;
        this.userPath = userPath;
        this.userParentId = userParentId;
    }

    /**
     * Sets state, not status, and leaves applyTime, lastTime, userPath, userParentId, projectId
     * and administrationAuthorityGradually at their defaults.
     */
    public UserBean(String userID, String passwordMD5, String petName,
                    int sex, String bornData, String email, String telephone,
                    String currentAddress, int userType, int isLock, String comment, int state,
                    int administrationAuthority, String timeFlag) {
        this.userID = userID;
        this.passwordMD5 = passwordMD5;
        this.petName = petName;
        this.sex = sex;
        this.bornData = bornData;
        Email = email;
        this.telephone = telephone;
        this.currentAddress = currentAddress;
        this.comment = comment;
        this.userType = userType;
        this.isLock = isLock;
        this.state = state;
        this.administrationAuthority = administrationAuthority;
        this.timeFlag = timeFlag;
    }

    /**
     * Sets state rather than status, and leaves lastTime and administrationAuthorityGradually at
     * their defaults, so the latter stays 0.
     */
    public UserBean(String userID, String passwordMD5, String petName,
                    int sex, String bornData, String email, String telephone,
                    String currentAddress, String applyTime, String comment,
                    int state, int userType, int isLock, String userPath,
                    String userParentId,int administrationAuthority,
                    String timeFlag,String projectId) {
        this.userID = userID;
        this.passwordMD5 = passwordMD5;
        this.petName = petName;
        this.sex = sex;
        this.bornData = bornData;
        Email = email;
        this.telephone = telephone;
        this.currentAddress = currentAddress;
        this.applyTime = applyTime;
        this.comment = comment;
        this.state = state;
        this.userType = userType;
        this.isLock = isLock;
        this.userPath = userPath;
        this.userParentId = userParentId;
        this.administrationAuthority = administrationAuthority;
        this.timeFlag = timeFlag;
        this.projectId = projectId;
    }

    /**
     * Same as the previous form plus administrationAuthorityGradually; the parameter Email shadows
     * the field, hence this.Email.
     */
    public UserBean(String userID, String passwordMD5, String petName, int sex, String bornData,
                     String Email, String telephone, String currentAddress, String applyTime,
                     String comment, int state, int userType, int isLock, String userPath,String userParentId,
                     int administrationAuthority, int administrationAuthorityGradually,
                     String timeFlag,String projectId) {
        this.userID = userID;
        this.passwordMD5 = passwordMD5;
        this.petName = petName;
        this.sex = sex;
        this.bornData = bornData;
        this.Email = Email;
        this.telephone = telephone;
        this.currentAddress = currentAddress;
        this.applyTime = applyTime;
        this.comment = comment;
        this.state = state;
        this.userType = userType;
        this.isLock = isLock;
        this.userPath = userPath;
        this.userParentId = userParentId;
        this.administrationAuthority = administrationAuthority;
        this.administrationAuthorityGradually = administrationAuthorityGradually;
        this.timeFlag = timeFlag;
        this.projectId = projectId;
    }

    public int getAdministrationAuthorityGradually() {
        return administrationAuthorityGradually;
    }

    public void setAdministrationAuthorityGradually(int administrationAuthorityGradually) {
        this.administrationAuthorityGradually = administrationAuthorityGradually;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Leaves every field at its initializer, null or 0; Gson can use it to build an instance
     * before filling fields from JSON.
     */
    public UserBean() {
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getPasswordMD5() {
        return passwordMD5;
    }

    public void setPasswordMD5(String passwordMD5) {
        this.passwordMD5 = passwordMD5;
    }

    public String getPetName() {
        return petName;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBornData() {
        return bornData;
    }

    public void setBornData(String bornData) {
        this.bornData = bornData;
    }

    /**
     * Returns the field Email, which the JSON names mail and the table names email.
     */
    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getUserPath() {
        return userPath;
    }

    public void setUserPath(String userPath) {
        this.userPath = userPath;
    }

    public String getUserParentId() {
        return userParentId;
    }

    public void setUserParentId(String userParentId) {
        this.userParentId = userParentId;
    }

    /**
     * The public fields from here on are reachable directly as well as through accessors, and Gson
     * uses their names result, desc, userData and data as keys.
     */
    public int result ;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String desc ;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int userData ;

    public int getUserData() {
        return userData;
    }

    public void setUserData(int userData) {
        this.userData = userData;
    }

    /**
     * A second list of nested users beside mList, public and with no accessors; its Gson key is
     * data.
     */
    public List<UserBean> data ;
}
