package com.galtator.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.telvefen.thirdapp.model.EvaluationSubrule;

import org.a.a.a.c_2;

/**
 * Maps EvaluationSubrule rows in the EVALUATIONSUBRULE table, keyed by the String guid. Column
 * positions are fixed in four places that must stay in step: the Properties ordinals, the CREATE
 * TABLE column order, the bind indexes (ordinal + 1) and the cursor offsets (offset + ordinal).
 */
public class EvaluationsubruleDao extends org.a.a.a_2<EvaluationSubrule, String> {

    /**
     * Must match the quoted table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "EVALUATIONSUBRULE";

    /**
     * Properties of entity EvaluationSubrule.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, so Guid is 0 and Remark is 21. The fourth
         * argument, true, marks Guid alone as the primary key.
         */
        public final static org.a.a.g Guid = new org.a.a.g(0, String.class, "guid", true, "GUID");
        public final static org.a.a.g Erguid = new org.a.a.g(1, String.class, "erguid", false, "ERGUID");
        /**
         * Booleans are kept in an INTEGER column as 1 or 0.
         */
        public final static org.a.a.g Ertype = new org.a.a.g(2, Boolean.class, "ertype", false, "ERTYPE");
        public final static org.a.a.g Fatherid = new org.a.a.g(3, String.class, "fatherid", false, "FATHERID");
        public final static org.a.a.g Fathername = new org.a.a.g(4, String.class, "fathername", false, "FATHERNAME");
        public final static org.a.a.g Usedanalyse = new org.a.a.g(5, Boolean.class, "usedanalyse", false, "USEDANALYSE");
        public final static org.a.a.g Itemname = new org.a.a.g(6, String.class, "itemname", false, "ITEMNAME");
        public final static org.a.a.g Itemdescription = new org.a.a.g(7, String.class, "itemdescription", false, "ITEMDESCRIPTION");
        public final static org.a.a.g Minscore = new org.a.a.g(8, Integer.class, "minscore", false, "MINSCORE");
        public final static org.a.a.g Maxscore = new org.a.a.g(9, Integer.class, "maxscore", false, "MAXSCORE");
        /**
         * Bytes share INTEGER storage with the int columns. See readEntity for how they are
         * narrowed on the way back.
         */
        public final static org.a.a.g Displayid = new org.a.a.g(10, Byte.class, "displayid", false, "DISPLAYID");
        public final static org.a.a.g Displaylevel = new org.a.a.g(11, Byte.class, "displaylevel", false, "DISPLAYLEVEL");
        public final static org.a.a.g Defaultvalue = new org.a.a.g(12, String.class, "defaultvalue", false, "DEFAULTVALUE");
        public final static org.a.a.g Problemlist = new org.a.a.g(13, String.class, "problemlist", false, "PROBLEMLIST");
        public final static org.a.a.g Gitlist = new org.a.a.g(14, String.class, "gitlist", false, "GITLIST");
        public final static org.a.a.g Devicelist = new org.a.a.g(15, String.class, "devicelist", false, "DEVICELIST");
        /**
         * Dates are stored as epoch milliseconds in an INTEGER column.
         */
        public final static org.a.a.g Createdate = new org.a.a.g(16, java.util.Date.class, "createdate", false, "CREATEDATE");
        public final static org.a.a.g Updatedate = new org.a.a.g(17, java.util.Date.class, "updatedate", false, "UPDATEDATE");
        public final static org.a.a.g Extension1 = new org.a.a.g(18, String.class, "extension1", false, "EXTENSION1");
        public final static org.a.a.g Extension2 = new org.a.a.g(19, String.class, "extension2", false, "EXTENSION2");
        public final static org.a.a.g Extension3 = new org.a.a.g(20, String.class, "extension3", false, "EXTENSION3");
        public final static org.a.a.g Remark = new org.a.a.g(21, String.class, "remark", false, "REMARK");
    }


    public EvaluationsubruleDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.a.a_2 db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table does nothing. With false, a second
        // call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except GUID accepts NULL, which is how absent entity fields are kept.
        db.a("CREATE TABLE " + constraint + "\"EVALUATIONSUBRULE\" (" + //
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
    public static void dropTable(org.a.a.a.a_2 db, boolean ifExists) {
        // Without ifExists, dropping a missing table is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVALUATIONSUBRULE\"";
        db.a(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void a(SQLiteStatement stmt, EvaluationSubrule entity) {
        // Null fields below are skipped rather than bound. They reach the row as NULL only because
        // the previous entity's bindings are cleared here first. Otherwise a reused statement
        // would keep its stale values.
        stmt.clearBindings();
 
        String guid = entity.getGuid();
        if (guid != null) {
            // SQLite parameters are 1-based, so column ordinal 0 goes to index 1. A null guid
            // leaves this unbound, and the insert then fails on GUID's NOT NULL constraint.
            stmt.bindString(1, guid);
        }
 
        String erguid = entity.getErguid();
        if (erguid != null) {
            stmt.bindString(2, erguid);
        }
 
        Boolean ertype = entity.getErtype();
        if (ertype != null) {
            // true is written as 1 and false as 0. readEntity turns any nonzero value back into
            // true.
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
            // The byte widens to a long with its sign kept, so -1 is stored as -1.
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
            // getTime gives milliseconds since the epoch, so a Date one second after the epoch
            // binds 1000.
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
    protected final void a(c_2 stmt, EvaluationSubrule entity) {
        // Same indexes and the same skipping of null fields as the SQLiteStatement overload above.
        stmt.c();
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.a(1, guid);
        }
 
        String erguid = entity.getErguid();
        if (erguid != null) {
            stmt.a(2, erguid);
        }
 
        Boolean ertype = entity.getErtype();
        if (ertype != null) {
            stmt.a(3, ertype ? 1L: 0L);
        }
 
        String fatherid = entity.getFatherid();
        if (fatherid != null) {
            stmt.a(4, fatherid);
        }
 
        String fathername = entity.getFathername();
        if (fathername != null) {
            stmt.a(5, fathername);
        }
 
        Boolean usedanalyse = entity.getUsedanalyse();
        if (usedanalyse != null) {
            stmt.a(6, usedanalyse ? 1L: 0L);
        }
 
        String itemname = entity.getItemname();
        if (itemname != null) {
            stmt.a(7, itemname);
        }
 
        String itemdescription = entity.getItemdescription();
        if (itemdescription != null) {
            stmt.a(8, itemdescription);
        }
 
        Integer minscore = entity.getMinscore();
        if (minscore != null) {
            stmt.a(9, minscore);
        }
 
        Integer maxscore = entity.getMaxscore();
        if (maxscore != null) {
            stmt.a(10, maxscore);
        }
 
        Byte displayid = entity.getDisplayid();
        if (displayid != null) {
            stmt.a(11, displayid);
        }
 
        Byte displaylevel = entity.getDisplaylevel();
        if (displaylevel != null) {
            stmt.a(12, displaylevel);
        }
 
        String defaultvalue = entity.getDefaultvalue();
        if (defaultvalue != null) {
            stmt.a(13, defaultvalue);
        }
 
        String problemlist = entity.getProblemlist();
        if (problemlist != null) {
            stmt.a(14, problemlist);
        }
 
        String gitlist = entity.getGitlist();
        if (gitlist != null) {
            stmt.a(15, gitlist);
        }
 
        String devicelist = entity.getDevicelist();
        if (devicelist != null) {
            stmt.a(16, devicelist);
        }
 
        java.util.Date createdate = entity.getCreatedate();
        if (createdate != null) {
            stmt.a(17, createdate.getTime());
        }
 
        java.util.Date updatedate = entity.getUpdatedate();
        if (updatedate != null) {
            stmt.a(18, updatedate.getTime());
        }
 
        String extension1 = entity.getExtension1();
        if (extension1 != null) {
            stmt.a(19, extension1);
        }
 
        String extension2 = entity.getExtension2();
        if (extension2 != null) {
            stmt.a(20, extension2);
        }
 
        String extension3 = entity.getExtension3();
        if (extension3 != null) {
            stmt.a(21, extension3);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.a(22, remark);
        }
    }

    @Override
    protected final boolean a() {
        return true;
    }
    
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, and the key sits at offset +
        // 0. Every read here and in readEntity is shifted by it.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Reads the key for the base class. */
    @Override
    public String c(Cursor cursor, int offset) {
        // Delegates so the base class reads the key exactly as readKey does.
        return readKey(cursor, offset);
    }

    public EvaluationSubrule readEntity(Cursor cursor, int offset) {
        // Arguments are positional. Their order must match both the EvaluationSubrule constructor
        // and the column order, or values of the same type land in the wrong fields without any
        // error.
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

    /** Reads the entity for the base class. */
    @Override
    public EvaluationSubrule d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    protected final String a(EvaluationSubrule entity, long rowId) {
        // The String key is not taken from the row id
        return entity.getGuid();
    }
    
    /** @inheritdoc */
    @Override
    public String a(EvaluationSubrule entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getGuid();
        } else {
            return null;
        }
    }

}
