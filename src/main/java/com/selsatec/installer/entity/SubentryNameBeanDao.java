/*
 * Maps SubentryNameBean objects to rows of SUBENTRY_NAME_BEAN through greenDAO's AbstractDao,
 * keyed by the text column uid. Three int fields go to NOT NULL INTEGER columns, and two name
 * strings go to nullable TEXT columns. Each Properties ordinal fixes three things: the column's
 * place in createTable, its bind index (ordinal plus one) in both bindValues overloads, and its
 * cursor column (offset plus ordinal) in readEntity. Schema changes must update all of them
 * together.
 */
package com.selsatec.installer.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selsatec.installer.entity.stationconfig.SubentryNameBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUBENTRY_NAME_BEAN".
*/
public class SubentryNameBeanDao extends AbstractDao<SubentryNameBean, String> {

    public static final String TABLENAME = "SUBENTRY_NAME_BEAN";

    /**
     * Properties of entity SubentryNameBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only uid is the primary key; the Java name cType is stored in the lower-case column
         * ctype.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "uid");
        public final static Property CType = new Property(1, int.class, "cType", false, "ctype");
        public final static Property ItemType = new Property(2, int.class, "itemType", false, "itemtype");
        public final static Property ItemId = new Property(3, int.class, "itemId", false, "itemid");
        public final static Property ItemName = new Property(4, String.class, "itemName", false, "itemname");
        public final static Property ItemNameEn = new Property(5, String.class, "itemNameEn", false, "itemnameen");
    }


    public SubentryNameBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without the flag, creating a table that already exists makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUBENTRY_NAME_BEAN\" (" + //
                "\"uid\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: uid
                "\"ctype\" INTEGER NOT NULL ," + // 1: cType
                "\"itemtype\" INTEGER NOT NULL ," + // 2: itemType
                "\"itemid\" INTEGER NOT NULL ," + // 3: itemId
                "\"itemname\" TEXT," + // 4: itemName
                "\"itemnameen\" TEXT);"); // 5: itemNameEn
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBENTRY_NAME_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubentryNameBean entity) {
        // Cleared first so that a reused statement does not keep the previous entity's itemName or
        // itemNameEn when the current one is null; unbound indexes are NULL.
        stmt.clearBindings();
        // uid is bound without a null check, matching its NOT NULL column.
        stmt.bindString(1, entity.getUid());
        stmt.bindLong(2, entity.getCType());
        stmt.bindLong(3, entity.getItemType());
        stmt.bindLong(4, entity.getItemId());
 
        // A null name skips its bind, so index 5 or 6 ends up NULL in the row.
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(5, itemName);
        }
 
        String itemNameEn = entity.getItemNameEn();
        if (itemNameEn != null) {
            stmt.bindString(6, itemNameEn);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubentryNameBean entity) {
        // Same mapping as the DatabaseStatement overload; keep the two in step.
        stmt.clearBindings();
        stmt.bindString(1, entity.getUid());
        stmt.bindLong(2, entity.getCType());
        stmt.bindLong(3, entity.getItemType());
        stmt.bindLong(4, entity.getItemId());
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(5, itemName);
        }
 
        String itemNameEn = entity.getItemNameEn();
        if (itemNameEn != null) {
            stmt.bindString(6, itemNameEn);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0, the first column of this entity's block.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SubentryNameBean readEntity(Cursor cursor, int offset) {
        SubentryNameBean entity = new SubentryNameBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubentryNameBean entity, int offset) {
        // With offset 2, itemId (ordinal 3) comes from cursor column 5. Only the two name columns
        // are checked with isNull; the ints are read directly.
        entity.setUid(cursor.getString(offset + 0));
        entity.setCType(cursor.getInt(offset + 1));
        entity.setItemType(cursor.getInt(offset + 2));
        entity.setItemId(cursor.getInt(offset + 3));
        entity.setItemName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemNameEn(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SubentryNameBean entity, long rowId) {
        // uid is supplied by the caller, so the SQLite rowId is not used as the key.
        return entity.getUid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SubentryNameBean entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SubentryNameBean entity) {
        // Always throws UnsupportedOperationException whenever the base class asks whether an
        // entity has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
