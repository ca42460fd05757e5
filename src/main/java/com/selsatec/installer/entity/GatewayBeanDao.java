/*
 * Maps GatewayBean objects to rows of the GATEWAY_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by the text column uid. Writes go through bindValues, which fills a prepared
 * statement's twelve parameters in column order. Reads go through readEntity, which takes the same
 * twelve columns from a cursor starting at a given offset. createTable, the Properties ordinals,
 * the bind indexes and the cursor offsets all depend on one column order, so adding or moving a
 * column means changing all four together.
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
 * DAO for table "GATEWAY_BEAN".
*/
public class GatewayBeanDao extends AbstractDao<GatewayBean, String> {

    public static final String TABLENAME = "GATEWAY_BEAN";

    /**
     * Properties of entity GatewayBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal is the column's position in createTable and its cursor offset, and
         * only this first one is flagged as the key. Column names such as uid or gid differ from
         * the field names, so raw SQL must use the column names.
         */
        public final static Property deviceProductID = new Property(0, String.class, "deviceProductID", true, "uid");
        public final static Property deviceSerialNum = new Property(1, String.class, "deviceSerialNum", false, "gid");
        public final static Property deviceName = new Property(2, String.class, "deviceName", false, "name");
        public final static Property deviceElecType = new Property(3, int.class, "deviceElecType", false, "type");
        public final static Property deviceStatus = new Property(4, int.class, "deviceStatus", false, "state");
        public final static Property serviceId = new Property(5, String.class, "serviceId", false, "serviceid");
        public final static Property protocolVersion = new Property(6, int.class, "protocolVersion", false, "version");
        public final static Property deviceNameInit = new Property(7, String.class, "deviceNameInit", false, "name2");
        public final static Property deviceElecTypeInit = new Property(8, int.class, "deviceElecTypeInit", false, "type2");
        public final static Property protocolVersionInit = new Property(9, int.class, "protocolVersionInit", false, "version2");
        public final static Property deviceSerialNumInit = new Property(10, String.class, "deviceSerialNumInit", false, "gid2");
        /**
         * The column is named select, an SQL keyword; createTable can declare it only because it
         * puts every column name in double quotes.
         */
        public final static Property isSelect = new Property(11, int.class, "isSelect", false, "select");
    }


    public GatewayBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "GATEWAY_BEAN", so
        // calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by a Java int are INTEGER NOT NULL, while String-backed columns may hold
        // NULL; uid is TEXT and must be present.
        db.execSQL("CREATE TABLE " + constraint + "\"GATEWAY_BEAN\" (" +
                "\"uid\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: deviceProductID
                "\"gid\" TEXT," + // 1: deviceSerialNum
                "\"name\" TEXT," + // 2: deviceName
                "\"type\" INTEGER NOT NULL ," + // 3: deviceElecType
                "\"state\" INTEGER NOT NULL ," + // 4: deviceStatus
                "\"serviceid\" TEXT," + // 5: serviceId
                "\"version\" INTEGER NOT NULL ," + // 6: protocolVersion
                "\"name2\" TEXT," + // 7: deviceNameInit
                "\"type2\" INTEGER NOT NULL ," + // 8: deviceElecTypeInit
                "\"version2\" INTEGER NOT NULL ," + // 9: protocolVersionInit
                "\"gid2\" TEXT," + // 10: deviceSerialNumInit
                "\"select\" INTEGER NOT NULL );"); // 11: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GATEWAY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GatewayBean entity) {
        // Clearing first matters when a statement is reused: a null string field skips its bind
        // below, and only after clearing does that parameter go in as NULL instead of a value left
        // from the previous entity.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based, one above each Property ordinal. The key is bound with no
        // null check, so the entity must carry a non-null deviceProductID.
        stmt.bindString(1, entity.getDeviceProductID());
 
        String deviceSerialNum = entity.getDeviceSerialNum();
        if (deviceSerialNum != null) {
            stmt.bindString(2, deviceSerialNum);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(3, deviceName);
        }
        // int fields are always bound, so a value never set on the entity is stored as 0, never
        // NULL.
        stmt.bindLong(4, entity.getDeviceElecType());
        stmt.bindLong(5, entity.getDeviceStatus());
 
        String serviceId = entity.getServiceId();
        if (serviceId != null) {
            stmt.bindString(6, serviceId);
        }
        stmt.bindLong(7, entity.getProtocolVersion());
 
        String deviceNameInit = entity.getDeviceNameInit();
        if (deviceNameInit != null) {
            stmt.bindString(8, deviceNameInit);
        }
        stmt.bindLong(9, entity.getDeviceElecTypeInit());
        stmt.bindLong(10, entity.getProtocolVersionInit());
 
        String deviceSerialNumInit = entity.getDeviceSerialNumInit();
        if (deviceSerialNumInit != null) {
            stmt.bindString(11, deviceSerialNumInit);
        }
        stmt.bindLong(12, entity.getIsSelect());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GatewayBean entity) {
        // Same bindings as the DatabaseStatement overload above, for the platform SQLiteStatement;
        // a change to one must be mirrored in the other.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getDeviceProductID());
 
        String deviceSerialNum = entity.getDeviceSerialNum();
        if (deviceSerialNum != null) {
            stmt.bindString(2, deviceSerialNum);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(3, deviceName);
        }
        stmt.bindLong(4, entity.getDeviceElecType());
        stmt.bindLong(5, entity.getDeviceStatus());
 
        String serviceId = entity.getServiceId();
        if (serviceId != null) {
            stmt.bindString(6, serviceId);
        }
        stmt.bindLong(7, entity.getProtocolVersion());
 
        String deviceNameInit = entity.getDeviceNameInit();
        if (deviceNameInit != null) {
            stmt.bindString(8, deviceNameInit);
        }
        stmt.bindLong(9, entity.getDeviceElecTypeInit());
        stmt.bindLong(10, entity.getProtocolVersionInit());
 
        String deviceSerialNumInit = entity.getDeviceSerialNumInit();
        if (deviceSerialNumInit != null) {
            stmt.bindString(11, deviceSerialNumInit);
        }
        stmt.bindLong(12, entity.getIsSelect());
    }

    @Override
    protected final String updateKeyAfterInsert(GatewayBean entity, long rowId) {
        // The key is the text uid, not the SQLite row id, so rowId is ignored and the entity's own
        // key comes back unchanged.
        return entity.getDeviceProductID();
    }
    
    @Override
    public String getKey(GatewayBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getDeviceProductID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GatewayBean entity) {
        // Throws on every call, whatever the entity; getKey is the way to read the key here.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the AbstractDao update paths write changes to existing rows.
        return true;
    }
    
    @Override
    public GatewayBean readEntity(Cursor cursor, int offset) {
        // Builds an empty GatewayBean and fills it through the three-argument readEntity, so both
        // overloads share one column mapping.
        GatewayBean entity = new GatewayBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GatewayBean entity, int offset) {
        // offset is where this entity's columns start in the cursor: with offset 0, uid comes from
        // column 0 and select from column 11. Text columns are tested with isNull so NULL becomes
        // Java null, while int columns are read directly, relying on their NOT NULL constraint.
        entity.setDeviceProductID(cursor.getString(offset + 0));
        entity.setDeviceSerialNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceElecType(cursor.getInt(offset + 3));
        entity.setDeviceStatus(cursor.getInt(offset + 4));
        entity.setServiceId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProtocolVersion(cursor.getInt(offset + 6));
        entity.setDeviceNameInit(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDeviceElecTypeInit(cursor.getInt(offset + 8));
        entity.setProtocolVersionInit(cursor.getInt(offset + 9));
        entity.setDeviceSerialNumInit(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsSelect(cursor.getInt(offset + 11));
     }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the uid column, using the same offset convention as readEntity.
        return cursor.getString(offset + 0);
    }

}
