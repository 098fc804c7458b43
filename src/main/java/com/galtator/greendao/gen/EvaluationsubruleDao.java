/*
 * Maps EvaluationSubrule objects to rows of the EVALUATIONSUBRULE SQLite table, whose text GUID
 * column is the primary key. createTable and dropTable manage the schema. Both bindValues
 * overloads copy an entity's fields into statement parameters, and readEntity rebuilds an entity
 * from a cursor row. These all rely on one shared column order: the Properties ordinals, the
 * CREATE TABLE column list, the bind indexes (ordinal plus one) and the cursor positions (offset
 * plus ordinal) must change together. Booleans are stored as 0/1 integers, Byte and Integer fields
 * as integers, and dates as epoch milliseconds.
 */
package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.EvaluationSubrule;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The base class runs the queries, inserts and updates. This subclass supplies only the
 * entity-to-row mapping, and String is the key type because the key is the guid text.
 */
public class EvaluationsubruleDao extends org.greenrobot.greendao.AbstractDao<EvaluationSubrule, String> {

    /**
     * Only the refresh exception message reads this constant. createTable and dropTable repeat the
     * table name as a literal, so a rename has to be made in all three places.
     */
    public static final String TABLENAME = "EVALUATIONSUBRULE";

    /**
     * Properties of entity EvaluationSubrule.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's 0-based position, the same number readEntity adds to
         * offset and bindValues adds one to. The fourth argument, true here and false for every
         * other property, marks the primary key.
         */
        public final static org.greenrobot.greendao.Property Guid = new org.greenrobot.greendao.Property(0, String.class, "guid", true, "GUID");
        public final static org.greenrobot.greendao.Property Erguid = new org.greenrobot.greendao.Property(1, String.class, "erguid", false, "ERGUID");
        /**
         * Boolean properties live in INTEGER columns: bindValues writes 1 or 0, and readEntity
         * turns any nonzero value back into true.
         */
        public final static org.greenrobot.greendao.Property Ertype = new org.greenrobot.greendao.Property(2, Boolean.class, "ertype", false, "ERTYPE");
        public final static org.greenrobot.greendao.Property Fatherid = new org.greenrobot.greendao.Property(3, String.class, "fatherid", false, "FATHERID");
        public final static org.greenrobot.greendao.Property Fathername = new org.greenrobot.greendao.Property(4, String.class, "fathername", false, "FATHERNAME");
        public final static org.greenrobot.greendao.Property Usedanalyse = new org.greenrobot.greendao.Property(5, Boolean.class, "usedanalyse", false, "USEDANALYSE");
        public final static org.greenrobot.greendao.Property Itemname = new org.greenrobot.greendao.Property(6, String.class, "itemname", false, "ITEMNAME");
        public final static org.greenrobot.greendao.Property Itemdescription = new org.greenrobot.greendao.Property(7, String.class, "itemdescription", false, "ITEMDESCRIPTION");
        public final static org.greenrobot.greendao.Property Minscore = new org.greenrobot.greendao.Property(8, Integer.class, "minscore", false, "MINSCORE");
        public final static org.greenrobot.greendao.Property Maxscore = new org.greenrobot.greendao.Property(9, Integer.class, "maxscore", false, "MAXSCORE");
        /**
         * Byte properties are written as INTEGER values and read back with a cast to byte, so
         * values from -128 to 127 round-trip unchanged.
         */
        public final static org.greenrobot.greendao.Property Displayid = new org.greenrobot.greendao.Property(10, Byte.class, "displayid", false, "DISPLAYID");
        public final static org.greenrobot.greendao.Property Displaylevel = new org.greenrobot.greendao.Property(11, Byte.class, "displaylevel", false, "DISPLAYLEVEL");
        public final static org.greenrobot.greendao.Property Defaultvalue = new org.greenrobot.greendao.Property(12, String.class, "defaultvalue", false, "DEFAULTVALUE");
        public final static org.greenrobot.greendao.Property Problemlist = new org.greenrobot.greendao.Property(13, String.class, "problemlist", false, "PROBLEMLIST");
        public final static org.greenrobot.greendao.Property Gitlist = new org.greenrobot.greendao.Property(14, String.class, "gitlist", false, "GITLIST");
        public final static org.greenrobot.greendao.Property Devicelist = new org.greenrobot.greendao.Property(15, String.class, "devicelist", false, "DEVICELIST");
        /**
         * Date properties are stored as the long from getTime(), milliseconds since the epoch, and
         * rebuilt with new Date(long).
         */
        public final static org.greenrobot.greendao.Property Createdate = new org.greenrobot.greendao.Property(16, java.util.Date.class, "createdate", false, "CREATEDATE");
        public final static org.greenrobot.greendao.Property Updatedate = new org.greenrobot.greendao.Property(17, java.util.Date.class, "updatedate", false, "UPDATEDATE");
        public final static org.greenrobot.greendao.Property Extension1 = new org.greenrobot.greendao.Property(18, String.class, "extension1", false, "EXTENSION1");
        public final static org.greenrobot.greendao.Property Extension2 = new org.greenrobot.greendao.Property(19, String.class, "extension2", false, "EXTENSION2");
        public final static org.greenrobot.greendao.Property Extension3 = new org.greenrobot.greendao.Property(20, String.class, "extension3", false, "EXTENSION3");
        public final static org.greenrobot.greendao.Property Remark = new org.greenrobot.greendao.Property(21, String.class, "remark", false, "REMARK");
    }


    /**
     * The config carries the table and column metadata, and daoSession is the owning session. Both
     * pass straight to the base class.
     */
    public EvaluationsubruleDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only GUID is declared NOT NULL, so every other column can hold NULL, which is how a null
        // field in the entity is stored and read back as null.
        db.execSQL("CREATE TABLE " + constraint + "\"EVALUATIONSUBRULE\" (" + //
                "\"GUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: guid
                "\"ERGUID\" TEXT," + // 1: erguid
                "\"ERTYPE\" INTEGER," + // 2: ertype
                "\"FATHERID\" TEXT," + // 3: fatherid
                "\"FATHERNAME\" TEXT," + // 4: fathername
                "\"USEDANALYSE\" INTEGER," + // 5: usedanalyse
                "\"ITEMNAME\" TEXT," + // 6: itemname
                "\"ITEMDESCRIPTION\" TEXT," + // 7: itemdescription
                "\"MINSCORE\" INTEGER," + // 8: minscore
                "\"MAXSCORE\" INTEGER," + // 9: maxscore
                "\"DISPLAYID\" INTEGER," + // 10: displayid
                "\"DISPLAYLEVEL\" INTEGER," + // 11: displaylevel
                "\"DEFAULTVALUE\" TEXT," + // 12: defaultvalue
                "\"PROBLEMLIST\" TEXT," + // 13: problemlist
                "\"GITLIST\" TEXT," + // 14: gitlist
                "\"DEVICELIST\" TEXT," + // 15: devicelist
                "\"CREATEDATE\" INTEGER," + // 16: createdate
                "\"UPDATEDATE\" INTEGER," + // 17: updatedate
                "\"EXTENSION1\" TEXT," + // 18: extension1
                "\"EXTENSION2\" TEXT," + // 19: extension2
                "\"EXTENSION3\" TEXT," + // 20: extension3
                "\"REMARK\" TEXT);"); // 21: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail. With true, that
        // case is silently skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVALUATIONSUBRULE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EvaluationSubrule entity) {
        // A compiled statement keeps its earlier bindings between executions, and null fields
        // below are skipped rather than bound. Clearing first makes a skipped parameter NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
 
        // SQLite parameters are 1-based, so the ordinal 0 guid goes to index 1. A null guid is
        // left unbound, and the NOT NULL primary key then rejects the row.
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(1, guid);
        }
 
        String erguid = entity.getErguid();
        if (erguid != null) {
            stmt.bindString(2, erguid);
        }
 
        Boolean ertype = entity.getErtype();
        if (ertype != null) {
            // The Boolean is stored as a number: true binds 1, false binds 0, and null binds
            // nothing.
            stmt.bindLong(3, ertype ? 1L: 0L);
        }
 
        String fatherid = entity.getFatherid();
        if (fatherid != null) {
            stmt.bindString(4, fatherid);
        }
 
        String fathername = entity.getFathername();
        if (fathername != null) {
            stmt.bindString(5, fathername);
        }
 
        Boolean usedanalyse = entity.getUsedanalyse();
        if (usedanalyse != null) {
            stmt.bindLong(6, usedanalyse ? 1L: 0L);
        }
 
        String itemname = entity.getItemname();
        if (itemname != null) {
            stmt.bindString(7, itemname);
        }
 
        String itemdescription = entity.getItemdescription();
        if (itemdescription != null) {
            stmt.bindString(8, itemdescription);
        }
 
        Integer minscore = entity.getMinscore();
        if (minscore != null) {
            // The Integer is unboxed and widened to long, so a minscore of 85 binds 85.
            stmt.bindLong(9, minscore);
        }
 
        Integer maxscore = entity.getMaxscore();
        if (maxscore != null) {
            stmt.bindLong(10, maxscore);
        }
 
        Byte displayid = entity.getDisplayid();
        if (displayid != null) {
            // The Byte widens with its sign kept, so a displayid of -5 binds -5 rather than 251.
            stmt.bindLong(11, displayid);
        }
 
        Byte displaylevel = entity.getDisplaylevel();
        if (displaylevel != null) {
            stmt.bindLong(12, displaylevel);
        }
 
        String defaultvalue = entity.getDefaultvalue();
        if (defaultvalue != null) {
            stmt.bindString(13, defaultvalue);
        }
 
        String problemlist = entity.getProblemlist();
        if (problemlist != null) {
            stmt.bindString(14, problemlist);
        }
 
        String gitlist = entity.getGitlist();
        if (gitlist != null) {
            stmt.bindString(15, gitlist);
        }
 
        String devicelist = entity.getDevicelist();
        if (devicelist != null) {
            stmt.bindString(16, devicelist);
        }
 
        java.util.Date createdate = entity.getCreatedate();
        if (createdate != null) {
            // For example, new Date(1000) binds 1000, which readEntity later turns back into new
            // Date(1000).
            stmt.bindLong(17, createdate.getTime());
        }
 
        java.util.Date updatedate = entity.getUpdatedate();
        if (updatedate != null) {
            stmt.bindLong(18, updatedate.getTime());
        }
 
        String extension1 = entity.getExtension1();
        if (extension1 != null) {
            stmt.bindString(19, extension1);
        }
 
        String extension2 = entity.getExtension2();
        if (extension2 != null) {
            stmt.bindString(20, extension2);
        }
 
        String extension3 = entity.getExtension3();
        if (extension3 != null) {
            stmt.bindString(21, extension3);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(22, remark);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EvaluationSubrule entity) {
        // This overload serves the base class's DatabaseStatement wrapper and mirrors the
        // SQLiteStatement version field for field. Any new or reordered column must use the same
        // index in both overloads.
        stmt.clearBindings();
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(1, guid);
        }
 
        String erguid = entity.getErguid();
        if (erguid != null) {
            stmt.bindString(2, erguid);
        }
 
        Boolean ertype = entity.getErtype();
        if (ertype != null) {
            stmt.bindLong(3, ertype ? 1L: 0L);
        }
 
        String fatherid = entity.getFatherid();
        if (fatherid != null) {
            stmt.bindString(4, fatherid);
        }
 
        String fathername = entity.getFathername();
        if (fathername != null) {
            stmt.bindString(5, fathername);
        }
 
        Boolean usedanalyse = entity.getUsedanalyse();
        if (usedanalyse != null) {
            stmt.bindLong(6, usedanalyse ? 1L: 0L);
        }
 
        String itemname = entity.getItemname();
        if (itemname != null) {
            stmt.bindString(7, itemname);
        }
 
        String itemdescription = entity.getItemdescription();
        if (itemdescription != null) {
            stmt.bindString(8, itemdescription);
        }
 
        Integer minscore = entity.getMinscore();
        if (minscore != null) {
            stmt.bindLong(9, minscore);
        }
 
        Integer maxscore = entity.getMaxscore();
        if (maxscore != null) {
            stmt.bindLong(10, maxscore);
        }
 
        Byte displayid = entity.getDisplayid();
        if (displayid != null) {
            stmt.bindLong(11, displayid);
        }
 
        Byte displaylevel = entity.getDisplaylevel();
        if (displaylevel != null) {
            stmt.bindLong(12, displaylevel);
        }
 
        String defaultvalue = entity.getDefaultvalue();
        if (defaultvalue != null) {
            stmt.bindString(13, defaultvalue);
        }
 
        String problemlist = entity.getProblemlist();
        if (problemlist != null) {
            stmt.bindString(14, problemlist);
        }
 
        String gitlist = entity.getGitlist();
        if (gitlist != null) {
            stmt.bindString(15, gitlist);
        }
 
        String devicelist = entity.getDevicelist();
        if (devicelist != null) {
            stmt.bindString(16, devicelist);
        }
 
        java.util.Date createdate = entity.getCreatedate();
        if (createdate != null) {
            stmt.bindLong(17, createdate.getTime());
        }
 
        java.util.Date updatedate = entity.getUpdatedate();
        if (updatedate != null) {
            stmt.bindLong(18, updatedate.getTime());
        }
 
        String extension1 = entity.getExtension1();
        if (extension1 != null) {
            stmt.bindString(19, extension1);
        }
 
        String extension2 = entity.getExtension2();
        if (extension2 != null) {
            stmt.bindString(20, extension2);
        }
 
        String extension3 = entity.getExtension3();
        if (extension3 != null) {
            stmt.bindString(21, extension3);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(22, remark);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block in the cursor, so offset + 0 locates
        // it whatever columns come before.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    public EvaluationSubrule readEntity(Cursor cursor, int offset) {
        // Column i of the entity is read at offset + i, so with offset 0 remark comes from column
        // 21, and with offset 3 from column 24. Each value is tested with isNull first because the
        // numeric getters give no null signal; without the test, a NULL minscore would come back
        // as a number instead of null. ertype and usedanalyse are true for any nonzero stored
        // value: 1 gives true and 0 gives false. The values are passed positionally in column
        // order.
        EvaluationSubrule entity = new EvaluationSubrule( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // erguid
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // ertype
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fatherid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fathername
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // usedanalyse
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // itemname
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // itemdescription
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // minscore
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // maxscore
            cursor.isNull(offset + 10) ? null : (byte) cursor.getShort(offset + 10), // displayid
            cursor.isNull(offset + 11) ? null : (byte) cursor.getShort(offset + 11), // displaylevel
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // defaultvalue
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // problemlist
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // gitlist
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // devicelist
            cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)), // createdate
            cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)), // updatedate
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // extension1
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // extension2
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // extension3
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // remark
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(EvaluationSubrule entity, long rowId) {
        // The String key is not taken from the row id
        return entity.getGuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(EvaluationSubrule entity) {
        // A null entity yields a null key instead of throwing, and hasKey then reports false.
        if(entity != null) {
            return entity.getGuid();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(EvaluationSubrule entity) {
        // An entity counts as having a key exactly when its guid is non-null. The row id plays no
        // part.
        return getKey(entity) != null;
    }

    /**
     * Only refresh() calls this, and the app never refreshes an entity: rows are read whole by
     * readEntity(Cursor, int).
     */
    @Override
    protected void readEntity(Cursor cursor, EvaluationSubrule entity, int offset) {
        throw new UnsupportedOperationException("refresh is not supported for " + TABLENAME);
    }

}
