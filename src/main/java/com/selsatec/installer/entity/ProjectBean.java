/*
 * Models a project entry that Gson reads from and writes to JSON, with @SerializedName mapping
 * keys such as projectId, name, userAuth and station onto differently named fields. An entry can
 * nest further ProjectBean objects through its subproject list, a public project list and a group
 * reference, and it holds its stations as a StationBean list. As a BaseBean it reports an item
 * type that is derived from node on every call. Many overloaded constructors fill different
 * subsets of the fields; whatever a constructor skips stays null, 0 or false until a setter, a
 * public field write or Gson fills it.
 */
package com.selsatec.installer.entity;

import java.io.Serializable;
import java.util.List;

import com.selsatec.installer.base.adapter.entity.BaseBean;
import com.google.gson.annotations.SerializedName;

public class ProjectBean extends BaseBean implements Serializable {
    /**
     * Fixed at 1L, so Java does not derive the version from the class shape; adding or removing
     * fields keeps older serialized forms readable, with absent fields left at their defaults.
     */
    private static final long serialVersionUID = 1L;
    /**
     * JSON key isSel maps here, while the int isSelect below maps to key select; the two selection
     * flags are separate, and nothing here keeps them in step.
     */
    @SerializedName("isSel")
    private boolean isSelected = false;

    @SerializedName("groupId")
    private String groupID;
    @SerializedName("projectId")
    private String projectID;
    @SerializedName("name")
    private String projectName;
    private String areaID;
    private String createTime;
    @SerializedName("node")
    private int node;
    @SerializedName("address")
    private String address;
    @SerializedName("comment")
    private String comment;
    /**
     * Public, filled from JSON key id and separate from projectID; no constructor sets it.
     */
    @SerializedName("id")
    public String itemId;
    @SerializedName("creator")
    private String creator;
    @SerializedName("userAuth")
    private int authority;
    private String authorizedTime;
    private int reserve;
    @SerializedName("select")
    private int isSelect;
    /**
     * Set by some constructors alongside the station list, but nothing here checks it against the
     * size of that list.
     */
    private int stationNum;
    private int projectNum;
    private String uId;

    /**
     * Public with no accessors or annotation, so it is reached directly or through JSON key extId;
     * no constructor sets it.
     */
    public String extId;
    private String userId;
    private int online;
    private int total;

    /**
     * Null unless a constructor that takes the list, setStationBeanList or the station key in JSON
     * supplies it, so callers must check for null before iterating.
     */
    @SerializedName("station")
    private List<StationBean> stationBeanList;
    /**
     * Child projects of the same type, read from key subproject, so the structure can nest to any
     * depth.
     */
    @SerializedName("subproject")
    private List<ProjectBean> subProjectBeanList;
    /**
     * Public list with no accessor or annotation, serialized under its own name, project; no
     * constructor sets it.
     */
    public List<ProjectBean> project;
    /**
     * Reference to another ProjectBean, set only through setmGroupProjectBean; it is not marked
     * transient, so Gson includes it under key mGroupProjectBean.
     */
    private ProjectBean mGroupProjectBean;

    /**
     * The minimal form sets only the three identifiers and leaves node at 0, so getType returns 1.
     */
    public ProjectBean(String groupID, String projectID, String projectName) {


        this.groupID = groupID;
        this.projectID = projectID;
        this.projectName = projectName;
    }

    public String getAddress() {
        return address;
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

    public String getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public int getNode() {
        return node;
    }

    public int getOnline() {
        return online;
    }

    public String getProjectID() {
        return projectID;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getProjectNum() {
        return projectNum;
    }

    public int getReserve() {
        return reserve;
    }

    public List<StationBean> getStationBeanList() {
        return stationBeanList;
    }

    public int getStationNum() {
        return stationNum;
    }

    public List<ProjectBean> getSubProjectBeanList() {
        return subProjectBeanList;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Computed on each call from node rather than stored, so a later setNode or a node value from
     * JSON changes the result at once; a bean built without a node value has node 0 and therefore
     * type 1.
     */
    @Override
    public int getType() {
        // node 2 maps to item type 0, everything else to 1
        return node == 2 ? 0 : 1;
    }

    /**
     * getUId/setUId and getuId/setuId below all reach the same uId field, so either spelling reads
     * or writes it.
     */
    public String getUId() {
        return uId;
    }

    public String getUserId() {
        return userId;
    }

    public ProjectBean getmGroupProjectBean() {
        return mGroupProjectBean;
    }

    public String getuId() {
        return uId;
    }

    /**
     * Reads the boolean flag from JSON key isSel, not the int from key select that getIsSelect
     * returns.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setNode(int node) {
        this.node = node;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectNum(int projectNum) {
        this.projectNum = projectNum;
    }

    public void setReserve(int reserve) {
        this.reserve = reserve;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStationBeanList(List<StationBean> stationBeanList) {
        this.stationBeanList = stationBeanList;
    }

    public void setStationNum(int stationNum) {
        this.stationNum = stationNum;
    }

    public void setSubProjectBeanList(List<ProjectBean> subProjectBeanList) {
        this.subProjectBeanList = subProjectBeanList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public void setUserId(String userId) {
        this.userId = userId;

    }

    public void setmGroupProjectBean(ProjectBean mGroupProjectBean) {
        this.mGroupProjectBean = mGroupProjectBean;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    /**
     * Prints the station list through each StationBean's toString, but leaves out itemId, extId,
     * online, total, both ProjectBean lists and the group reference.
     */
    @Override
    public String toString() {
        return "ProjectBean{" +
                "uId='" + uId + '\'' +
                ", groupID='" + groupID + '\'' +
                ", areaID='" + areaID + '\'' +
                ", projectID='" + projectID + '\'' +
                ", projectName='" + projectName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", node=" + node +
                ", address='" + address + '\'' +
                ", comment='" + comment + '\'' +
                ", creator='" + creator + '\'' +
                ", authority=" + authority +
                ", authorizedTime='" + authorizedTime + '\'' +
                ", reserve=" + reserve +
                ", isSelect=" + isSelect +
                ", stationNum=" + stationNum +
                ", projectNum=" + projectNum +
                ", userId='" + userId + '\'' +
                ", stationBeanList=" + stationBeanList +
                ", isSelected=" + isSelected +
                '}';
    }

    /**
     * Leaves groupID, creator and the lists null; it differs from the twelve-argument form further
     * down only by lacking projectNum.
     */
    public ProjectBean(String areaID, String projectID, String projectName, String createTime,
                       int node, String address, String comment, int authority,
                       String authorizedTime, int reserve, int stationNum) {
        this.areaID = areaID;
        this.projectID = projectID;
        this.projectName = projectName;
        this.createTime = createTime;
        this.node = node;
        this.address = address;
        this.comment = comment;
        this.authority = authority;
        this.authorizedTime = authorizedTime;
        this.reserve = reserve;
        this.stationNum = stationNum;

    }

    /**
     * Starts with projectID, then projectName, groupID and areaID, unlike the other overloads; all
     * four are Strings, so a call written in another overload's order compiles and fills the wrong
     * fields.
     */
    public ProjectBean(String projectID, String projectName, String groupID, String areaID,
                       int node, String createTime, String address, String comment, int authority,
                       List<StationBean> stationBeanList) {
        this.projectID = projectID;
        this.projectName = projectName;
        this.groupID = groupID;
        this.areaID = areaID;
        this.node = node;
        this.createTime = createTime;
        this.address = address;
        this.comment = comment;
        this.authority = authority;
        this.stationBeanList = stationBeanList;
    }

    /**
     * The only overload that sets uId, creator and the int isSelect; isSelected stays false.
     */
    public ProjectBean(String uId, String groupID, String areaID, String projectID, String projectName,
                       String createTime, int node, String address, String comment, String creator,
                       int authority, String authorizedTime, int reserve, int isSelect) {
        this.uId = uId;
        this.groupID = groupID;
        this.areaID = areaID;
        this.projectID = projectID;
        this.projectName = projectName;
        this.createTime = createTime;
        this.node = node;
        this.address = address;
        this.comment = comment;
        this.creator = creator;
        this.authority = authority;
        this.authorizedTime = authorizedTime;
        this.reserve = reserve;
        this.isSelect = isSelect;
    }

    /**
     * Ends in a boolean and is the only overload that sets isSelected; stationNum, projectNum and
     * the lists stay at their defaults.
     */
    public ProjectBean(String groupID, String areaID, String projectID, String projectName,
                       String createTime, int node, String address, String comment, int authority,
                       String authorizedTime, int reserve, boolean isSelected) {
        this.groupID = groupID;
        this.areaID = areaID;
        this.projectID = projectID;
        this.projectName = projectName;
        this.createTime = createTime;
        this.node = node;
        this.address = address;
        this.comment = comment;
        this.authority = authority;
        this.authorizedTime = authorizedTime;
        this.reserve = reserve;
        this.isSelected = isSelected;
    }

    /**
     * Shares its first eleven parameters with the boolean form above and is told apart by the
     * trailing List; the station list is stored as passed, not copied.
     */
    public ProjectBean(String groupID, String areaID, String projectID, String projectName,
                       String createTime, int node, String address, String comment, int authority,
                       String authorizedTime, int reserve, List<StationBean> stationBeanList) {
        this.groupID = groupID;
        this.areaID = areaID;
        this.projectID = projectID;
        this.projectName = projectName;
        this.createTime = createTime;
        this.node = node;
        this.address = address;
        this.comment = comment;
        this.authority = authority;
        this.authorizedTime = authorizedTime;
        this.reserve = reserve;
        this.stationBeanList = stationBeanList;
    }

    public ProjectBean(String areaID, String projectID, String projectName, String createTime,
                       int node, String address, String comment, int authority,
                       String authorizedTime, int reserve, int stationNum, int projectNum) {
        this.areaID = areaID;
        this.projectID = projectID;
        this.projectName = projectName;
        this.createTime = createTime;
        this.node = node;
        this.address = address;
        this.comment = comment;
        this.authority = authority;
        this.authorizedTime = authorizedTime;
        this.reserve = reserve;
        this.stationNum = stationNum;
        this.projectNum = projectNum;
    }

    /**
     * The widest overload: it sets groupID, both counts and the station list together.
     */
    public ProjectBean(String groupID, String areaID, String projectID, String projectName,
                       String createTime, int node, String address,String comment, int authority,
                       String authorizedTime, int reserve, int stationNum, int projectNum,
                       List<StationBean> stationBeanList) {
        this.groupID = groupID;
        this.areaID = areaID;
        this.projectID = projectID;
        this.projectName = projectName;
        this.createTime = createTime;
        this.node = node;
        this.address = address;
        this.comment = comment;
        this.authority = authority;
        this.authorizedTime = authorizedTime;
        this.reserve = reserve;
        this.stationNum = stationNum;
        this.projectNum = projectNum;
        this.stationBeanList = stationBeanList;
    }

    /**
     * Shares its first eleven parameters with the forms around it and is resolved by the trailing
     * int stationNum; groupID is assigned last, which has no effect on the result.
     */
    public ProjectBean(String groupID, String areaID, String projectID, String projectName,
                       String createTime, int node, String address,String comment,
                       int authority, String authorizedTime, int reserve, int stationNum) {
        this.areaID = areaID;
        this.projectID = projectID;
        this.projectName = projectName;
        this.createTime = createTime;
        this.node = node;
        this.address = address;
        this.comment = comment;
        this.authority = authority;
        this.authorizedTime = authorizedTime;
        this.reserve = reserve;
        this.stationNum = stationNum;
        this.groupID = groupID;
    }

    /**
     * Sets the eight descriptive fields only; authority, reserve and both counts stay 0.
     */
    public ProjectBean(String groupID, String areaID, String projectID, String projectName,
                       String createTime, int node, String address,String comment) {
        this.groupID = groupID;
        this.areaID = areaID;
        this.projectID = projectID;
        this.projectName = projectName;
        this.createTime = createTime;
        this.node = node;
        this.address = address;
        this.comment = comment;
    }

    /**
     * Gson can use this no-argument constructor when building instances from JSON, so field
     * initializers such as isSelected = false run before the parsed values are stored.
     */
    public ProjectBean() {
    }
}
