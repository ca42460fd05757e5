/*
 * Decodes binary server responses into in-memory lists of projects, groups, stations and users
 * that the installer app reads through getters. parseResponse picks a private parser by response
 * code. Each parser copies the bytes into an IoBuffer and reads a return code, clears the lists it
 * owns, then reads a count and that many records in a fixed field order. Project content and
 * project list responses clear the same shared lists, so whichever arrives last decides their
 * contents. Only an empty project content response also deletes stored subprojects and stations
 * from the local database.
 */
package com.selsatec.installer.cache;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.dao.StationManager;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.e.base.BaseParser;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * 安装商APP的数据缓存类
 *
 */
public class InstallerDataCache extends BaseParser {

    /**
     * Created lazily by getInstance; every caller shares this one instance and its lists.
     */
    private static InstallerDataCache instance;

    /**
     * The second null check inside the class lock keeps two threads that both saw null from each
     * building an instance.
     */
    public static InstallerDataCache getInstance() {
        if (instance == null) {
            synchronized (InstallerDataCache.class) {
                if (instance == null) {
                    instance = new InstallerDataCache();
                }
            }
        }
        return instance;
    }

    /**
     * Filled only by parseProjectList, with the projects whose type is 2.
     */
    private List<ProjectBean> groups = new ArrayList<>();       //群组
    /**
     * Filled by both project parsers with every project whose type is not 2; getSubProjects
     * searches this list.
     */
    private List<ProjectBean> projects = new ArrayList<>();     //非群组的项目
    /**
     * Holds the search-item form of every project, filled only by parseProjectList; no getter in
     * this class exposes it.
     */
    private List<ProjectBean> allProjects = new ArrayList<>();  //所有的项目
    /**
     * Replaced by each station response; parseProjectContent never writes here.
     */
    private List<StationBean> stations = new ArrayList<>();     //站点
    /**
     * Replaced by each 7010 or 7011 response.
     */
    private List<UserBean> users = new ArrayList<>();           //用户列表

    /**
     * Search-item form of each project, groups included, filled only by parseProjectContent.
     */
    private List<ProjectBean> projectItems = new ArrayList<>();
    /**
     * Flat list of every station under every project in the last project content response,
     * alongside the per-project lists.
     */
    private List<StationBean> stationItems = new ArrayList<>();

    /**
     * Clears in place, so references already handed out are emptied too; stations and users are
     * left alone, and the size checks only skip clearing lists that are already empty.
     */
    private void clearProjectLists() {
        if ((groups != null) && (groups.size() > 0)) {
            getGroups().clear();
        }
        if ((projects != null) && (projects.size() > 0)) {
            projects.clear();
        }
        if ((allProjects != null) && (allProjects.size() > 0)) {
            allProjects.clear();
        }
        if ((projectItems != null) && (projectItems.size() > 0)) {
            projectItems.clear();
        }
        if ((stationItems != null) && (stationItems.size() > 0)) {
            stationItems.clear();
        }
    }

    private void clearStations() {
        if ((stations != null) && (stations.size() > 0)) {
            stations.clear();
        }
    }

    private void clearUsers() {
        if ((users != null) && (users.size() > 0)) {
            users.clear();
        }
    }

    /**
     * @return the projectItems
     */
    public List<ProjectBean> getProjectItems() {
        // Returns the live list rather than a copy; the next 7009 or project list response clears
        // it in place before refilling it.
        return projectItems;
    }

    /**
     * @return the stationItems
     */
    public List<StationBean> getStationItems() {
        return stationItems;
    }

    /**
     * @return the groups
     */
    public List<ProjectBean> getGroups() {
        // Live list; a project content response empties it and leaves it empty, because only
        // parseProjectList adds groups.
        return groups;
    }

    /**
     * @return the projects
     */
    public List<ProjectBean> getProjects() {
        // Live list, shared with getSubProjects.
        return projects;
    }

    public List<StationBean> getStations() {
        // Live list; replaced only by a 7006 response.
        return stations;
    }


    public List<UserBean> getUsers() {
        // Live list; replaced only by a 7010 or 7011 response.
        return users;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //parseProjectContent----子项目及其站点
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private Object parseProjectContent(Context context, byte[] data) {
        // Returns before touching any list, so a null context leaves the cached data as it was.
        if (context == null) {
            return null;
        }
        // With null data nothing is cleared or read and the method still returns null.
        if (data != null) {
            Logger.logDebug("ProjectContentResult=", Arrays.toString(data));
            // 初始化一个IoBuffer对象，用于处理字节数据。
            IoBuffer bb = IoBuffer.allocate(data.length, false);
            // 将数据放入到缓冲区中。
            bb.put(data);
            // 准备缓冲区以供读取操作。
            bb.flip();
            // 从缓冲区中读取一个整型，表示返回码。
            int returnCode = bb.getInt();

            // Clearing happens before the return code is checked, so a failed response still
            // leaves these lists empty; groups and allProjects are also cleared here but never
            // refilled by this parser.
            clearProjectLists();

            // On a non-zero return code nothing past the first int is read.
            if (returnCode == 0) {

                // 定义子项目的数量
                int projectCount = bb.getInt();
                Logger.logError(Logger.getCallerTag(), "子项目-->projectCount=" + projectCount);

                // An empty result also removes the stored subprojects and every stored station
                // from the local database; a non-zero count leaves the database untouched in this
                // method.
                if (projectCount == 0) {
                    ProjectDbHelper dbHelper = ProjectDbHelper.getInstance(context);
                    long delPCount = dbHelper.deleteByTypeZero();
                    Logger.logError(Logger.getCallerTag(), "--删除子项目个数-->delPCount=" + delPCount);
                    StationManager stationManager = StationManager.getInstance(context);
                    long delSCount = stationManager.deleteAllStations();
                    Logger.logError(Logger.getCallerTag(), "--删除站点的个数-->delSCount=" + delSCount);
                }

                // Fields must be read in exactly the sender's order, because one missed or extra
                // read shifts every later field. If the buffer runs out partway, the read throws,
                // parseResponse returns null, and the entries already added stay in the lists.
                for (int i = 0; i < projectCount; ++i) {
                    //projectID
                    String projectID = ResourceUtils.getInstance(context).readString(bb);
                    //projectName
                    String projectName = ResourceUtils.getInstance(context).readString(bb);
                    //projectCode
                    String projectCode = ResourceUtils.getInstance(context).readString(bb);
                    //watchs
                    String watchs = ResourceUtils.getInstance(context).readString(bb);
                    //projectType
                    int projectType = bb.getInt();
                    //地址
                    String address = ResourceUtils.getInstance(context).readString(bb);
                    //负责人
                    String chargePerson = ResourceUtils.getInstance(context).readString(bb);
                    //备注
                    String remark = ResourceUtils.getInstance(context).readString(bb);

                    //站点的数量
                    int stationNum = bb.getInt();
                    Logger.logError(Logger.getCallerTag(), "子项目-->projectCount=" + projectCount + "-->stationNum=" + stationNum);

                    // Each station goes both into this per-project list and into the flat
                    // stationItems list.
                    List<StationBean> list = new ArrayList<>();
                    for (int j = 0; j < stationNum; ++j) {

                        //站点名称
                        String stationName = ResourceUtils.getInstance(context).readString(bb);
                        //站点唯一标识ID
                        String stationID = ResourceUtils.getInstance(context).readString(bb);

                        //站点所属的子项目ID
                        String stationProjectID = ResourceUtils.getInstance(context).readString(bb);
                        //站点类型
                        int stationType = bb.getInt();
                        //所属区域
                        float region = bb.getFloat();
                        //重要程度
                        int levelOfImportance = bb.getInt();
                        //数据满格率(百分率)
                        int fullRateOfdata = bb.getInt();
                        //封面照片序列号
                        int coverphoto = bb.getInt();
                        //有功电量
                        float activePower = bb.getFloat();
                        //站点排序
                        int stationSort = bb.getInt();

                        //经度
                        double longitude = bb.getDouble();
                        //纬度
                        double latitude = bb.getDouble();
                        Logger.logError(Logger.getCallerTag(), "--经度纬度打印-->longitude=" + longitude + "-->latitude=" + latitude + "-->stationProjectID=" + stationProjectID +
                                "-->stationID=" + stationID + "-->stationName=" + stationName);
                        //站点地址
                        String stationAddress = ResourceUtils.getInstance(context).readString(bb);
                        String stationCity = ResourceUtils.getInstance(context).readString(bb);
                        String stationRemark = ResourceUtils.getInstance(context).readString(bb);

                        // This response sends the station name before its ID, and the bean is
                        // built in that same order.
                        StationBean stationBean = new StationBean(stationName, stationID, stationProjectID, stationType, region, levelOfImportance, fullRateOfdata, coverphoto,
                                activePower, stationSort, longitude, latitude, stationAddress, stationCity, stationRemark, 0, 0, -1);
                        list.add(stationBean);
                        stationItems.add(stationBean);
                    }

                    // Carries this project's stations with state -1; type 2 entries become items
                    // below but never enter projects here.
                    ProjectBean projectBean = new ProjectBean(projectID, projectName, projectCode, watchs, projectType, address, chargePerson, remark, -1, list);
                    // 非群组的项目加入项目列表。
                    if (projectType != 2) {
                        projects.add(projectBean);
                    }

                    // The prefix separates projects from groups that share an ID: an ID of "A1"
                    // gives "projectA1" for type 1 and "groupA1" for type 2.
                    String searchKey;
                    if (projectType != 2) {
                        searchKey = String.valueOf("project" + projectID);
                    } else {
                        searchKey = String.valueOf("group" + projectID);
                    }

                    // Every project, groups included, gets an item stamped with the current time.
                    ProjectBean projectItem = new ProjectBean(searchKey, projectCode, watchs, projectID, projectName, address, projectType, chargePerson,
                            remark, "", -1, DateUtils.nowDateTime(), 0, 0);
                    projectItems.add(projectItem);
                }
            }

        }
        // Always null; callers read the results through getProjectItems, getStationItems and
        // getProjects.
        return null;
    }
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //parseStationContent----站点
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private Object parseStationContent(Context context, byte[] data) {
        // Returns before touching any list, so a null context keeps the cached stations.
        if (context == null) {
            return null;
        }
        // With null data the existing stations list is returned unchanged.
        if (data != null) {
            Logger.logDebug("ProjectContentResult=", Arrays.toString(data));
            IoBuffer bb = IoBuffer.allocate(data.length, false);
            bb.put(data);
            bb.flip();
            //总结果
            int totalResult = bb.getInt();

            // Only the station list is cleared, and before the return code check, so a failed
            // response returns an empty list.
            clearStations();

            if (totalResult == 0) {
                //总数
                int total = bb.getInt();
                // total is only logged; stationNum alone sets how many records are read.
                int stationNum = bb.getInt();
                Logger.logError(Logger.getCallerTag(), "站点-->total=" + total + "-->stationNum=" + stationNum);
                // Unlike the project content response, each record here sends the ID before the
                // name and ends with an extra int state.
                for (int i = 0; i < stationNum; ++i) {
                    //stationID
                    String stationID = ResourceUtils.getInstance(context).readString(bb);
                    //stationName
                    String stationName = ResourceUtils.getInstance(context).readString(bb);
                    //所属子项目ID
                    String boProjectID = ResourceUtils.getInstance(context).readString(bb);
                    //站点类型
                    int stationType = bb.getInt();
                    //所属区域
                    float region = bb.getFloat();
                    //重要程度
                    int levelOfImportance = bb.getInt();
                    //数据满格率(百分率)
                    int fullRateOfdata = bb.getInt();
                    //封面照片序列号
                    int coverphoto = bb.getInt();
                    //有功电量
                    float amActivePower = bb.getFloat();
                    //站点排序
                    int stationSort = bb.getInt();

                    //经度
                    double longitude = bb.getDouble();
                    //纬度
                    double latitude = bb.getDouble();
                    Logger.logError(Logger.getCallerTag(), "--经度纬度打印-->longitude=" + longitude + "-->latitude=" + latitude);
                    //站点地址
                    String address = ResourceUtils.getInstance(context).readString(bb);
                    //负责人
                    String chargePerson = ResourceUtils.getInstance(context).readString(bb);
                    //备注
                    String instRemarks = ResourceUtils.getInstance(context).readString(bb);
                    // The trailing state becomes the bean's last argument, where
                    // parseProjectContent passes -1.
                    int stationState = bb.getInt();

                    StationBean station = new StationBean(stationID, stationName, boProjectID, stationType, region, levelOfImportance, fullRateOfdata, coverphoto,
                            amActivePower, stationSort, longitude, latitude, address, chargePerson, instRemarks, 0, 0, stationState);

                    Logger.logError(Logger.getCallerTag(), "--站点实体打印-->stationBean=" + station.toString());

                    stations.add(station);
                }
            }
        }
        // Returns the live cached list itself, not a copy.
        return stations;
    }

    /**
     * 根据响应码解析响应数据。
     */
    @Override
    public Object parseResponse(Context context, int responseCode, byte[] data, String params) {
        // Any exception from a parser, such as reading past the end of a short buffer, is printed
        // and turned into a null result.
        try {
            // For example, 7006 goes to the station parser; every code not listed, unknown ones
            // included, falls through to the project list parser.
            switch (responseCode) {
                case 7006: { // 站点详情列表响应
                    return parseStationContent(context, data);
                }
                case 7009: { // 子项目依赖的站点列表更新
                    return parseProjectContent(context, data);
                }
                // Both user codes share one parser, which needs the code to know whether to skip
                // the extra leading int.
                case 7010:
                case 7011: { // 用户列表响应
                    return parseUserList(context, responseCode, data);
                }
                default: { // 子项目列表
                    return parseProjectList(context, data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //parseProjectList----子项目列表
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private Object parseProjectList(Context context, byte[] data) {
        if (context == null) {
            return null;
        }
        if (data != null) {
            Logger.logDebug("ProjectContentResult=", Arrays.toString(data));
            IoBuffer bb = IoBuffer.allocate(data.length, false);
            bb.put(data);
            bb.flip();
            //总结果
            int totalResult = bb.getInt();

            clearProjectLists();

            // On a non-zero code all project lists stay empty.
            if (totalResult == 0) {
                //总数
                int total = bb.getInt();
                // total is only logged; projectCount sets how many records are read.
                int projectCount = bb.getInt();
                Logger.logError(Logger.getCallerTag(), "--->total=" + total + "-->projectCount=" + projectCount);
                for (int i = 0; i < projectCount; ++i) {
                    //projectID
                    String projectID = ResourceUtils.getInstance(context).readString(bb);
                    //projectName
                    String projectName = ResourceUtils.getInstance(context).readString(bb);
                    //projectCode
                    String projectCode = ResourceUtils.getInstance(context).readString(bb);
                    //watchs
                    String watchs = ResourceUtils.getInstance(context).readString(bb);
                    //projectType
                    int projectType = bb.getInt();
                    //地址
                    String address = ResourceUtils.getInstance(context).readString(bb);
                    //负责人
                    String chargePerson = ResourceUtils.getInstance(context).readString(bb);
                    //备注
                    String remark = ResourceUtils.getInstance(context).readString(bb);
                    // Records here end with a state int that this format has and the project
                    // content format lacks; it is stored in both beans.
                    int projectState = bb.getInt();

                    // No station list is attached, since this response carries none.
                    ProjectBean itemProject = new ProjectBean(projectID, projectName, projectCode, watchs, projectType, address, chargePerson, remark, projectState, null);
                    String searchKey;
                    if (projectType != 2) {
                        searchKey = String.valueOf("project" + projectID);
                    } else {
                        searchKey = String.valueOf("group" + projectID);
                    }

                    // The current time is stamped into two places of the item form, and the item
                    // goes into allProjects for every project.
                    ProjectBean projectItem = new ProjectBean(searchKey, projectCode, watchs, projectID, projectName, DateUtils.nowDateTime(), projectType, chargePerson,
                            remark, "", projectState, DateUtils.nowDateTime(), 0, 0);

                    allProjects.add(projectItem);
                    // Type 2 marks a group; every other type counts as an ordinary project.
                    if (projectType == 2) {//群组
                        groups.add(itemProject);
                    } else {
                        projects.add(itemProject);
                    }
                }
            }
        }
        // Always null; results are read through getGroups and getProjects.
        return null;
    }
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //parseUserList-----安装商的用户列表-----人员列表
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private Object parseUserList(Context context, int responseCode, byte[] data) {
        if (context == null) {
            return null;
        }
        if (data != null) {
            Logger.logDebug("ProjectContentResult=", Arrays.toString(data));
            IoBuffer bb = IoBuffer.allocate(data.length, false);
            bb.put(data);
            bb.flip();
            //总结果
            int totalResult = bb.getInt();

            // Cleared before the return code check, so a failed response returns an empty list.
            clearUsers();

            if (totalResult == 0) {
                // Layout for 7010 is code, extra int, total, number; for 7011 it is code, total,
                // number. Skipping for the wrong code would shift every later field by four bytes.
                if (responseCode == 7010) {
                    // 7010响应多一个整型字段，跳过
                    bb.getInt();
                }

                //总数
                int total = bb.getInt();
                // total is only logged; number sets how many user records are read.
                int number = bb.getInt();
                Logger.logError(Logger.getCallerTag(), "user-->total=" + total + "-->number=" + number);
                for (int i = 0; i < number; ++i) {
                    //userID
                    String userID = ResourceUtils.getInstance(context).readString(bb);
                    //名称
                    String name = ResourceUtils.getInstance(context).readString(bb);
                    //登录名(手机号)
                    String loginname = ResourceUtils.getInstance(context).readString(bb);
                    //角色分类
                    int rolecategory = bb.getInt();
                    //手机号
                    String tel = ResourceUtils.getInstance(context).readString(bb);
                    //邮箱
                    String mail = ResourceUtils.getInstance(context).readString(bb);
                    //service_lead_corp_id
                    String service_lead_corp_id = ResourceUtils.getInstance(context).readString(bb);
                    //service_lead_user_id
                    String service_lead_user_id = ResourceUtils.getInstance(context).readString(bb);
                    //方向
                    String direction = ResourceUtils.getInstance(context).readString(bb);
                    //备注
                    String remark = ResourceUtils.getInstance(context).readString(bb);
                    //status
                    int status = bb.getInt();
                    //access_level
                    int access_level = bb.getInt();
                    //flag
                    int flag = bb.getInt();
                    //create_user
                    String create_user = ResourceUtils.getInstance(context).readString(bb);
                    //update_user
                    String update_user = ResourceUtils.getInstance(context).readString(bb);
                    //stgroup
                    int stgroup = bb.getInt();

                    // Neither time comes from the response: create_time is taken when the record
                    // is parsed and update_time starts empty.
                    String create_time = DateUtils.compactNowMillis();
                    String update_time = "";

                    UserBean userBean = new UserBean(userID, name, loginname, rolecategory, tel, mail, service_lead_corp_id, service_lead_user_id,
                            direction, remark, status, access_level, flag, create_user, update_user, stgroup, create_time, update_time);

                    users.add(userBean);
                }
            }
        }
        // Returns the live cached list itself.
        return users;
    }

    /**
     * 获取当前项目的子项目
     *
     * @param project 指定的当前项目
     * @return 子项目
     */
    public List<ProjectBean> getSubProjects(ProjectBean project) {

        // Returns null for a null project, an empty projects list or an empty ID, but an empty
        // list when nothing matches, so callers must handle both.
        if (project == null) {
            return null;
        }

        // projects holds only the non-group entries from the latest project parse.
        if ((projects == null) || (projects.size() <= 0)) {
            //未初始化子项目列表，返回空
            return null;
        }

        String projectID = project.getProjectID();
        if (TextUtils.isEmpty(projectID)) {
            return null;
        }

        List<ProjectBean> subProjects = new ArrayList<>();
        for (int i = 0; i < projects.size(); i++) {
            ProjectBean subProject = projects.get(i);
            // A project counts when its groupID equals the given ID: given ID "G1", entries whose
            // groupID is "G1" are kept. Null entries and null groupIDs never match.
            if ((subProject != null) && (projectID.equals(subProject.getGroupID()))) {
                // 只要指定的ProjectID和项目的groupID相同就是当前项目的子项目(实际上是群组ID)
                subProjects.add(subProject);
            }
        }

        return subProjects;
    }
}
