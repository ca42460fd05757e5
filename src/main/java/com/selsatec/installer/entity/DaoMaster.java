/*
 * Registers six entity DAOs under greenDAO schema version 6 and creates or drops their tables in
 * one fixed order. An OpenHelper subclass opens the database at that version and creates all
 * tables when the database is new. DevOpenHelper handles any version change by dropping and
 * recreating every table. A DaoMaster built on an open Database hands its per-DAO configuration
 * map to each new DaoSession.
 */
package com.selsatec.installer.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 6): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and the master; raising it makes an existing database go
     * through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 6;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ElectricBeanDao.createTable(db, ifNotExists);
        GatewayBeanDao.createTable(db, ifNotExists);
        ProjectBeanDao.createTable(db, ifNotExists);
        StationBeanDao.createTable(db, ifNotExists);
        SubentryNameBeanDao.createTable(db, ifNotExists);
        UserBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ElectricBeanDao.dropTable(db, ifExists);
        GatewayBeanDao.dropTable(db, ifExists);
        ProjectBeanDao.dropTable(db, ifExists);
        StationBeanDao.dropTable(db, ifExists);
        SubentryNameBeanDao.dropTable(db, ifExists);
        UserBeanDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false means plain CREATE TABLE, so this fails if any table already exists; it only
            // suits an empty database.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Tables are dropped with IF EXISTS and then recreated, so every stored row is lost on
            // any version change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets an entry in daoConfigMap; a DAO left out here has no
        // configuration in the sessions built below.
        registerDaoClass(ElectricBeanDao.class);
        registerDaoClass(GatewayBeanDao.class);
        registerDaoClass(ProjectBeanDao.class);
        registerDaoClass(StationBeanDao.class);
        registerDaoClass(SubentryNameBeanDao.class);
        registerDaoClass(UserBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The default session uses a per-session identity scope, so repeated loads of one key
        // within it return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
