/*
 * Maps ElectricBean objects to rows of the ELECTRIC_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by a caller-supplied string serial id. Properties gives each field a column
 * index, Java type, primary-key flag and column name, and createTable declares the columns in that
 * same order. bindValues writes fields into statement parameters numbered index plus one, and
 * readEntity reads them back from cursor columns at offset plus index. Properties, createTable,
 * both bindValues methods and readEntity must therefore list the same sixteen columns in the same
 * order, or values land in the wrong columns.
 */
package com.selsatec.installer.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ELECTRIC_BEAN".
 */
public class ElectricBeanDao extends AbstractDao<ElectricBean, String> {

    /**
     * Same table name that createTable and dropTable write inline in their SQL, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "ELECTRIC_BEAN";

    /**
     * Properties of entity ElectricBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key; its Java name is serialId but its column is
         * uid, so raw SQL must use uid.
         */
        public final static Property SerialId = new Property(0, String.class, "serialId", true, "uid");
        public final static Property ElectricSerialNum = new Property(1, String.class, "electricSerialNum", false, "sid");
        public final static Property ElectricAddress = new Property(2, int.class, "electricAddress", false, "addr");
        public final static Property UserSubMeteringName = new Property(3, String.class, "userSubMeteringName", false, "name");
        public final static Property ElectricProtocolType = new Property(4, int.class, "electricProtocolType", false, "ptype");
        public final static Property IsAlert = new Property(5, int.class, "isAlert", false, "alert");
        public final static Property ElectricTime = new Property(6, String.class, "electricTime", false, "time");
        public final static Property ElectricStatus = new Property(7, int.class, "electricStatus", false, "status");
        public final static Property TelecontrolCode = new Property(8, int.class, "telecontrolCode", false, "telecode");
        public final static Property VoltageEffectiveValueA = new Property(9, double.class, "voltageEffectiveValueA", false, "vea");
        public final static Property VoltageEffectiveValueB = new Property(10, double.class, "voltageEffectiveValueB", false, "veb");
        public final static Property VoltageEffectiveValueC = new Property(11, double.class, "voltageEffectiveValueC", false, "vec");
        public final static Property CurrentEffectiveValueA = new Property(12, double.class, "currentEffectiveValueA", false, "cea");
        public final static Property CurrentEffectiveValueB = new Property(13, double.class, "currentEffectiveValueB", false, "ceb");
        public final static Property CurrentEffectiveValueC = new Property(14, double.class, "currentEffectiveValueC", false, "cec");
        /**
         * Column 15 keeps the upper-case column name SUB_LEVEL_ID, unlike the short lower-case
         * names above it, and raw queries must spell it that way.
         */
        public final static Property SubLevelId = new Property(15, String.class, "subLevelId", false, "SUB_LEVEL_ID");
    }


    /**
     * The session is handed to the base class along with the config that holds the table metadata
     * and statements.
     */
    public ElectricBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "ELECTRIC_BEAN", so
        // calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns for int and double fields are NOT NULL because those Java fields are primitives
        // that cannot hold null, while String columns allow null.
        db.execSQL("CREATE TABLE " + constraint + "\"ELECTRIC_BEAN\" (" + //
                "\"uid\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: serialId
                "\"sid\" TEXT," + // 1: electricSerialNum
                "\"addr\" INTEGER NOT NULL ," + // 2: electricAddress
                "\"name\" TEXT," + // 3: userSubMeteringName
                "\"ptype\" INTEGER NOT NULL ," + // 4: electricProtocolType
                "\"alert\" INTEGER NOT NULL ," + // 5: isAlert
                "\"time\" TEXT," + // 6: electricTime
                "\"status\" INTEGER NOT NULL ," + // 7: electricStatus
                "\"telecode\" INTEGER NOT NULL ," + // 8: telecontrolCode
                "\"vea\" REAL NOT NULL ," + // 9: voltageEffectiveValueA
                "\"veb\" REAL NOT NULL ," + // 10: voltageEffectiveValueB
                "\"vec\" REAL NOT NULL ," + // 11: voltageEffectiveValueC
                "\"cea\" REAL NOT NULL ," + // 12: currentEffectiveValueA
                "\"ceb\" REAL NOT NULL ," + // 13: currentEffectiveValueB
                "\"cec\" REAL NOT NULL ," + // 14: currentEffectiveValueC
                "\"SUB_LEVEL_ID\" TEXT);"); // 15: subLevelId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ELECTRIC_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ElectricBean entity) {
        // Reused statements keep earlier bindings, and null strings below are skipped rather than
        // bound. Clearing first turns every skipped parameter into SQL NULL. Without it, saving an
        // entity named "X" and then one with a null name would store "X" again.
        stmt.clearBindings();
        // Bound without a null check because uid is the NOT NULL primary key, so the entity must
        // carry a serial id before it is saved.
        stmt.bindString(1, entity.getSerialId());
 
        String electricSerialNum = entity.getElectricSerialNum();
        if (electricSerialNum != null) {
            stmt.bindString(2, electricSerialNum);
        }
        // Parameter numbers are property index plus one (electricAddress is index 2, parameter 3),
        // and int values are widened to long for binding.
        stmt.bindLong(3, entity.getElectricAddress());
 
        String userSubMeteringName = entity.getUserSubMeteringName();
        if (userSubMeteringName != null) {
            stmt.bindString(4, userSubMeteringName);
        }
        stmt.bindLong(5, entity.getElectricProtocolType());
        stmt.bindLong(6, entity.getIsAlert());
 
        String electricTime = entity.getElectricTime();
        if (electricTime != null) {
            stmt.bindString(7, electricTime);
        }
        stmt.bindLong(8, entity.getElectricStatus());
        stmt.bindLong(9, entity.getTelecontrolCode());
        // The six voltage and current readings go to parameters 10 to 15 as doubles, matching
        // their REAL NOT NULL columns.
        stmt.bindDouble(10, entity.getVoltageEffectiveValueA());
        stmt.bindDouble(11, entity.getVoltageEffectiveValueB());
        stmt.bindDouble(12, entity.getVoltageEffectiveValueC());
        stmt.bindDouble(13, entity.getCurrentEffectiveValueA());
        stmt.bindDouble(14, entity.getCurrentEffectiveValueB());
        stmt.bindDouble(15, entity.getCurrentEffectiveValueC());
 
        String subLevelId = entity.getSubLevelId();
        if (subLevelId != null) {
            stmt.bindString(16, subLevelId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ElectricBean entity) {
        // Same clearing and null-skipping as the DatabaseStatement version; the two methods must
        // be edited together to keep the column mapping identical.
        stmt.clearBindings();
        stmt.bindString(1, entity.getSerialId());
 
        String electricSerialNum = entity.getElectricSerialNum();
        if (electricSerialNum != null) {
            stmt.bindString(2, electricSerialNum);
        }
        stmt.bindLong(3, entity.getElectricAddress());
 
        String userSubMeteringName = entity.getUserSubMeteringName();
        if (userSubMeteringName != null) {
            stmt.bindString(4, userSubMeteringName);
        }
        stmt.bindLong(5, entity.getElectricProtocolType());
        stmt.bindLong(6, entity.getIsAlert());
 
        String electricTime = entity.getElectricTime();
        if (electricTime != null) {
            stmt.bindString(7, electricTime);
        }
        stmt.bindLong(8, entity.getElectricStatus());
        stmt.bindLong(9, entity.getTelecontrolCode());
        stmt.bindDouble(10, entity.getVoltageEffectiveValueA());
        stmt.bindDouble(11, entity.getVoltageEffectiveValueB());
        stmt.bindDouble(12, entity.getVoltageEffectiveValueC());
        stmt.bindDouble(13, entity.getCurrentEffectiveValueA());
        stmt.bindDouble(14, entity.getCurrentEffectiveValueB());
        stmt.bindDouble(15, entity.getCurrentEffectiveValueC());
 
        String subLevelId = entity.getSubLevelId();
        if (subLevelId != null) {
            stmt.bindString(16, subLevelId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column read for this entity, so offset must point at where this
        // entity's columns start in the cursor.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ElectricBean readEntity(Cursor cursor, int offset) {
        ElectricBean entity = new ElectricBean();
        // Builds an empty bean and fills it through the three-argument readEntity, so that method
        // holds the only column mapping for reads.
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ElectricBean entity, int offset) {
        // Each read uses offset plus the property index, so in a cursor where this entity's
        // columns start at 5, serialId comes from column 5 and subLevelId from column 20.
        entity.setSerialId(cursor.getString(offset + 0));
        // Nullable text columns are checked with isNull so a SQL NULL becomes a Java null instead
        // of depending on how getString treats NULL.
        entity.setElectricSerialNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Integer and real columns are read without null checks because the schema declares them
        // NOT NULL.
        entity.setElectricAddress(cursor.getInt(offset + 2));
        entity.setUserSubMeteringName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setElectricProtocolType(cursor.getInt(offset + 4));
        entity.setIsAlert(cursor.getInt(offset + 5));
        entity.setElectricTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setElectricStatus(cursor.getInt(offset + 7));
        entity.setTelecontrolCode(cursor.getInt(offset + 8));
        entity.setVoltageEffectiveValueA(cursor.getDouble(offset + 9));
        entity.setVoltageEffectiveValueB(cursor.getDouble(offset + 10));
        entity.setVoltageEffectiveValueC(cursor.getDouble(offset + 11));
        entity.setCurrentEffectiveValueA(cursor.getDouble(offset + 12));
        entity.setCurrentEffectiveValueB(cursor.getDouble(offset + 13));
        entity.setCurrentEffectiveValueC(cursor.getDouble(offset + 14));
        entity.setSubLevelId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ElectricBean entity, long rowId) {
        // The SQLite row id is ignored, since the key is the text serial id already on the entity
        // and insertion does not change it.
        return entity.getSerialId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ElectricBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getSerialId();
        } else {
            return null;
        }
    }
 
    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on existing rows of this entity by key.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(ElectricBean entity) {
        // Delegates to hasEntityKey, so this call shares that method's behaviour.
        return hasEntityKey(entity);
    }
 
    // The primary key is a non-null string set by the caller, so this check is not supported.
    public boolean hasEntityKey(ElectricBean entity) {
        // Throws on every call, for any entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }    
}
