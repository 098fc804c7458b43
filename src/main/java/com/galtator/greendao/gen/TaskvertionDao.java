/*
 * Maps RecordSummary objects to rows of the TASKVERTION SQLite table for greenDAO, which calls
 * these overrides from its generic insert, update, load and query code. Properties fixes each
 * column's position. createTable and dropTable issue the DDL. The two bindValues overloads copy 25
 * getter values into statement parameters 1 to 25, and readEntity builds a RecordSummary back from
 * the same 25 cursor columns. The key is the TVGUID string taken from getCode() before the insert,
 * not a database row id. All of these members share one column order, so adding or moving a column
 * means changing each of them in step.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.RecordSummary;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TASKVERTION".
 */
public class TaskvertionDao extends AbstractDao<RecordSummary, String> {

    /**
     * Also used in the refresh error message; the DDL and DROP strings spell the table name
     * literally, so renaming the table means changing those too.
     */
    public static final String TABLENAME = "TASKVERTION";

    /**
     * Properties of entity RecordSummary, one per column.
     */
    public static class Properties {

        /**
         * A Property's first argument is its 0-based column position: readEntity uses it directly
         * as the cursor offset, and bindValues uses it plus one as the 1-based statement index.
         * The same constants build query conditions. tvguid is the only property whose primary-key
         * flag is true.
         */
        public final static Property tvguid = new Property(0, String.class, "tvguid", true, "TVGUID");
        public final static Property tguid = new Property(1, String.class, "tguid", false, "TGUID");
        public final static Property taskname = new Property(2, String.class, "taskname", false, "TASKNAME");
        public final static Property stguid = new Property(3, String.class, "stguid", false, "STGUID");
        public final static Property subtaskname = new Property(4, String.class, "subtaskname", false, "SUBTASKNAME");
        /**
         * Integer field stored in an INTEGER column: written with bindLong and read back with
         * cursor.getInt.
         */
        public final static Property executedate = new Property(5, Integer.class, "executedate", false, "EXECUTEDATE");
        public final static Property typecode = new Property(6, String.class, "typecode", false, "TYPECODE");
        public final static Property typename = new Property(7, String.class, "typename", false, "TYPENAME");
        public final static Property modifierguid = new Property(8, String.class, "modifierguid", false, "MODIFIERGUID");
        public final static Property modifierusername = new Property(9, String.class, "modifierusername", false, "MODIFIERUSERNAME");
        public final static Property modifierrealname = new Property(10, String.class, "modifierrealname", false, "MODIFIERREALNAME");
        /**
         * Byte field kept in an INTEGER column; bindValues widens it with bindLong and readEntity
         * narrows it back with a cast from getShort.
         */
        public final static Property modifyreasonid = new Property(11, Byte.class, "modifyreasonid", false, "MODIFYREASONID");
        public final static Property modifyreason = new Property(12, String.class, "modifyreason", false, "MODIFYREASON");
        public final static Property modifydescription = new Property(13, String.class, "modifydescription", false, "MODIFYDESCRIPTION");
        public final static Property modifycount = new Property(14, Integer.class, "modifycount", false, "MODIFYCOUNT");
        /**
         * The three Date properties are stored as INTEGER millisecond counts from Date.getTime()
         * and rebuilt with new Date(long), so no time zone is part of the stored value.
         */
        public final static Property modifytime = new Property(15, java.util.Date.class, "modifytime", false, "MODIFYTIME");
        public final static Property beforealterstarttime = new Property(16, java.util.Date.class, "beforealterstarttime", false, "BEFOREALTERSTARTTIME");
        public final static Property beforealterendtime = new Property(17,  java.util.Date.class, "beforealterendtime", false, "BEFOREALTERENDTIME");
        public final static Property executorguid = new Property(18, String.class, "executorguid", false, "EXECUTORGUID");
        public final static Property executorusername = new Property(19, String.class, "executorusername", false, "EXECUTORUSERNAME");
        public final static Property executorrealname = new Property(20, String.class, "executorrealname", false, "EXECUTORREALNAME");
        public final static Property extension1 = new Property(21, String.class, "extension1", false, "EXTENSION1");
        public final static Property extension2 = new Property(22, String.class, "extension2", false, "EXTENSION2");
        public final static Property extension3 = new Property(23, String.class, "extension3", false, "EXTENSION3");
        public final static Property remark = new Property(24, String.class, "remark", false, "REMARK");
    }


    /**
     * Passes both arguments straight to AbstractDao; this class keeps no state of its own beyond
     * the static column table.
     */
    public TaskvertionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the quoted table name. With false the
        // statement is a plain CREATE TABLE, which SQLite rejects if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in Property order, 0 through 24. TVGUID is TEXT PRIMARY KEY NOT
        // NULL, so an insert whose key parameter is left unbound fails, while every other column
        // accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TASKVERTION\" (" + //
                "\"TVGUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: tvguid
                "\"TGUID\" TEXT," + // 1: tguid
                "\"TASKNAME\" TEXT," + // 2: taskname
                "\"STGUID\" TEXT," + // 3: stguid
                "\"SUBTASKNAME\" TEXT," + // 4: subtaskname
                "\"EXECUTEDATE\" INTEGER," + // 5: executedate
                "\"TYPECODE\" TEXT," + // 6: typecode
                "\"TYPENAME\" TEXT," + // 7: typename
                "\"MODIFIERGUID\" TEXT," + // 8: modifierguid
                "\"MODIFIERUSERNAME\" TEXT," + // 9: modifierusername
                "\"MODIFIERREALNAME\" TEXT," + // 10: modifierrealname
                "\"MODIFYREASONID\" INTEGER," + // 11: modifyreasonid
                "\"MODIFYREASON\" TEXT," + // 12: modifyreason
                "\"MODIFYDESCRIPTION\" TEXT," + // 13: modifydescription
                "\"MODIFYCOUNT\" INTEGER," + // 14: modifycount
                "\"MODIFYTIME\" INTEGER," + // 15: modifytime
                "\"BEFOREALTERSTARTTIME\" INTEGER," + // 16: beforealterstarttime
                "\"BEFOREALTERENDTIME\" INTEGER," + // 17: beforealterendtime
                "\"EXECUTORGUID\" TEXT," + // 18: executorguid
                "\"EXECUTORUSERNAME\" TEXT," + // 19: executorusername
                "\"EXECUTORREALNAME\" TEXT," + // 20: executorrealname
                "\"EXTENSION1\" TEXT," + // 21: extension1
                "\"EXTENSION2\" TEXT," + // 22: extension2
                "\"EXTENSION3\" TEXT," + // 23: extension3
                "\"REMARK\" TEXT);"); // 24: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASKVERTION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first entity column at the given offset; a NULL column yields a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** Binds entity values to an SQL statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordSummary entity) {
        // A statement can be reused across entities, and SQLite keeps earlier bindings until they
        // are cleared. Without this call, a null field below would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();

        // Parameter 1 is the TVGUID primary key and comes from getCode(). When that is null the
        // parameter stays NULL and the NOT NULL constraint makes the insert fail.
        String tvguid = entity.getCode();
        if (tvguid != null) {
            stmt.bindString(1, tvguid);
        }

        // From here to parameter 25, each non-null getter value is bound at its column ordinal
        // plus one, and a null value is simply not bound.
        String tguid = entity.getName();
        if (tguid != null) {
            stmt.bindString(2, tguid);
        }
 
        String taskname = entity.getAlias();
        if (taskname != null) {
            stmt.bindString(3, taskname);
        }

        String stguid = entity.getPath();
        if (stguid != null) {
            stmt.bindString(4, stguid);
        }

        String subtaskname = entity.getHash();
        if (subtaskname != null) {
            stmt.bindString(5, subtaskname);
        }

        // Auto-unboxed and widened to long for bindLong, so the column keeps the full int range.
        Integer executedate = entity.getCount();
        if (executedate != null) {
            stmt.bindLong(6, executedate);
        }

        String typecode = entity.getMime();
        if (typecode != null) {
            stmt.bindString(7, typecode);
        }

        String typename = entity.getExt();
        if (typename != null) {
            stmt.bindString(8, typename);
        }
 
        // getSize() returns a String here and is bound as text into MODIFIERGUID, parameter 9.
        String modifierguid = entity.getSize();
        if (modifierguid != null) {
            stmt.bindString(9, modifierguid);
        }

        String modifierusername = entity.getMd5();
        if (modifierusername != null) {
            stmt.bindString(10, modifierusername);
        }

        String modifierrealname = entity.getFingerprint();
        if (modifierrealname != null) {
            stmt.bindString(11, modifierrealname);
        }

        // The Byte widens to long, so a flag of -3 is stored as the integer -3, not as 253.
        Byte modifyreasonid = entity.getFlag();
        if (modifyreasonid != null) {
            stmt.bindLong(12, modifyreasonid);
        }

        String modifyreason = entity.getOwnerName();
        if (modifyreason != null) {
            stmt.bindString(13, modifyreason);
        }

        String modifydescription = entity.getOwnerId();
        if (modifydescription != null) {
            stmt.bindString(14, modifydescription);
        }

        // getTotal() fills MODIFYCOUNT at parameter 15, widened from int like getCount() above.
        Integer modifycount = entity.getTotal();
        if (modifycount != null) {
            stmt.bindLong(15, modifycount);
        }

        // Dates become epoch milliseconds: a Date one second past the epoch binds 1000 into
        // parameter 16.
        java.util.Date modifytime = entity.getStartTime();
        if (modifytime != null) {
            stmt.bindLong(16, modifytime.getTime());
        }

        java.util.Date beforealterstarttime = entity.getEndTime();
        if (beforealterstarttime != null) {
            stmt.bindLong(17, beforealterstarttime.getTime());
        }

        // getModifiedTime() fills BEFOREALTERENDTIME at parameter 18; like the other two dates, it
        // is skipped when absent, which leaves the column NULL.
        java.util.Date beforealterendtime = entity.getModifiedTime();
        if (beforealterendtime != null) {
            stmt.bindLong(18, beforealterendtime.getTime());
        }

        String executorguid = entity.getSuffix();
        if (executorguid != null) {
            stmt.bindString(19, executorguid);
        }

        String executorusername = entity.getPrefix();
        if (executorusername != null) {
            stmt.bindString(20, executorusername);
        }
 
        String executorrealname = entity.getRoute();
        if (executorrealname != null) {
            stmt.bindString(21, executorrealname);
        }

        String extension1 = entity.getHost();
        if (extension1 != null) {
            stmt.bindString(22, extension1);
        }

        String extension2 = entity.getPort();
        if (extension2 != null) {
            stmt.bindString(23, extension2);
        }

        String extension3 = entity.getToken();
        if (extension3 != null) {
            stmt.bindString(24, extension3);
        }

        // REMARK, ordinal 24, is bound at parameter 25, the highest index this method sets.
        String remark = entity.getSecret();
        if (remark != null) {
            stmt.bindString(25, remark);
        }
    }

    /** Binds entity values to an SQL statement. */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordSummary entity) {
        // Same mapping as the SQLiteStatement overload, but through greenDAO's DatabaseStatement
        // wrapper. greenDAO picks one overload or the other depending on the underlying database,
        // so the two bodies must stay identical in order and indexes.
        stmt.clearBindings();

        String tvguid = entity.getCode();
        if (tvguid != null) {
            stmt.bindString(1, tvguid);
        }
 
        String tguid = entity.getName();
        if (tguid != null) {
            stmt.bindString(2, tguid);
        }
 
        String taskname = entity.getAlias();
        if (taskname != null) {
            stmt.bindString(3, taskname);
        }
 
        String stguid = entity.getPath();
        if (stguid != null) {
            stmt.bindString(4, stguid);
        }
 
        String subtaskname = entity.getHash();
        if (subtaskname != null) {
            stmt.bindString(5, subtaskname);
        }
 
        Integer executedate = entity.getCount();
        if (executedate != null) {
            stmt.bindLong(6, executedate);
        }
 
        String typecode = entity.getMime();
        if (typecode != null) {
            stmt.bindString(7, typecode);
        }
 
        String typename = entity.getExt();
        if (typename != null) {
            stmt.bindString(8, typename);
        }
 
        String modifierguid = entity.getSize();
        if (modifierguid != null) {
            stmt.bindString(9, modifierguid);
        }
 
        String modifierusername = entity.getMd5();
        if (modifierusername != null) {
            stmt.bindString(10, modifierusername);
        }
 
        String modifierrealname = entity.getFingerprint();
        if (modifierrealname != null) {
            stmt.bindString(11, modifierrealname);
        }
 
        Byte modifyreasonid = entity.getFlag();
        if (modifyreasonid != null) {
            stmt.bindLong(12, modifyreasonid);
        }
 
        String modifyreason = entity.getOwnerName();
        if (modifyreason != null) {
            stmt.bindString(13, modifyreason);
        }
 
        String modifydescription = entity.getOwnerId();
        if (modifydescription != null) {
            stmt.bindString(14, modifydescription);
        }
 
        Integer modifycount = entity.getTotal();
        if (modifycount != null) {
            stmt.bindLong(15, modifycount);
        }
 
        java.util.Date modifytime = entity.getStartTime();
        if (modifytime != null) {
            stmt.bindLong(16, modifytime.getTime());
        }
 
        java.util.Date beforealterstarttime = entity.getEndTime();
        if (beforealterstarttime != null) {
            stmt.bindLong(17, beforealterstarttime.getTime());
        }
 
        java.util.Date beforealterendtime = entity.getModifiedTime();
        if (beforealterendtime != null) {
            stmt.bindLong(18, beforealterendtime.getTime());
        }
 
        String executorguid = entity.getSuffix();
        if (executorguid != null) {
            stmt.bindString(19, executorguid);
        }
 
        String executorusername = entity.getPrefix();
        if (executorusername != null) {
            stmt.bindString(20, executorusername);
        }
 
        String executorrealname = entity.getRoute();
        if (executorrealname != null) {
            stmt.bindString(21, executorrealname);
        }
 
        String extension1 = entity.getHost();
        if (extension1 != null) {
            stmt.bindString(22, extension1);
        }
 
        String extension2 = entity.getPort();
        if (extension2 != null) {
            stmt.bindString(23, extension2);
        }
 
        String extension3 = entity.getToken();
        if (extension3 != null) {
            stmt.bindString(24, extension3);
        }
 
        String remark = entity.getSecret();
        if (remark != null) {
            stmt.bindString(25, remark);
        }
    }

    /** @inheritdoc */
    @Override
    public RecordSummary readEntity(Cursor cursor, int offset) {
        // Arguments go to the RecordSummary constructor by position, from column offset+0 through
        // offset+24, so their order must match both the constructor's parameters and the Property
        // ordinals. Each NULL column becomes a null argument. The offset lets a caller read an
        // entity whose columns start later in a wider row. Column 11 is read as a short and cast
        // to byte, so a stored 200 would come back as -56; values written by bindValues already
        // fit a byte. Columns 15 to 17 are wrapped back into Date objects.
        RecordSummary entity = new RecordSummary( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tvguid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tguid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taskname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // stguid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // subtaskname
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // executedate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // typecode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // typename
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // modifierguid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // modifierusername
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // modifierrealname
            cursor.isNull(offset + 11) ? null : (byte) cursor.getShort(offset + 11), // modifyreasonid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // modifyreason
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // modifydescription
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // modifycount
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // modifytime
            cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)), // beforealterstarttime
            cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)), // beforealterendtime
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // executorguid
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // executorusername
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // executorrealname
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // extension1
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // extension2
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // extension3
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // remark
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(RecordSummary entity, long rowId) {
        // The key is whatever getCode() held before the insert; the SQLite rowId is ignored
        // because TVGUID, not the row id, identifies the row.
        return entity.getCode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(RecordSummary entity) {
        // A null entity yields a null key instead of throwing, and so does an entity whose
        // getCode() is null.
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected boolean hasKey(RecordSummary entity) {
        // True only when the entity and its getCode() are both non-null. greenDAO's save() updates
        // when this is true and inserts otherwise.
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, RecordSummary entity, int offset) {
        // The message names the table through TABLENAME, so the failing DAO shows up in the stack
        // trace.
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
