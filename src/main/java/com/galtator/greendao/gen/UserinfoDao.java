/*
 * Maps User objects to rows of the USERINFO table, keyed by a text guid rather than SQLite's
 * rowid. Properties lists the 16 columns with ordinals 0 to 15, and createTable and dropTable
 * issue the table SQL. The two bindValues methods write an entity into statement parameters 1 to
 * 16, while readKey and readEntity read a cursor row back from a base offset. The base DAO drives
 * these hooks and uses getKey, hasKey and updateKeyAfterInsert to match objects to rows. Column
 * order must agree across Properties, the CREATE TABLE text, the bind indices and the cursor
 * offsets.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.User;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "USERINFO".
*/
public class UserinfoDao extends org.greenrobot.greendao.AbstractDao<User, String> {

    /**
     * createTable and dropTable spell the table name out in their own SQL, so renaming the table
     * means changing those strings as well as this constant.
     */
    public static final String TABLENAME = "USERINFO";

    /**
     * Properties of entity User, one per column.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name; Guid is the only key. The ordinal equals the cursor offset used in readEntity and
         * is one less than the bind index. For example, Remark has ordinal 15 and binds at 16.
         */
        public final static Property Guid = new Property(0, String.class, "guid", true, "GUID");
        /**
         * The stored column is named ACOUNTNAME, matching the CREATE TABLE text, while the entity
         * getter is getAccountName.
         */
        public final static Property AccountName = new Property(1, String.class, "acountname", false, "ACOUNTNAME");
        public final static Property RealName = new Property(2, String.class, "realname", false, "REALNAME");
        public final static Property Password = new Property(3, String.class, "password", false, "PASSWORD");
        /**
         * Held as Byte and stored as INTEGER, so only values from -128 to 127 survive a write and
         * read; see readEntity.
         */
        public final static Property UserTypeId = new Property(4, Byte.class, "usertypeid", false, "USERTYPEID");
        public final static Property UserType = new Property(5, String.class, "usertype", false, "USERTYPE");
        public final static Property Dguid = new Property(6, String.class, "dguid", false, "DGUID");
        public final static Property DepartmentName = new Property(7, String.class, "departmentname", false, "DEPARTMENTNAME");
        /**
         * Stored as INTEGER 1 or 0, since SQLite has no boolean column type.
         */
        public final static Property IsEnable = new Property(8, Boolean.class, "isenable", false, "ISENABLE");
        public final static Property WorkNo = new Property(9, String.class, "workno", false, "WORKNO");
        public final static Property Telephone = new Property(10, String.class, "telephone", false, "TELEPHONE");
        public final static Property WechatId = new Property(11, String.class, "wechatid", false, "WECHATID");
        public final static Property Extension1 = new Property(12, String.class, "extension1", false, "EXTENSION1");
        public final static Property Extension2 = new Property(13, String.class, "extension2", false, "EXTENSION2");
        public final static Property Extension3 = new Property(14, String.class, "extension3", false, "EXTENSION3");
        public final static Property Remark = new Property(15, String.class, "remark", false, "REMARK");
    }


    /**
     * Receives from DaoSession a configuration whose identity scope is already set; DaoSession
     * builds one instance per session.
     */
    public UserinfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and leaves an
        // existing table alone. With false, it throws when USERINFO already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GUID is TEXT PRIMARY KEY NOT NULL, so inserting an entity whose guid is null fails with
        // a constraint error. Byte and Boolean fields map to INTEGER columns.
        db.execSQL("CREATE TABLE " + constraint + "\"USERINFO\" (" + //
                "\"GUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: guid
                "\"ACOUNTNAME\" TEXT," + // 1: accountName
                "\"REALNAME\" TEXT," + // 2: realName
                "\"PASSWORD\" TEXT," + // 3: password
                "\"USERTYPEID\" INTEGER," + // 4: userTypeId
                "\"USERTYPE\" TEXT," + // 5: userType
                "\"DGUID\" TEXT," + // 6: dguid
                "\"DEPARTMENTNAME\" TEXT," + // 7: departmentName
                "\"ISENABLE\" INTEGER," + // 8: isEnable
                "\"WORKNO\" TEXT," + // 9: workNo
                "\"TELEPHONE\" TEXT," + // 10: telephone
                "\"WECHATID\" TEXT," + // 11: wechatId
                "\"EXTENSION1\" TEXT," + // 12: extension1
                "\"EXTENSION2\" TEXT," + // 13: extension2
                "\"EXTENSION3\" TEXT," + // 14: extension3
                "\"REMARK\" TEXT);"); // 15: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USERINFO\"";
        db.execSQL(sql);
    }

    /** Binds the entity's columns to an Android statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Parameters for null fields are skipped below. Clearing first makes those parameters NULL
        // instead of leaving values from an earlier use of the same statement.
        stmt.clearBindings();
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(1, guid);
        }
 
        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(2, accountName);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(3, realName);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
 
        Byte userTypeId = entity.getUserTypeId();
        if (userTypeId != null) {
            // The Byte is unboxed and widened to long; for example, a userTypeId of -3 binds as
            // -3L.
            stmt.bindLong(5, userTypeId);
        }
 
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(6, userType);
        }
 
        String dguid = entity.getDguid();
        if (dguid != null) {
            stmt.bindString(7, dguid);
        }
 
        String departmentName = entity.getDepartmentName();
        if (departmentName != null) {
            stmt.bindString(8, departmentName);
        }
 
        Boolean isEnable = entity.getIsEnable();
        if (isEnable != null) {
            // true binds as 1 and false as 0; readEntity treats any nonzero value as true.
            stmt.bindLong(9, isEnable ? 1L: 0L);
        }
 
        String workNo = entity.getWorkNo();
        if (workNo != null) {
            stmt.bindString(10, workNo);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(11, telephone);
        }
 
        String wechatId = entity.getWechatId();
        if (wechatId != null) {
            stmt.bindString(12, wechatId);
        }
 
        String extension1 = entity.getExtension1();
        if (extension1 != null) {
            stmt.bindString(13, extension1);
        }
 
        String extension2 = entity.getExtension2();
        if (extension2 != null) {
            stmt.bindString(14, extension2);
        }
 
        String extension3 = entity.getExtension3();
        if (extension3 != null) {
            stmt.bindString(15, extension3);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(16, remark);
        }
    }

    /** Binds the entity's columns to a database statement. */
    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Writes the same parameters as the SQLiteStatement overload, but through greenDAO's
        // statement wrapper. The two must change together so that both paths write identical rows.
        stmt.clearBindings();
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(1, guid);
        }
 
        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(2, accountName);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(3, realName);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
 
        Byte userTypeId = entity.getUserTypeId();
        if (userTypeId != null) {
            // byteValue() followed by widening gives the same long as the other overload.
            stmt.bindLong(5, userTypeId.byteValue());
        }
 
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(6, userType);
        }
 
        String dguid = entity.getDguid();
        if (dguid != null) {
            stmt.bindString(7, dguid);
        }
 
        String departmentName = entity.getDepartmentName();
        if (departmentName != null) {
            stmt.bindString(8, departmentName);
        }
 
        Boolean isEnable = entity.getIsEnable();
        if (isEnable != null) {
            stmt.bindLong(9, isEnable ? 1L: 0L);
        }
 
        String workNo = entity.getWorkNo();
        if (workNo != null) {
            stmt.bindString(10, workNo);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(11, telephone);
        }
 
        String wechatId = entity.getWechatId();
        if (wechatId != null) {
            stmt.bindString(12, wechatId);
        }
 
        String extension1 = entity.getExtension1();
        if (extension1 != null) {
            stmt.bindString(13, extension1);
        }
 
        String extension2 = entity.getExtension2();
        if (extension2 != null) {
            stmt.bindString(14, extension2);
        }
 
        String extension3 = entity.getExtension3();
        if (extension3 != null) {
            stmt.bindString(15, extension3);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(16, remark);
        }
    }

    /** Reads the primary key column at the given offset. */
    public String readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0, the guid; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Builds a new entity from the columns starting at the given offset. */
    public User readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's order, each read at offset plus its ordinal,
        // so the offset lets this table's columns start partway through a wider cursor row. A NULL
        // column becomes a null field. userTypeId is read as a short and cast to byte, which keeps
        // the low 8 bits, so a stored 200 comes back as -56. isEnable reads as true for any
        // nonzero value.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // realName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // password
            cursor.isNull(offset + 4) ? null : (byte) cursor.getShort(offset + 4), // userTypeId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dguid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // departmentName
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isEnable
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // workNo
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // telephone
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // wechatId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // extension1
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // extension2
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // extension3
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // remark
        );
        return entity;
    }

    /** Returns the key of an inserted entity; the row id is not used. */
    @Override
    protected final String updateKeyAfterInsert(User entity, long rowId) {
        // Because the key is the guid the entity carried into the insert, the returned key is the
        // same value the entity already holds.
        return entity.getGuid();
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public String getKey(User entity) {
        // A null entity yields null, which hasKey then reports as false.
        if(entity != null) {
            return entity.getGuid();
        } else {
            return null;
        }
    }

    /** Entities of this table can be updated. */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected boolean hasKey(User entity) {
        // True only when the guid is set; an entity with a null guid counts as having no key.
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, User entity, int offset) {
        // Every call fails with this exception naming USERINFO, so an existing entity object
        // cannot be reloaded in place through this DAO.
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
