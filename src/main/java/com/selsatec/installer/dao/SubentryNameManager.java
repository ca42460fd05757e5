/*
 * Keeps the greenDAO data-access object for item-name rows, each tagged with an item type, an item
 * ID and a user ID (Uid). Construction and singleton access work as in the other managers: the
 * helper comes from EApplication, and a null helper or session leaves the DAO null. Reads filter
 * by ItemType, optionally together with Uid and ItemId. Writes use insert-or-replace, a plain
 * update of one bean, or transactional deletes. Most methods answer a missing DAO or a negative
 * type with 0, -1 or null instead of querying.
 */
package com.selsatec.installer.dao;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.entity.DaoMaster;
import com.selsatec.installer.entity.DaoSession;
import com.selsatec.installer.entity.SubentryNameBeanDao;
import com.selsatec.installer.entity.stationconfig.SubentryNameBean;
import com.selsatec.installer.util.Logger;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * 子项名称管理器
 */
public class SubentryNameManager {
    private static SubentryNameManager instance;

    /**
     * 子项名称表管理器
     */
    private SubentryNameBeanDao subentryNameDao = null;

    /**
     * The context is unused. subentryNameDao stays null when the helper or session is missing.
     */
    public SubentryNameManager(Context context) {
        DatabaseOpenHelper helper = EApplication.getInstance().getDatabaseHelper();
        if (null != helper) {
            DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
            DaoSession daoSession = daoMaster.newSession();
            if (null != daoSession) {
                subentryNameDao = daoSession.getSubentryNameBeanDao();
            }
        }
    }

    /**
     * The first caller's context builds the single instance, and later calls return that same
     * object.
     */
    public static SubentryNameManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SubentryNameManager.class) {
                if (instance == null) {
                    instance = new SubentryNameManager(context);
                }
            }
        }
        return instance;
    }

    /*
    获取最大的 ItemId 号
     */
    public int getMaxItemId(int itemType) {
        if (itemType < 0) {
            return 0;
        }
        if (null == subentryNameDao) {
            return 0;
        }
        SubentryNameBean bean;
        // Sorting ItemId in descending order with limit(1) makes the database return only the
        // largest ID. For example, IDs 2, 7 and 5 under one type give 7. A type with no rows gives
        // 0, the same as a negative type.
        List<SubentryNameBean> data = subentryNameDao.queryBuilder().where(SubentryNameBeanDao.Properties.ItemType.eq(itemType)).orderDesc(SubentryNameBeanDao.Properties.ItemId).limit(1).build().list();
        if (null == data || data.size() < 1) {
            return 0;
        }
        bean = data.get(0);
        if (null == bean) {
            return 0;
        }
        return bean.getItemId();
    }

    /*
     保存单个的子项名称
     */
    public long saveSubentryName(SubentryNameBean bean) {
        if (null == bean || null == subentryNameDao) {
            return -1;
        }
        // Rows with an existing primary key are replaced, and all others are inserted.
        subentryNameDao.insertOrReplaceInTx(bean);
        return 1;
    }

    /*
    保存多个的子项名称
    */
    public long saveSubentryNames(List<SubentryNameBean> data) {
        if (null == data || data.size() < 1 || null == subentryNameDao) {
            return -1;
        }
        subentryNameDao.insertOrReplaceInTx(data);
        return 1;
    }

    /*
    * 获取子项名称数量
     */
    public long countSubentryNames() {
        if (null == subentryNameDao) {
            return 0;
        }
        // Counts by loading all rows. A query exception is printed and counted as 0.
        List<SubentryNameBean> data = null;
        try {
            data = subentryNameDao.queryBuilder().build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null == data || data.size() == 0) {
            Logger.logInfo(Logger.getCallerTag(), "--查询的用户不存在--无法更新其--setUserPath---");
            return 0;
        }
        return data.size();
    }

    /*
    根据设备类型查找该设备的全部子项名称
     */
    public List<SubentryNameBean> getSubentryNames(int itemType) {
        if (itemType < 0) {
            return null;
        }
        if (null == subentryNameDao) {
            return null;
        }
        List<SubentryNameBean> data;  //获取子项表名称
        // Null is returned for no matches as well as for bad input, so callers cannot tell an
        // empty type from an error.
        data = subentryNameDao.queryBuilder().where(SubentryNameBeanDao.Properties.ItemType.eq(itemType)).build().list();
        if (null == data || data.size() == 0) {  //查询结果为空
            Logger.logInfo(Logger.getCallerTag(), "--查询的用户不存在--无法更新其--setUserPath---");
            return null;
        }
        return data;
    }

    /**
     * 更新子项名称
     *
     * @param UserId
     * @param itemName
     * @param itemId
     * @param itemType
     * @return
     */
    public long updateItemName(String itemName, String UserId, int itemId, int itemType) {
        // itemId 0 and itemType 0 are accepted. An empty itemName is rejected, so this method
        // cannot blank a name.
        if (TextUtils.isEmpty(itemName) || itemId < 0 || itemType < 0 || TextUtils.isEmpty(UserId)) {
            return 0;
        }
        if (null == subentryNameDao) {
            return 0;
        }
        SubentryNameBean bean;
        // The three where clauses are combined with AND. unique() throws if more than one row
        // matches the Uid, ItemId and ItemType triple.
        bean = subentryNameDao.queryBuilder().where(SubentryNameBeanDao.Properties.Uid.eq(UserId)).where(SubentryNameBeanDao.Properties.ItemId.eq(itemId)).where(SubentryNameBeanDao.Properties.ItemType.eq(itemType)).build().unique();
        if (null == bean) {  //查询的子项不存在 无法更新
            Logger.logInfo(Logger.getCallerTag(), "--查询的用户不存在--无法更新其--setUserPath---");
            return 0;
        }
        bean.setItemName(itemName);
        subentryNameDao.update(bean);
        return 1;
    }

    /*
   清空 表中全部数据
    */
    public long clearSubentryTable() {
        if (null == subentryNameDao) {
            return 0;
        }
        String tableName = subentryNameDao.getTablename();
        if (TextUtils.isEmpty(tableName)) {
            return 0;
        }
        // Proceeds only when the DAO's table name is exactly SUBENTRY_NAME_BEAN. The row count
        // then decides whether deleteAll runs and whether 1 is returned.
        if (tableName.equals("SUBENTRY_NAME_BEAN") == false) {
            return 0;
        }
        if (countSubentryNames() > 0) {
            subentryNameDao.deleteAll();
            return 1;
        }
        return 0;
    }


    /**
     * 清除对应用户某类型的全部子项名称信息
     *
     * @param UserId
     * @param itemType
     * @return
     */
    public long deleteSubentryNames(String UserId, int itemType) {
        if (TextUtils.isEmpty(UserId) || itemType < 0) {
            return 0;
        }
        // list() yields an empty list when nothing matches, so the method returns 1 even when no
        // row was deleted.
        List<SubentryNameBean> data = subentryNameDao.queryBuilder().where(SubentryNameBeanDao.Properties.Uid.eq(UserId)).where(SubentryNameBeanDao.Properties.ItemType.eq(itemType)).build().list();
        if (null == data) {  //查询结果为空 无法删除
            Logger.logInfo(Logger.getCallerTag(), "--查询的用户不存在--无法更新其--setUserPath---");
            return 0;
        }
        subentryNameDao.deleteInTx(data);
        return 1;
    }


}
