/*
 * Maps ProjectBean objects to and from the PROJECT_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by the string uId rather than by SQLite's rowid. The Properties ordinals, the
 * column order in createTable, the parameter indexes in bindValues (ordinal + 1) and the cursor
 * offsets in readEntity (offset + ordinal) all describe the same 14 columns. A column added,
 * removed or moved must be changed in all four places at once. Nullable text fields are left
 * unbound, and so stored as NULL, when they are null, while the four int fields are always bound
 * and their columns are declared NOT NULL.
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
 * DAO for table "PROJECT_BEAN".
 */
public class ProjectBeanDao extends AbstractDao<ProjectBean, String> {

    /**
     * Table name used by the base class; createTable and dropTable spell the same name out in
     * their own SQL strings rather than using this constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "PROJECT_BEAN";

    /**
     * Properties of entity ProjectBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks uId as the primary key, stored in column "uid"; ordinal 0 is
         * bind index 1 and cursor column offset + 0.
         */
        public final static Property uId = new Property(0, String.class, "uId", true, "uid");
        public final static Property groupID = new Property(1, String.class, "groupID", false, "grid");
        public final static Property areaID = new Property(2, String.class, "areaID", false, "arid");
        public final static Property projectID = new Property(3, String.class, "projectID", false, "prid");
        public final static Property projectName = new Property(4, String.class, "projectName", false, "name");
        public final static Property createTime = new Property(5, String.class, "createTime", false, "ctime");
        /**
         * The Java name "node" and the column name "nodes" differ, so raw SQL must use the column
         * name, while QueryBuilder conditions can use this Property.
         */
        public final static Property node = new Property(6, int.class, "node", false, "nodes");
        public final static Property address = new Property(7, String.class, "address", false, "addr");
        public final static Property comment = new Property(8, String.class, "comment", false, "comment");
        public final static Property creator = new Property(9, String.class, "creator", false, "creator");
        public final static Property authority = new Property(10, int.class, "authority", false, "auths");
        public final static Property authorizedTime = new Property(11, String.class, "authorizedTime", false, "authtime");
        public final static Property reserve = new Property(12, int.class, "reserve", false, "reserve");
        public final static Property isSelect = new Property(13, int.class, "isSelect", false, "selected");
    }


    /**
     * Passes the config and session to AbstractDao, which uses the config for the table and
     * statements and the session for entity handling.
     */
    public ProjectBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "PROJECT_BEAN" (...),
        // so calling it on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The int columns are NOT NULL because bindValues always binds them and readEntity reads
        // them with getInt and no null check; the text columns other than uid may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PROJECT_BEAN\" (" + //
                "\"uid\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: uId
                "\"grid\" TEXT," + // 1: groupID
                "\"arid\" TEXT," + // 2: areaID
                "\"prid\" TEXT," + // 3: projectID
                "\"name\" TEXT," + // 4: projectName
                "\"ctime\" TEXT," + // 5: createTime
                "\"nodes\" INTEGER NOT NULL ," + // 6: node
                "\"addr\" TEXT," + // 7: address
                "\"comment\" TEXT," + // 8: comment
                "\"creator\" TEXT," + // 9: creator
                "\"auths\" INTEGER NOT NULL ," + // 10: authority
                "\"authtime\" TEXT," + // 11: authorizedTime
                "\"reserve\" INTEGER NOT NULL ," + // 12: reserve
                "\"selected\" INTEGER NOT NULL );"); // 13: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For ifExists true this yields DROP TABLE IF EXISTS "PROJECT_BEAN", which is harmless
        // when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROJECT_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ProjectBean entity) {
        // Statements are reused, and null text fields are skipped rather than bound, so without
        // clearing, a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // Bound with no null check because uid is the NOT NULL primary key, so uId must be set
        // before the entity is inserted or updated.
        stmt.bindString(1, entity.getUId());
 
        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(2, groupID);
        }
 
        String areaID = entity.getAreaID();
        if (areaID != null) {
            stmt.bindString(3, areaID);
        }
 
        String projectID = entity.getProjectID();
        if (projectID != null) {
            stmt.bindString(4, projectID);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(5, projectName);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
        // int fields are bound every time; node has ordinal 6, so its parameter index is 7.
        stmt.bindLong(7, entity.getNode());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(9, comment);
        }
 
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(10, creator);
        }
        stmt.bindLong(11, entity.getAuthority());
 
        String authorizedTime = entity.getAuthorizedTime();
        if (authorizedTime != null) {
            stmt.bindString(12, authorizedTime);
        }
        stmt.bindLong(13, entity.getReserve());
        // isSelect has ordinal 13, so it takes index 14, the last placeholder of the 14-column
        // statement.
        stmt.bindLong(14, entity.getIsSelect());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProjectBean entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; the
        // two must stay identical or the two statement paths would write different rows.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getUId());
 
        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(2, groupID);
        }
 
        String areaID = entity.getAreaID();
        if (areaID != null) {
            stmt.bindString(3, areaID);
        }
 
        String projectID = entity.getProjectID();
        if (projectID != null) {
            stmt.bindString(4, projectID);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(5, projectName);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
        stmt.bindLong(7, entity.getNode());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(9, comment);
        }
 
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(10, creator);
        }
        stmt.bindLong(11, entity.getAuthority());
 
        String authorizedTime = entity.getAuthorizedTime();
        if (authorizedTime != null) {
            stmt.bindString(12, authorizedTime);
        }
        stmt.bindLong(13, entity.getReserve());
        stmt.bindLong(14, entity.getIsSelect());
    }

    @Override
    protected final String updateKeyAfterInsert(ProjectBean entity, long rowId) {
        // The key is the entity's own uId, so the SQLite rowId from the insert is ignored and the
        // key is returned unchanged.
        return entity.getUId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ProjectBean entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getUId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ProjectBean entity) {
        // Throws UnsupportedOperationException on every call, so key presence must be checked
        // through getKey instead.
        throw  new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public ProjectBean readEntity(Cursor cursor, int offset) {
        // Builds an empty bean and fills it through the three-argument overload, so the column
        // mapping exists only once.
        ProjectBean entity = new ProjectBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProjectBean entity, int offset) {
        // offset is the index of this entity's first column in the cursor row: with offset 0
        // groupID comes from column 1, and with offset 14 it comes from column 15. uid is read
        // without an isNull check because the column is NOT NULL.
        entity.setUId(cursor.getString(offset + 0));
        entity.setGroupID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAreaID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProjectID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProjectName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // int columns use getInt without an isNull check, which relies on their NOT NULL
        // constraint.
        entity.setNode(cursor.getInt(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setComment(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreator(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAuthority(cursor.getInt(offset + 10));
        entity.setAuthorizedTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setReserve(cursor.getInt(offset + 12));
        entity.setIsSelect(cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the uid column at offset + 0, which is the primary key.
        return cursor.getString(offset + 0);
    }    

}
