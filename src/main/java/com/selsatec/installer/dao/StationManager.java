/*
 * Keeps the greenDAO data-access object for station rows and offers lookups, counts, saves, field
 * updates and deletes on it. The constructor takes the database helper from EApplication, opens a
 * writable DaoMaster session and keeps that session's StationBeanDao. Each data method checks that
 * DAO for null before it touches the database. Rows are matched either by ProjectID, for
 * project-wide queries, or by StationID, for single-station edits. Writes return 1 once issued,
 * and -1 or 0 when input or the DAO is missing; several updates also return 1 when no row matched.
 */
package com.selsatec.installer.dao;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.entity.DaoMaster;
import com.selsatec.installer.entity.DaoSession;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.entity.StationBeanDao;
import com.selsatec.installer.util.Logger;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * 变电站管理器
 */
public class StationManager {
    /**
     * Created on the first getInstance call and reused after that; nothing in this class resets
     * it.
     */
    private static StationManager instance;

    /**
     * 电站表操作对象
     */
    private StationBeanDao stationDao = null;

    /**
     * The context argument is not used, because the database comes from EApplication's helper. If
     * the helper or the new session is null, stationDao stays null, and every method of this
     * object returns its fallback value.
     */
    public StationManager(Context context) {
        DatabaseOpenHelper helper = EApplication.getInstance().getDatabaseHelper();

        if (null != helper) {
            DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
            DaoSession daoSession = daoMaster.newSession();
            if (null != daoSession) {
                stationDao = daoSession.getStationBeanDao();
            }
        }
    }

    /**
     * Double-checked locking builds the object once. The context from that first call is the only
     * one ever passed to the constructor, and later arguments are ignored.
     */
    public static StationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StationManager.class) {
                if (instance == null) {
                    instance = new StationManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Counts the rows whose ProjectID equals pid through a COUNT query, without loading the rows.
     * Zero is returned alike for an empty pid, a missing DAO or no match.
     */
    public long countByKey(String pid) {
        if (stationDao == null || TextUtils.isEmpty(pid)) {
            return 0;
        }
        long count;
        count = stationDao.queryBuilder().where(StationBeanDao.Properties.ProjectID.eq(String.valueOf(pid))).count();

        return count;
    }

    /*
    获取全部的变电站信息
     */
    public List<StationBean> getAllStations() {
        // Returns null, not an empty list, when the DAO is missing, so callers must check for null
        // before iterating.
        if (null == stationDao) {
            return null;
        }
        List<StationBean> data = stationDao.queryBuilder().build().list();
        return data;
    }

    /*
    统计全部的变电站信息
     */
    public long countAllStations() {
        if (null == stationDao) {
            return 0;
        }
        List<StationBean> data = null;
        // Loads every row only to take the list size. If the query throws, the exception is
        // printed and the method falls through to return 0.
        try {
            data = stationDao.queryBuilder().build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == data || data.size() < 1) {
            Logger.logInfo(Logger.getCallerTag(), "--查询的用户不存在--无法更新其--setUserPath---");
            return 0;
        }
        return data.size();
    }

    /**
     * 更新单个站点位置
     *
     * @param stationPath
     * @param stationID
     */
    public long updateStationPath(String stationID, String stationPath) {
        // Returns -1 only for an empty ID or a missing DAO. It returns 1 whether or not a matching
        // row was found and updated.
        if (null == stationDao || TextUtils.isEmpty(stationID)) {
            return -1;
        }
        List<StationBean> data;
        String ID;
        // The query already filters on StationID, and the loop below re-checks equality. It
        // updates only the first matching bean and stops, so any later rows with the same ID keep
        // their old path.
        data = stationDao.queryBuilder().where(StationBeanDao.Properties.StationID.eq(String.valueOf(stationID))).build().list();
        if (null == data) {
            return -1;
        }
        for (StationBean bean : data) {
            if (null == bean)
                continue;
            ID = bean.getStationID();
            if (!TextUtils.isEmpty(ID) && stationID.equals(ID)) {
                bean.setStationPath(stationPath);
                stationDao.updateInTx(bean);
                break;
            }
        }
        return 1;
    }

    //根据 pid 查找所有的电站
    public List<StationBean> findByKey(String pid) {
        if (stationDao == null || TextUtils.isEmpty(pid)) {
            return null;
        }
        List<StationBean> data;
        // Returns the possibly empty list from the query. Null comes back only for an empty pid or
        // a missing DAO.
        data = stationDao.queryBuilder().where(StationBeanDao.Properties.ProjectID.eq(String.valueOf(pid))).build().list();

        return data;
    }

    /**
     * 保存单个电站信息
     *
     * @param bean
     * @return
     */
    public long saveStation(StationBean bean) {
        if (null == bean || null == stationDao) {
            return -1;
        }
        // insertOrReplace overwrites an existing row with the same primary key, or inserts a new
        // row if there is none, so saving the same bean twice does not duplicate it.
        stationDao.insertOrReplaceInTx(bean);
        return 1;
    }

    /**
     * 保存多个电站信息
     *
     * @param bean
     * @return
     */
    public long saveStations(List<StationBean> bean) {
        // An empty list is rejected with -1, the same code as a null list.
        if (null == bean || bean.size() < 1 || null == stationDao) {
            return -1;
        }
        stationDao.insertOrReplaceInTx(bean);
        return 1;
    }

    /**
     * 更新单个站点名称
     *
     * @param stationName
     * @param stationID
     */
    public long updateStationName(String stationID, String stationName) {
        if (null == stationDao || TextUtils.isEmpty(stationID)) {
            return -1;
        }
        List<StationBean> data;
        String ID;
        // Uses the same first-match-then-stop loop as updateStationPath, here for the name. A null
        // stationName is stored as given.
        data = stationDao.queryBuilder().where(StationBeanDao.Properties.StationID.eq(String.valueOf(stationID))).build().list();
        if (null == data) {
            return -1;
        }
        for (StationBean bean : data) {
            if (null == bean)
                continue;
            ID = bean.getStationID();
            if (!TextUtils.isEmpty(ID) && stationID.equals(ID)) {
                bean.setStationName(stationName);
                stationDao.updateInTx(bean);
                break;
            }
        }
        return 1;
    }

    /*
    删除所有的静态电站资源
     */
    public long deleteAllStations() {
        if (null == stationDao) {
            return 0;
        }
        // Reads all rows and deletes them in one transaction. It returns 0 if the table was
        // already empty and 1 otherwise.
        List<StationBean> data = stationDao.queryBuilder().build().list();
        if (null == data || data.size() == 0) {
            return 0;
        }
        stationDao.deleteInTx(data);
        return 1;
    }

    /**
     * @param stationId
     * @param bean
     * @return
     */
    public long updateStation(String stationId, StationBean bean) {
        if (TextUtils.isEmpty(stationId) || null == bean) {
            return -1;
        }
        if (null == stationDao) {
            return -1;
        }
        // If several rows share stationId, the last one in query order is updated. For example,
        // with 3 matches, count is 3 and index 2 is edited.
        List<StationBean> data = stationDao.queryBuilder().where(StationBeanDao.Properties.StationID.eq(String.valueOf(stationId))).build().list();
        if (null == data) {  //查询的电站不存在 无法更新
            return -1;
        }
        long count = 0;
        StationBean stationBean;

        count = (null == data) ? 0 : data.size();
        if (count > 0) {
            stationBean = data.get((int) (count - 1));
            if (null != stationBean) {
                // Copies fourteen descriptive fields from bean. StationID, ProjectID and
                // StationPath are not in the list and keep their stored values.
                stationBean.setStationName(bean.getStationName());
                stationBean.setLanguage(bean.getLanguage());
                stationBean.setServerID(bean.getServerID());
                stationBean.setStationElectricType(bean.getStationElectricType());
                stationBean.setElectricIndustry(bean.getElectricIndustry());
                stationBean.setStructureArea(bean.getStructureArea());
                stationBean.setLongitude(bean.getLongitude());
                stationBean.setLatitude(bean.getLatitude());
                stationBean.setStartAnalyze(bean.getStartAnalyze());
                stationBean.setProcotolAnalyze(bean.getProcotolAnalyze());
                stationBean.setHaveCoilIn(bean.getHaveCoilIn());
                stationBean.setHaveSafety(bean.getHaveSafety());
                stationBean.setStationAddress(bean.getStationAddress());
                stationBean.setComment(bean.getComment());
            }
            stationDao.updateInTx(stationBean);
        }
        // Returns 1 even when no row matched stationId and nothing was written.
        return 1;
    }

    /**
     * 删除单个电站信息
     *
     * @param stationId
     * @return
     */
    public long deleteStation(String stationId) {
        if (null == stationDao || TextUtils.isEmpty(stationId)) {
            return 0;
        }
        List<StationBean> data = stationDao.queryBuilder().where(StationBeanDao.Properties.StationID.eq(stationId)).build().list();
        if (null == data || data.size() == 0) {
            return 0;
        }
        for (StationBean bean : data) {
            // Logs each row's toString before the batch delete, which removes every row matching
            // stationId in one transaction.
            Logger.logInfo(Logger.getCallerTag(), "--打印删除的数据-->bean=" + bean.toString());
        }
        stationDao.deleteInTx(data);
        return 1;
    }

    /**
     * 清除站点表的所有数据
     *
     * @return
     */
    public long clearStationTable() {
        if (null == stationDao) {
            return 0;
        }
        String tableName = stationDao.getTablename();
        if (TextUtils.isEmpty(tableName)) {
            return 0;
        }
        // countAllStations loads the whole table first, so deleteAll runs only when at least one
        // row exists. The method returns 1 only in that case.
        if (countAllStations() > 0) {
            stationDao.deleteAll();
            return 1;
        }
        return 0;
    }
}
