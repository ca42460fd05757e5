/*
 * Manages the project table through a lazily built singleton greenDAO session. Each row has a node
 * type; the methods handle types 0 and 2, loading, counting, selecting, renaming and deleting rows
 * of one type. Type-0 rows are also grouped by groupID. An isSelect value of 1 marks a row:
 * selectByUId rewrites the flag within one node type, and findLastByType returns the last flagged
 * row. Many methods branch on ptype != 2, but both branches build the same query, so the result
 * depends only on the value passed.
 */
package com.selsatec.installer.dao;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.entity.DaoMaster;
import com.selsatec.installer.entity.DaoSession;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.ProjectBeanDao;
import com.selsatec.installer.util.Logger;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class ProjectDbHelper {

    //开始创建单例
    private static ProjectDbHelper instance;

    /**
     * 获取ProjectDao数据库对象
     */
    private ProjectBeanDao projectDao = null;

    /**
     * The DAO field stays null if the application has no open helper, and the cached singleton
     * keeps it that way.
     */
    public ProjectDbHelper(Context context) {
        DatabaseOpenHelper databaseOpenHelper = EApplication.getInstance().getDatabaseOpenHelper();

     if(databaseOpenHelper == null){
         return;
     }

        //获取数据库对象
        DaoSession daoSession = new DaoMaster(databaseOpenHelper.getWritableDb()).newSession();
        if (daoSession != null) {
            projectDao = daoSession.getProjectBeanDao();
        }
    }

    /**
     * 获取单例
     *

     * @return
     */
    public static ProjectDbHelper getInstance(Context context) {
        //如果未初始化，则初始化
        if (instance == null) {
            //添加同步代码块
            synchronized (ProjectDbHelper.class) {
                //再次判断是否已经初始化
                if (instance == null) {
                    // Created only once, under the class lock, behind a second null check.
                    instance = new ProjectDbHelper(context);
                }
            }
        }

        return instance;
    }


    /**
     * 获取数据
     */


    public List<ProjectBean> loadByType(int ptype) {
        // Returns null without a DAO, and otherwise every row whose node equals ptype.
        if (projectDao == null) {
            return null;
        }


        if (ptype != 2) {
            return projectDao.queryBuilder().where(ProjectBeanDao.Properties.node.eq(ptype)).build().list();
        } else {
            return projectDao.queryBuilder().where(ProjectBeanDao.Properties.node.eq(ptype)).build().list();
        }
    }


    /*
    查询最后一个被选中的节点
   */

    public ProjectBean findLastByType(int ptype) {
        if (projectDao == null) {
            return null;
        }
        ProjectBean projectTem = null;   //返回的节点
        int count = 0;
        List<ProjectBean> projects = null;
        if (ptype != 2) {
            projects = projectDao.queryBuilder().where(ProjectBeanDao.Properties.isSelect.eq(1)).where(ProjectBeanDao.Properties.node.eq(ptype)).build().list();
        } else {
            projects = projectDao.queryBuilder().where(ProjectBeanDao.Properties.isSelect.eq(1)).where(ProjectBeanDao.Properties.node.eq(ptype)).build().list();
        }


        // The last selected row of this node type in the list is returned: selected [P1, P2] gives
        // P2. When none is selected, null is returned.
        count = (projects == null ? 0 : projects.size());
        if (count > 0) {
            projectTem = projects.get(count - 1);
        }
        return projectTem;
    }


    /**
     * 将第一个数据这只为被选择的
     */
    public long selectFirstByType(int ptype) {
        // Only node types 0 and 2 are accepted, and any other value gives -1.
        if (ptype != 2 && ptype != 0) {
            return -1;
        }


        //查询所有的值
        List<ProjectBean> projectAll = null;
        if (ptype != 2) {
            projectAll = projectDao.queryBuilder().where(ProjectBeanDao.Properties.node.eq(String.valueOf(ptype))).build().list();
        } else {
            projectAll = projectDao.queryBuilder().where(ProjectBeanDao.Properties.node.eq(String.valueOf(ptype))).build().list();
        }


        long count = 0;
        count = (projectAll == null ? 0 : projectAll.size());

        // Only the first row's flag is set, and other rows keep theirs. 1 is returned whether or
        // not a row of this type exists.
        if (count > 0) {
            ProjectBean projectZero = projectAll.get(0);
            projectZero.setIsSelect(1);

            projectDao.updateInTx(projectZero);
            return 1;
        }


        return 1;
    }

    /**
     * 向数据库中添加数据
     *
     * @param project
     */
    public long save(ProjectBean project) {
        if (project == null) {
            return -1;
        }

        if (projectDao == null) {
            return -1;
        }

        // A row with the same primary key is replaced; otherwise the row is inserted.
        projectDao.insertOrReplaceInTx(project);

        return 1;
    }


    /**
     * 向数据库中添加数据
     *
     * @param projectArray
     */
    public long saveAll(List<ProjectBean> projectArray) {
        if (projectArray == null || projectArray.size() < 1) {
            return -1;
        }

        if (projectDao == null) {
            return -1;
        }


        // The whole list is written in one transaction, and 1 is returned whatever its size.
        projectDao.insertOrReplaceInTx(projectArray);

        return 1;
    }


    /*查询指定工程下的所有组成员
       */
    public List<ProjectBean> loadByUId(String groupId) {
        if (projectDao == null || TextUtils.isEmpty(groupId)) {
            return null;
        }


        List<ProjectBean> projects = null;
        // Only type-0 rows are matched, so type-2 rows with the same groupID are left out. An
        // empty groupId or a missing DAO gives null.
        projects = projectDao.queryBuilder().where(ProjectBeanDao.Properties.groupID.eq(groupId)).where(ProjectBeanDao.Properties.node.eq(0)).build().list();
        return projects;
    }





    public long countByType(int ptype) {
        if (projectDao == null) {
            return 0;
        }
        long count = 0;

        if (ptype != 2) {
            // The rows are counted in SQL without loading them. Without a DAO the result is 0.
            count = projectDao.queryBuilder().where(ProjectBeanDao.Properties.node.eq(ptype)).count();
        } else {
            count = projectDao.queryBuilder().where(ProjectBeanDao.Properties.node.eq(ptype)).count();
        }

        return count;
    }


    /*
   *查询所有节点的总数
   * 返回值，大于等于0.
   *
   */


    public long count3() {
        if (projectDao == null) {
            return 0;
        }

        List<ProjectBean> projectList = null;
        // A query exception is printed and counted as an empty table. The size comes from loading
        // every row.
        try {
            projectList = projectDao.queryBuilder().build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (projectList == null || projectList.size() < 1) {
            Logger.logInfo(Logger.getCallerTag(), "--" + "查询的用户不存在" + "--" + "无法更新其" + "--setUserPath---");
            return 0;
        } else {
            return projectList.size();
        }

    }

    /**
     * 删除节点类型为0的所有数据
     */
    public long deleteByTypeZero() {
        if (projectDao == null) {
            return 0;
        }

        //根据搜索条件查询

        List<ProjectBean> projects = projectDao.queryBuilder().where(ProjectBeanDao.Properties.node.eq(0)).build().list();

        // Returns 0 when no type-0 rows exist. Otherwise all of them are deleted in one
        // transaction and 1 is returned.
        if (projects == null) {
            return 0;
        }

        if (projects.size() == 0) {
            return 0;
        }


        //删除数据
        projectDao.deleteInTx(projects);

        return 1;
    }


    /**
     * 删除节点类型为2的所有数据
     */
    public long deleteByTypeTwo() {
        if (projectDao == null) {
            return 0;
        }

        //根据搜索条件查询

        List<ProjectBean> projects = projectDao.queryBuilder().where(ProjectBeanDao.Properties.node.eq(2)).build().list();

        // Works like the type-0 deletion, for node type 2.
        if (projects == null) {
            return 0;
        }

        if (projects.size() == 0) {
            return 0;
        }


        //删除数据
        projectDao.deleteInTx(projects);

        return 1;
    }

    /*
    *查询工程类型为工程的组
     */
    public long countByUId(String userId) {
        if (projectDao == null || TextUtils.isEmpty(userId)) {
            return 0;
        }
        // Counts type-0 rows whose groupID equals the argument, in SQL and without loading rows.
        long count = projectDao.queryBuilder().where(ProjectBeanDao.Properties.node.eq(0)).where(ProjectBeanDao.Properties.groupID.eq(userId)).count();
        return count;
    }


    /*
    通过类型和状态获取数量

     * 返回值，成功为影响的条数，大于等于0.
   *
    */
    public long countByTypeAndState(int ptype, int pstate) {
        if (projectDao == null) {
            return 0;
        }

        long count = 0;
        if (ptype != 2) {
            // Counts rows of node type ptype whose isSelect equals pstate. For example, (0, 1)
            // counts the selected type-0 rows.
            count = projectDao.queryBuilder().where(ProjectBeanDao.Properties.node.eq(ptype)).where(ProjectBeanDao.Properties.isSelect.eq(pstate)).count();
        } else {
            count = projectDao.queryBuilder().where(ProjectBeanDao.Properties.node.eq(ptype)).where(ProjectBeanDao.Properties.isSelect.eq(pstate)).count();
        }

        return count;
    }

    /*
   *
   * 将指定uId的节点设置为被选中的
   */


    public long selectByUId(String userId, int type) {
        if (TextUtils.isEmpty(userId)) {
            return -1;
        }
        //根据搜索条件查询

        List<ProjectBean> usersArray = null;
        if (type != 2) {
            usersArray = projectDao.queryBuilder().where(ProjectBeanDao.Properties.node.eq(String.valueOf(type))).build().list();
        } else {
            usersArray = projectDao.queryBuilder().where(ProjectBeanDao.Properties.node.eq(String.valueOf(type))).build().list();

        }

        // Every row of this type is loaded. Rows whose uId matches get flag 1 and the rest get 0,
        // then the list is written in one transaction: u1, u2 with "u2" end as 0, 1. Rows with an
        // empty uId keep their flag, rows of other types are untouched, and 1 comes back even
        // without a match.
        if (usersArray == null) {
            return -1;
        }

        for (ProjectBean userObj : usersArray) {
            if (userObj == null) {
                continue;
            }

            String userIdTem = userObj.getuId();
            if (TextUtils.isEmpty(userIdTem)) {
                continue;
            }

            if (userId.equals(userIdTem)) {
                userObj.setIsSelect(1);

            } else {
                userObj.setIsSelect(0);
            }
        }

        projectDao.updateInTx(usersArray);
        return 1;
    }


    /*
   *更改工程和组的名字
   */


    public long updateProject(int ptype, String uId, ProjectBean project) {
        // Only types 0 and 2 are accepted. An empty uId or a null project also gives -1.
        if (ptype != 2 && ptype != 0) {
            return -1;
        }

        if (TextUtils.isEmpty(uId) || project == null) {
            return -1;
        }

        //根据搜索条件查询
        List<ProjectBean> projects = null;
        if (ptype != 2) {

            projects = projectDao.queryBuilder().where(ProjectBeanDao.Properties.uId.eq(uId)).where(ProjectBeanDao.Properties.node.eq(String.valueOf(ptype))).build().list();

        } else {

            projects = projectDao.queryBuilder().where(ProjectBeanDao.Properties.uId.eq(uId)).where(ProjectBeanDao.Properties.node.eq(String.valueOf(ptype))).build().list();

        }
        long count = projects == null ? 0 : projects.size();


        // Only the name, address and comment are copied from the given project. When nothing
        // matches, the table is left untouched and 1 is still returned.
        if (count > 0) {
            int indx = (int) (count - 1); //已有多个 更新最后一个
            ProjectBean projectTem = projects.get(indx);
            //更新数据
            if (projectTem != null) {
                projectTem.setProjectName(project.getProjectName());
                projectTem.setAddress(project.getAddress());
                projectTem.setComment(project.getComment());

            }
            projectDao.updateInTx(projectTem);


        }


        return 1;
    }

    /**
     * 清空数据
     */

    public long clearAll() {
        if (projectDao == null) {
            return 0;
        }

        String tableName = projectDao.getTablename();
        if (TextUtils.isEmpty(tableName)) {
            return 0;
        }

        // count3 loads every row only to test for emptiness. deleteAll runs only for a non-empty
        // table and then returns 1, else 0.
        if (count3() > 0) {
            //清空数据
            projectDao.deleteAll();
            return 1;
        }
        return 0;
    }


    /**
     * 删除数据
     */

    public long deleteByNameAndType(int ptype, String name) {
        if (projectDao == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        //根据搜索条件查询
        List<ProjectBean> projects = null;
        // The name argument is matched against uId together with the node type. Every match is
        // logged, then all are deleted in one transaction and 1 is returned. When nothing matched,
        // 0 is returned.
        if (ptype != 2) {
            projects = projectDao.queryBuilder().where(ProjectBeanDao.Properties.uId.eq(name)).where(ProjectBeanDao.Properties.node.eq(String.valueOf(ptype))).build().list();
        } else {
            projects = projectDao.queryBuilder().where(ProjectBeanDao.Properties.uId.eq(name)).where(ProjectBeanDao.Properties.node.eq(String.valueOf(ptype))).build().list();
        }
        if (projects == null || projects.size() == 0) {
            return 0;
        }

        //打印被删除的数据
        for (ProjectBean bean : projects) {
            Logger.logInfo(Logger.getCallerTag(), "--" + "打印删除的数据" + "-->" + "bean=" + bean.toString());

        }

        //删除数据
        projectDao.deleteInTx(projects);
        return 1;
    }


}
