/*
 * Decodes a project-and-station reply into several cached views held by one singleton. These are a
 * flat project list, group and non-group splits, per-project station lists, copies with name
 * suffixes, and tree nodes for projects and their stations. parse copies the body into an
 * IoBuffer, clears every view, and on response code 0 reads a project count. It then reads each
 * project's fields followed by that project's own station count and stations, so projects and
 * stations are interleaved in the stream. The getters return the live lists, and currentProject is
 * set from the first project read.
 */
package com.selsatec.installer.e.base;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.entity.treenode.ProjectBeanTree;
import com.selsatec.installer.entity.treenode.ProjectBeanTreeSuper;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * <div>
 * 项目解析类
 * </div>
 */
public class ProjectParser extends BaseParser {

    /**
     * 所有项目的缓存对象
     */
    private List<ProjectBean> projects = new ArrayList<>();
    /**
     * 带站点列表的项目数据
     */
    private List<ProjectBean> groups = new ArrayList<>();
    /**
     * 各项目的站点列表
     */
    private List<List<StationBean>> stationGroups = new ArrayList<>();
    /**
     * 站点数据
     */
    private List<StationBean> allStations = new ArrayList<>();
    /**
     * 项目组数据
     */
    private List<ProjectBean> groupBeans = new ArrayList<>();
    /**
     * 非项目组的项目数据
     */
    private List<ProjectBean> projectBeans = new ArrayList<>();
    /**
     * 项目分组列表
     */
    private List<List<ProjectBean>> projectGroups = new ArrayList<>();
    /**
     * 站点嵌套列表
     */
    private List<List<List<StationBean>>> stationNestedLists = new ArrayList<>();
    /**
     * 单例实例
     */
    private static ProjectParser instance = null;
    /**
     * 当前选中的项目
     */
    private ProjectBean currentProject = null;
    /**
     * 树形节点
     */
    private List<ProjectBeanTreeSuper> treeNodes = new ArrayList<>();
    /**
     * Station object given to every project tree node, which has no station of its own; station
     * tree nodes get their real StationBean instead.
     */
    private StationBean defaultStation = new StationBean("", "", "", "", -1, "",
            -1, "", "", "", -1, -1, -1, -1.0f, -1,
            -1, "", -1.0f, -1.0, -1.0, -1, -1,
            -1, -1, 0, 0, 0);

    /**
     * 获取实例（单例）
     *
     * @return instance 实例
     */
    public static ProjectParser getInstance() {
        // The instance is created lazily; the second null check inside the lock keeps two threads
        // that both saw null from creating two parsers.
        if (instance == null) {
            synchronized (ProjectParser.class) {
                if (instance == null) {
                    instance = new ProjectParser();
                }
            }
        }

        return instance;
    }

    /**
     * 清除list数据
     */
    private void clearLists() {
        // The lists are emptied in place, so a list returned earlier by a getter changes with the
        // next parse. currentProject is not reset here.
        if (stationGroups != null && stationGroups.size() > 0) {
            stationGroups.clear();
        }

        if (allStations != null && allStations.size() > 0) {
            allStations.clear();
        }

        if (projects != null && projects.size() > 0) {
            projects.clear();
        }

        if (groups != null && groups.size() > 0) {
            groups.clear();
        }

        if (groupBeans != null && groupBeans.size() > 0) {
            groupBeans.clear();
        }

        if (projectGroups != null && projectGroups.size() > 0) {
            projectGroups.clear();
        }

        if (projectBeans != null && projectBeans.size() > 0) {
            projectBeans.clear();
        }

        if (stationNestedLists != null && stationNestedLists.size() > 0) {
            stationNestedLists.clear();
        }

        //树形节点数据
        if (treeNodes != null && treeNodes.size() > 0) {
            treeNodes.clear();
        }
    }

    /**
     * 获取当前选中的项目
     *
     * @return 当前选中的项目
     */
    public ProjectBean getCurrentProject() {
        // Set only when a code-0 reply with at least one project arrives, so it survives empty,
        // failed and non-zero replies.
        return currentProject;
    }

    /**
     * 获取分组数据
     *
     * @return 分组数据
     */
    public synchronized List<ProjectBean> getGroupBeans() {
        // Live list of kind-2 projects; each one's name has "&" plus its ID appended, and its uid
        // is "group" plus its number.
        return groupBeans;
    }

    /**
     * 获取项目分组数据
     *
     * @return 项目分组数据
     */
    public synchronized List<ProjectBean> getGroups() {
        // One bean per project in read order; each carries its stations' suffixed copies and a
        // name with "&" plus the project number.
        return groups;
    }

    /**
     * 获取项目数据
     *
     * @return 项目数据
     */
    public synchronized List<ProjectBean> getProjects() {
        // Flat list of every project in read order; non-group entries carry a uid of "project"
        // plus their number.
        return projects;
    }

    /**
     * 获取站点分组
     *
     * @return 站点分组
     */
    public synchronized List<List<StationBean>> getStationGroups() {
        // Index i holds the stations of project i, in the same order as getGroups and getProjects.
        return stationGroups;
    }

    @Override
    public Object parse(Context mContext, int analysisKey, byte[] messageBody, String parseResult) {
        Object result = null;
        try {
            // Exceptions while reading, such as a body that ends inside a station, are printed and
            // give null; the lists keep whatever was added before the failure.
            result = parseProjectContent(mContext, messageBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解析项目内容
     *
     * @param context 上下文对象
     * @param bytes   要解析的字节数组
     * @return Object
     */
    private Object parseProjectContent(Context context, byte[] bytes) {
        if (context == null) {
            return null;
        }

        // A null body returns before clearLists, leaving the earlier data in place.
        if (bytes != null) {
            Logger.logDebug("ProjectContentResult=", Arrays.toString(bytes));

            //将字节数组转化为IoBuffer
            IoBuffer ioBuffer = IoBuffer.allocate(bytes.length, false);
            ioBuffer.put(bytes);
            // flip moves the position back to 0, so the first read is the response code.
            ioBuffer.flip();

            //响应码
            int responseCode = ioBuffer.getInt();
            // Clearing before the code check means a non-zero code leaves every list empty.
            clearLists();
            if (responseCode == 0) {
                // 项目数量
                int projectCount = ioBuffer.getInt();
                List<ProjectBean> gProjectBeans = new ArrayList<>();

                //项目列表
                if (projectCount != 0) {
                    // Each project is followed directly by its stations, so the station loop below
                    // must finish before the next project's ID can be read.
                    for (int projectIndex = 0; projectIndex < projectCount; projectIndex++) {
                        //项目ID
                        String projectID = ResourceUtils.getInstance(context).readString(ioBuffer);
                        //父级项目ID
                        String parentProjectID = ResourceUtils.getInstance(context).readString(ioBuffer);
                        //项目编号
                        String projectNumber = ResourceUtils.getInstance(context).readString(ioBuffer);
                        //项目名称
                        String projectName = ResourceUtils.getInstance(context).readString(ioBuffer);
                        //项目路径
                        String projectPath = ResourceUtils.getInstance(context).readString(ioBuffer);
                        //项目种类
                        int projectKind = ioBuffer.getInt();
                        //创建时间
                        String projectCreateTime = ResourceUtils.getInstance(context).readString(ioBuffer);
                        //项目描述
                        String projectDescribe = ResourceUtils.getInstance(context).readString(ioBuffer);
                        //项目在树上的层级
                        int leveID = ioBuffer.getInt();

                        // Only the first project in the reply becomes the current one, holding
                        // just its ID, number and name.
                        if (projectIndex == 0) {
                            currentProject = new ProjectBean(projectID, projectNumber, projectName);
                        }

                        //一般项目变量的赋值
                        ProjectBean projectBean = new ProjectBean("uid", projectID, parentProjectID, projectNumber,
                                projectName, projectPath, projectKind, projectCreateTime, projectDescribe,
                                "", leveID, "", -1, 0);
                        //分组项目变量的赋值
                        ProjectBean projectGroupBean = new ProjectBean("uid", projectID, parentProjectID, projectNumber,
                                projectName + "&" + projectID, projectPath, projectKind, projectCreateTime, "",
                                projectDescribe, leveID, "", -1, 0);

                        //加入项目列表缓存对象
                        projects.add(projectBean);

                        //树形结构的根id：项目组时为项目ID，否则为项目编号
                        String projectIdKey = TextUtils.isEmpty(projectID) ? "" : projectID;
                        String projectNumberKey = TextUtils.isEmpty(projectNumber) ? "" : projectNumber;
                        // Project groups (kind 2) are keyed by project ID and other kinds by
                        // project number; a null or empty value becomes "". For example, a kind-2
                        // project with ID "p1" and number "n1" gets "p1", while a kind-1 project
                        // gets "n1".
                        String id = projectKind == 2 ? projectIdKey : projectNumberKey;
                        //树形结构的项目新增
                        ProjectBeanTree projectBeanTree = new ProjectBeanTree(id, projectNumberKey, true,
                                projectID, parentProjectID, projectNumber, projectName, projectPath,
                                projectKind, projectCreateTime, projectDescribe, leveID, "",
                                -1, "", "", "", "", -1, "", -1,
                                "", "", "", -1, -1, -1, -1.0f, -1, -1, "",
                                -1.0f, "", -1, -1, -1, -1, -1, projectBean, defaultStation);
                        // The wrapper takes projectID and the kind-dependent key directly, without
                        // the empty-string substitution applied to id above.
                        ProjectBeanTreeSuper projectBeanTreeSuper = new ProjectBeanTreeSuper(projectID,
                                projectKind == 2 ? projectID : projectNumber, projectBeanTree);
                        treeNodes.add(projectBeanTreeSuper);

                        //判断是项目组或是项目
                        if (projectKind == 2) {
                            //存储项目组
                            projectGroupBean.setuId(String.valueOf("group" + projectNumber));
                            // Groups store a separate copy whose name has "&" plus the ID
                            // appended, so setting its uid does not touch the bean already added
                            // to projects.
                            groupBeans.add(projectGroupBean);
                        } else {
                            // This is the same object already added to projects, so the "project"
                            // plus number uid also shows in the flat list.
                            projectBean.setuId(String.valueOf("project" + projectNumber));
                            gProjectBeans.add(projectBean);
                            projectBeans.add(projectBean);
                        }

                        // 站点数量
                        List<StationBean> projectStation = new ArrayList<>();
                        List<StationBean> projectStationBeans = new ArrayList<>();
                        List<List<StationBean>> projectStationOne = new ArrayList<>();
                        // The station count is read only after every project field; 0 leaves this
                        // project with empty station lists.
                        int stationCount = ioBuffer.getInt();
                        // Each station is read as seven strings, three ints, a float, two ints, a
                        // string, a float, two doubles and seven ints, in exactly this order.
                        for (int stationIndex = 0; stationIndex < stationCount; stationIndex++) {
                            //站点所属项目ID
                            String stationProjectID =
                                    ResourceUtils.getInstance(context).readString(ioBuffer);
                            //站点ID
                            String stationID = ResourceUtils.getInstance(context).readString(ioBuffer);
                            //站点名称
                            String stationName = ResourceUtils.getInstance(context).readString(ioBuffer);
                            //创建时间
                            String stationCreateTime = ResourceUtils.getInstance(context).readString(ioBuffer);
                            //站点描述
                            String stationComment = ResourceUtils.getInstance(context).readString(ioBuffer);
                            //站点路径
                            String stationPath = ResourceUtils.getInstance(context).readString(ioBuffer);
                            //站点地址
                            String stationAddress = ResourceUtils.getInstance(context).readString(ioBuffer);
                            //站点电压等级
                            int stationElectricType = ioBuffer.getInt();
                            //站点语言类型
                            int language = ioBuffer.getInt();
                            //规模类型
                            int electricIndustry = ioBuffer.getInt();
                            //建筑面积
                            float structureArea = ioBuffer.getFloat();
                            //站点是否训练状态
                            int startAnalyze = ioBuffer.getInt();
                            //是否有铁芯
                            int haveCoilIn = ioBuffer.getInt();
                            //开机时间
                            String analyzeTime = ResourceUtils.getInstance(context).readString(ioBuffer);
                            //碳排放数据
                            float carbonCoefficient = ioBuffer.getFloat();
                            //经度
                            double longitude = ioBuffer.getDouble();
                            //纬度
                            double latitude = ioBuffer.getDouble();

                            Logger.logError(Logger.getCallerTag(),
                                    "--经度纬度打印-->longitude=" + longitude + "-->latitude=" + latitude);

                            //遥信数量
                            int YXNumber = ioBuffer.getInt();
                            //新数量
                            int newsNumber = ioBuffer.getInt();
                            //遥测数量
                            int YCNumber = ioBuffer.getInt();
                            //遥控数量
                            int CCNumber = ioBuffer.getInt();
                            //菜单显示属性(int)
                            int menuDisplayProperties = ioBuffer.getInt();
                            //过电压倍数
                            int overVoltageMultiple = ioBuffer.getInt();
                            //现行用电比较
                            int currentElectriComparison = ioBuffer.getInt();

                            //站点信息
                            StationBean stationBean = new StationBean(stationProjectID, stationID, stationName,
                                    stationCreateTime, -1, "",
                                    -1, stationComment, stationPath, stationAddress,
                                    stationElectricType, language, electricIndustry, structureArea,
                                    startAnalyze, haveCoilIn, analyzeTime, carbonCoefficient,
                                    longitude, latitude, YXNumber, newsNumber, YCNumber, CCNumber,
                                    menuDisplayProperties, overVoltageMultiple, currentElectriComparison);

                            // Copy for the grouped view with "&" plus the station ID appended to
                            // the name; the plain bean goes to the flat and per-project lists.
                            StationBean sBeans = new StationBean(stationProjectID, stationID, stationName + "&" + stationID,
                                    stationCreateTime, -1, "",
                                    -1, stationComment, stationPath, stationAddress,
                                    stationElectricType, language, electricIndustry, structureArea,
                                    startAnalyze, haveCoilIn, analyzeTime, carbonCoefficient,
                                    longitude, latitude, YXNumber, newsNumber, YCNumber, CCNumber,
                                    menuDisplayProperties, overVoltageMultiple, currentElectriComparison);

                            // projectStation feeds stationGroups, and projectStationBeans feeds
                            // this project's grouped bean; both keep the stations in read order.
                            projectStation.add(stationBean);
                            projectStationBeans.add(sBeans);
                            allStations.add(stationBean);
                            // projectStationOne gains the same per-project station list once per
                            // station, and is itself added to stationNestedLists once per station.
                            projectStationOne.add(projectStation);
                            stationNestedLists.add(projectStationOne);

                            Logger.logDebug(
                                    "ProjectContentResult-station" + (projectIndex + 1) + (stationIndex + 1),
                                    "stationProjectID =" + stationProjectID + "stationID =" + stationID
                                            + ",stationName =" + stationName + ",stationCreateTime =" + stationCreateTime
                                            + ",serverID =" + "" + ",deviceNumber =" + -1 + ",stationComment ="
                                            + stationComment + ",stationPath =" + stationPath
                                            + ",stationAddress =" + stationAddress + ",stationElectricType ="
                                            + stationElectricType + ",language =" + language + ",electricIndustry =" +
                                            electricIndustry + ",structureArea =" + structureArea + ",startAnalyze ="
                                            + startAnalyze + ",haveCoilIn =" + haveCoilIn + ",analyzeTime =" +
                                            analyzeTime + ",carbonCoefficient =" + carbonCoefficient + ",longitude ="
                                            + longitude + ",latitude =" + latitude + ",YXNumber =" +
                                            YXNumber
                                            + ",newsNumber =" + newsNumber + ",YCNumber =" + YCNumber
                                            + ",CCNumber =" + CCNumber + ",projectBean =" + projectBean +
                                            ",stationBean =" + stationBean);

                            //站点树的节点信息生成  树形结构的上级项目id
                            String stationParentKey = TextUtils.isEmpty(stationProjectID) ? "" : stationProjectID;
                            // Station nodes are keyed by their own ID, with the parent key taken
                            // from the station record's project ID field.
                            String stationKey = TextUtils.isEmpty(stationID) ? "" : stationID;
                            //树形结构的站点新增
                            ProjectBeanTree projectBeanTreeStation = new ProjectBeanTree(stationParentKey, stationKey,
                                    false, "", "", "", "", "", -1, "",
                                    "", -1, "", -1,
                                    stationProjectID, stationID, stationName, stationCreateTime, -1, "",
                                    -1, stationComment, stationPath, stationAddress, stationElectricType,
                                    language, electricIndustry, structureArea, startAnalyze, haveCoilIn,
                                    analyzeTime, carbonCoefficient, "", -1, YXNumber, newsNumber,
                                    YCNumber, CCNumber, projectBean, stationBean);
                            ProjectBeanTreeSuper projectBeanTreeSuperStation = new ProjectBeanTreeSuper(stationParentKey,
                                    stationKey, projectBeanTreeStation);
                            Logger.logError(Logger.getCallerTag() + "-->projectBeanTreeStation.toString()", projectBeanTreeStation.toString());
                            // Tree nodes end up as each project followed by its stations, in read
                            // order.
                            treeNodes.add(projectBeanTreeSuperStation);
                        }

                        // Added after the station loop, so every project, with or without
                        // stations, has exactly one entry here and one in groups.
                        stationGroups.add(projectStation);
                        // For example, a project named A with number 7 appears here as "A&7",
                        // together with its suffixed station copies.
                        ProjectBean gProjectBean = new ProjectBean(projectID, parentProjectID, projectNumber,
                                projectName + "&" + projectNumber, projectPath, projectKind, projectCreateTime,
                                projectDescribe, leveID, "", -1, projectStationBeans);
                        groups.add(gProjectBean);
                    }
                }
            }
        }
        // Always returns null; callers read the results through the getters.
        return null;
    }
}
