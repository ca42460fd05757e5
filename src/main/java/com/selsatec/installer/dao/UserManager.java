/*
 * Keeps the greenDAO data-access object for user rows and looks them up by the userId property.
 * Construction works as in the other managers, except that a null helper makes the constructor
 * return early with userDao left null. clearInstance drops the shared object, so the next
 * getInstance builds a new one and reads the helper again. Single-field updaters and updateUser
 * call unique(), which throws when several rows share a userId. findUser and getPetName instead
 * take the last row of a list. Field updaters differ on a missing user: some still return 1,
 * others return -1.
 */
package com.selsatec.installer.dao;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.entity.DaoMaster;
import com.selsatec.installer.entity.DaoSession;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.entity.UserBeanDao;
import com.selsatec.installer.util.Logger;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class UserManager {

    private static UserManager instance;

    /**
     * 用户管理器
     */
    private UserBeanDao userDao = null;

    /**
     * The context is unused. The early return leaves userDao null, and most methods then return
     * -1, 0 or null.
     */
    public UserManager(Context context) {
        DatabaseOpenHelper helper = EApplication.getInstance().getDatabaseHelper();

        if (null == helper) {
            return;
        }
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        DaoSession daoSession = daoMaster.newSession();
        if (null != daoSession) {
            userDao = daoSession.getUserBeanDao();
        }
    }


    /**
     * Builds the instance once under a class lock. After clearInstance, the next call builds a new
     * one.
     */
    public static UserManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager(context);
                }
            }
        }
        return instance;
    }


    /**
     * 更新用户注册邮箱
     *
     * @param Email
     * @param userId
     * @return
     */
    public long updateEmail(String userId, String Email) {

        if (null == userDao) {
            return -1;
        }

        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(Email)) {
            return -1;
        }
        UserBean userBean;
        // When no user matches, the miss is only logged, and the method still returns 1, as do
        // updateSex, updatePetName, updateTelephone and updateComment.
        userBean = userDao.queryBuilder().where(UserBeanDao.Properties.userId.eq(userId)).build().unique();
        if (null == userBean) {  //查询的用户不存在 无法更新
            Logger.logInfo(Logger.getCallerTag(), "--查询的用户不存在--无法更新其nickname---");
        } else {
            userBean.setEmail(Email);
            userDao.updateInTx(userBean);
        }
        return 1;
    }

    /**
     * 通过用户ID 获取用户昵称
     */
    public String getPetName(String emailId) {
        List<UserBean> total;
        UserBean bean = null;
        if (null == userDao || TextUtils.isEmpty(emailId)) {
            return null;
        }
        // Returns null for bad input, an empty string when no row matches, and otherwise the pet
        // name of the last matching row.
        total = userDao.queryBuilder().where(UserBeanDao.Properties.userId.eq(emailId)).build().list();
        int size = (null == total ? 0 : total.size());
        int position = size - 1;
        bean = (size > 0 ? total.get(position) : null);
        return (null == bean ? "" : bean.getPetName());
    }

    /**
     * 通过用户ID 查找用户
     */
    public UserBean findUser(String emailId) {
        List<UserBean> total;
        UserBean bean = null;
        if (null == userDao || TextUtils.isEmpty(emailId)) {
            return null;
        }
        // Returns the last row in query order when several rows share the ID. Null covers both bad
        // input and no match.
        total = userDao.queryBuilder().where(UserBeanDao.Properties.userId.eq(emailId)).build().list();
        int size = (null == total ? 0 : total.size());
        int position = size - 1;
        bean = (size > 0 ? total.get(position) : null);
        return bean;
    }


    /**
     * 取消实例化
     */
    public void clearInstance() {
        // Resets only the static reference. Callers that still hold the old object can keep using
        // it and its DAO.
        if (instance != null) {
            instance = null;
        }
    }


    /**
     * 更新用户性别
     *
     * @param SEX_TYPE
     * @param userId
     * @return
     */
    public long updateSex(String userId, int SEX_TYPE) {

        if (null == userDao) {
            return -1;
        }

        // Zero is an accepted sex value, and only negative values are rejected.
        if (TextUtils.isEmpty(userId) || SEX_TYPE < 0) {
            return -1;
        }
        UserBean userBean;
        userBean = userDao.queryBuilder().where(UserBeanDao.Properties.userId.eq(userId)).build().unique();
        if (null == userBean) {  //查询的用户不存在 无法更新
            Logger.logInfo(Logger.getCallerTag(), "--查询的用户不存在--无法更新其nickname---");
        } else {
            userBean.setSex(SEX_TYPE);
            userDao.updateInTx(userBean);
        }
        return 1;
    }


    /**
     * 保存用户登录信息
     *
     * @param bean
     * @return
     */
    public long saveUser(UserBean bean) {
        if (bean == null) {
            return -1;
        }
        if (null == userDao) {
            return -1;
        }

        // Replaces a row with the same primary key, or inserts a new one.
        userDao.insertOrReplaceInTx(bean);
        return 1;
    }

    /**
     * 统计 用户登录信息的数量
     *
     */
    public long countUsers() {

        if (null == userDao) {
            return 0;
        }

        List<UserBean> total = null;
        try {
            // Loads every user to count them. A query exception is printed and treated as an empty
            // table.
            total = userDao.queryBuilder().build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == total || total.size() < 1) {
            Logger.logInfo(Logger.getCallerTag(), "--查询的用户不存在--无法更新其--setUserPath---");
            return 0;
        }
        return total.size();
    }


    /**
     * 根据用户ID修改对应的用户昵称
     *
     * @param petName
     * @param userId
     * @return
     */
    public long updatePetName(String userId, String petName) {

        if (userDao == null) {
            return -1;
        }


        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(petName)) {
            return -1;
        }
        UserBean userBean;
        userBean = userDao.queryBuilder().where(UserBeanDao.Properties.userId.eq(userId)).build().unique();
        if (null == userBean) {  //查询的用户不存在 无法更新
            Logger.logInfo(Logger.getCallerTag(), "--查询的用户不存在--无法更新其nickname---");
        } else {
            userBean.setPetName(petName);
            userDao.updateInTx(userBean);
        }
        return 1;
    }


    /**
     * 根据用户ID修改对应用户注册的MD5ECRY
     *
     * @param passwordMD5
     * @param userId
     * @return
     */
    public long updatePasswordMD5(String userId, String passwordMD5) {

        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(passwordMD5)) {
            return -1;
        }
        UserBean userBean;
        // Unlike updateEmail, a missing user here returns -1, so a 1 means the hash was written.
        userBean = userDao.queryBuilder().where(UserBeanDao.Properties.userId.eq(userId)).build().unique();
        if (null == userBean) {  //查询的用户不存在 无法更新
            Logger.logInfo(Logger.getCallerTag(), "--查询的用户不存在--无法更新其--setUserPath---");
            return -1;
        }
        userBean.setPasswordMD5(passwordMD5);
        userDao.updateInTx(userBean);
        return 1;
    }

    // 更新用户信息
    public long updateUser(String userId, UserBean bean) {

        if (TextUtils.isEmpty(userId) || null == bean) {
            return -1;
        }

        UserBean userBean = userDao.queryBuilder().where(UserBeanDao.Properties.userId.eq(userId)).build().unique();
        if (null == userBean) {  //查询的用户不存在 无法更新
            Logger.logInfo(Logger.getCallerTag(), "--查询的用户不存在--无法更新其--setUserPath---");
            return -1;
        }
        // Copies ten fields, including the user ID itself. The stored row can therefore be
        // re-keyed to bean's ID while it is found by the old userId.
        userBean.setUserID(bean.getUserID());
        userBean.setPasswordMD5(bean.getPasswordMD5());
        userBean.setPetName(bean.getPetName());
        userBean.setSex(bean.getSex());
        userBean.setBornData(bean.getBornData());
        userBean.setEmail(bean.getEmail());
        userBean.setTelephone(bean.getTelephone());
        userBean.setCurrentAddress(bean.getCurrentAddress());
        userBean.setComment(bean.getComment());
        userBean.setUserPath(bean.getUserPath());
        userDao.updateInTx(userBean);
        return 1;
    }


    /**
     * 清除所有用户
     *
     */
    public long clearUsers() {
        if (null == userDao) {
            return 0;
        }
        String tableName = userDao.getTablename();
        if (TextUtils.isEmpty(tableName)) {
            return 0;
        }
        // Clears the table only when it is named exactly USER_BEAN and countUsers finds at least
        // one row, and returns 1 only then.
        if (tableName.equals("USER_BEAN") == false) {
            return 0;
        }

        if (countUsers() > 0) {
            userDao.deleteAll();
            return 1;
        }
        return 0;
    }

    /**
     * 根据用户ID修改对应的用户电话
     *
     * @param telePhone
     * @param userId
     */
    public long updateTelephone(String userId, String telePhone) {

        if (userDao == null) {
            return -1;
        }

        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(telePhone)) {
            return -1;
        }
        UserBean userBean;
        // A missing user is logged and still returns 1, the same as the other single-field
        // updaters.
        userBean = userDao.queryBuilder().where(UserBeanDao.Properties.userId.eq(userId)).build().unique();
        if (null == userBean) {  //查询的用户不存在 无法更新
            Logger.logInfo(Logger.getCallerTag(), "--查询的用户不存在--无法更新其nickname---");
        } else {
            userBean.setTelephone(telePhone);
            userDao.updateInTx(userBean);
        }
        return 1;
    }


    /**
     * 根据用户ID修改对应的用户备注
     *
     * @param comment
     * @param userId
     */
    public long updateComment(String userId, String comment) {

        if (userDao == null) {
            return -1;
        }

        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(comment)) {
            return -1;
        }
        UserBean userBean;
        // The comment text must be non-empty, so this method cannot clear a stored comment.
        userBean = userDao.queryBuilder().where(UserBeanDao.Properties.userId.eq(userId)).build().unique();
        if (null == userBean) {  //查询的用户不存在 无法更新
            Logger.logInfo(Logger.getCallerTag(), "--查询的用户不存在--无法更新其nickname---");
        } else {
            userBean.setComment(comment);
            userDao.updateInTx(userBean);
        }
        return 1;
    }

    /**
     * 更新用户路径
     *
     * @param userPath
     */
    public long updateUserPath(String userID, String userPath) {
        // Only userID and the DAO are checked; userPath may be null or empty and is stored as given.
        if (null == userDao || TextUtils.isEmpty(userID)) {
            return -1;
        }
        UserBean userBean;
        userBean = userDao.queryBuilder().where(UserBeanDao.Properties.userId.eq(userID)).build().unique();
        if (null == userBean) {  //查询的用户不存在 无法更新
            Logger.logInfo(Logger.getCallerTag(), "--查询的用户不存在--无法更新其--setUserPath---");
            return -1;
        }
        // The new path is written in its own transaction. A missing user was already reported as
        // -1 above.
        userBean.setUserPath(userPath);
        userDao.updateInTx(userBean);
        return 1;
    }

}
