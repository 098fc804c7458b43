/*
 * Maps GitItem objects to rows of the GITLIST SQLite table, keyed by the text GUID column.
 * createTable and dropTable manage the schema, the two bindValues overloads write an entity's
 * fields into statement parameters, and readEntity builds an entity back from a cursor row. Every
 * field is text except the two dates, which are stored as epoch milliseconds. Properties ordinals,
 * the CREATE TABLE column order, the bind indexes (ordinal plus one) and the cursor positions
 * (offset plus ordinal) must stay aligned. Any edit to one has to be matched in the others.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.GitItem;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The base class runs the queries and writes. This subclass provides only the GitItem-to-row
 * mapping, with the String guid as the key type.
 */
public class GitlistDao extends org.greenrobot.greendao.AbstractDao<GitItem, String> {

    /**
     * Only the refresh exception message uses this constant. The table name is also hard-coded in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "GITLIST";

    /**
     * Properties of entity GitItem.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 and the true flag make guid the primary key. It is read at offset + 0 and
         * bound at parameter 1.
         */
        public final static org.greenrobot.greendao.Property Guid = new org.greenrobot.greendao.Property(0, String.class, "guid", true, "GUID");
        public final static org.greenrobot.greendao.Property Iguid = new org.greenrobot.greendao.Property(1, String.class, "iguid", false, "IGUID");
        public final static org.greenrobot.greendao.Property Stguid = new org.greenrobot.greendao.Property(2, String.class, "stguid", false, "STGUID");
        public final static org.greenrobot.greendao.Property Sguid = new org.greenrobot.greendao.Property(3, String.class, "sguid", false, "SGUID");
        public final static org.greenrobot.greendao.Property Scensename = new org.greenrobot.greendao.Property(4, String.class, "scensename", false, "SCENSENAME");
        public final static org.greenrobot.greendao.Property Scenseaddress = new org.greenrobot.greendao.Property(5, String.class, "scenseaddress", false, "SCENSEADDRESS");
        public final static org.greenrobot.greendao.Property Gtguid = new org.greenrobot.greendao.Property(6, String.class, "gtguid", false, "GTGUID");
        public final static org.greenrobot.greendao.Property Name = new org.greenrobot.greendao.Property(7, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property Type = new org.greenrobot.greendao.Property(8, String.class, "type", false, "TYPE");
        public final static org.greenrobot.greendao.Property Desc = new org.greenrobot.greendao.Property(9, String.class, "desc", false, "DESC");
        /**
         * Both date properties go into INTEGER columns as getTime() milliseconds.
         */
        public final static org.greenrobot.greendao.Property Createdate = new org.greenrobot.greendao.Property(10, java.util.Date.class, "createdate", false, "CREATEDATE");
        public final static org.greenrobot.greendao.Property Updatedate = new org.greenrobot.greendao.Property(11, java.util.Date.class, "updatedate", false, "UPDATEDATE");
        public final static org.greenrobot.greendao.Property Extension1 = new org.greenrobot.greendao.Property(12, String.class, "extension1", false, "EXTENSION1");
        public final static org.greenrobot.greendao.Property Extension2 = new org.greenrobot.greendao.Property(13, String.class, "extension2", false, "EXTENSION2");
        public final static org.greenrobot.greendao.Property Extension3 = new org.greenrobot.greendao.Property(14, String.class, "extension3", false, "EXTENSION3");
        public final static org.greenrobot.greendao.Property Remark = new org.greenrobot.greendao.Property(15, String.class, "remark", false, "REMARK");
    }


    /**
     * Hands the table metadata and owning session to the base class unchanged.
     */
    public GitlistDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked, so a repeated create either does nothing or
        // raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GUID is the only NOT NULL column. A null in any other field is stored as NULL and read
        // back as null.
        db.execSQL("CREATE TABLE " + constraint + "\"GITLIST\" (" + //
                "\"GUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: guid
                "\"IGUID\" TEXT," + // 1: iguid
                "\"STGUID\" TEXT," + // 2: stguid
                "\"SGUID\" TEXT," + // 3: sguid
                "\"SCENSENAME\" TEXT," + // 4: scensename
                "\"SCENSEADDRESS\" TEXT," + // 5: scenseaddress
                "\"GTGUID\" TEXT," + // 6: gtguid
                "\"NAME\" TEXT," + // 7: name
                "\"TYPE\" TEXT," + // 8: type
                "\"DESC\" TEXT," + // 9: desc
                "\"CREATEDATE\" INTEGER," + // 10: createdate
                "\"UPDATEDATE\" INTEGER," + // 11: updatedate
                "\"EXTENSION1\" TEXT," + // 12: extension1
                "\"EXTENSION2\" TEXT," + // 13: extension2
                "\"EXTENSION3\" TEXT," + // 14: extension3
                "\"REMARK\" TEXT);"); // 15: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GITLIST\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GitItem entity) {
        // Bindings persist on a reused statement, and null fields below are skipped. Clearing
        // first keeps a previous entity's values out of this row.
        stmt.clearBindings();
 
        // Parameter 1 holds the primary key. If guid is null it stays unbound, and the NOT NULL
        // constraint refuses the insert.
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(1, guid);
        }
 
        String iguid = entity.getIguid();
        if (iguid != null) {
            stmt.bindString(2, iguid);
        }
 
        String stguid = entity.getStguid();
        if (stguid != null) {
            stmt.bindString(3, stguid);
        }
 
        String sguid = entity.getSguid();
        if (sguid != null) {
            stmt.bindString(4, sguid);
        }
 
        String scensename = entity.getScensename();
        if (scensename != null) {
            stmt.bindString(5, scensename);
        }
 
        String scenseaddress = entity.getScenseaddress();
        if (scenseaddress != null) {
            stmt.bindString(6, scenseaddress);
        }
 
        String gtguid = entity.getGtguid();
        if (gtguid != null) {
            stmt.bindString(7, gtguid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(10, desc);
        }
 
        java.util.Date createdate = entity.getCreatedate();
        if (createdate != null) {
            // For example, new Date(1000) binds 1000, and readEntity rebuilds it with new
            // Date(1000).
            stmt.bindLong(11, createdate.getTime());
        }
 
        java.util.Date updatedate = entity.getUpdatedate();
        if (updatedate != null) {
            stmt.bindLong(12, updatedate.getTime());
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

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GitItem entity) {
        // This is the DatabaseStatement twin of the overload above, and its indexes must stay
        // identical to that one's.
        stmt.clearBindings();
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(1, guid);
        }
 
        String iguid = entity.getIguid();
        if (iguid != null) {
            stmt.bindString(2, iguid);
        }
 
        String stguid = entity.getStguid();
        if (stguid != null) {
            stmt.bindString(3, stguid);
        }
 
        String sguid = entity.getSguid();
        if (sguid != null) {
            stmt.bindString(4, sguid);
        }
 
        String scensename = entity.getScensename();
        if (scensename != null) {
            stmt.bindString(5, scensename);
        }
 
        String scenseaddress = entity.getScenseaddress();
        if (scenseaddress != null) {
            stmt.bindString(6, scenseaddress);
        }
 
        String gtguid = entity.getGtguid();
        if (gtguid != null) {
            stmt.bindString(7, gtguid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(10, desc);
        }
 
        java.util.Date createdate = entity.getCreatedate();
        if (createdate != null) {
            stmt.bindLong(11, createdate.getTime());
        }
 
        java.util.Date updatedate = entity.getUpdatedate();
        if (updatedate != null) {
            stmt.bindLong(12, updatedate.getTime());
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

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    public String readKey(Cursor cursor, int offset) {
        // Returns the guid at the start of this entity's columns, or null if that cell is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    public GitItem readEntity(Cursor cursor, int offset) {
        // Field i comes from column offset + i, so with offset 0 remark is column 15. Each cell is
        // tested with isNull so that NULL becomes null. That matters most for the dates, since
        // getLong gives no null signal and the row would otherwise produce a non-null Date. Values
        // are passed positionally in column order to the GitItem constructor.
        GitItem entity = new GitItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // iguid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // stguid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sguid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // scensename
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // scenseaddress
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // gtguid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // desc
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // createdate
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // updatedate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // extension1
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // extension2
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // extension3
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15)  // remark
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(GitItem entity, long rowId) {
        // The String key is not taken from the row id
        return entity.getGuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(GitItem entity) {
        // A null entity gives a null key, so hasKey can be called on null without throwing.
        if(entity != null) {
            return entity.getGuid();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(GitItem entity) {
        // An entity has a key exactly when its guid is non-null, independent of any row id.
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, GitItem entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
