/*
 * Persists UserBean rows in the SQLite table UserEVACloud, with sixteen columns keyed by the text
 * user id. Properties gives each column an ordinal. bindValues writes entity fields to statement
 * position ordinal plus one, and the two readEntity methods read them back from cursor position
 * offset plus ordinal, so all three must stay aligned. createTable and dropTable are static and
 * are driven by DaoMaster. Fields of UserBean outside these sixteen are neither written nor read
 * here.
 */
package com.selsatec.installer.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserBeanDao extends AbstractDao<UserBean, String> {

    /**
     * The same name is also spelled out inside createTable and dropTable, so renaming the table
     * needs all three changed.
     */
    public static final String TABLENAME = "UserEVACloud";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, entity field name, primary-key flag and column name;
         * only userId is the key. Column names often differ from field names, as petName maps to
         * nick.
         */
        public final static Property userId = new Property(0, String.class, "userID", true, "uid");
        public final static Property passwordMd5 = new Property(1, String.class, "passwordMD5", false, "pwd");
        public final static Property petName = new Property(2, String.class, "petName", false, "nick");
        public final static Property sex = new Property(3, int.class, "sex", false, "gender");
        public final static Property bornData = new Property(4, String.class, "bornData", false, "born");
        public final static Property email = new Property(5, String.class, "Email", false, "email");
        public final static Property telephone = new Property(6, String.class, "telephone", false, "phone");
        public final static Property currentAddress = new Property(7, String.class, "currentAddress", false, "address");
        public final static Property applyTime = new Property(8, String.class, "applyTime", false, "applytime");
        public final static Property comment = new Property(9, String.class, "comment", false, "description");
        public final static Property status = new Property(10, int.class, "status", false, "status");
        public final static Property userType = new Property(11, int.class, "userType", false, "usertype");
        public final static Property isLock = new Property(12, int.class, "isLock", false, "islock");
        public final static Property lastTime = new Property(13, String.class, "lastTime", false, "lasttime");
        public final static Property userPath = new Property(14, String.class, "userPath", false, "userpath");
        public final static Property userParentId = new Property(15, String.class, "userParentId", false, "parentid");
    }


    /**
     * Takes the configuration built by DaoMaster's registration and the session that owns this
     * DAO.
     */
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeat call a no-op; DaoMaster's onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Integer columns are NOT NULL because primitives always have a value; string columns are
        // nullable except uid, the key.
        db.execSQL("CREATE TABLE " + constraint + "\"UserEVACloud\" (" + //
                "\"uid\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: userID
                "\"pwd\" TEXT," + // 1: passwordMD5
                "\"nick\" TEXT," + // 2: petName
                "\"gender\" INTEGER NOT NULL ," + // 3: sex
                "\"born\" TEXT," + // 4: bornData
                "\"email\" TEXT," + // 5: Email
                "\"phone\" TEXT," + // 6: telephone
                "\"address\" TEXT," + // 7: currentAddress
                "\"applytime\" TEXT," + // 8: applyTime
                "\"description\" TEXT," + // 9: comment
                "\"status\" INTEGER NOT NULL ," + // 10: status
                "\"usertype\" INTEGER NOT NULL ," + // 11: userType
                "\"islock\" INTEGER NOT NULL ," + // 12: isLock
                "\"lasttime\" TEXT," + // 13: lastTime
                "\"userpath\" TEXT," + // 14: userPath
                "\"parentid\" TEXT);"); // 15: userParentId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS this fails when the table is absent; DevOpenHelper passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UserEVACloud\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // A nullable string skipped below stays NULL only because the bindings were cleared;
        // otherwise a value bound earlier to the same statement would carry over.
        stmt.clearBindings();
 
        // Bound unconditionally as the key; a row without a user id cannot be stored, since uid is
        // NOT NULL.
        stmt.bindString(1, entity.getUserID());
 
        // Each nullable string is bound only when non-null; otherwise its parameter stays cleared
        // and the column gets NULL.
        String passwordMD5 = entity.getPasswordMD5();
        if (passwordMD5 != null) {
            stmt.bindString(2, passwordMD5);
        }
 
        String petName = entity.getPetName();
        if (petName != null) {
            stmt.bindString(3, petName);
        }
        // Primitive ints are always bound; the position is ordinal plus one, so sex with ordinal 3
        // goes to parameter 4.
        stmt.bindLong(4, entity.getSex());
 
        String bornData = entity.getBornData();
        if (bornData != null) {
            stmt.bindString(5, bornData);
        }
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(6, Email);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(7, telephone);
        }
 
        String currentAddress = entity.getCurrentAddress();
        if (currentAddress != null) {
            stmt.bindString(8, currentAddress);
        }
 
        String applyTime = entity.getApplyTime();
        if (applyTime != null) {
            stmt.bindString(9, applyTime);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(10, comment);
        }
        // status, userType and isLock fill parameters 11 to 13, the table's other NOT NULL integer
        // columns.
        stmt.bindLong(11, entity.getStatus());
        stmt.bindLong(12, entity.getUserType());
        stmt.bindLong(13, entity.getIsLock());
 
        String lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindString(14, lastTime);
        }
 
        String userPath = entity.getUserPath();
        if (userPath != null) {
            stmt.bindString(15, userPath);
        }
 
        String userParentId = entity.getUserParentId();
        if (userParentId != null) {
            // userParentId, ordinal 15, takes the last parameter, 16, matching the last column.
            stmt.bindString(16, userParentId);
        }
    }

    /**
     * The same binding for a raw Android SQLiteStatement; the two overloads must change together,
     * or the two paths will store rows differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        stmt.clearBindings();
 
        // Android's bindString throws IllegalArgumentException for null, so an entity without a
        // user id fails here.
        stmt.bindString(1, entity.getUserID());
 
        String passwordMD5 = entity.getPasswordMD5();
        if (passwordMD5 != null) {
            stmt.bindString(2, passwordMD5);
        }
 
        String petName = entity.getPetName();
        if (petName != null) {
            stmt.bindString(3, petName);
        }
        stmt.bindLong(4, entity.getSex());
 
        String bornData = entity.getBornData();
        if (bornData != null) {
            stmt.bindString(5, bornData);
        }
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(6, Email);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(7, telephone);
        }
 
        String currentAddress = entity.getCurrentAddress();
        if (currentAddress != null) {
            stmt.bindString(8, currentAddress);
        }
 
        String applyTime = entity.getApplyTime();
        if (applyTime != null) {
            stmt.bindString(9, applyTime);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(10, comment);
        }
        stmt.bindLong(11, entity.getStatus());
        stmt.bindLong(12, entity.getUserType());
        stmt.bindLong(13, entity.getIsLock());
 
        String lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindString(14, lastTime);
        }
 
        String userPath = entity.getUserPath();
        if (userPath != null) {
            stmt.bindString(15, userPath);
        }
 
        String userParentId = entity.getUserParentId();
        if (userParentId != null) {
            stmt.bindString(16, userParentId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, read at the given offset.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean through the sixteen-argument constructor, whose parameter order must
        // match the column order; offset lets the row start later in the cursor. Fields outside
        // the table come back at their defaults, so both authority levels are 0 and projectId is
        // null.
        UserBean entity = new UserBean( //
            cursor.getString(offset + 0), // userID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // passwordMD5
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // petName
            cursor.getInt(offset + 3), // sex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bornData
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Email
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // telephone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // currentAddress
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // applyTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // comment
            cursor.getInt(offset + 10), // status
            cursor.getInt(offset + 11), // userType
            cursor.getInt(offset + 12), // isLock
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lastTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userPath
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // userParentId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Refreshes an existing bean in place through setters; unlike the constructor path, fields
        // outside the table, such as projectId, keep whatever value the bean already had.
        entity.setUserID(cursor.getString(offset + 0));
        entity.setPasswordMD5(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPetName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.getInt(offset + 3));
        entity.setBornData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTelephone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCurrentAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setApplyTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setComment(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setUserType(cursor.getInt(offset + 11));
        entity.setIsLock(cursor.getInt(offset + 12));
        entity.setLastTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUserPath(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUserParentId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UserBean entity, long rowId) {
        // The row id is ignored; for this text key, the entity's own user id is already the key.
        return entity.getUserID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getUserID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserBean entity) {
        // Always throws, whatever the entity holds.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
