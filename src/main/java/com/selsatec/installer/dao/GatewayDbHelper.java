/*
 * Keeps one greenDAO session for the gateway table behind a lazily built singleton. It loads,
 * counts, upserts, renames, updates and deletes rows by product ID. An isSelect value of 1 marks a
 * chosen gateway: selectByProductId rewrites the flag across all rows, selectFirst sets it on the
 * first row only, and getSelectedProductId reads the product ID of the last flagged row. Methods
 * return 1 when they run through, and -1, 0 or null for empty input, a missing DAO or, in some
 * methods, no match.
 */
package com.selsatec.installer.dao;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.entity.DaoMaster;
import com.selsatec.installer.entity.DaoSession;
import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.entity.GatewayBeanDao;
import com.selsatec.installer.util.Logger;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * 网关配置数据库操作
 */


public class GatewayDbHelper{

    //单例
    private static GatewayDbHelper instance;

    /**
     * 获取GatewayBeanDao数据库对象
     */
    private GatewayBeanDao gatewayDao = null;

    /**
     * When the application's open helper is null, the DAO field stays null. The cached singleton
     * keeps it that way, and guarded methods then return their fallback values.
     */
    public GatewayDbHelper(Context context) {
        DatabaseOpenHelper databaseOpenHelper = EApplication.getInstance().getDatabaseOpenHelper();

        if (databaseOpenHelper == null) {
            return;
        }

        //获取数据库对象
        DaoSession daoSession = new DaoMaster(databaseOpenHelper.getWritableDb()).newSession();
        if (daoSession != null) {
            gatewayDao = daoSession.getGatewayBeanDao();
        }


    }

    /**
     * 获取单例
     * @param context
     * @return
     */
    public static GatewayDbHelper getInstance(Context context) {
        //如果未初始化，则初始化
        if (instance == null) {
            //添加同步代码块
            synchronized (GatewayDbHelper.class) {
                //再次判断是否已经初始化
                if (instance == null) {
                    // The object is built only on the first call. The second null check inside the
                    // class lock stops two racing threads from each creating one.
                    instance = new GatewayDbHelper(context);
                }
            }
        }

        return instance;
    }


    /**
     * 获取所有的数据
     */

    public List<GatewayBean> loadAll() {
        // Returns null when the DAO is missing, and otherwise every row without a filter.
        if (gatewayDao == null) {
            return null;
        }
        return gatewayDao.queryBuilder().build().list();
    }


    /*
     *查询网关表的总条数
     * 返回值，大于等于0.
     *
     */

    public long count2() {
        if (gatewayDao == null) {
            return 0;
        }

        List<GatewayBean> userList = null;
        // Any query exception is printed and treated as an empty table, so the count falls back to
        // 0. The size comes from loading every row.
        try {
            userList = gatewayDao.queryBuilder().build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (userList == null || userList.size() < 1) {
            Logger.logInfo(Logger.getCallerTag(), "--" + "查询的用户不存在" + "--" + "无法更新其" + "--setUserPath---");
            return 0;
        } else {
            return userList.size();
        }

    }




    /*
    *获取被选中的网关的productid 的值
     */

    public String getSelectedProductId() {
        // Null means there is no DAO, and an empty string means no gateway is selected. Otherwise
        // the last selected row wins: selected rows [G1, G2] give G2's product ID.
        String productId = null;
        if (gatewayDao == null) {
            return productId;
        }
        //查询出所有被选中的网关
        List<GatewayBean> gatewayTemArray = gatewayDao.queryBuilder().where(GatewayBeanDao.Properties.isSelect.eq(1)).build().list();
        if (gatewayTemArray == null) {
            return "";
        }

        int count = (gatewayTemArray == null ? 0 : gatewayTemArray.size());
        int indx = count - 1;
        GatewayBean gateway = null;
        if (count > 0) {
            gateway = gatewayTemArray.get(indx);
        } else {
            return "";
        }

        if (gateway == null) {
            return "";
        }

        return gateway.getDeviceProductID();
    }


    /*
    *查询被选中的条数
    */
    public long countSelected() {
        if (gatewayDao == null) {
            return 0;
        }

        // The rows are counted in SQL without loading them.
        long count = gatewayDao.queryBuilder().where(GatewayBeanDao.Properties.isSelect.eq(1)).count();
        return count;
    }


    /**
     * 将第一个数据这只为被选择的
     */
    public long selectFirst() {
        //查询所有的值
        List<GatewayBean> projectAll = gatewayDao.queryBuilder().build().list();
        // Only the first row's flag is set, and other rows keep theirs. Several rows can then be
        // selected, and getSelectedProductId reports the last of them. Returns 1 when a row exists
        // and 0 for an empty table.
        long count = 0;
        count = (projectAll == null ? 0 : projectAll.size());

        if (count > 0) {
            GatewayBean projectZero = projectAll.get(0);
            projectZero.setIsSelect(1);

            gatewayDao.updateInTx(projectZero);
            return 1;
        }
        return 0;
    }

    /**
     * 指定id被设置为被选中的
     */
    public long selectByProductId(String productId) {
        if (TextUtils.isEmpty(productId)) {
            return -1;
        }
        // Every row is loaded. Rows with the matching product ID get flag 1 and all others get 0,
        // then the list is written in one transaction: rows A, B, C with "B" end as 0, 1, 0. Rows
        // with an empty product ID are skipped and keep their flag. 1 comes back even when nothing
        // matched.
        List<GatewayBean> projectArray = gatewayDao.queryBuilder().build().list();
        if (projectArray == null) {
            return -1;
        }

        for (GatewayBean projectTem : projectArray) {
            if (projectTem == null) {
                continue;
            }

            String productIdTem = projectTem.getDeviceProductID();
            if (TextUtils.isEmpty(productIdTem)) {
                continue;
            }

            if (productId.equals(productIdTem)) {
                projectTem.setIsSelect(1);
            } else {
                projectTem.setIsSelect(0);
            }
        }

        gatewayDao.updateInTx(projectArray);
        return 1;
    }


    /**
     * 向数据库中添加数据
     *
     * @param gateway
     */
    public long save(GatewayBean gateway) {
        if (gateway == null) {
            return -1;
        }

        if (gatewayDao == null) {
            return -1;
        }

        // A row with the same primary key is replaced; otherwise the row is inserted.
        gatewayDao.insertOrReplaceInTx(gateway);

        return 1;
    }


    /**
     * 向数据库中添加数据
     *
     * @param gatewayArray
     */
    public long saveAll(List<GatewayBean> gatewayArray) {
        if (gatewayArray == null || gatewayArray.size() < 1) {
            return -1;
        }

        if (gatewayDao == null) {
            return -1;
        }


        // The whole list is upserted in one transaction, and 1 is returned whatever its size.
        gatewayDao.insertOrReplaceInTx(gatewayArray);

        return 1;
    }


    /*
  更改网关的名字
   */
    public long updateDeviceName(String productId, String deviceName) {
        if (gatewayDao == null || TextUtils.isEmpty(productId)) {
            return -1;
        }

        //根据搜索条件查询
        List<GatewayBean> useridList = gatewayDao.queryBuilder().where(GatewayBeanDao.Properties.deviceProductID.eq(String.valueOf(productId))).build().list();

        if (useridList == null) {
            return -1;
        }

        // The query already filters on the product ID, yet the loop rechecks it. Only the first
        // matching row is renamed before the loop stops, and 1 is returned even when no row
        // matched.
        for (GatewayBean daoUser : useridList) {
            if (daoUser == null) {
                continue;
            }

            String deviceProductID = daoUser.getDeviceProductID();
            if (TextUtils.isEmpty(deviceProductID)) {
                continue;
            }

            if (!productId.equals(deviceProductID)) {
                continue;
            }

            //找到对应的网关
            daoUser.setDeviceName(deviceName);

            gatewayDao.updateInTx(daoUser);
            //跳出循环
            break;
        }

        return 1;
    }

// 网关更新
    public long updateGateway(String productId, GatewayBean productGateWayN) {
        if (TextUtils.isEmpty(productId) || productGateWayN == null) {
            return -1;
        }
        //根据搜索条件查询

        List<GatewayBean> gatewayArray = gatewayDao.queryBuilder().where(GatewayBeanDao.Properties.deviceProductID.eq(String.valueOf(productId))).build().list();

        if (gatewayArray == null) {
            return -1;
        }

        // When no row matches, the table is left untouched and 1 is still returned.
        long count = gatewayArray == null ? 0 : gatewayArray.size();
        if (count > 0) {
            int indx = (int) (count - 1); //已有多个 更新最后一个
            GatewayBean daoUser = gatewayArray.get(indx);
            //更新数据
            if (daoUser != null) {
                daoUser.setDeviceName(productGateWayN.getDeviceName()); //更新网关的设备名称
                daoUser.setDeviceElecType(productGateWayN.getDeviceElecType());
                daoUser.setProtocolVersion(productGateWayN.getProtocolVersion());     //协议版本
                daoUser.setDeviceSerialNum(productGateWayN.getDeviceSerialNum());   //设备sn
                daoUser.setIsSelect(productGateWayN.getIsSelect());                    //设备是否被选中
                // The Init fields receive the same values just written to the live fields, so both
                // sets agree after the update.
                daoUser.setDeviceNameInit(productGateWayN.getDeviceName());
                daoUser.setDeviceElecTypeInit(productGateWayN.getDeviceElecType());
                daoUser.setProtocolVersionInit(productGateWayN.getProtocolVersion());     //协议版本
                daoUser.setDeviceSerialNumInit(productGateWayN.getDeviceSerialNum());   //设备sn
            }
            gatewayDao.updateInTx(daoUser);
        }

        return 1;
    }




    /**
     * 删除数据
     */

    public long deleteByProductId(String productId) {
        if (gatewayDao == null || TextUtils.isEmpty(productId)) {
            return 0;
        }

        //根据搜索条件查询
        List<GatewayBean> users = gatewayDao.queryBuilder().where(GatewayBeanDao.Properties.deviceProductID.eq(productId)).build().list();
        if (users == null) {
            return 0;
        }

        // Returns 0 when no row matches. Otherwise each row is logged, then all are deleted in one
        // transaction and 1 is returned.
        if (users.size() == 0) {
            return 0;
        }

        //打印被删除的数据

        for (GatewayBean bean : users) {
            Logger.logInfo(Logger.getCallerTag(), "--" + "打印删除的数据" + "-->" + "bean=" + bean.toString());

        }

        //删除数据
        gatewayDao.deleteInTx(users);

        return 1;
    }



    /**
     * 清空数据
     */

    public long clearAll() {
        if (gatewayDao == null) {
            return 0;
        }

        String tableName = gatewayDao.getTablename();
        if (TextUtils.isEmpty(tableName)) {
            return 0;
        }

        // count2 loads every row only to test for emptiness. deleteAll runs only when rows exist
        // and then returns 1, else 0. Any non-empty table name is accepted here.
        if (count2() > 0) {
            //清空数据
            gatewayDao.deleteAll();
            return 1;
        }
        return 0;
    }

}
