/*
 * Keeps one greenDAO session for the electric meter table behind a lazily created, process-wide
 * singleton. The constructor takes the open helper from the application object and opens a
 * writable session, and every later call goes through the single ElectricBeanDao it keeps. Rows
 * are found by SerialId or by serial number plus address, then upserted, counted, renamed or
 * deleted. Results are 1 for done, and -1, 0 or null for rejected input, a missing DAO or no
 * match.
 */
package com.selsatec.installer.dao;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.entity.DaoMaster;
import com.selsatec.installer.entity.DaoSession;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.ElectricBeanDao;
import com.selsatec.installer.util.Logger;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class ElectricDbHelper {

    //开始创建单例
    private static ElectricDbHelper instance;

    /**
     * 获取ElectricBeanDao数据库对象
     */
    private ElectricBeanDao electricDao = null;

    /**
     * If the application has no open helper, the DAO field stays null. getInstance still caches
     * the object, so the null DAO lasts for the process lifetime and the guarded methods return
     * their fallback values.
     */
    public ElectricDbHelper(Context context) {
        DatabaseOpenHelper databaseOpenHelper = EApplication.getInstance().getDatabaseOpenHelper();

        if(databaseOpenHelper == null){
            return;
        }

        //获取数据库对象
        DaoSession daoSession = new DaoMaster(databaseOpenHelper.getWritableDb()).newSession();
        if (daoSession != null) {
            electricDao = daoSession.getElectricBeanDao();
        }

    }

    /**
     * 获取单例
     * @param context
     * @return
     */
    public static ElectricDbHelper getInstance(Context context) {
        //如果未初始化，则初始化
        if (instance == null) {
            //添加同步代码块
            synchronized (ElectricDbHelper.class) {
                //再次判断是否已经初始化
                if (instance == null) {
                    // The object is built only on the first call. The second null check inside the
                    // class lock stops two racing threads from each creating one.
                    instance = new ElectricDbHelper(context);
                }
            }
        }

        return instance;
    }


    /*
  根据key来进行查询
     */
    public ElectricBean findByKey(String key) {
        // An empty key or a missing DAO gives null before any query runs.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (electricDao == null) {
            return null;
        }

        //根据搜索条件查询
        ElectricBean electricTem = electricDao.queryBuilder().where(ElectricBeanDao.Properties.SerialId.eq(key)).build().unique();

        // greenDAO's unique() returns null when no row matches and throws when more than one does,
        // so SerialId must identify at most one meter.
        if (electricTem == null) {
            Logger.logInfo(Logger.getCallerTag(), "--" + "查询的数据不存在" + "--" + "--setUserPath---");
            return null;
        }


        return electricTem;
    }


    /**
     * 向数据库中添加数据
     *
     * @param electricArray
     */
    public long saveAll(List<ElectricBean> electricArray) {
        if (electricArray == null || electricArray.size() < 1) {
            return -1;
        }

        if (electricDao == null) {
            return -1;
        }


        // A row whose primary key already exists is replaced, and any other row is inserted, all
        // in one transaction. The result is 1 whatever the list size.
        electricDao.insertOrReplaceInTx(electricArray);

        return 1;
    }

    /*
   *查询电表数据的总条数
   * 返回值，大于等于0.
   *
   */


    public long count() {
        if (electricDao == null) {
            return 0;
        }

        //根据搜索条件查询
        List<ElectricBean> electricArray = electricDao.queryBuilder().build().list();
        // The whole table is loaded only to take its size, so the cost grows with the row count.
        if (electricArray == null || electricArray.size() == 0) {
            Logger.logInfo(Logger.getCallerTag(), "--" + "查询的数据不存在" + "--" + "无法更新其" + "--setUserPath---");
            return 0;
        } else {
            return electricArray.size();
        }

    }


    /*
  *更改电表的用户分项名称     (不存在则返回失败)
  */


    public long updateUserSubMeteringName(String username, String channelNo, int elementNo) {
        // The two where clauses are ANDed. For example, channelNo "A1" with elementNo 3 selects
        // the one row whose serial number is "A1" and whose address is 3. A second such row would
        // make unique() throw.
        if (TextUtils.isEmpty(channelNo) || elementNo < 0) {
            return -1;
        }

        //根据搜索条件查询
        ElectricBean electricTem = electricDao.queryBuilder().where(ElectricBeanDao.Properties.ElectricSerialNum.eq(channelNo)).where(ElectricBeanDao.Properties.ElectricAddress.eq(elementNo)).build().unique();

        if (electricTem == null) {
            Logger.logInfo(Logger.getCallerTag(), "--" + "查询的数据不存在" + "--" + "无法更新其" + "--setUserPath---");
            return -1;
        }

        electricTem.setUserSubMeteringName(username);
        electricDao.updateInTx(electricTem);

        return 1;
    }


    /**
     * 清空数据
     */

    public long clearAll() {
        if (electricDao == null) {
            return 0;
        }

        String tableName = electricDao.getTablename();
        if (TextUtils.isEmpty(tableName)) {
            return 0;
        }

        // The table is cleared only when the DAO's table name is exactly this literal.
        if (!tableName.equals("GREEN_DAO_ELECTRIC_BEAN")) {
            return 0;
        }

        // An empty table returns 0 without issuing a delete. 1 is returned only after deleteAll
        // ran.
        if (count() > 0) {
            //清空数据
            electricDao.deleteAll();
            return 1;
        }
        return 0;
    }


    /**
     * 删除数据
     */

    public long deleteByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        //根据搜索条件查询

        List<ElectricBean> users = electricDao.queryBuilder().where(ElectricBeanDao.Properties.SerialId.eq(key)).build().list();
        // Every row with this SerialId is deleted in one transaction. An empty match list passes
        // this check, so 1 comes back even when nothing was deleted.
        if (users == null) {
            Logger.logInfo(Logger.getCallerTag(), "--" + "查询的数据不存在" + "--" + "无法更新其" + "--setUserPath---");
            return -1;
        }

        //删除数据
        electricDao.deleteInTx(users);

        return 1;
    }


}
