/*
 * Maps StationBean objects to rows of the STATION_BEAN table through greenDAO's AbstractDao, keyed
 * by the text column uid. The Properties table gives each field an ordinal and a column name, and
 * three places share that ordinal: the column order in createTable, the bind index (ordinal plus
 * one) in both bindValues overloads, and the cursor column (offset plus ordinal) in readEntity.
 * The base class calls bindValues when writing and readKey or readEntity when loading. Adding,
 * removing or reordering a column therefore means changing all of these together, in both
 * bindValues copies.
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
 * DAO for table "STATION_BEAN".
*/
public class StationBeanDao extends AbstractDao<StationBean, String> {

    /**
     * Table name for this DAO; createTable and dropTable spell it out again as a literal, so a
     * rename must touch all three places.
     */
    public static final String TABLENAME = "STATION_BEAN";

    /**
     * Properties of entity StationBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property is flagged as primary key. Column names differ from field names
         * (stationID is stored as uid, haveCoilIn as mask1, latitude as lati), so queries built
         * from these constants use the column name, not the Java name.
         */
        public final static Property StationID = new Property(0, String.class, "stationID", true, "uid");
        public final static Property ProjectID = new Property(1, String.class, "projectID", false, "pid");
        public final static Property StationName = new Property(2, String.class, "stationName", false, "name");
        public final static Property Comment = new Property(3, String.class, "comment", false, "comments");
        public final static Property StationPath = new Property(4, String.class, "stationPath", false, "spath");
        public final static Property StationAddress = new Property(5, String.class, "stationAddress", false, "addr");
        public final static Property StationElectricType = new Property(6, int.class, "stationElectricType", false, "electrictype");
        public final static Property Language = new Property(7, int.class, "language", false, "lang");
        public final static Property ElectricIndustry = new Property(8, int.class, "electricIndustry", false, "industry");
        public final static Property StructureArea = new Property(9, double.class, "structureArea", false, "area");
        public final static Property StartAnalyze = new Property(10, int.class, "startAnalyze", false, "startanalyze");
        public final static Property HaveCoilIn = new Property(11, int.class, "haveCoilIn", false, "mask1");
        /**
         * Declared float, so it is written with bindDouble into a REAL column and read back with
         * getFloat, which narrows it again; precision beyond float is not kept.
         */
        public final static Property CarbonCoefficient = new Property(12, float.class, "carbonCoefficient", false, "carbon");
        public final static Property Longitude = new Property(13, double.class, "longitude", false, "long");
        public final static Property Latitude = new Property(14, double.class, "latitude", false, "lati");
        public final static Property Authority = new Property(15, int.class, "authority", false, "auths");
        public final static Property AreaID = new Property(16, String.class, "areaID", false, "areaId");
        public final static Property HaveSafety = new Property(17, int.class, "haveSafety", false, "mask2");
        public final static Property ProcotolAnalyze = new Property(18, int.class, "procotolAnalyze", false, "dataanalyze");
    }


    public StationBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without the flag the statement has no guard, and SQLite fails if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields map to NOT NULL columns because bindValues always binds them. The
        // String fields other than uid map to nullable TEXT columns and may be left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"STATION_BEAN\" (" + //
                "\"uid\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: stationID
                "\"pid\" TEXT," + // 1: projectID
                "\"name\" TEXT," + // 2: stationName
                "\"comments\" TEXT," + // 3: comment
                "\"spath\" TEXT," + // 4: stationPath
                "\"addr\" TEXT," + // 5: stationAddress
                "\"electrictype\" INTEGER NOT NULL ," + // 6: stationElectricType
                "\"lang\" INTEGER NOT NULL ," + // 7: language
                "\"industry\" INTEGER NOT NULL ," + // 8: electricIndustry
                "\"area\" REAL NOT NULL ," + // 9: structureArea
                "\"startanalyze\" INTEGER NOT NULL ," + // 10: startAnalyze
                "\"mask1\" INTEGER NOT NULL ," + // 11: haveCoilIn
                "\"carbon\" REAL NOT NULL ," + // 12: carbonCoefficient
                "\"long\" REAL NOT NULL ," + // 13: longitude
                "\"lati\" REAL NOT NULL ," + // 14: latitude
                "\"auths\" INTEGER NOT NULL ," + // 15: authority
                "\"areaId\" TEXT," + // 16: areaID
                "\"mask2\" INTEGER NOT NULL ," + // 17: haveSafety
                "\"dataanalyze\" INTEGER NOT NULL );"); // 18: procotolAnalyze
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StationBean entity) {
        // Clearing first matters when the statement is reused: a null String field skips its bind,
        // and without this the previous entity's value would stay at that index. Once cleared, an
        // unbound index is NULL.
        stmt.clearBindings();
        // The key is bound without a null check, matching the NOT NULL uid column, so the entity
        // must carry a stationID before it is saved.
        stmt.bindString(1, entity.getStationID());
 
        String projectID = entity.getProjectID();
        if (projectID != null) {
            stmt.bindString(2, projectID);
        }
 
        String stationName = entity.getStationName();
        if (stationName != null) {
            stmt.bindString(3, stationName);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(4, comment);
        }
 
        String stationPath = entity.getStationPath();
        if (stationPath != null) {
            stmt.bindString(5, stationPath);
        }
 
        String stationAddress = entity.getStationAddress();
        if (stationAddress != null) {
            stmt.bindString(6, stationAddress);
        }
        // Bind index is ordinal plus one: stationElectricType has ordinal 6 and goes to index 7,
        // and the same holds through procotolAnalyze, which has ordinal 18 and goes to index 19.
        stmt.bindLong(7, entity.getStationElectricType());
        stmt.bindLong(8, entity.getLanguage());
        stmt.bindLong(9, entity.getElectricIndustry());
        stmt.bindDouble(10, entity.getStructureArea());
        stmt.bindLong(11, entity.getStartAnalyze());
        stmt.bindLong(12, entity.getHaveCoilIn());
        stmt.bindDouble(13, entity.getCarbonCoefficient());
        stmt.bindDouble(14, entity.getLongitude());
        stmt.bindDouble(15, entity.getLatitude());
        stmt.bindLong(16, entity.getAuthority());
 
        String areaID = entity.getAreaID();
        if (areaID != null) {
            stmt.bindString(17, areaID);
        }
        stmt.bindLong(18, entity.getHaveSafety());
        stmt.bindLong(19, entity.getProcotolAnalyze());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StationBean entity) {
        // Same binding as the DatabaseStatement overload, written against Android's
        // SQLiteStatement; the two must stay identical.
        stmt.clearBindings();
        stmt.bindString(1, entity.getStationID());
 
        String projectID = entity.getProjectID();
        if (projectID != null) {
            stmt.bindString(2, projectID);
        }
 
        String stationName = entity.getStationName();
        if (stationName != null) {
            stmt.bindString(3, stationName);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(4, comment);
        }
 
        String stationPath = entity.getStationPath();
        if (stationPath != null) {
            stmt.bindString(5, stationPath);
        }
 
        String stationAddress = entity.getStationAddress();
        if (stationAddress != null) {
            stmt.bindString(6, stationAddress);
        }
        stmt.bindLong(7, entity.getStationElectricType());
        stmt.bindLong(8, entity.getLanguage());
        stmt.bindLong(9, entity.getElectricIndustry());
        stmt.bindDouble(10, entity.getStructureArea());
        stmt.bindLong(11, entity.getStartAnalyze());
        stmt.bindLong(12, entity.getHaveCoilIn());
        stmt.bindDouble(13, entity.getCarbonCoefficient());
        stmt.bindDouble(14, entity.getLongitude());
        stmt.bindDouble(15, entity.getLatitude());
        stmt.bindLong(16, entity.getAuthority());
 
        String areaID = entity.getAreaID();
        if (areaID != null) {
            stmt.bindString(17, areaID);
        }
        stmt.bindLong(18, entity.getHaveSafety());
        stmt.bindLong(19, entity.getProcotolAnalyze());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, read at offset + 0 with no null
        // check since uid is NOT NULL.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StationBean readEntity(Cursor cursor, int offset) {
        // Creates an empty bean and fills it through the overload below, so both loading paths
        // share one column mapping.
        StationBean entity = new StationBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StationBean entity, int offset) {
        // offset is where this entity's columns start in the cursor, so with offset 3 stationName
        // (ordinal 2) is read from column 5. Nullable text columns are checked with isNull so that
        // SQL NULL becomes Java null, while numeric columns are read directly.
        entity.setStationID(cursor.getString(offset + 0));
        entity.setProjectID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStationName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setComment(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStationPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStationAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStationElectricType(cursor.getInt(offset + 6));
        entity.setLanguage(cursor.getInt(offset + 7));
        entity.setElectricIndustry(cursor.getInt(offset + 8));
        entity.setStructureArea(cursor.getDouble(offset + 9));
        entity.setStartAnalyze(cursor.getInt(offset + 10));
        entity.setHaveCoilIn(cursor.getInt(offset + 11));
        // Read as float to match the entity field, though the column is REAL.
        entity.setCarbonCoefficient(cursor.getFloat(offset + 12));
        entity.setLongitude(cursor.getDouble(offset + 13));
        entity.setLatitude(cursor.getDouble(offset + 14));
        entity.setAuthority(cursor.getInt(offset + 15));
        entity.setAreaID(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHaveSafety(cursor.getInt(offset + 17));
        entity.setProcotolAnalyze(cursor.getInt(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(StationBean entity, long rowId) {
        // The key is a text column set by the caller, so rowId is ignored and the entity's own
        // stationID is returned as its key.
        return entity.getStationID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(StationBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getStationID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(StationBean entity) {
        // Always throws, so any base-class path that asks whether a StationBean has a key fails
        // with UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Reports to the base class that StationBean instances can be changed, which fits
        // readEntity filling an existing bean through its setters.
        return true;
    }
    
}
