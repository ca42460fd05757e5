/*
 * Sets up one greenDAO session over a Database for six entity types. For each DAO class it takes
 * that class's config from the supplied map, clones it, gives the clone an identity scope of the
 * requested type, builds the DAO from the clone and this session, and registers the DAO under its
 * entity class. The getters then return those same DAO instances for as long as the session lives.
 * Because each session sets up its identity scope on its own copy of the config, two sessions
 * built from one map do not share an entity cache.
 */
package com.selsatec.installer.entity;

import com.selsatec.installer.entity.stationconfig.SubentryNameBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Cloned configs owned by this session, one per DAO, each carrying this session's identity
     * scope.
     */
    private final DaoConfig electricBeanDaoConfig;
    private final DaoConfig gatewayBeanDaoConfig;
    private final DaoConfig projectBeanDaoConfig;
    private final DaoConfig stationBeanDaoConfig;
    private final DaoConfig subentryNameBeanDaoConfig;
    private final DaoConfig userBeanDaoConfig;

    /**
     * DAOs are created once in the constructor and reused by every getter call.
     */
    private final ElectricBeanDao electricBeanDao;
    private final GatewayBeanDao gatewayBeanDao;
    private final ProjectBeanDao projectBeanDao;
    private final StationBeanDao stationBeanDao;
    private final SubentryNameBeanDao subentryNameBeanDao;
    private final UserBeanDao userBeanDao;

    /**
     * daoConfigMap must hold an entry for all six DAO classes; a missing entry makes get return
     * null and the following clone throw NullPointerException. type chooses greenDAO caching, for
     * example None for no entity cache or Session for one cache per session.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning first means initIdentityScope sets the scope on this session's copy, not on the
        // shared config in the map.
        electricBeanDaoConfig = daoConfigMap.get(ElectricBeanDao.class).clone();
        electricBeanDaoConfig.initIdentityScope(type);

        gatewayBeanDaoConfig = daoConfigMap.get(GatewayBeanDao.class).clone();
        gatewayBeanDaoConfig.initIdentityScope(type);

        projectBeanDaoConfig = daoConfigMap.get(ProjectBeanDao.class).clone();
        projectBeanDaoConfig.initIdentityScope(type);

        stationBeanDaoConfig = daoConfigMap.get(StationBeanDao.class).clone();
        stationBeanDaoConfig.initIdentityScope(type);

        subentryNameBeanDaoConfig = daoConfigMap.get(SubentryNameBeanDao.class).clone();
        subentryNameBeanDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, so each DAO starts with the scope
        // already set.
        electricBeanDao = new ElectricBeanDao(electricBeanDaoConfig, this);
        gatewayBeanDao = new GatewayBeanDao(gatewayBeanDaoConfig, this);
        projectBeanDao = new ProjectBeanDao(projectBeanDaoConfig, this);
        stationBeanDao = new StationBeanDao(stationBeanDaoConfig, this);
        subentryNameBeanDao = new SubentryNameBeanDao(subentryNameBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);

        // Registration maps each entity class to its DAO, so generic session calls such as
        // insert(entity) or load(Class, key) find the right DAO from the entity's class.
        registerDao(ElectricBean.class, electricBeanDao);
        registerDao(GatewayBean.class, gatewayBeanDao);
        registerDao(ProjectBean.class, projectBeanDao);
        registerDao(StationBean.class, stationBeanDao);
        registerDao(SubentryNameBean.class, subentryNameBeanDao);
        registerDao(UserBean.class, userBeanDao);

    }

    public ElectricBeanDao getElectricBeanDao() {
        return electricBeanDao;
    }

    public GatewayBeanDao getGatewayBeanDao() {
        return gatewayBeanDao;
    }

    public ProjectBeanDao getProjectBeanDao() {
        return projectBeanDao;
    }

    public StationBeanDao getStationBeanDao() {
        return stationBeanDao;
    }

    public SubentryNameBeanDao getSubentryNameBeanDao() {
        return subentryNameBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

}
